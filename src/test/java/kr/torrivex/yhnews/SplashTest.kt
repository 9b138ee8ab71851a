/*
 * Drives Splash from the manifest's launcher intent against a local ApiStubServer, and checks
 * which screen it routes to and what it leaves in the "YHN_APP" preferences and on the server.
 * Each test launches Splash with Robolectric, then polls the main looper through waitFor until a
 * dialog, a permission request or a started activity appears, and clicks dialog views by their
 * ids. Every start that loads the menu shows the server's forced notice first, so tests pass it
 * before anything else happens. setUp gives each test a fresh server, and tearDown stops it and
 * resets Room.
 */
package kr.torrivex.yhnews

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.api.RetrofitFactory
import app.viewmodel.PushSettingsViewModel
import kr.torrivex.yhnews.model.NoticeModel
import kr.torrivex.yhnews.utils.YNAAppInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.ApiStubServer

/** The start: Splash as the launcher starts it, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * lateinit because setUp assigns it; menuServerDownShowsRetryOrFinishAndRetryLoadsAgain swaps
     * in a new server partway through, and tearDown stops whichever one is current.
     */
    private lateinit var server: ApiStubServer
    private val app get() = RuntimeEnvironment.getApplication() as YonhapApplication
    /**
     * Mode 0 is Context.MODE_PRIVATE; these are the same preferences Splash reads and writes.
     */
    private val prefs get() = app.getSharedPreferences("YHN_APP", 0)

    @Before
    fun setUp() {
        server = OldScreenTestSupport.startServer()
    }

    @After
    fun tearDown() {
        OldScreenTestSupport.stopServer(server)
        // the push-settings view model opened the app's database, which is kept once per process
        OldScreenTestSupport.resetRoom()
    }

    /** The manifest's launcher intent, as the home screen starts the app. */
    private fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /**
     * The assertion makes a launcher that no longer targets Splash fail here. The lifecycle stops
     * at resume, with no postCreate.
     */
    private fun launch(intent: Intent = launcherIntent()): Splash {
        assertEquals(Splash::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(Splash::class.java, intent).create().start().resume().get()
    }

    /**
     * Polls for up to 15 s of wall-clock time. Each round runs the main looper's due tasks and
     * then sleeps 20 ms, so replies from the server on other threads can post their results. A
     * condition that is already true returns before any idling.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Waits for a showing dialog with the given view. */
    private fun dialogWith(viewId: Int): Dialog {
        var dialog: Dialog? = null
        waitFor("a dialog with ${app.resources.getResourceEntryName(viewId)}") {
            // Takes the newest dialog that is still showing and holds the view. When two dialogs
            // show, say a retry dialog under a notice, an id only the older one has still finds
            // the older one.
            dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(viewId) != null }
            dialog != null
        }
        return dialog!!
    }

    /** Waits for a showing dialog with the given view and clicks it. */
    private fun click(viewId: Int): Dialog = dialogWith(viewId).also { it.findViewById<TextView>(viewId)!!.performClick() }

    /** The stand-in server's forced update notice: its one button goes on with the start. */
    private fun passForcedNotice() {
        // The click comes before the title check, which reads the title the server's notice data
        // supplied.
        val sheet = click(R.id.alert_tv_positive)
        assertEquals("Update required", sheet.findViewById<TextView>(R.id.alert_tv_title)!!.text.toString())
    }

    private fun answerNotificationPermission(splash: Splash) {
        waitFor("the notification permission request") { shadowOf(splash).lastRequestedPermission != null }
        val request = shadowOf(splash).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
        // The permission is granted in the shadow application first, so a later permission check
        // agrees with the result handed to the callback. Robolectric does not deliver the result
        // itself, so the callback is called directly.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    /** The next screen Splash starts, past the system's permission screen. */
    private fun nextStarted(splash: Splash): Intent? = generateSequence { shadowOf(splash).nextStartedActivity }
        .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

    private fun routed(splash: Splash): Intent {
        var next: Intent? = null
        // The lambda saves the found intent in next, so the screen is read out of the queue just
        // once.
        waitFor("the screen Splash routes to") { next = nextStarted(splash); next != null }
        return next!!
    }

    @Test
    fun firstRunLoadsTheMenuAsksPermissionAndConsentRegistersPushAndOpensTheHome() {
        val splash = launch()
        passForcedNotice()
        answerNotificationPermission(splash)
        click(R.id.tv_button_next)
        click(R.id.tv_button_agree)

        val main = routed(splash)
        assertEquals("kr.torrivex.yhnews.MainWeb", main.component!!.className)
        // the home URL is the menu's first bottom-bar link, with the app's query
        assertEquals("https://m.news.example/?app=aos", main.dataString)
        assertTrue(splash.isFinishing)
        // The stored config holds the menu Splash fetched from the server; the key is checked only
        // as a substring.
        assertTrue(prefs.getString("MOBILE_APP_CONFIG", "")!!.contains("MOBILE_APP_MENU"))
        assertTrue(prefs.getBoolean("isAgree_personalInfo", false))
        assertTrue(prefs.getBoolean("set_push_setting", false))
        // the WebView made ahead kept its User-Agent, which the API requests carry (ContextInterceptor)
        assertTrue(prefs.getString("User-Agent", "")!!.endsWith(" YonhapNews-ko/7.2.00"))
        // /aps/settings/init registered this device's token: the settings read back carry it
        val token = prefs.getString("push_token", "")
        // A token must exist before it can be matched against the settings stored from the
        // server's reply.
        assertFalse(token.isNullOrEmpty())
        assertEquals(token, PushSettingsViewModel.loadSettings(app)?.data?.token)
    }

    @Test
    fun laterRunGoesStraightToMainWebWithThePushLinkAndExtras() {
        // These preferences stand for a finished first run: consent given, push registered, the
        // first start's settings sent, the legacy flag set, and stored settings. With them Splash
        // skips the permission and consent steps.
        prefs.edit().putBoolean("isAgree_personalInfo", true).putBoolean("set_push_setting", true)
            .putBoolean("set_first_start_to_be", true).putBoolean("SUCCESS_PUSH_SETTING_LEGACY_DISABLED", true)
            .putString("PUSH_SETTINGS", """{"data":{"_id":"s1","isUseNotification":true}}""").apply()
        val link = "https://m.news.example/view/AKR20261216000100001"
        val splash = launch(launcherIntent().setData(Uri.parse(link))
            .putExtra("isFromNotiOrWidget", true)
            .putExtra("TARGET_URL_TO_DETAIL", link)
            .putExtra("PUSH_DATA_EXTRA_TYPE", 2))
        passForcedNotice()

        val main = routed(splash)
        assertEquals("kr.torrivex.yhnews.MainWeb", main.component!!.className)
        assertEquals(link, main.dataString)
        assertTrue(main.getBooleanExtra("isFromNotiOrWidget", false))
        assertEquals(link, main.getStringExtra("TARGET_URL_TO_DETAIL"))
        assertEquals(2, main.getIntExtra("PUSH_DATA_EXTRA_TYPE", 0))
        // Compared for equality, so any extra flag Splash adds fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, main.flags)
        // no permission or consent is asked again
        assertNull(shadowOf(splash).lastRequestedPermission)
    }

    @Test
    fun aStartWithBreakingNewsOffSendsItsSettingsWithNotificationsOn() {
        // a later run whose full push settings were not sent yet; breaking news is off
        prefs.edit().putBoolean("isAgree_personalInfo", true).putBoolean("set_push_setting", true)
            .putBoolean("SUCCESS_PUSH_SETTING_LEGACY_DISABLED", true).putBoolean("USE_PUSH", false).apply()
        // Only the notice is passed. The full settings go out after routing, so the next wait is
        // on the flag that marks them sent.
        routed(launch().also { passForcedNotice() })
        waitFor("the full push settings") { prefs.getBoolean("set_first_start_to_be", false) }
        // Reads back from the server what was stored for this device ID and region "KR", checking
        // what was actually sent rather than the local copy.
        val sent = RetrofitFactory.createV2Api(app).getSettings("", YNAAppInfo.getDeviceId(app), "KR").execute().body()!!.data!!
        assertTrue(sent.isUseNotification)
        assertFalse(sent.service!!.isBreaking)
        waitFor("the settings kept") { PushSettingsViewModel.loadSettings(app) != null }
        assertTrue(PushSettingsViewModel.loadSettings(app)!!.data!!.isUseNotification)
    }

    @Test
    fun disagreeingWithTheConsentClosesTheApp() {
        val splash = launch()
        passForcedNotice()
        answerNotificationPermission(splash)
        click(R.id.tv_button_next)
        click(R.id.tv_button_disagree)

        waitFor("the launcher to close") { splash.isFinishing }
        assertNull(nextStarted(splash))
        assertFalse(prefs.getBoolean("isAgree_personalInfo", false))
    }

    @Test
    fun menuServerDownShowsRetryOrFinishAndRetryLoadsAgain() {
        // Stopping the server before launch makes the menu request fail, which brings up the
        // retry-or-finish dialog.
        server.stop()
        val splash = launch()
        // the finish button closes the launcher
        val dialog = click(R.id.alert_tv_negative)
        assertEquals(app.getString(R.string.error_splash_failed_to_load_app_menu),
            dialog.findViewById<TextView>(R.id.alert_tv_message)!!.text.toString())
        assertTrue(splash.isFinishing)

        val again = launch()
        // The server is still down, so the retry fails and the same dialog shows again. dialogWith
        // can find that new one.
        click(R.id.alert_tv_positive) // retry while the server is still down: the dialog comes back
        // Assigned to the field so tearDown stops this server instead of the stopped one.
        server = OldScreenTestSupport.startServer()
        click(R.id.alert_tv_positive)
        passForcedNotice()
        waitFor("the stored menu") { prefs.getString("MOBILE_APP_CONFIG", "")!!.contains("MOBILE_APP_MENU") }
        // The retry led to a loaded menu instead of a finish.
        assertFalse(again.isFinishing)
    }

    @Test
    fun forcedNoticeButtonsDoTheirActions() {
        // With the server down the menu load fails, so Splash waits on its retry dialog. The
        // notices set up below are the only ones shown.
        server.stop()
        fun splashWith(vararg notices: NoticeModel.Data): Splash {
            val splash = launch()
            dialogWith(R.id.alert_tv_positive) // the menu failed: its retry dialog stays open behind the notice
            // The notice list is written into the saved state, and showForcePopup is called
            // directly instead of waiting for the server to supply one.
            splash.settingsViewModel.savedStateHandle["notice_popup_list_data"] = NoticeModel(notices.toMutableList())
            splash.showForcePopup()
            return splash
        }
        val link = "https://m.news.example/update"
        // Registers an activity for ACTION_VIEW on the link, so the LINK button's intent has
        // somewhere to resolve and gets recorded as started.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        val twoButtons = NoticeModel.Data(POPUP_TYPE = "FORCE", BODY_TYPE = "01", TITLE = "Update required", BODY = "Please update.",
            BUTTON1_NAME = "Update", BUTTON1_ACTION_TYPE = "LINK", BUTTON1_LINK_URL = link,
            BUTTON2_NAME = "Quit", BUTTON2_ACTION_TYPE = "SHUTDOWN")

        // LINK opens the link outside the app and closes the launcher
        val linked = splashWith(twoButtons)
        click(R.id.alert_tv_positive)
        // The intent Splash started carries the button's URL as its data.
        assertEquals(link, shadowOf(linked).nextStartedActivity.dataString)
        assertTrue(linked.isFinishing)

        // SHUTDOWN closes it
        val shut = splashWith(twoButtons)
        click(R.id.alert_tv_negative)
        assertTrue(shut.isFinishing)
        // SHUTDOWN only finishes; it starts no screen.
        assertNull(shadowOf(shut).nextStartedActivity)

        // CLOSE goes on with the start: the push token is taken
        val closed = splashWith(NoticeModel.Data(POPUP_TYPE = "FORCE", BODY_TYPE = "01", TITLE = "Notice", BODY = "Read me.",
            BUTTON1_NAME = "OK", BUTTON1_ACTION_TYPE = "CLOSE"))
        click(R.id.alert_tv_positive)
        // The push token is stored even though the server is down, which shows the start went on
        // past the notice.
        waitFor("the push token") { !prefs.getString("push_token", "").isNullOrEmpty() }
        assertFalse(closed.isFinishing)
    }
}
