package kr.torrivex.yhnews

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewModelScope
import app.config.ConfigHolder
import app.consent.NoticeDialogHolder
import app.theme.SharedUtils.showToast
import app.util.ContextRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.torrivex.yhnews.data.NoticeRepository
import kr.torrivex.yhnews.data.SharedData
import kr.torrivex.yhnews.model.MobileAppMenuModel
import kr.torrivex.yhnews.model.NoticeModel
import kr.torrivex.yhnews.webkit.YNAWebView
import app.support.NotificationHelper
import app.viewmodel.GuardedObserver
import app.viewmodel.LoginViewModel
import app.viewmodel.PushSettingsViewModel
import app.weburl.ApiRequest
import app.weburl.WebUrlUtils

abstract class BaseActivity : AppCompatActivity() {

    /**
     * 첫 실행 시 WebView 를 미리 만들어 두기 위한 변수
     *
     * @see [setupWebView]
     */
    @JvmField
    var webView: YNAWebView? = null


    /**
     * 다크 모드 처리를 위해 기존 배경 상태를 저장 하기위한 변수
     *
     */
    var originalBackground: Drawable? = null

    var isLightStatusBars: Boolean? = null
    var isLightNavigationBars: Boolean? = null

    // 최초 decorView 의 systemUiVisibility (-1 이면 아직 저장 전)
    var systemUiVisibility: Int = -1


    /**
     * [LoginViewModel] 주입 프로퍼티
     *
     */
    val loginViewModel: LoginViewModel by viewModels { LoginViewModel.factory }


    val settingsViewModel: PushSettingsViewModel
        get() = (application as YonhapApplication).settingsViewModelLazy.value as PushSettingsViewModel


    // 공통 알림 함수
    fun showMessage(
        message: String,
        long: Boolean = false
    ) {
        showToast(
            this,
            window.decorView,
            message,
            false,
            long,
            toastOffset()
        )
    }

    /**
     * Toast 를 네비게이션 바 위에 표시하기 위한 하단 여백(px)
     */
    open fun toastOffset(): Int {
        return ContextRunner.dpToPx(resources, 40.0f)
    }


    open fun showNoticeDialog(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit,
        onDismiss: (() -> Unit)?,
        isCancelable: Boolean
    ) {
        NoticeDialogHolder.instance.showAlert(
            context = this,
            title = title,
            message = message,
            positiveText = positiveText,
            negativeText = negativeText,
            onPositive = onPositive,
            onNegative = onNegative,
            onCancel = onDismiss,
            isCancelable = isCancelable
        )
    }

    /**
     *
     * 상태 바, 네비게이션 바의 색상 모드를 [darkMode] 에 맞춰 변경
     *
     * @param [darkMode] 다크모드 유무
     */
    open fun applyStatusBarTheme(darkMode: Boolean?) {
        val window = window
        val decorView = window.decorView
        val darkMode = if (darkMode == null) {
            if (ConfigHolder.config.app.darkModeAvailable) {
                val mode = SharedData.getSharedData(
                    applicationContext,
                    "darkmode_setting",
                    "DEFAULT_MODE"
                )
                // A stored mode other than DEFAULT_MODE decides on its own, and only DARK_MODE
                // means dark. DEFAULT_MODE follows the system night setting. When the config turns
                // dark mode off, a null argument always resolves to light.
                if (mode != "DEFAULT_MODE") mode == "DARK_MODE"
                else with(resources) {
                    configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                }
            } else false
        } else darkMode



        // 원래 배경화면 저장
        if (originalBackground == null) {
            originalBackground = decorView.background
        }

        // systemUiVisibility가 초기값(-1)인 경우 현재 값 저장
        if (systemUiVisibility == -1) {
            systemUiVisibility = decorView.systemUiVisibility
        }

        // 안드로이드 버전에 따른 제어
        val controller = WindowInsetsControllerCompat(window, decorView)

        // 초기 상태 저장
        if (isLightStatusBars == null) {
            isLightStatusBars = controller.isAppearanceLightStatusBars

        }

        if (isLightNavigationBars == null) {
            isLightNavigationBars = controller.isAppearanceLightNavigationBars

        }

        // Below API 23 nothing is changed. Only the initial values above are recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val statusBarColor =
                ResourcesCompat.getColor(resources, R.color.color_status_bar, null)
            val navigationBarColor =
                ResourcesCompat.getColor(resources, R.color.color_navigation_bar, null)

            when {
                darkMode -> {
                    // From API 35 the decor background takes the navigation bar colour, and the
                    // window bar colour setters are not used.
                    if (Build.VERSION.SDK_INT >= 35) {
                        decorView.setBackgroundColor(navigationBarColor)
                        val controller = WindowInsetsControllerCompat(window, decorView)

                        controller.isAppearanceLightStatusBars = false
                        controller.isAppearanceLightNavigationBars = false
                        // An API 35 outline that can't be identified; left out (README).
                        /*
                        fa.q_2.n(window)
                        */
                    } else {
                        // 상태 바, 네비게이션 바 색상 설정
                        window.statusBarColor = statusBarColor
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            window.navigationBarColor = navigationBarColor
                        }

                        // 다크 모드용 플래그 제거
                        decorView.systemUiVisibility = 0

                        val controller = WindowInsetsControllerCompat(window, decorView)


                        controller.isAppearanceLightStatusBars = false
                        controller.isAppearanceLightNavigationBars = false
                    }
                }

                else -> {
                    if (Build.VERSION.SDK_INT >= 35) {
                        decorView.setBackgroundColor(navigationBarColor)
                        val controller = WindowInsetsControllerCompat(window, decorView)

                        // 저장된 초기 상태 복원 (없으면 true)
                        controller.isAppearanceLightStatusBars = isLightStatusBars ?: true
                        controller.isAppearanceLightNavigationBars = isLightNavigationBars ?: true
                        // An API 35 outline that can't be identified; left out (README).
                        /*
                        fa.q_2.n(window)
                        */
                    } else {
                        // 상태 바, 네비게이션 바 색상 설정
                        window.statusBarColor = statusBarColor
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            window.navigationBarColor = navigationBarColor
                        }

                        // 저장된 originalVisibility 복원
                        systemUiVisibility.takeIf { it != -1 }?.let {
                            decorView.systemUiVisibility = it
                        } ?: run {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                decorView.systemUiVisibility = 8208
                            } else {
                                decorView.systemUiVisibility = 8192
                            }
                        }

                        val controller = WindowInsetsControllerCompat(window, decorView)

                        controller.isAppearanceLightStatusBars = true
                        controller.isAppearanceLightNavigationBars = true
                    }
                }
            }
        }
    }

    // WebView 의 URL 처리 리스너
    // (WebBridge kind 0, the base activity's: it handles no event and lets each URL load.)
    val onHandleUrlListener = WebBridge(0, this)

    /**
     *
     * 초기 액티비티 생성 시 필요한 작업
     *
     * @param [savedInstanceState] 액티비티 재생성 시 상태 정보 복원 [null] 이면 최초 생성
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val sdkInt = Build.VERSION.SDK_INT

        // Android 15 이상에서 엣지 투 엣지 적용
        if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Transparent status bar and the default scrims on the navigation bar, each light or dark
            // with the system's night mode.
            enableEdgeToEdge()
        }


        // The edge-to-edge block above runs before this call.
        super.onCreate(savedInstanceState)

        // 토픽 상태 구독 후 옵저버 활성화
        settingsViewModel.getTopicState().observeForever(topicObserver)
        GuardedObserver.enable(topicObserver)


        // 앱 시작 시 글자 크기 적용을 위한 액션
        settingsViewModel.fontSizeState.value = true
    }


    /**
     *
     * 액티비티 파괴 시 필요한 작업
     *
     * 부가적인 네이티브 리소스를 먼저 파괴시키고 부모 [n_2] 를 파괴한다.
     */
    override fun onDestroy() {

        // Undoes the e(...) subscription made in onCreate, so a destroyed activity stops receiving
        // topic changes.
        settingsViewModel.getTopicState().removeObserver(topicObserver)


        // The URL listener is cleared before destroy(), and the field is nulled afterwards so no
        // caller can reach the destroyed view.
        webView?.run {
            setOnHandleUrlListener(null)
            destroy()
        }
        webView = null
        super.onDestroy()
    }

    /**
     *
     * 뒤로 가기 콜백 [backPressedCallback]
     *
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    /**
     * What Back does on this screen; without an override it closes the screen.
     */
    open fun handleBackPressed() {
        finish()
    }

    override fun onPause() {
        super.onPause()

        // onResume registers the same callback again on every resume.
        backPressedCallback.remove()

    }


    override fun onResume() {
        super.onResume()

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Passing null makes the saved preference and the config decide the mode again on every
        // resume.
        applyStatusBarTheme(null)
    }

    val topicObserver = GuardedObserver<Boolean?> {
        onPushEnabledChanged(it ?: false)
    }

    val networkObserver = GuardedObserver<Boolean> {
        onNetworkChanged(it)
    }

    val authObserver = GuardedObserver<Boolean> {
        onAuthChanged(it)
    }


    /**
     * The base implementation ignores usePush and always passes false to topicState.
     */
    open fun onPushEnabledChanged(usePush: Boolean) {
        settingsViewModel.getTopicState().value = false
    }

    open fun onNotificationStatusChanged(status: Int) {}

    open fun onNotificationChanged(useNotification: Boolean) {}

    open fun initViews() {}

    /**
     * Subclasses that override this skip the refreshState update unless they call super.
     */
    open fun requestRefresh() {
        settingsViewModel.refreshState.value = true
    }

    fun checkNotificationEnabled(
        messageRes: Int,
        isDialog: Boolean,
        showDialogRes: Int
    ): Boolean {
        val notificationStatus = NotificationHelper.getNotificationStatus(this)
        // A status of 0 or below counts as enabled at system level. The same value is the default
        // for USE_NOTIFICATION when loadSettings gives no data.
        val isNotificationEnabled = notificationStatus <= 0
        val usePush =
            PushSettingsViewModel.loadSettings(this)?.data?.isUseNotification ?: SharedData.getSharedData(
                this,
                "USE_NOTIFICATION",
                isNotificationEnabled
            )


        // 시스템 환경설정에서의 푸시가 비활성 또는 앱에서의 푸시가 비활성 -> 다이얼로그 표시 후 true 반환
        when {

            // Returns false only when both the system and the app allow notifications. Every other
            // case shows a dialog and returns true.
            isNotificationEnabled && usePush -> return false
            else -> {
                if (isDialog)
                    // messageRes is used only when the system blocks notifications while the app
                    // setting is on. showDialogRes covers the app being off, including when both
                    // are off. onPositive passes true only in the system-blocked case.
                    showNoticeDialog(
                        title = getString(R.string.popup_title_setting_notification),
                        message =
                            if (!isNotificationEnabled && usePush)
                                getString(messageRes)
                            else
                                getString(showDialogRes),
                        positiveText = getString(R.string.popup_button_setting),
                        negativeText = getString(R.string.popup_button_close),
                        onPositive = {
                            onNotificationChanged(!isNotificationEnabled && usePush)
                        },
                        onNegative = {},
                        onDismiss = {},
                        isCancelable = true
                    )
                else {

                    // Titles and descriptions follow the same split as the dialog above. The base
                    // showErrorDialog has an empty body, so this path shows nothing unless a
                    // subclass overrides it.
                    showErrorDialog(
                        title =
                            if (!isNotificationEnabled && usePush)
                                getString(R.string.error_device_notification_off)
                            else
                                getString(R.string.error_app_notification_off),
                        message =
                            if (!isNotificationEnabled && usePush)
                                getString(R.string.error_device_notification_off_description)
                            else
                                getString(R.string.error_app_notification_off_description),
                        positiveButtonText =
                            getString(R.string.error_button_go_to_device_notification_setting),

                        positiveButtonAction = {
                            onNotificationChanged(!isNotificationEnabled && usePush)
                        }
                    )
                }

                return true
            }
        }
    }

    open fun showErrorDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        positiveButtonAction: () -> Unit
    ) {

    }

    open fun onNetworkChanged(hasNetworkError: Boolean) {}

    open fun onAuthChanged(isAuthError: Boolean) {}


    /**
     *
     * 설정 화면 등에서 돌아왔을 때 알림 상태를 전달하는 런처
     */
    val launcher = registerActivityResult { _ ->
        onNotificationStatusChanged(NotificationHelper.getNotificationStatus(this))
    }

    /**
     *
     * 펑션 객체의 레퍼런스를 전달하는 [registerForActivityResult] 프로퍼티
     *
     * @param [onSuccess] 결과 처리 콜백
     */
    fun registerActivityResult(
        onSuccess: (ActivityResult) -> Unit
    ) = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onSuccess(result)
    }


    // The page logged out (its bridge's logout); Setting tells the member server.
    open fun onLogout(result: Boolean) {}

    /**
     *
     * 액티비티 결과를 처리하기 위한 메서드
     *
     * 결과 [ActivityResult] 및 [ApiRequest] 가 전달되어야 한다.
     *
     * @param [result] 결과 객체
     */
    open fun onLoginResult(
        result: ActivityResult?,
        request: ApiRequest?
    ) {

    }

    /**
     * The login this screen waits for: its launcher hands the login screen's result and the
     * pending request to [onLoginResult], and the request is dropped once it has been handed on.
     */
    val requestHolder: RequestHolder = RequestHolder(registerActivityResult { result ->
        val request = requestHolder.pendingAction
        requestHolder.pendingAction = null
        onLoginResult(result, request)
    })


    /**
     *
     * 액티비티 상태 복원 시 필요한 추가 작업 정의
     *
     * @param [savedInstanceState] 재생성 액티비티 정보 [Bundle]
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

        super.onRestoreInstanceState(savedInstanceState)

        // Restores the menu from the stored config string when the view model no longer holds it.
        // If nothing was stored, an empty string is passed.
        if (settingsViewModel.appMenuModel == null) {
            val appConfig: String = SharedData.getSharedData(
                context = this, key = "MOBILE_APP_CONFIG", def = ""
            )
            settingsViewModel.saveMobileAppMenu(this, appConfig)
        }
        // Reloads notice popups from the stored JSON only when the saved state has no entry under
        // notice_popup_list_data.
        if (settingsViewModel.savedStateHandle.get<NoticeModel>("notice_popup_list_data") == null) {
            val popupInfo: String = SharedData.getSharedData(
                context = this, key = "notice_popup_list_data", def = ""
            )
            val noticeRepository: NoticeRepository = settingsViewModel.roomDataState

            // Launched in the view model's scope on the IO dispatcher, so the job's lifetime follows the
            // view model rather than this activity.
            settingsViewModel.viewModelScope.launch(Dispatchers.IO) {
                NoticeJsonParser(
                    json = popupInfo,
                    repository = noticeRepository,
                    store = this@BaseActivity
                ).parse()
            }
        }

        // Runs after saveMobileAppMenu above, so an unset link config is filled from the menu
        // model just restored. An existing config is never replaced.
        val linkRule = AppLinkRules.menuModel
        if (linkRule == null) AppLinkRules.applyMenuModel(settingsViewModel.appMenuModel)

    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }


    /**
     * WebView 를 미리 생성하고 User-Agent 를 저장한다.
     */
    open fun setupWebView() {
        // The view is kept in webView so onDestroy can release it.
        val view = YNAWebView(this, null)
        val urls: MobileAppMenuModel.RefWebUrls? = WebUrlUtils.loadRefWebUrls(this)
        view.loadUrl(WebUrlUtils.withAppQuery(urls?.FONT_PREVIEW))
        view.setOnHandleUrlListener(onHandleUrlListener)
        // The view itself is exposed to page scripts under the name "inapp".
        view.addJavascriptInterface(view, "inapp")
        webView = view
        // The User-Agent is stored from this view's settings so it can be read from preferences
        // later.
        val userAgentString = view.settings.userAgentString
        SharedData.saveSharedData(this, "User-Agent", userAgentString)
    }

}
