/*
 * Robolectric tests cover what happens to links and new windows of an article page shown in
 * SubWeb. Foreign links and window.open go to PopupWeb or to a WebFragment, while blacklisted,
 * external and intent: links leave the app. Before each test, a server is started and SubWeb is
 * opened on ARTICLE and loaded with app=aos. openWindow imitates the page opening a window, so the
 * tests can follow the chrome client's path. The PopupWeb intents that SubWeb starts are then
 * launched with WebScreens.start, and the tests check what PopupWeb does with them.
 */
package kr.torrivex.yhnews

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.WebView
import kr.torrivex.yhnews.WebScreens.ARTICLE
import kr.torrivex.yhnews.WebScreens.app
import kr.torrivex.yhnews.WebScreens.idle
import kr.torrivex.yhnews.WebScreens.load
import kr.torrivex.yhnews.WebScreens.open
import kr.torrivex.yhnews.WebScreens.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWebView
import stub.server.ApiStubServer
import java.time.Duration

/**
 * Links and new windows of an article page that leave SubWeb: a foreign-domain link and
 * window.open go to PopupWeb or the popup fragment; external and intent: links leave the app.
 */
@RunWith(RobolectricTestRunner::class)
class PopupWebTest {
    private lateinit var server: ApiStubServer
    private lateinit var web: SubWeb

    @Before
    fun start() {
        server = WebScreens.start()
        web = open(ARTICLE, SubWeb::class.java)
        load(web, "$ARTICLE?app=aos")
    }

    @After
    fun stop() = WebScreens.stop(server)

    /** The page opens a window (window.open, or a dialog window) on url from a link of the article. */
    private fun openWindow(url: String, dialog: Boolean) {
        // The hit test is set to an anchor on ARTICLE, so the new window looks as if it came from
        // a link in the article. The tests expect that address as the Referrer. onCreateWindow
        // must return true and put a new WebView into the transport. Starting a page in that
        // WebView is what sets off the window handling.
        shadowOf(view(web)).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, ARTICLE))
        val transport = view(web).WebViewTransport()
        val created = Message.obtain(Handler(Looper.getMainLooper()), 0, transport)
        assertTrue(shadowOf(view(web)).webChromeClient.onCreateWindow(view(web), dialog, true, created))
        val window = transport.webView
        shadowOf(window).webViewClient.onPageStarted(window, url, null)
        idle()
    }

    @Test
    fun foreignLinkOpensPopupWebWhichHandsItToTheBrowserAsABlackListedLinkGoesAtOnce() {
        val link = "https://elsewhere.example/page"
        // A foreign link is taken out of the WebView: the method returns true and SubWeb starts
        // PopupWeb.
        assertTrue(shadowOf(view(web)).webViewClient.shouldOverrideUrlLoading(view(web), link))
        val intent = shadowOf(web).nextStartedActivity
        assertEquals(PopupWeb::class.java.name, intent.component!!.className)

        // PopupWeb does not show the foreign link. It starts an implicit ACTION_VIEW, with no
        // component, and finishes at once.
        val popup = WebScreens.start(intent, PopupWeb::class.java)
        val browser = shadowOf(popup).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(link, browser.dataString)
        assertNull(browser.component)
        assertTrue(popup.isFinishing)

        // A black-listed link goes to the browser at once
        val ad = "https://ads.news.example/banner"
        // The ad host skips PopupWeb and goes straight to ACTION_VIEW.
        assertTrue(shadowOf(view(web)).webViewClient.shouldOverrideUrlLoading(view(web), ad))
        val out = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals(ad, out.dataString)
    }

    @Test
    fun windowOpenOpensPopupWebOrThePopupFragment() {
        val page = "https://join.news.example/help"
        // A non-dialog window starts PopupWeb, which loads the page with the article as its
        // Referrer header.
        openWindow(page, dialog = false)
        val intent = shadowOf(web).nextStartedActivity
        assertEquals(PopupWeb::class.java.name, intent.component!!.className)
        val popup = WebScreens.start(intent, PopupWeb::class.java)
        assertEquals(page, shadowOf(view(popup)).lastLoadedUrl)
        assertEquals(ARTICLE, shadowOf(view(popup)).lastAdditionalHttpHeaders["Referrer"])

        // A dialog window stays inside SubWeb as its only fragment. The fragment's WebView loads
        // the same URL with the same header.
        openWindow(page, dialog = true)
        val fragment = web.supportFragmentManager.fragments.single() as WebFragment
        assertTrue(fragment.isAdded)
        val window = fragment.viewModel.webView as WebView
        assertEquals(page, shadowOf(window).lastLoadedUrl)
        assertEquals(ARTICLE, shadowOf(window).lastAdditionalHttpHeaders["Referrer"])
    }

    @Test
    fun popupFragmentsBackGoesBackInItsPageAfterTheUserLeavesAndReturns() {
        // SubWeb is rebuilt from the same intent, with setIsTaskRoot(false) set before setup. The
        // two history entries let the window go back from faq to help.
        val screen = Robolectric.buildActivity(SubWeb::class.java, web.intent).also { shadowOf(it.get()).setIsTaskRoot(false) }.setup()
        web = screen.get()
        load(web, "$ARTICLE?app=aos")
        openWindow("https://join.news.example/help", dialog = true)
        val fragment = web.supportFragmentManager.fragments.single() as WebFragment
        val window = fragment.viewModel.webView as WebView
        shadowOf(window).pushEntryToHistory("https://join.news.example/help")
        shadowOf(window).pushEntryToHistory("https://join.news.example/faq")

        // The screen is left and then returned to. Back must still go back in the fragment's page
        // (faq to help) and must not remove the fragment.
        screen.pause().stop().restart().start().resume()
        web.onBackPressedDispatcher.onBackPressed()
        assertTrue(fragment.isAdded)
        assertEquals("https://join.news.example/help", window.url)
    }

    @Test
    fun popupsBarGoesHomeBackForwardAndReloads() {
        openWindow("https://join.news.example/help", dialog = false)
        val popup = WebScreens.start(shadowOf(web).nextStartedActivity, PopupWeb::class.java)
        // History holds help then faq. dividerFive goes back, dividerFour goes forward, dividerTwo
        // reloads once, and dividerOne starts MainWeb.
        val nav = popup.navBinding!!
        shadowOf(view(popup)).pushEntryToHistory("https://join.news.example/help")
        shadowOf(view(popup)).pushEntryToHistory("https://join.news.example/faq")

        nav.dividerFive.performClick()
        assertEquals("https://join.news.example/help", view(popup).url)
        nav.dividerFour.performClick()
        assertEquals("https://join.news.example/faq", view(popup).url)
        nav.dividerTwo.performClick()
        assertEquals(1, shadowOf(view(popup)).reloadInvocations)
        nav.dividerOne.performClick()
        assertEquals(MainWeb::class.java.name, shadowOf(popup).nextStartedActivity.component!!.className)

        // Back with no page behind closes the popup
        nav.dividerFive.performClick()
        // The first back moves from faq to help. The second finds no page behind and finishes the
        // popup.
        nav.dividerFive.performClick()
        assertTrue(popup.isFinishing)
    }

    @Test
    fun recreatedPopupSetsUpItsBarAndPageAgain() {
        openWindow("https://join.news.example/help", dialog = false)
        val intent = shadowOf(web).nextStartedActivity
        val first = Robolectric.buildActivity(PopupWeb::class.java, intent).setup()
        shadowOf(view(first.get())).pushEntryToHistory("https://join.news.example/help")
        val state = Bundle()
        // The state is saved from a popup that has history and is then destroyed. The popup
        // rebuilt from that Bundle must set up its bar and URL again.
        first.pause().saveInstanceState(state).stop().destroy()

        val popup = Robolectric.buildActivity(PopupWeb::class.java, intent).setup(state).get()
        assertNotNull(popup.navBinding)
        assertEquals("https://join.news.example/help", view(popup).url)
    }

    @Test
    fun intentLinkLeavesTheAppOrOpensItsFallback() {
        // No app takes the intent, a browser takes its fallback URL
        shadowOf(app).checkActivities(true)
        // With checkActivities(true), an intent is only started if it resolves. Only this https
        // browser and PopupWeb are registered, so the zxing scheme has no handler.
        val browser = ComponentName(app.packageName, "test.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, PopupWeb::class.java))

        openWindow("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;" +
            "S.browser_fallback_url=https%3A%2F%2Fscanner.example%2F;end", dialog = false)
        val popup = WebScreens.start(shadowOf(web).nextStartedActivity, PopupWeb::class.java)
        // Every started intent is drained until null. The last one must carry the fallback URL,
        // decoded from its S.browser_fallback_url value.
        val started = generateSequence { shadowOf(popup).nextStartedActivity }.toList()
        assertEquals("https://scanner.example/", started.last().dataString)
        assertTrue(popup.isFinishing)
    }

    /**
     * The active network gets INTERNET capability only when on is true. With no INTERNET
     * capability, the device counts as offline.
     */
    private fun online(on: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun aLinkOfflineShowsTheNetworkErrorAndRetryReloadsThePage() {
        online(true)
        val intent = Intent(app, PopupWeb::class.java).setData(Uri.parse("https://www.other.example/page"))
        val popup = Robolectric.buildActivity(PopupWeb::class.java, intent).setup().get()
        // 500 ms is allowed for the first load to settle before the network goes off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val error = popup.contentBinding!!.includedLayout!!

        online(false)
        // Offline, handleUrlString still takes the URL (returns true) but shows the error layout
        // with the network failure message.
        assertTrue(popup.handleUrlString(null, "https://www.other.example/next"))
        assertEquals(View.VISIBLE, error.root.visibility)
        assertEquals(app.getString(R.string.error_failed_to_connect_to_network), error.messageText.text.toString())

        online(true)
        val web = shadowOf(popup.webViewModel.webView as android.webkit.WebView)
        val reloads = web.reloadInvocations
        // The bindings are run first so that the retry view has its click handler. The retry then
        // hides the error, clears isErrorShown and reloads exactly once.
        error.executePendingBindings()
        error.actionText.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.GONE, error.root.visibility)
        assertTrue(!popup.webViewModel.isErrorShown)
        assertEquals(reloads + 1, web.reloadInvocations)
    }
}
