package kr.torrivex.yhnews

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.widget.Button
import android.widget.TextView
import app.api.RetrofitFactory
import app.viewmodel.PushSettingsViewModel
import app.weburl.WebUrlUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import kr.torrivex.yhnews.model.APSSettingsBodyModel
import kr.torrivex.yhnews.model.CDPUserDNAModel
import kr.torrivex.yhnews.utils.YNAAppInfo
import kr.torrivex.yhnews.webkit.YNAWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stub.server.ApiStubServer
import java.time.Duration

/**
 * Sign-in on the web screens, against the stand-in API server: the login page's social sign-in
 * through the bridge hands the provider's token to the page's successSocialLogin (a cancel reports
 * its error); a login syncs the member's DNA and my-score and a logout tells the server and clears
 * it; notifications or a bookmark asked for while logged out offer the login page and go on after it.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var server: ApiStubServer
    private val app get() = RuntimeEnvironment.getApplication() as YonhapApplication

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        server = OldScreenTestSupport.startServer()
        val menu = JsonParser.parseReader(ApiStubServer::class.java.getResourceAsStream("api-data.json")!!.reader())
            .asJsonObject.get("menu").toString()
        app.getSharedPreferences("YHN_APP", 0).edit().putString("MOBILE_APP_CONFIG", menu).commit()
        // the menu that the start loaded
        (app.settingsViewModelLazy.value as PushSettingsViewModel).saveMobileAppMenu(app, menu)
        // the device's push settings on the server, as the start registers them
        RetrofitFactory.createV2Api(app).postSettingsInit("", YNAAppInfo.getDeviceId(app), "KR",
            APSSettingsBodyModel(isUseNotification = true, token = "push-token")).execute()
    }

    @After
    fun tearDown() {
        CookieManager.getInstance().removeAllCookies(null)
        OldScreenTestSupport.stopServer(server)
        OldScreenTestSupport.resetRoom()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            idle()
            Thread.sleep(20)
        }
    }

    /** An article, opened from another screen (the task's root opens Splash instead). */
    private fun article(): SubWeb {
        val intent = Intent(app, SubWeb::class.java).setData(Uri.parse("https://m.news.example/view/AKR20261216000100001?app=aos"))
        val controller = Robolectric.buildActivity(SubWeb::class.java, intent)
        shadowOf(controller.get()).setIsTaskRoot(false)
        return controller.setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun loginPage(): LoginWeb {
        val intent = Intent(app, LoginWeb::class.java).setData(Uri.parse(WebUrlUtils.getLoginUrl(app)))
        return Robolectric.buildActivity(LoginWeb::class.java, intent).setup().get().also { idle() }
    }

    /** Opens the stand-in's sign-in screen that the screen started, and signs in or cancels. */
    private fun answer(from: Activity, signIn: Boolean): Activity {
        val next = shadowOf(from).nextStartedActivity
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        screen.findViewById<Button>(if (signIn) android.R.id.button1 else android.R.id.button2)!!.performClick()
        idle()
        return screen
    }

    private fun script(page: LoginWeb) = shadowOf(page.webViewModel.webView as YNAWebView).lastEvaluatedJavascript.orEmpty()

    @Test
    fun loginSyncsDnaAndMyScoreAndLogoutTellsTheServerAndThePage() {
        WebScreens.signIn()
        val screen = article()
        val web = screen.webViewModel.webView as YNAWebView
        val state = screen.settingsViewModel.savedStateHandle
        // after the login: the member's DNA, the my-score post, the member login, and the page's score refreshed
        waitFor("the page's score refresh") { shadowOf(web).lastLoadedUrl == "javascript:yscoreRefresh()" }
        val dna = state.get<CDPUserDNAModel>("KEY_YNA_USER_DNA")!!
        val api = RetrofitFactory.createV2Api(app, RetrofitFactory.v2BaseUrl(app), 58)
        assertEquals(1, JsonParser.parseString(Gson().toJson(api.getYNAUserDNASegment(screen.loginViewModel.accessToken)
            .execute().body())).asJsonObject.getAsJsonObject("routine").get("totalPageView").asInt)
        screen.toggleDrawer(true)
        assertEquals("Reader", screen.menuBinding!!.nameText.text.toString())
        assertEquals(dna.segment!!.dnaName, screen.menuBinding!!.versionText.text.toString())

        // logout from the side menu: the page is asked to log out of the site
        screen.menuBinding!!.titleText.performClick()
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("window.inapp.logout(false)"))
        // the page's script clears the site's cookies and tells the app
        val token = screen.loginViewModel.accessToken
        CookieManager.getInstance().removeAllCookies(null)
        web.logout(false)
        waitFor("the logout") { state.get<String>("KEY_YNA_ACCESS_TOKEN") == null }
        assertNull(state.get<CDPUserDNAModel>("KEY_YNA_USER_DNA"))
        // the server took the logout: the device is no longer the member's
        assertEquals(404, screen.loginViewModel.callMemberAuth(token, false).code())
        screen.toggleDrawer(true)
        assertEquals(app.getString(R.string.menu_user_info_join), screen.menuBinding!!.nameText.text.toString())
        assertEquals(View.GONE, screen.menuBinding!!.titleText.visibility)
        // and the settings
        screen.openUri(Uri.parse("yhapp://setting"))
        val setting = Robolectric.buildActivity(Setting::class.java, shadowOf(screen).nextStartedActivity)
            .create().start().postCreate(null).resume().get()
        assertEquals(app.getString(R.string.menu_user_info_join), setting.viewModelBinding!!.settingTvUserName.text.toString())
    }

    @Test
    fun socialSignInHandsTheTokenToThePageAndACancelReportsItsError() {
        val page = loginPage()
        val web = page.webViewModel.webView as YNAWebView

        // Google: no account yet, so its own screen is asked for, and its answer comes back to the page
        web.requestSocialLogin("GG", true)
        idle()
        val google = answer(page, true)
        shadowOf(page).receiveResult(google.intent, shadowOf(google).resultCode, shadowOf(google).resultIntent)
        idle()
        val token = shadowOf(google).resultIntent.getStringExtra("id_token")!!
        assertTrue(script(page), script(page).contains("window.successSocialLogin(\"GG\", \"$token\")"))

        // Kakao cancelled: the error is shown and the page gets no token
        val before = script(page)
        web.requestSocialLogin("KK", true)
        idle()
        answer(page, false)
        assertEquals(before, script(page))
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.isShowing)
        assertEquals(app.getString(R.string.error_login_failed_to_request_social_auth),
            alert.findViewById<TextView>(R.id.alert_tv_message)!!.text.toString())
    }

    /** Confirms the login prompt, and returns the login page that it opened. */
    private fun acceptLoginPrompt(screen: SubWeb): Intent {
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.alert_tv_positive)!!.performClick()
        val login = shadowOf(screen).nextStartedActivity
        assertEquals(LoginWeb::class.java.name, login.component!!.className)
        return login
    }

    @Test
    fun notificationsWhenLoggedOutOfferTheLoginPageAndOpenAfterIt() {
        val screen = article()
        screen.menuBinding!!.newsIcon.performClick()
        val login = acceptLoginPrompt(screen)
        WebScreens.signIn()
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null)
        assertEquals(Alarm::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun bookmarkWhenLoggedOutOffersTheLoginPageAndIsDoneAfterIt() {
        val screen = article()
        val web = screen.webViewModel.webView as YNAWebView
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
        fun pageAnswers() = shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("{\"contentId\":\"AKR20261216000100001\"}")

        screen.navBinding!!.iconEight.performClick()
        pageAnswers()
        idle()
        val login = acceptLoginPrompt(screen)

        // signed in on the login page, which closes with OK: the bookmark goes on
        WebScreens.signIn()
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null)
        pageAnswers()
        val api = RetrofitFactory.createV2Api(app, RetrofitFactory.v2BaseUrl(app))
        waitFor("the bookmark") {
            api.getNewsBookmarks(screen.loginViewModel.accessToken, "AKR20261216000100001")!!.execute().body()!!
                .bookmark!!["AKR20261216000100001"] == true
        }
    }
}
