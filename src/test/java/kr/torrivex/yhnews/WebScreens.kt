package kr.torrivex.yhnews

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.WebView
import app.viewmodel.PushSettingsViewModel
import app.weburl.WebUrlUtils
import com.google.gson.JsonParser
import kr.torrivex.yhnews.model.MobileAppMenuModel
import kr.torrivex.yhnews.webkit.YNAWebView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stub.server.ApiStubServer
import java.time.Duration

/**
 * Shared set-up of the web screen tests: the stand-in server and the menu the start saves; the
 * screens started as AppLinkRules starts them; the page's side (its load, its script results).
 */
object WebScreens {
    val app get() = RuntimeEnvironment.getApplication() as YonhapApplication
    const val ARTICLE = "https://m.news.example/view/AKR20261216000100001"

    fun start(): ApiStubServer {
        // frames only when the clock moves: the loading spinner's animation never ends
        ShadowChoreographer.setPaused(true)
        val server = OldScreenTestSupport.startServer()
        val menu = JsonParser.parseReader(ApiStubServer::class.java.getResourceAsStream("api-data.json")!!.reader())
            .asJsonObject.get("menu").toString()
        (app.settingsViewModelLazy.value as PushSettingsViewModel).saveMobileAppMenu(app, menu)
        AppLinkRules.applyMenuModel(MobileAppMenuModel.parseMobileAppMenuModel(menu))
        return server
    }

    fun stop(server: ApiStubServer) {
        OldScreenTestSupport.stopServer(server)
        OldScreenTestSupport.resetRoom()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Runs the main looper until done holds (the screens' requests run on other threads). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /** Opens link from a screen as the app does, and starts the web screen it leads to. */
    fun <T : BaseWebActivity> open(link: String, screen: Class<T>): T {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppLinkRules.openUrlWithDefaults(host, Uri.parse(link), null, null, 0)
        return start(shadowOf(host).nextStartedActivity, screen)
    }

    /** What the last started screen loaded first (later the login's jobs load their scripts). */
    var firstLoaded: String? = null

    fun <T : BaseWebActivity> start(intent: Intent, screen: Class<T>): T {
        val controller = Robolectric.buildActivity(screen, intent)
        // opened over another screen, not as the task's first (which restarts through the splash)
        shadowOf(controller.get()).setIsTaskRoot(false)
        val web = controller.setup().get()
        firstLoaded = shadowOf(view(web)).lastLoadedUrl
        idle()
        return web
    }

    fun view(web: BaseWebActivity) = web.webViewModel.webView as WebView

    /** The page starts and finishes loading url. */
    fun load(web: BaseWebActivity, url: String) {
        val client = shadowOf(view(web)).webViewClient
        client.onPageStarted(view(web), url, null)
        client.onPageFinished(view(web), url)
        idle()
    }

    /** The page answers the script the screen ran last. */
    fun answer(web: BaseWebActivity, json: String) {
        shadowOf(view(web)).lastEvaluatedJavascriptCallback.onReceiveValue(json)
        idle()
    }

    /** The page calls the app, as it does, from a thread of its own. */
    fun page(web: BaseWebActivity, call: (YNAWebView) -> Unit) {
        val thread = Thread { call(view(web) as YNAWebView) }
        thread.start()
        thread.join()
        idle()
    }

    /** The member's session cookies, as the site's login sets them (with auto-login or without). */
    fun signIn(autoLogin: Boolean = false) {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val claims = """{"sub":"member-7","mbr_niname":"Reader","join_plf_fg_cd":"KK","auto_logged_in":$autoLogin}"""
        val jwt = part("""{"alg":"HS256"}""") + "." + part(claims) + ".sig"
        val url = WebUrlUtils.getLoginUrl(app)
        CookieManager.getInstance().setCookie(url, "yna-access-token=$jwt")
        CookieManager.getInstance().setCookie(url, "yna-refresh-token=$jwt")
    }
}
