/*
 * Drives LoginViewModel against a local API stub server, with cookies set by WebScreens.signIn
 * acting as a web login. start() points RetrofitFactory at the server through a system property,
 * stores the stub's menu as the app config, and registers this device and a push token with the
 * server. stop() clears the property and stops the server. The view model is created lazily, so it
 * is built only after start() has run. The tests cover login state read from cookies, the member
 * login and logout round trip, the script run for web logout, and how clearing cookies depends on
 * the auto-login flag.
 */
package app.viewmodel

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.SavedStateHandle
import app.api.RetrofitFactory
import app.weburl.WebUrlUtils
import com.google.gson.JsonParser
import kr.torrivex.yhnews.DevMode
import kr.torrivex.yhnews.WebScreens
import kr.torrivex.yhnews.YonhapApplication
import kr.torrivex.yhnews.data.QASharedData
import kr.torrivex.yhnews.model.APSSettingsBodyModel
import kr.torrivex.yhnews.utils.YNAAppInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.ApiStubServer

/**
 * The member session: the site's JWT cookies make the app logged in, with the claims' nickname and
 * provider; member login and logout reach the stand-in server; the web logout posts to the join host
 * and tells the page; clearing the session logs out unless the token says auto-login.
 */
@RunWith(RobolectricTestRunner::class)
class MemberLoginTest {
    private val app = RuntimeEnvironment.getApplication() as YonhapApplication
    private lateinit var server: ApiStubServer
    /**
     * Lazy, so the view model is created on first use inside a test, after start() has set the
     * base URL and the stored config.
     */
    private val viewModel by lazy { LoginViewModel(app, SavedStateHandle()) }

    @Before
    fun start() {
        server = ApiStubServer.start()
        // RetrofitFactory takes this property as its base URL, so the app's API calls reach the
        // local server. stop() clears it so it does not carry into other tests.
        System.setProperty(RetrofitFactory.BASE_URL_PROPERTY, server.url())
        val menu = JsonParser.parseReader(ApiStubServer::class.java.getResourceAsStream("api-data.json")!!.reader())
            .asJsonObject.get("menu").toString()
        // commit() writes synchronously, so the menu config is stored before the settings call
        // below and before any test reads it.
        app.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit().putString("MOBILE_APP_CONFIG", menu).commit()
        // Registers this device id with notifications on. execute() runs the call synchronously,
        // so the server knows the device before any test starts.
        RetrofitFactory.createV2Api(app).postSettingsInit("", YNAAppInfo.getDeviceId(app), "KR",
            APSSettingsBodyModel(isUseNotification = true, token = "push-token")).execute()
    }

    @After
    fun stop() {
        System.clearProperty(RetrofitFactory.BASE_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun siteCookiesLogInAndMemberLoginAndLogoutReachTheServer() {
        assertFalse(viewModel.isLoggedIn())
        WebScreens.signIn(autoLogin = false)
        assertTrue(viewModel.isLoggedIn())
        assertEquals("Reader", viewModel.nickname)
        assertEquals("Kakao", viewModel.loginProvider)
        assertEquals("member-7", viewModel.userId)

        // The boolean picks login (true) or logout (false). Both succeed the first time for the
        // signed-in member.
        assertTrue(viewModel.callMemberAuth(viewModel.accessToken, true).isSuccessful)
        assertTrue(viewModel.callMemberAuth(viewModel.accessToken, false).isSuccessful)
        // The server took the logout: the device is no longer the member's
        assertEquals(404, viewModel.callMemberAuth(viewModel.accessToken, false).code())

        // The token carries no auto-login, so clearing the session removes the cookies and the
        // user is logged out.
        viewModel.clearSessionCookies()
        assertFalse(viewModel.isLoggedIn())
    }

    @Test
    fun webLogoutPostsToTheJoinHostWithTheSessionAndTellsThePage() {
        val screen = Robolectric.buildActivity(DevMode::class.java).setup().get()
        WebScreens.signIn(autoLogin = false)
        val page = WebView(screen)
        LoginViewModel.`logoutWeb$default`(viewModel, screen, page, null, 12)
        // The shadow keeps the last script passed to the WebView. That script holds the logout
        // fetch, the refresh-token cookie and the call back into the page.
        val script = shadowOf(page).lastEvaluatedJavascript
        assertTrue(script.contains("fetch(\"https://join.news.example/cum/v1/logout\""))
        assertTrue(script.contains("yna-refresh-token=" + viewModel.accessToken))
        assertTrue(script.contains("window.inapp.logout(false)"))

        // On the QA hosts, the QA join host
        QASharedData.setWebDomainPrefix(app, "qa-")
        // Signs in again so the second logout, now under the QA prefix, has a session to send.
        WebScreens.signIn(autoLogin = false)
        LoginViewModel.`logoutWeb$default`(viewModel, screen, page, null, 12)
        assertTrue(shadowOf(page).lastEvaluatedJavascript.contains("https://qa.join.news.example/cum/v1/logout"))
    }

    @Test
    fun aFlagCookieOrATokenThatIsNoJwtLeavesTheUserLoggedOut() {
        val url = WebUrlUtils.getLoginUrl(app)
        // A bare cookie with no value, and access and refresh tokens that are not three-part JWTs,
        // must not count as a login. The nickname then falls back to empty.
        CookieManager.getInstance().setCookie(url, "consent")
        CookieManager.getInstance().setCookie(url, "yna-access-token=x")
        CookieManager.getInstance().setCookie(url, "yna-refresh-token=x")
        assertFalse(viewModel.isLoggedIn())
        assertEquals("", viewModel.nickname)
    }

    @Test
    fun autoLoginKeepsTheSessionCookies() {
        // With auto-login in the token, clearSessionCookies keeps the cookies, so the user stays
        // logged in.
        WebScreens.signIn(autoLogin = true)
        viewModel.clearSessionCookies()
        assertTrue(viewModel.isLoggedIn())
    }
}
