/*
 * Runs the settings screen. The intent's last path segment chooses a sub page (dark mode, alarm
 * sound or breaking-news types), shown as a recycler list, or the main page bound through
 * SettingsBinding. The main page is filled by the bind methods from settings loaded by
 * PushSettingsViewModel.loadSettings, with the "YHN_APP" shared preferences as fallback, and
 * refreshToggleStates redraws enabled states when the page starts or login changes. Every server
 * write first shows the side loading layer, offers a retry popup when offline, and otherwise
 * launches work on Dispatchers.IO in the view model's scope. Sub pages keep their picks in
 * pendingSetting or pendingTopics, and Back sends those instead of closing the screen.
 */
package kr.torrivex.yhnews

import app.weburl.AccessibilityUtil
import android.content.Context
import android.content.res.Configuration
import android.media.Ringtone
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.timepicker.MaterialTimePicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.torrivex.yhnews.data.DarkModeSetting
import kr.torrivex.yhnews.data.PushType
import kr.torrivex.yhnews.model.APSSettingBreakingNewsTopicBodyModel
import kr.torrivex.yhnews.model.CDPUserDNAModel
import kr.torrivex.yhnews.widget.YNAToggleButton
import okhttp3.internal.toImmutableMap
import org.json.JSONObject
import app.errors.SettingsException
import app.binding.ItemListBaseBinding
import app.binding.RecyclerBindingBase
import app.binding.SettingsBinding
import app.binding.SettingsBaseBinding
import app.config.ConfigHolder
import app.consent.AlertDialogs
import app.dates.formatDate
import app.dates.parseDate
import app.support.NotificationHelper
import app.theme.SharedUtils
import app.util.ContextRunner.dpToPx
import app.viewmodel.PushSettingsViewModel
import app.weburl.WebUrlUtils
import app.weburl.ApiRequest
import androidx.activity.result.ActivityResult
import android.webkit.ValueCallback
import android.webkit.WebView
import java.util.Calendar
import java.util.Locale
import kotlin.math.max

/**
 * 설정 화면.
 *
 * 경로의 마지막 구간(darkmode, sound, breakingnews)에 따라 하위 설정 목록을, 그 외에는 메인 설정 화면을 표시한다.
 */
class Setting : BaseActivity() {

    /**
     * Activity-wide binding holding the title bar, the side loading layer (sideBinding) and
     * listContainer, which each page's content is inflated into. It is set in onCreate and nulled
     * in onDestroy.
     */
    @JvmField
    var binding: ItemListBaseBinding? = null
    /**
     * Set only on the main page. It stays null on the sub pages, so every main-page method wrapped
     * in viewModelBinding?.apply does nothing there.
     */
    @JvmField
    var viewModelBinding: SettingsBinding? = null
    /**
     * Set only on the three sub pages, holding the RecyclerView they fill.
     */
    @JvmField
    var settingListBinding: RecyclerBindingBase? = null

    var ringtone: Ringtone? = null
    @JvmField
    var devModeTapCount = 0
    @JvmField
    var lastDevModeTapTime = 0L

    /**
     * A change picked on a sub page (alarm sound), kept until Back sends it.
     */
    var pendingSetting: SettingInfo? = null
    /**
     * Breaking-news topics switched on the sub page, by topic, kept until Back sends them.
     */
    val pendingTopics = HashMap<String, APSSettingBreakingNewsTopicBodyModel>()

    /**
     * Same object as settingsViewModel. Its viewModelScope runs every background job this screen
     * starts, so those jobs follow the view model's lifetime rather than the activity's.
     */
    val viewModel: PushSettingsViewModel
        get() = settingsViewModel
    /**
     * Observed with stateObserver in setupRecyclerList, and also handed to the list adapter as its
     * lifecycleOwner.
     */
    val stateLiveData = MutableLiveData<Any?>()
    val stateObserver = SettingStateObserver(3, this)
    // No file holds registerResultLauncher; the callback is the font-size preview's (applyFontSize).
    /*
    val resultLauncher = registerResultLauncher(SettingResultCallback(this, 0))
    */

    /**
     * 팝업 표시 전 로딩 화면을 숨긴다.
     */
    fun showPopup(
        title: String?,
        contents: String?,
        ok_title: String?,
        cancel_title: String?,
        onConfirm: (() -> Any?)?,
        onCancel: (() -> Any?)?,
        onDismiss: (() -> Any?)?,
        isCancelable: Boolean
    ) {
        hideSubBar()
        // Null texts become empty strings and null actions become no-ops, so callers may pass null
        // or empty lambdas for cancel and dismiss.
        showNoticeDialog(
            title.orEmpty(),
            contents.orEmpty(),
            ok_title.orEmpty(),
            cancel_title.orEmpty(),
            { onConfirm?.invoke() },
            { onCancel?.invoke() },
            { onDismiss?.invoke() },
            isCancelable
        )
    }

    /**
     * Shows the side loading layer if it is hidden, and makes loadingLayout clickable so touches
     * stop there rather than reaching the page underneath. hideSubBar hides it again.
     */
    fun setLoadingVisible(visible: Boolean) {
        binding?.sideBinding?.let {
            val root = it.root
            if (root.visibility != View.VISIBLE) {
                root.visibility = View.VISIBLE
            }
            it.loadingLayout.isClickable = true
        }
    }


    // region Life Cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityBinding = ItemListBaseBinding.inflate(layoutInflater)
        binding = activityBinding

        // Runs before setContentView, so the loading layer is up while the page's first data load
        // runs. setupRecyclerList hides it once a list is set.
        setLoadingVisible(false)

        binding?.apply {
            // 서브 설정 페이지 분기
            val urlDirection = intent.data?.lastPathSegment ?: "/"
            val base = listContainer
            val titleString: String

            when {
                // 다크 모드
                urlDirection == "darkmode" -> {
                    titleString = getString(R.string.setting_dark_mode)
                    settingListBinding =
                        RecyclerBindingBase.inflate(layoutInflater, base, true).also {
                            val names = ArrayList<SettingInfo>()
                            resources.getStringArray(R.array.dark_mode_value).forEachIndexed { i, name ->
                                val darkMode = readDarkMode()

                                // The stored mode maps to a row index, and a row is current when
                                // that index equals its own. For example, stored "LIGHT_MODE" maps
                                // to 2, so only row 2 is marked, while "DEFAULT_MODE" or any
                                // unknown value marks row 0.
                                val isCurrent = when (darkMode) {
                                    "DARK_MODE" -> 1
                                    "LIGHT_MODE" -> 2
                                    else -> 0
                                } == i

                                // The flag after the button text is true only for the row whose
                                // index equals DarkModeSetting.DARK_MODE's ordinal.
                                names.add(
                                    SettingInfo(
                                        2,
                                        i,
                                        name,
                                        resources.getStringArray(R.array.dark_mode_description)[i],
                                        isCurrent,
                                        resources.getStringArray(R.array.dark_mode_button)[i],
                                        i == DarkModeSetting.DARK_MODE.ordinal,
                                        null,
                                        null,
                                        384
                                    )
                                )
                            }
                            // No divider decoration on this list. setupRecyclerList also hides the
                            // loading layer.
                            setupRecyclerList(it.recyclerView, names, false)
                        }
                }
                // 알림음 설정
                urlDirection == "sound" -> {
                    titleString = getString(R.string.setting_alarm_sound)
                    settingListBinding =
                        RecyclerBindingBase.inflate(layoutInflater, base, true).also {
                            // The alarm-sound and breaking-news pages differ only in the number
                            // given to ApsSettingsLambda (1 here, 0 below). Both are filled
                            // through loadSubList's background sync.
                            loadSubList(ApsSettingsLambda(this@Setting, it, 1))
                        }
                }

                // 속보 알림 종류 설정
                urlDirection == "breakingnews" -> {
                    titleString = getString(R.string.setting_breaking_news_type)
                    settingListBinding =
                        RecyclerBindingBase.inflate(layoutInflater, base, true).also {
                            loadSubList(ApsSettingsLambda(this@Setting, it, 0))
                        }
                }

                // 설정 화면
                else -> {
                    titleString = getString(R.string.setting_title)
                    viewModelBinding =
                        (SettingsBaseBinding.inflate(layoutInflater, base, true) as SettingsBinding).also {
                            loadSubList(SettingsLoadedCallback(this@Setting, 3, it))
                        }
                }
            }
            // The title text set next is read again by applyDeepLinkState to label the title for
            // accessibility.
            titleBinding.setLeftClickListener(SettingClickListener(this@Setting, 0))
            titleBinding.titleText.text = titleString
        }
        // From API 35 apps are drawn edge to edge. The root is padded by the system bar insets so
        // content stays clear of the status and navigation bars.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(activityBinding.root) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }
        setContentView(activityBinding.root)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModelBinding?.apply {
            // Uses the same height rule as bindDisplaySettings and changeFontSize: 155dp in
            // landscape, otherwise heightFor the stored choice. It is applied again here because
            // the orientation may have changed.
            val choice = readTextSize()
            val height =
                if (WebUrlUtils.isLandscape(this@Setting)) dpToPx(
                    svFontTypePreview.resources,
                    155f
                ) else heightFor(
                    choice,
                    svFontTypePreview
                )
            svFontTypePreview.apply {
                // The cast requires the preview's parent to be a ConstraintLayout. Reassigning
                // layoutParams and calling requestLayout make the new height take effect.
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.height = height
                layoutParams = params
                requestLayout()
            }
        }
    }

    override fun onDestroy() {
        if (pendingSetting != null) {
            pendingSetting = null
        }
        // Pending picks are discarded, so a sub-page change not yet sent by Back is lost when the
        // screen is destroyed.
        val topics = pendingTopics
        if (topics.isNotEmpty()) {
            topics.clear()
        }

        if (settingListBinding != null) {
            settingListBinding = null
        }

        // The preview WebView is destroyed while the binding still refers to it, before that
        // reference is dropped.
        viewModelBinding?.apply {
            wvFontTypePreview.destroy()
            viewModelBinding = null
        }
        if (binding != null) {
            binding = null
        }

        if (ringtone != null) {
            ringtone = null
        }

        super.onDestroy()
    }

    override fun onPause() {
        // Pauses the preview WebView together with the activity; onResume resumes it.
        viewModelBinding?.wvFontTypePreview?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        viewModelBinding?.apply {
            // Re-applies the stored dark mode to the preview each time the page returns, so the
            // preview follows a value changed while the page was away.
            val curDarkMode = readDarkMode()
            SharedUtils.switchACLIfNeeded(wvFontTypePreview, curDarkMode)
            // resumeTimers acts on all WebViews in the process; here it is paired with onResume of
            // this one.
            wvFontTypePreview.resumeTimers()
            wvFontTypePreview.onResume()
        }
        // Login may have changed elsewhere, so user info and accessibility labels are rebuilt on
        // every resume.
        bindUserInfo(loginViewModel.isLoggedIn)
        applyDeepLinkState()
    }

    override fun onStart() {
        super.onStart()

        // 하위 설정 화면에서는 토글 상태를 갱신하지 않는다
        val urlDirection = intent.data?.lastPathSegment
        // Returns for any non-empty last segment other than "/". Only the main page, which has no
        // data or an empty segment, redraws its toggles and applies the delayed setting.
        if (!urlDirection.isNullOrEmpty() && intent.data?.lastPathSegment != "/") return

        refreshToggleStates()

        // Runs in the view model's scope on its main dispatcher, after the toggles have been
        // redrawn.
        viewModel.viewModelScope.launch { applyDelayedSetting(this@Setting) }
    }

    /**
     * Counterpart of setLoadingVisible. It runs before every popup, after a list is set up, and
     * before putBreakingTopics finishes the screen.
     */
    fun hideSubBar() {
        binding?.sideBinding?.let {
            val root = it.root
            if (root.visibility == View.VISIBLE) {
                root.visibility = View.GONE
            }
        }
    }

    // The page's logout (WebFontSizeListener.logout): the member server is told, and the kept DNA and token cleared.
    override fun onLogout(result: Boolean) {
        super.onLogout(result)
        // The token is read before the saved state is cleared below. Reversing the order would
        // pass a null token to callMemberAuth.
        val accessToken =
            settingsViewModel.savedStateHandle.get<String>("KEY_YNA_ACCESS_TOKEN")

        loginViewModel.callMemberAuth(accessToken, false)

        // Clearing the DNA entry makes the next logged-in bindUserInfo fetch it again.
        settingsViewModel.savedStateHandle.apply {
            set("KEY_YNA_USER_DNA", null)
            set("KEY_YNA_ACCESS_TOKEN", null)
        }
    }


    override fun onLoginResult(result: ActivityResult?, action: ApiRequest?) {
        // Handles only a successful result that carries an action with a non-empty type and a
        // JSONObject payload. Anything else is ignored.
        if (result != null && result.resultCode == RESULT_OK && action != null) {
            val name = action.type
            if (!name.isNullOrEmpty() && action.data != null) {
                val value = action.data
                if (value !is JSONObject) return

                when (name) {
                    // 구독
                    "updateSubscribe" -> {
                        // The payload is the one built in updateSubscriptionPush or
                        // updateMarketingPush, for example {"check" : true, "defValue" : false}.
                        // getBoolean throws a JSONException if "check" is missing.
                        val check = value.getBoolean("check")
                        viewModelBinding?.let {
                            it.tbSubscription.isChecked = check
                        }
                    }

                    // 마케팅
                    "updateMarketing" -> {
                        val check = value.getBoolean("check")
                        viewModelBinding?.let {
                            it.tbMarketing.isChecked = check
                        }
                    }
                }
            }
        }
    }

    /**
     * User info is rebound first, then the toggles, whose subscription and marketing states depend
     * on isLoggedIn.
     */
    fun onLoginStateChanged(isLogin: Boolean) {
        bindUserInfo(isLogin)
        refreshToggleStates()
    }

    override fun handleBackPressed() {
        // pendingTopics is copied with toMap, so the request works on a snapshot even if the map
        // changes while it runs.
        val settings = pendingSetting
        val topics = pendingTopics.toMap()

        // 설정 변경 시
        if (settings != null) {
            // A pending alarm setting takes precedence: topics are not sent on the same Back
            // press, and the activity is not finished here.
            putPushSetting(settings)
            return
        }

        // 토픽 변경 시
        if (topics.isNotEmpty()) {
            putBreakingTopics(topics)
            return
        }

        // Reached only when nothing is pending.
        finish()
    }
    // endregion


    // region Public
    /**
     * 기기 알림이 꺼져 있으면 설정 이동 팝업을 표시하고 true 를 반환한다.
     */
    fun checkDeviceNotification(checkSetting: Boolean): Boolean {
        val appSetting = PushSettingsViewModel.loadSettings(this)
        // Loaded settings take precedence; the stored USE_NOTIFICATION preference, default true,
        // is the fallback.
        val useNotification =
            appSetting?.data?.isUseNotification ?: readBoolPref("USE_NOTIFICATION", true)

        // Returns false with no popup when NotificationHelper reports zero or less, or when
        // checkSetting is set and the app's own switch is off. Otherwise it shows the popup and
        // returns true.
        if (NotificationHelper.getNotificationStatus(this) <= 0 || checkSetting && !useNotification) {
            return false
        }
        showPopup(
            getString(R.string.popup_title_setting_notification),
            getString(R.string.error_setting_device_notification_off),
            getString(R.string.popup_button_setting),
            getString(R.string.popup_button_close),
            SettingErrorAction(this, 2),
            {},
            {},
            true
        )
        return true
    }

    fun updateMarketingPush(checked: Boolean, defValue: Boolean) {
        if (!loginViewModel.isLoggedIn) {
            // 비로그인 시 토글을 되돌리고 로그인 후 처리할 요청을 보관
            viewModelBinding?.let {
                // The toggle is flipped back so it keeps showing the previous value until login.
                // onLoginResult later sets it from the "check" value.
                it.tbMarketing.isChecked = !checked
            }
            // Booleans print as true or false, so the text is valid JSON; checked=true and
            // defValue=false give {"check" : true, "defValue" : false}. If parsing ever failed,
            // data would be null.
            val json = "{\"check\" : $checked, \"defValue\" : $defValue}"
            val data = runCatching { JSONObject(json) }.getOrNull()
            // Only one pending action is kept, so a later subscription request made while logged
            // out replaces this one.
            requestHolder.pendingAction = ApiRequest("updateMarketing", data = data)
            AlertDialogs.showLoginPopup(this, SettingErrorAction(this, 11), null, null, true)
        } else {
            // When logged in, the change goes straight to putPushService. SettingCallback receives
            // both values and 1, where updateSubscriptionPush passes 2.
            putPushService(
                "USE_MARKETING_PUSH",
                checked,
                SettingCallback(this, checked, defValue, 1)
            )
        }
    }

    fun updateSubscriptionPush(checked: Boolean, defValue: Boolean) {
        if (!loginViewModel.isLoggedIn) {
            // 비로그인 시 토글을 되돌리고 로그인 후 처리할 요청을 보관
            viewModelBinding?.let {
                it.tbSubscription.isChecked = !checked
            }
            val json = "{\"check\" : $checked, \"defValue\" : $defValue}"
            val data = runCatching { JSONObject(json) }.getOrNull()
            requestHolder.pendingAction = ApiRequest("updateSubscribe", data = data)
            AlertDialogs.showLoginPopup(this, SettingErrorAction(this, 12), null, null, true)
        } else {
            putPushService(
                "USE_SUBSCRIPTION_PUSH",
                checked,
                SettingCallback(this, checked, defValue, 2)
            )
        }
    }

    /**
     * The state is set before the new listener is attached, so this call's initial value does not
     * trigger onChanged. Any earlier listener on the button is replaced.
     */
    fun bindToggle(button: YNAToggleButton, checked: Boolean, onChanged: (Boolean) -> Any?) {
        button.isChecked = checked
        button.setOnCheckedChangeListener { _, isChecked -> onChanged(isChecked) }
    }

    fun openUrl(uri: Uri): Boolean {
        // Only a URI whose host is "login" receives requestHolder's login launcher; every other
        // URI gets null.
        return AppLinkRules.openUrlWithDefaults(
            this,
            uri,
            if (uri.host == "login") requestHolder.loginLauncher else null,
            null,
            0
        )
    }

    fun applyDeepLinkState() {
        // Runs on every resume. Without a binding there is nothing to label.
        val activityBinding = binding ?: return
        AccessibilityUtil.applyWebViewAccessibility(activityBinding.root, 2, focusable = true)

        activityBinding.titleBinding.apply {
            // The back icon and title are labelled on every page, sub pages included.
            AccessibilityUtil.makeAccessible(arrayOf<View>(leftIcon, titleText), 1)
            AccessibilityUtil.setAccessibilityTexts(
                arrayOf<View>(leftIcon, titleText),
                arrayOf<CharSequence>(
                    getString(R.string.accessibility_nav_sub_backward),
                    titleText.text
                )
            )
        }

        val urlDirection = intent.data?.lastPathSegment ?: "/"
        // Sub pages stop here. The rest labels main-page views only, and would be skipped anyway
        // because viewModelBinding is null there.
        if (urlDirection == "breakingnews" || urlDirection == "sound" || urlDirection == "darkmode") return

        viewModelBinding?.apply {

            AccessibilityUtil.makeAccessible(
                arrayOf<View>(
                    settingTvUserName,
                    settingTvUserDesc,
                    settingTvLogout
                ),
                1
            )

            AccessibilityUtil.makeAccessible(
                arrayOf<View>(
                    tvAlarmTitle,
                    tbAlarm,
                    tvAlarmEtiquette,
                    tbAlarmEtiquette,
                    tvAlarmEtiquetteStartTime,
                    tvAlarmEtiquetteEndTime,
                    settingClAlarmSound,
                    settingClAlarmType
                ),
                1
            )

            // Each label joins a row's caption and value, such as the start prefix plus the start
            // time, so a screen reader announces the row as one phrase.
            AccessibilityUtil.setAccessibilityTexts(
                arrayOf<View>(
                    tvAlarmEtiquetteStartTime,
                    tvAlarmEtiquetteEndTime,
                    settingClAlarmSound,
                    settingClAlarmType
                ),
                arrayOf<CharSequence>(
                    "${tvAlarmEtiquetteStartPrefix.text} ${tvAlarmEtiquetteStartTime.text}",
                    "${tvAlarmEtiquetteEndPrefix.text} ${tvAlarmEtiquetteEndTime.text}",
                    "${tvAlarmSound.text}. ${tvAlarmSoundMove.text}",
                    "${tvAlarmTypeTitle.text}. ${tvAlarmTypeDescription.text}"
                )
            )

            AccessibilityUtil.makeAccessible(
                arrayOf<View>(
                    tvNotification,
                    tvBreakingNews,
                    tvBreakingNewsDescription,
                    tbBreakingNews,
                    tvBreakingNewsMove,
                    tvSubscription,
                    tvSubscriptionDescription,
                    tbSubscription,
                    tvMarketing,
                    tvMarketingDescription,
                    tbMarketing
                ),
                1
            )

            // updateBreakingNewsText later replaces this label with one built from the current
            // topic list.
            AccessibilityUtil.setAccessibilityText(
                tvBreakingNewsMove,
                "${tvBreakingNewsType.text}. ${tvBreakingNewsMove.text}"
            )

            AccessibilityUtil.makeAccessible(
                arrayOf<View>(
                    tvPreferences,
                    settingClDarkMode,
                    tvFontSize,
                    tvFontSizeDescription,
                    tvFontSizeSmallest,
                    tvFontSizeSmall,
                    tvFontSizeMedium,
                    tvFontSizeLarge,
                    tvFontSizeLargest
                ),
                1
            )

            AccessibilityUtil.setAccessibilityTexts(
                arrayOf<View>(
                    settingClDarkMode,
                    tvFontSizeSmallest,
                    tvFontSizeSmall,
                    tvFontSizeMedium,
                    tvFontSizeLarge,
                    tvFontSizeLargest
                ),
                arrayOf<CharSequence>(
                    "${tvDarkMode.text}. ${tvDarkModeMove.text}",
                    getString(R.string.accessibility_setting_font_size_smallest),
                    getString(R.string.accessibility_setting_font_size_small),
                    getString(R.string.accessibility_setting_font_size_medium),
                    getString(R.string.accessibility_setting_font_size_large),
                    getString(R.string.accessibility_setting_font_size_largest)
                )
            )

            AccessibilityUtil.makeAccessible(
                arrayOf<View>(
                    tvAppVersion,
                    tvAppVersionDescription,
                    settingTvAppUpdate
                ),
                1
            )

        }
    }

    fun loadSubList(callback: Function2<*, *, *>) {
        // The callback is passed to runSettingsSync on Dispatchers.IO, and nothing on the main
        // thread waits for it.
        viewModel.viewModelScope.launch(Dispatchers.IO) { runSettingsSync(this@Setting, callback) }
    }

    /**
     * 서버의 최신 버전과 앱 버전을 비교해 업데이트 버튼 노출 여부를 정한다.
     */
    fun bindAppVersion() {
        // appMenuModel may be null. appUpdateInfo is then null, and the app is treated as up to
        // date.
        val mobileAppConfig = settingsViewModel.appMenuModel

        val appUpdateInfo = mobileAppConfig?.MOBILE_APP_CONFIG?.APP_UPDATE_INFO
        viewModelBinding?.apply {
            // a listener field has no setter: the binding is told to bind it again
            errorClickListener = ActionClickListener(appUpdateInfo, 4, this@Setting)
            invalidateAll()

            // The version shown and compared is the fixed string "7.2.00".
            tvAppVersion.text = getString(R.string.setting_app_version_prefix) + "7.2.00"

            // 신규 버전 처리
            var isNew = false

            val version = appUpdateInfo?.VERSION_NUMBER
            if (!version.isNullOrEmpty()) {
                // Only a three-part server version is compared, part by part from major to patch.
                // "7.10.0" against "7.2.00" has equal majors and 10 > 2, so it counts as new.
                // "7.2.0" is equal at every part and counts as current, and "7.3" has two parts
                // and never counts as new.
                val splitVersion = version.split(".")
                val splitApp = "7.2.00".split(".")

                if (splitVersion.size == 3) {
                    val major = compareVersionPart(splitVersion, splitApp, 0)
                    isNew = if (major != 0) {
                        major > 0
                    } else {
                        val minor = compareVersionPart(splitVersion, splitApp, 1)
                        if (minor != 0) minor > 0 else compareVersionPart(splitVersion, splitApp, 2) > 0
                    }
                }
            }

            // A newer server version shows the update button; in every other case it is hidden.
            val updateVisibility = if (isNew) View.VISIBLE else View.GONE

            // 신규버전일 경우 업데이트 버튼 활성화
            if (isNew) {
                tvAppVersionDescription.text = getString(R.string.setting_app_version_old)
            } else {
                tvAppVersionDescription.text = getString(R.string.setting_app_version_latest)
            }
            // Visibility is written only when it differs.
            if (settingTvAppUpdate.visibility != updateVisibility) {
                settingTvAppUpdate.visibility = updateVisibility
            }
        }
    }

    fun bindAlarmSettings(child: SettingsBinding) {
        val appSetting = PushSettingsViewModel.loadSettings(this)

        child.fontClickListener = SettingClickListener(this@Setting, 3)
        // a listener field has no setter: the binding is told to bind it again
        child.invalidateAll()
        child.setShareModel(SettingClickListener(this@Setting, 4))
        child.tbAlarm.let {
            // Same fallback as checkDeviceNotification: the loaded value first, then
            // USE_NOTIFICATION with a default of true.
            val isSetting =
                appSetting?.data?.isUseNotification ?: readBoolPref("USE_NOTIFICATION", true)
            bindToggle(it, isSetting, CheckedChangeCallback(this@Setting, 13, it))
        }

        child.setAlarmModel(SettingClickListener(this@Setting, 5))
        child.setNightModel(SettingClickListener(this@Setting, 6))

        child.tbAlarmEtiquette.let {
            // 알림 거부 시간 사용 여부 (값이 없으면 true)
            val isSetting = appSetting?.data?.etiquette?.isUse ?: true
            bindToggle(it, isSetting, EtiquetteToggleCallback(this@Setting))
        }

        val startTv = child.tvAlarmEtiquetteStartTime
        val startTime = appSetting?.data?.etiquette?.startEtiquetteDate
        // Stored times are parsed as "hh:mm a" and shown as "a hh:mm" in the Korean locale, which
        // puts the AM/PM marker first. When the time is missing or parseDate yields null, f is
        // empty and the layout's existing text is kept.
        val hour = startTime?.parseDate("hh:mm a")
        val f = hour?.let { formatDate(it, "a hh:mm", Locale.KOREA) } ?: ""

        val spannableString = f.run {
            // The underline spans the whole string. For an empty string the span is built but
            // never shown.
            val underlineSpan = UnderlineSpan()
            SpannableStringBuilder(this).apply {
                setSpan(underlineSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (f.isNotEmpty()) {
            startTv.text = spannableString
        }

        val endTv = child.tvAlarmEtiquetteEndTime
        val time = appSetting?.data?.etiquette?.endEtiquetteDate
        // The end time follows the same parse, format and underline rule as the start time above.
        val f1 = time?.parseDate("hh:mm a")?.let { formatDate(it, "a hh:mm", Locale.KOREA) } ?: ""

        val spannableString1 = f1.run {
            val underlineSpan = UnderlineSpan()
            SpannableStringBuilder(this).apply {
                setSpan(underlineSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (f1.isNotEmpty()) {
            endTv.text = spannableString1
        }
    }

    fun bindPushSettings(child: SettingsBinding) {
        val appSetting = PushSettingsViewModel.loadSettings(this)
        child.copyClickListener = SettingClickListener(this@Setting, 14)
        // a listener field has no setter: the binding is told to bind it again
        child.invalidateAll()

        child.tbBreakingNews.let {
            // Breaking news defaults to off when no settings are loaded. refreshToggleStates
            // differs here, falling back to USE_PUSH with a default of true.
            val breaking = appSetting?.data?.service?.isBreaking ?: false
            bindToggle(it, breaking, PushSettingToggleAction(this@Setting, appSetting))
        }

        // 로그인 여부 확인
        val isLogin = loginViewModel.isLoggedIn

        child.tbSubscription.let {
            // 비 로그인 회원의 초기 상태
            var isSubscribe = false

            // Logged-out users always see subscription off, whatever the server value.
            if (isLogin && appSetting?.data?.service?.isSubscribe == true) {
                isSubscribe = true
            }

            bindToggle(it, isSubscribe, SubscribeSettingHandler(this@Setting, appSetting))
        }

        child.tbMarketing.let {
            // 비 로그인 회원의 초기 상태
            var isMarketing = false

            if (isLogin && appSetting?.data?.service?.isMarketing == true) {
                isMarketing = true
            }

            bindToggle(it, isMarketing, MarketingSettingHandler(this@Setting, appSetting))
        }

    }

    fun bindDisplaySettings(child: SettingsBinding) {
        child.openClickListener = SettingClickListener(this@Setting, 7)
        // a listener field has no setter: the binding is told to bind it again
        child.invalidateAll()

        child.setUrlModel(SettingClickListener(this@Setting, 8))
        child.setMenuModel(SettingClickListener(this@Setting, 9))
        child.setOpenModel(SettingClickListener(this@Setting, 10))
        child.setReportModel(SettingClickListener(this@Setting, 11))
        child.setCopyModel(SettingClickListener(this@Setting, 12))
        child.shareClickListener = SettingClickListener(this@Setting, 13)
        // a listener field has no setter: the binding is told to bind it again
        child.invalidateAll()

        // 다크 모드 사용 여부에 따른 제어
        val config = ConfigHolder.config.app
        // When dark mode is unavailable, the row shows the under-construction title, and the
        // preview below is not switched by the stored mode.
        if (!config.darkModeAvailable) {
            child.tvDarkModeMove.text =
                getString(R.string.setting_dark_mode_under_construction_title)
        }

        // 이전 설정 값 보전
        val choice = readTextSize()
        // The stored choice is used as a child index, so it must lie within the children of
        // settingLlFontSize. The default is 2.
        child.settingLlFontSize.getChildAt(choice).isSelected = true
        val webView = child.wvFontTypePreview
        if (config.darkModeAvailable) {
            val curDarkMode = readDarkMode()
            SharedUtils.switchACLIfNeeded(webView, curDarkMode)
        }

        webView.setOnHandleUrlListener(WebFontSizeListener(this, webView))
        // Link requests from the preview page are handled by WebFontSizeListener. Later size
        // changes go through applyFontSize rather than a reload.
        val urls = WebUrlUtils.loadRefWebUrls(this)

        // 서체 미리보기 주소 호출
        webView.loadUrl(WebUrlUtils.withAppQuery(WebUrlUtils.withAppQuery(urls?.FONT_PREVIEW)))

        // 선택된 서체 크기에 맞춘 미리보기 높이
        val height =
            if (WebUrlUtils.isLandscape(this@Setting)) dpToPx(
                child.svFontTypePreview.resources,
                155f
            ) else heightFor(
                choice,
                child.svFontTypePreview
            )
        child.svFontTypePreview.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.height = height
            layoutParams = params
            requestLayout()
        }
    }

    fun bindUserInfo(isLogin: Boolean) {
        viewModelBinding?.apply {
            val title = if (isLogin) {
                // nickname may be null, which gives an empty title and a span over zero
                // characters.
                loginViewModel.nickname.orEmpty()
            } else {
                getString(R.string.menu_user_info_join)
            }

            val foregroundSpan = ForegroundColorSpan(
                ResourcesCompat.getColor(
                    resources,
                    if (isLogin) R.color.menu_color_user_info_nick_name
                    else
                        R.color.menu_color_user_info_login,
                    null
                )
            )
            val foregroundString = SpannableStringBuilder(title)
            // The span colours the whole title: the nickname colour when logged in, the
            // login-prompt colour otherwise.
            foregroundString.setSpan(
                foregroundSpan, 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            settingTvUserName.text = foregroundString

            AccessibilityUtil.setAccessibilityText(
                settingTvUserName,
                if (isLogin) foregroundString
                else
                    getString(R.string.accessibility_menu_user_info_join)
            )

            if (isLogin) {
                // 저장된 DNA 정보가 없으면 조회
                val bindUserDna = settingsViewModel.savedStateHandle.get<CDPUserDNAModel>("KEY_YNA_USER_DNA")

                // The DNA is cached in the view model's saved state. onLogout clears it, so after
                // a fresh login it is fetched again on Dispatchers.IO.
                if (bindUserDna == null) {
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = { fetchUserDna(this@Setting, this@apply) }
                    )
                } else {
                    if (tvUserInfoThumb.visibility != View.VISIBLE) {
                        tvUserInfoThumb.visibility = View.VISIBLE
                    }

                    // When cached, the DNA image is loaded into the thumbnail and the DNA name, or
                    // an empty string, becomes the description.
                    Glide.with(this@Setting)
                        .load(bindUserDna.segment?.dnaImage)
                        .into(tvUserInfoThumb)

                    val dnaName = bindUserDna.segment?.dnaName ?: ""
                    settingTvUserDesc.text = dnaName
                }
            } else {
                // When logged out, the thumbnail is cleared and hidden, and the description resets
                // to the join text.
                tvUserInfoThumb.setImageDrawable(null)
                if (tvUserInfoThumb.visibility == View.VISIBLE) {
                    tvUserInfoThumb.visibility = View.GONE
                }
                settingTvUserDesc.text = getString(R.string.menu_user_info_desc)
            }

            // the user row's name opens the login page, or my page when logged in
            settingTvUserName.setOnClickListener(SettingClickListener(this@Setting, 1))
            // the logout row, shown while logged in
            setBookmarkClickListener(SettingClickListener(this@Setting, 2))
            // The logout row shows only while logged in, and visibility is written only when it
            // changes.
            if (isLogin) {
                if (settingTvLogout.visibility != View.VISIBLE) {
                    settingTvLogout.visibility = View.VISIBLE
                }
            } else if (settingTvLogout.visibility == View.VISIBLE) {
                settingTvLogout.visibility = View.GONE
            }
        }
    }

    /**
     * 서체 미리보기 페이지에 선택한 서체 크기 적용
     */
    @Suppress("UNCHECKED_CAST")
    fun applyFontSize(webView: WebView, position: Int) {
        // The page counts font sizes from 1 while choices count from 0. Choice 0 sends
        // fontSize(1), the default choice 2 sends fontSize(3), and choice 4 sends fontSize(5).
        val id = position + 1
        // The script's result goes to SettingResultCallback together with the 0-based position.
        webView.evaluateJavascript(
            """
            javascript:Yna_ArticleOption.fontSize($id);
        """.trimIndent(),
            SettingResultCallback(this, position) as ValueCallback<String>
        )
    }

    fun changeFontSize(choice: Int) {
        viewModelBinding?.apply {

            // Read before the new value is written, because it is needed to unselect the old
            // child.
            val saveChoice = readTextSize()
            // Tapping the size already selected does nothing, not even a preview update.
            if (choice == saveChoice) return

            // 선택한 서체 크기 저장
            getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit {
                // Saved with edit(), which applies asynchronously, before the UI changes.
                putInt("TEXT_SIZE", choice)
            }

            // 이전 서체 크기 선택 해제
            // 새로운 서체 크기 선택 적용
            settingLlFontSize.getChildAt(saveChoice).isSelected = false
            // Both indexes address settingLlFontSize's children, so each must be below its child
            // count.
            settingLlFontSize.getChildAt(choice).isSelected = true

            // 해당 서체 확인 페이지 예시 적용
            applyFontSize(wvFontTypePreview, choice)

            // For example, portrait with choice 4 gives 280dp, and any choice in landscape gives
            // 155dp.
            val height =
                if (WebUrlUtils.isLandscape(this@Setting)) dpToPx(
                    svFontTypePreview.resources,
                    155f
                ) else heightFor(
                    choice,
                    svFontTypePreview
                )
            svFontTypePreview.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.height = height
                layoutParams = params
                requestLayout()
            }
        }
    }

    fun putPushSetting(updateItem: SettingInfo) {
        // The loading layer goes up first, and showPopup hides it again on the offline path.
        setLoadingVisible(false)

        val appSetting = PushSettingsViewModel.loadSettings(this)

        // When offline, a retry popup replaces the request. SettingItemAction retries with the
        // same item, and the two SettingErrorAction values are the cancel and dismiss actions.
        if (!WebUrlUtils.isNetworkConnected(this)) {
            showPopup(
                getString(R.string.popup_title_notice),
                getString(R.string.error_setting_failed_to_put_push_setting),
                getString(R.string.label_retry),
                getString(R.string.popup_button_close),
                SettingItemAction(this, updateItem, 0),
                SettingErrorAction(this, 3),
                SettingErrorAction(this, 4),
                true
            )
            return
        }

        // AlarmSettingsSaver is created on Dispatchers.IO with the settings loaded above and the
        // changed item.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = { AlarmSettingsSaver(this@Setting, appSetting, updateItem) }
        )
    }

    fun putBreakingTopics(
        updateTopics: Map<String, APSSettingBreakingNewsTopicBodyModel>
    ) {
        setLoadingVisible(false)

        if (!WebUrlUtils.isNetworkConnected(this)) {
            showPopup(
                getString(R.string.popup_title_notice),
                getString(R.string.error_setting_failed_to_put_subscribed_breaking_news_topic),
                getString(R.string.label_retry),
                getString(R.string.popup_button_close),
                SettingRetryAction(this, updateTopics, 0),
                SettingErrorAction(this, 7),
                SettingErrorAction(this, 8),
                true
            )
            return
        }

        val appSetting = PushSettingsViewModel.loadSettings(this)
        // The server's current breaking-news topics, which each pending change is compared against
        // below.
        val topics = appSetting?.data?.topics?.breaking?.breakingList

        // 서버에 동일한 알림 요청을 제외한 토픽 추출
        val requests = updateTopics.filter { entry ->
            val flag = entry.value.flag
            // Only flag "I" counts as subscribing; any other flag, or null, counts as
            // unsubscribing.
            val isSubscribe = flag != null && flag == "I"

            // 같은 값의 첫 토픽이 이미 같은 구독 상태이면 제외
            val current = topics?.firstOrNull { it.value == entry.key }
            // A change is dropped only when the first server topic with the same value already has
            // that state, so a key missing from the server list is always sent. For example,
            // pending A with flag "I" is dropped when server A has isUse=true and kept when
            // isUse=false.
            !(current != null && current.isUse == isSubscribe)
        }.map { it.value }

        // 추출된 알림이 없을 경우 창 종료
        if (requests.isEmpty()) {
            // With nothing to send, the loading layer is hidden and the screen is closed.
            hideSubBar()
            finish()
            return
        }

        // Both the filtered requests and the full pending map are passed on.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = { syncBreakingTopicsCoroutine(this@Setting, requests, updateTopics) }
        )
    }

    fun putEtiquetteTime(
        view: View,
        etiquetteId: String,
        etiquetteKey: String,
        startHour: Int,
        startMinute: Int,
        updateCallback: Function3<*, *, *, *>
    ) {
        // Builds the HHmm form: 7 and 5 give "0705", and 22 and 30 give "2230". When this equals
        // etiquetteId, nothing has changed and no request is made.
        val etiquetteTime = "%02d%02d".format(startHour, startMinute)

        // 알림 거부 시간 동일한 값 서버 요청 방지 구간
        if (etiquetteId == etiquetteTime) return

        setLoadingVisible(false)

        if (!WebUrlUtils.isNetworkConnected(this)) {
            // RetryAction carries every argument, so a retry repeats this same call. Cancel and
            // dismiss have no action.
            showPopup(
                getString(R.string.popup_title_notice),
                getString(R.string.error_setting_failed_to_put_push_setting),
                getString(R.string.label_retry),
                getString(R.string.popup_button_close),
                RetryAction(
                    this,
                    view,
                    etiquetteId,
                    etiquetteKey,
                    startHour,
                    startMinute,
                    updateCallback,
                    0
                ),
                null,
                null,
                true
            )
            return
        }

        // EtiquetteSettingsSaver receives the key, the new HHmm value and the original arguments,
        // and save() runs on Dispatchers.IO.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = {
                EtiquetteSettingsSaver(
                    this@Setting,
                    etiquetteKey,
                    etiquetteTime,
                    view,
                    etiquetteId,
                    startHour,
                    startMinute,
                    updateCallback
                ).save()
            }
        )
    }

    fun putNotificationSetting(
        key: String,
        checked: Boolean,
        callback: (Boolean?, Throwable?) -> Any?
    ) {
        setLoadingVisible(false)

        if (!WebUrlUtils.isNetworkConnected(this)) {
            // The caller hears about the failure right away. The retry button re-runs the same
            // callback through NotSuccessfulAction.
            callback(false, SettingsException("No network connection", 4))
            showPopup(
                getString(R.string.popup_title_notice),
                getString(R.string.error_setting_failed_to_put_push_setting),
                getString(R.string.label_retry),
                getString(R.string.popup_button_close),
                NotSuccessfulAction(callback, null, 0),
                {},
                {},
                true
            )
            return
        }

        // Settings are loaded only after the network check passes, then syncSetting runs with them
        // on Dispatchers.IO.
        val appSetting = PushSettingsViewModel.loadSettings(this)
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = { syncSetting(key, checked, appSetting, callback) }
        )
    }

    fun putPushService(key: String, checked: Boolean, callback: SettingCallback) {
        setLoadingVisible(false)

        if (!WebUrlUtils.isNetworkConnected(this)) {
            // Same pattern as putNotificationSetting: the callback gets false at once, and
            // NotSuccessfulAction handles the retry.
            callback(false, SettingsException("No network connection", 4))
            showPopup(
                getString(R.string.popup_title_notice),
                getString(R.string.error_setting_failed_to_put_push_service_setting),
                getString(R.string.label_retry),
                getString(R.string.popup_button_close),
                NotSuccessfulAction(callback, null, 1),
                {},
                {},
                true
            )
            return
        }

        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = { updateSettingPush(this@Setting, key, checked, callback) }
        )
    }

    fun showTimePicker(
        currentTimeStr: String,
        title: String,
        updateCallback: EtiquetteTimeCallback
    ) {
        // currentTimeStr is in the HHmm form built by putEtiquetteTime, so "2230" opens the picker
        // at 22:30. When parseDate yields null, the picker opens at 00:00.
        val parsed = currentTimeStr.parseDate("HHmm")
        val calendar = parsed?.let { Calendar.getInstance().apply { time = it } }

        val hour = calendar?.get(Calendar.HOUR_OF_DAY) ?: 0
        val minute = calendar?.get(Calendar.MINUTE) ?: 0

        val picker = MaterialTimePicker.Builder()
            .setHour(hour)
            .setMinute(minute)
            .build()

        // TimeSettingClickListener receives the picker to read the chosen time from, together with
        // the old time string, the title and the callback.
        picker.addOnPositiveButtonClickListener(
            TimeSettingClickListener(this, currentTimeStr, title, picker, updateCallback)
        )
        // Shown with a null tag, so the picker fragment cannot be looked up by tag later.
        picker.show(supportFragmentManager, null)
    }

    fun updateAlarmSoundText() {
        viewModelBinding?.apply {
            // 소리 값 변경 적용
            val sounds = resources.getStringArray(R.array.alarm_sound_value)

            // A negative stored index is clamped to 0, so -1 shows the first sound name. The index
            // must stay below the array's length.
            val sound = sounds[max(readIntPref("ALARM_SOUND", 0), 0)]
            tvAlarmSoundMove.text = sound
            AccessibilityUtil.setAccessibilityText(tvAlarmSoundMove, "${tvAlarmSound.text}. $sound")
        }
    }

    fun updateBreakingNewsText() {
        val appSetting = PushSettingsViewModel.loadSettings(this)

        viewModelBinding?.apply {
            val topicsList = appSetting?.data?.topics?.breaking?.breakingList
            val keywordsList = ArrayList<Float>()
            val keywords = ArrayList<String>()
            tvBreakingNewsMove.let {
                topicsList?.forEach { topic ->
                    if (topic.isUse) {
                        val name = topic.name ?: ""
                        // Widths are measured with the label's paint, adding ", " after every name
                        // except the first. The shown text is built from keywords alone.
                        val typeName = if (keywordsList.isEmpty()) name else "$name, "
                        keywordsList.add(it.paint.measureText(typeName))
                        keywords.add(name)
                    }
                }
            }

            // When the number of enabled topics equals the number of PushType entries, the "all"
            // label replaces the list. Two enabled topics out of more are joined by ", ", and no
            // enabled topics give an empty text.
            val displayText = if (keywords.size == PushType.entries.size) {
                getString(R.string.setting_breaking_news_type_all)
            } else {
                keywords.joinToString(", ")
            }

            tvBreakingNewsMove.text = displayText
            AccessibilityUtil.setAccessibilityText(tvBreakingNewsMove, "${tvBreakingNewsType.text}. $displayText")
        }
    }

    fun updateDarkModeText() {
        if (!ConfigHolder.config.app.darkModeAvailable) return

        viewModelBinding?.apply {
            // Same mapping as the dark-mode sub page: DARK_MODE is row 1, LIGHT_MODE is row 2, and
            // anything else is row 0.
            val index = when (readDarkMode()) {
                "DARK_MODE" -> 1
                "LIGHT_MODE" -> 2
                else -> 0
            }

            val mode = resources.getStringArray(R.array.dark_mode_value)[index]

            tvDarkModeMove.text = mode
            AccessibilityUtil.setAccessibilityText(settingClDarkMode, "${tvDarkMode.text}. $mode")
        }
    }

    /**
     * 알림 수신, 알림 거부 시간, 속보, 구독, 마케팅 설정 값으로 토글과 문구의 활성 상태를 다시 그린다.
     */
    fun refreshToggleStates() {
        viewModelBinding?.apply {
            val appSetting = PushSettingsViewModel.loadSettings(this@Setting)

            // 알림 수신 상태 (설정 값이 없으면 저장된 값 사용)
            val isSetting =
                appSetting?.data?.isUseNotification ?: readBoolPref("USE_NOTIFICATION", true)
            // Each value prefers the loaded settings and falls back to its own preference key,
            // each with a default of true.
            val is_alert_use = appSetting?.data?.etiquette?.isUse
                ?: readBoolPref("USE_REJECTION_TIME", true)

            // The quiet-hours fields are enabled only when notifications and quiet hours are both
            // on.
            val isEnabledAlertTime = isSetting && is_alert_use

            val isBreakingUse = appSetting?.data?.service?.isBreaking
                ?: readBoolPref("USE_PUSH", true)

            val isEnabledBreaking = isSetting && isBreakingUse

            // 구독 / 마케팅은 로그인 시에만 사용
            val isLogin = loginViewModel.isLoggedIn
            // Being logged out forces both off. When logged in with no settings loaded, these fall
            // back to preferences defaulting to true, while bindPushSettings shows off in that
            // case.
            val isSubscribeOn = isLogin && (appSetting?.data?.service?.isSubscribe
                ?: readBoolPref("USE_SUBSCRIPTION_PUSH", true))
            val isMarketingOn = isLogin && (appSetting?.data?.service?.isMarketing
                ?: readBoolPref("USE_MARKETING_PUSH", true))

            // 알림 거부 시간 섹션
            tvAlarmEtiquetteStartPrefix.isEnabled = isEnabledAlertTime
            tvAlarmEtiquetteStartTime.isEnabled = isEnabledAlertTime
            tvAlarmEtiquetteTilde.isEnabled = isEnabledAlertTime
            tvAlarmEtiquetteEndPrefix.isEnabled = isEnabledAlertTime
            tvAlarmEtiquetteEndTime.isEnabled = isEnabledAlertTime
            // The alarm-type row stays enabled in every state.
            settingClAlarmType.isEnabled = true

            // 알림 거부 시간 토글
            tbAlarmEtiquette.setBackgroundResource(
                when {
                    // With notifications on, the normal toggle drawable is used. With them off, a
                    // disabled drawable still shows the toggle's own value; for example,
                    // notifications off and quiet hours on give the disabled-on drawable.
                    isSetting -> R.drawable.ic_settings_toggle
                    is_alert_use -> R.drawable.ic_settings_toggle_disabled_on
                    else -> R.drawable.ic_settings_toggle_disabled_off
                }
            )

            // 알림음
            val alarmSoundColor = ResourcesCompat.getColorStateList(
                resources,
                if (isSetting) R.color.foreground_text_alarm_sound_move
                else R.color.setting_text_disable_highlight,
                theme
            )
            // The alarm-sound value dims whenever notifications are off.
            tvAlarmSoundMove.setTextColor(alarmSoundColor)

            // 속보 알림 받기 토글
            tbBreakingNews.setBackgroundResource(
                when {
                    // Breaking news follows the same drawable rule, based on isBreakingUse.
                    isSetting -> R.drawable.ic_settings_toggle
                    isBreakingUse -> R.drawable.ic_settings_toggle_disabled_on
                    else -> R.drawable.ic_settings_toggle_disabled_off
                }
            )

            // 속보 알림 종류 제목
            val breakingLabelColor = ResourcesCompat.getColorStateList(
                resources,
                if (isEnabledBreaking) R.color.foreground_text_alarm_etiquette_light
                else R.color.setting_text_disable_light,
                theme
            )
            // The breaking-news title and value dim unless both notifications and breaking news
            // are on.
            tvBreakingNewsType.setTextColor(breakingLabelColor)

            // 속보 알림 종류
            val breakingTypeColor = ResourcesCompat.getColorStateList(
                resources,
                if (isEnabledBreaking) R.color.foreground_text_breaking_news_type
                else R.color.setting_text_disable_breaking_news_move,
                theme
            )
            tvBreakingNewsMove.setTextColor(breakingTypeColor)

            // 구독 / 마케팅 토글
            tbSubscription.setBackgroundResource(
                when {
                    isSetting -> R.drawable.ic_settings_toggle
                    isSubscribeOn -> R.drawable.ic_settings_toggle_disabled_on
                    else -> R.drawable.ic_settings_toggle_disabled_off
                }
            )
            tbMarketing.setBackgroundResource(
                when {
                    isSetting -> R.drawable.ic_settings_toggle
                    isMarketingOn -> R.drawable.ic_settings_toggle_disabled_on
                    else -> R.drawable.ic_settings_toggle_disabled_off
                }
            )

            // Checked states are rewritten only while notifications are on. Otherwise the toggles
            // keep their last checked state, and only the drawable reflects the value.
            if (isSetting) {
                tbSubscription.setCheckedSilently(isSubscribeOn)
                tbMarketing.setCheckedSilently(isMarketingOn)
            }

            // 로그인 시 구독 / 마케팅 안내 숨김
            val subscribeSectionVisibility = if (isLogin) View.GONE else View.VISIBLE
            // The login-only notes are shown only while logged out.
            tvSubscriptionForOnlyLoginUser.visibility = subscribeSectionVisibility
            tvMarketingForOnlyLoginUser.visibility = subscribeSectionVisibility
        }
    }

    fun setupRecyclerList(
        row: RecyclerView,
        list: ArrayList<SettingInfo>,
        hasDecoration: Boolean
    ) {
        val context = row.context
        // A decoration is added only when asked; the dark-mode page passes false.
        row.layoutManager = LinearLayoutManager(context)
        if (hasDecoration) {
            row.addItemDecoration(SettingItemDecoration(this))
        }

        val stateHolder = stateLiveData
        @Suppress("UNCHECKED_CAST")
        val adapter = SettingItemAdapter(ItemDiffCallback(1) as DiffUtil.ItemCallback<SettingInfo>)
        adapter.lifecycleOwner = stateHolder
        row.adapter = adapter
        adapter.submitList(list)

        // stateObserver receives stateLiveData changes while this activity is at least started.
        // The list is already submitted by the time it is attached.
        stateHolder.observe(this, stateObserver)

        // Hiding the loading layer here ends the wait shown since onCreate.
        hideSubBar()
    }
    // endregion


    // region Private
    private fun readBoolPref(key: String, default: Boolean): Boolean {
        // Every read goes to the "YHN_APP" preferences, the same file that changeFontSize writes.
        return getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)?.getBoolean(
            key,
            default
        ) ?: default
    }

    private fun readIntPref(key: String, default: Int): Int {
        val prefs = getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
        return prefs?.getInt(key, default) ?: default
    }

    private fun readTextSize(): Int {
        // Font size choice, used as a child index and by heightFor, with a default of 2 when
        // nothing was stored.
        return readIntPref("TEXT_SIZE", 2)
    }

    private fun readDarkMode(): String {
        val key = "darkmode_setting"
        val default = "DEFAULT_MODE"

        return getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)?.let {
            // Any stored value other than "DARK_MODE" or "LIGHT_MODE" passes through unchanged and
            // later maps to row 0.
            it.getString(key, default) as String
        } ?: default
    }

    private fun heightFor(intValue: Int, t: View): Int {
        // Preview heights: choices 0 and 1 give 155dp, the default 2 and choice 3 give 220dp, and
        // 4 gives 280dp. Any other value also gets 220dp.
        return when (intValue) {
            0 -> {
                dpToPx(
                    t.resources,
                    155f
                )
            }

            1 -> {
                dpToPx(
                    t.resources,
                    155f
                )
            }

            3 -> {
                dpToPx(
                    t.resources,
                    220f
                )
            }

            4 -> {
                dpToPx(
                    t.resources,
                    280f
                )
            }

            else -> {
                dpToPx(
                    t.resources,
                    220f
                )
            }
        }
    }
    // endregion

    companion object {
        /** Read by the Java helpers as they read it from the compiled class; its value is not used. */
        const val INITIAL_VALUE: Int = 0

        /**
         * 버전의 index 번째 숫자 비교. 최신 버전 값이 숫자가 아니면 0, 앱 버전 값이 숫자가 아니면 0 으로 비교.
         */
        private fun compareVersionPart(
            latestList: List<String>,
            current: List<String>,
            index: Int
        ): Int {
            // For example, latest "10" against app "2" gives a positive result. Latest "b" against
            // anything gives 0, so the caller moves on to the next part.
            val latestInt = latestList[index].toIntOrNull() ?: return 0
            return latestInt.compareTo(current[index].toIntOrNull() ?: 0)
        }
    }
}
