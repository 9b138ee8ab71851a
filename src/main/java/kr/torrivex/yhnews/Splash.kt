package kr.torrivex.yhnews

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.api.PushTokenNullError
import app.api.PushTokenTaskFailedError
import app.api.RetrofitFactory
import app.consent.AlertDialogs
import app.consent.NoticeCloseLambda
import app.consent.NoticeDismissLambda
import app.consent.NoticeOpenLambda
import app.consent.NoticeSelectLambda
import app.consent.NoticeSelectLambdaB
import app.consent.NoticeShowLambda
import app.viewmodel.ResultViewModel
import app.binding.SplashBinding
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.model.APSSettingsModel
import kr.torrivex.yhnews.model.NoticeModel
import retrofit2.Callback

/**
 * The launcher. It loads the app menu and the notice popups, shows a forced notice, takes the push
 * token, syncs the push settings with the server, asks for the notification permission and the
 * consent to the use of personal information on the first run, and then opens MainWeb with the
 * link and extras it was started with.
 */
class Splash : BaseActivity() {

    companion object {
        const val INIT_FLAG = 0
        const val INITIAL_VALUE = 0
        const val REQUEST_CODE = 0
        const val countTimes = 0
        const val companionIndex = 0

        /**
         * A notice button's action: LINK opens [url] outside the app (when an app takes it) and closes the launcher,
         * SHUTDOWN closes it, and any other action (CLOSE, MOVE, WEBVIEW) goes on with the start.
         */
        @JvmStatic
        fun routeByAction(splash: Splash, action: String?, url: String?) {
            when (action) {
                "LINK" -> {
                    val link = Intent(Intent.ACTION_VIEW, Uri.parse(url?.trim().orEmpty()))
                    if (link.resolveActivity(splash.packageManager) != null) {
                        splash.startActivity(link)
                    }
                    splash.finishSplash()
                }
                "SHUTDOWN" -> splash.finishSplash()
                else -> splash.fetchPushTokenAsync()
            }
        }

        /** The push token is in (or the stored one, or none): the start goes on. */
        @JvmStatic
        fun onPushTokenResult(splash: Splash, token: String?) {
            splash.lifecycleScope.launch { splash.splashStartup() }
        }

        @JvmStatic
        fun fetchPushTokenAsync(splash: Splash) {
            splash.fetchPushTokenAsync()
        }

        /** The push settings kept when the server gives none: notifications on, the rest as saveSettingsToPrefs defaults them. */
        @JvmStatic
        fun createDefaultSettings(splash: Splash): APSSettingsModel =
            APSSettingsModel(data = APSSettingsModel.Data(isUseNotification = true))
    }

    lateinit var binding: SplashBinding

    /** The menu, notice-popup and user-sync results, and the state of the start. */
    val viewModel: ResultViewModel by viewModels()

    /** The menu of this start is stored (finishLoading); the next load is the notice popups. */
    private var menuLoaded = false

    /**
     * The notification permission request of the first run; its answer goes on with the start
     * (SettingsTargetLambda kind 1, which runs SplashPostNotificationSetter).
     */
    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            SettingsTargetLambda(this, 1).invoke(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        viewModel.primaryResult.observe(this, SplashResultObserver(this, 0))
        viewModel.secondaryResult.observe(this, SplashResultObserver(this, 1))
        viewModel.tertiaryResult.observe(this, SplashResultObserver(this, 2))
        // The WebView made ahead (BaseActivity.webView) keeps its User-Agent for the API requests,
        // the first of which goes out next.
        setupWebView()
        loadNoticeOrMenu()
    }

    /** The app menu first, then (after finishLoading) the notice popups. */
    fun loadNoticeOrMenu() {
        if (!menuLoaded) {
            RetrofitFactory.createApi(this).getAppMenu("AND_PHONE_General_KR", "SERVICE").enqueue(viewModel.primaryCallback as Callback<String>)
        } else {
            val url = getSharedPreferences("YHN_APP", 0).getString("notice_popup_url", null)
            if (url.isNullOrEmpty()) {
                showForcePopup()
            } else {
                RetrofitFactory.createApi(this).getNoticePopup(url).enqueue(viewModel.secondaryCallback as Callback<String>)
            }
        }
    }

    fun finishLoading() {
        menuLoaded = true
    }

    /**
     * Shows the first FORCE notice of the saved notice popups, which can't be passed by; its
     * buttons go to [routeByAction]. Without one, the start goes on to the push token.
     */
    fun showForcePopup() {
        val notice = settingsViewModel.savedStateHandle.get<NoticeModel>("notice_popup_list_data")
            ?.DATA?.firstOrNull { it.POPUP_TYPE.equals("FORCE", false) }
        if (notice == null) {
            fetchPushTokenAsync()
            return
        }
        val button1 = SplashButton1Handler(this)
        val button2 = NoticeButtonLambda(this)
        val twoButtons = !notice.BUTTON2_ACTION_TYPE.isNullOrEmpty()
        if (notice.BODY_TYPE.equals("01", false)) {
            AlertDialogs.showBottomSheetAlert(
                this, notice.TITLE, notice.BODY, notice.BUTTON1_NAME, if (twoButtons) notice.BUTTON2_NAME else null,
                if (twoButtons) NoticeOpenLambda(button1, notice) else NoticeCloseLambda(button1, notice),
                if (twoButtons) NoticeDismissLambda(button2, notice) else null,
                null, false, false, true,
            )
        } else {
            AlertDialogs.showBottomWebAlert(
                this, notice.TITLE, notice.BODY, notice.BUTTON1_NAME, if (twoButtons) notice.BUTTON2_NAME else null,
                if (twoButtons) NoticeShowLambda(button1, notice) else NoticeSelectLambda(button1, notice),
                if (twoButtons) NoticeSelectLambdaB(button2, notice) else null,
                null, false, false, true,
            )
        }
    }

    /** Asks for the push token, keeps it (PushTokenSaver) and goes on (SplashHandler). */
    fun fetchPushTokenAsync() {
        val saver = PushTokenSaver(this, SplashHandler(this, 0))
        FirebaseApp.initializeApp(this)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            when {
                !task.isSuccessful -> saver(null, PushTokenTaskFailedError.INSTANCE)
                task.result == null -> saver(null, PushTokenNullError.INSTANCE)
                else -> saver(task.result, null)
            }
        }
    }

    /** The permissions dialog of the first run; true once it is shown. */
    suspend fun showPermissionDialog(): Boolean =
        withContext(Dispatchers.Main, PermissionDialogContinuation(this, null) as suspend CoroutineScope.() -> Boolean)

    /** Syncs the push settings with the server; true when the start must wait (a permission request). */
    suspend fun pushSettingsSync(): Boolean = PushSettingsSyncCoroutine(this)()

    /** Opens MainWeb with this start's link and extras, and closes the launcher. */
    fun handleIntentExtras() {
        AppLinkRules.startMainWeb(this, intent)
    }

    fun finishSplash() {
        finish()
    }
}
