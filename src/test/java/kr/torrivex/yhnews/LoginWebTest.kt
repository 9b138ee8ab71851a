/*
 * Follows the login round trip through SubWeb and LoginWeb using the WebScreens helpers, with
 * ApiStubServer started before and stopped after each test. The test feeds a login link to
 * SubWeb's web view client and takes the for-result intent SubWeb recorded. It starts LoginWeb
 * with that intent and checks that LoginWeb loads the target URL and keeps the auto-close flag.
 * Once the page's close bridge call runs, LoginWeb must finish with RESULT_OK.
 */
package kr.torrivex.yhnews

import android.app.Activity
import android.net.Uri
import kr.torrivex.yhnews.WebScreens.ARTICLE
import kr.torrivex.yhnews.WebScreens.load
import kr.torrivex.yhnews.WebScreens.open
import kr.torrivex.yhnews.WebScreens.page
import kr.torrivex.yhnews.WebScreens.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.ApiStubServer

/** A page's yhapp://login link opens LoginWeb for a result; the page closing it returns RESULT_OK. */
@RunWith(RobolectricTestRunner::class)
class LoginWebTest {
    private lateinit var server: ApiStubServer

    @Before
    fun start() {
        server = WebScreens.start()
    }

    @After
    fun stop() = WebScreens.stop(server)

    @Test
    fun loginLinkOpensLoginWebAndItsCloseReturnsOkToTheCaller() {
        val web = open(ARTICLE, SubWeb::class.java)
        load(web, "$ARTICLE?app=aos")
        // Uri.encode keeps the target URL's slashes and query inside the single targeturl
        // parameter.
        val link = "yhapp://login?targeturl=" + Uri.encode(ARTICLE) + "&loginautoclose=true"
        // A true return means the app takes over the link instead of letting the web view load it.
        assertTrue(shadowOf(view(web)).webViewClient.shouldOverrideUrlLoading(view(web), link))

        val started = shadowOf(web).nextStartedActivityForResult
        assertEquals(LoginWeb::class.java.name, started.intent.component!!.className)
        val login = WebScreens.start(started.intent, LoginWeb::class.java)
        assertEquals(ARTICLE, WebScreens.firstLoaded)
        assertTrue(login.loginAutoClose)

        page(login) { it.closeWebView() }
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }
}
