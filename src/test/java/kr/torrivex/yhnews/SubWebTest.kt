/*
 * Opens an article link in SubWeb against ApiStubServer, which each test starts through
 * WebScreens.start and stops in @After. openArticle checks the URL that the screen itself loaded
 * first, then completes that load. Bar buttons are the divider views of navBinding. When a bar
 * button's script needs the page's reply, the test supplies that reply with WebScreens.answer.
 * Effects on the server are read back over HTTP (bookmarked, shareCount), and waitFor is used
 * until the app's asynchronous request has landed.
 */
package kr.torrivex.yhnews

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonParser
import kr.torrivex.yhnews.WebScreens.ARTICLE
import kr.torrivex.yhnews.WebScreens.answer
import kr.torrivex.yhnews.WebScreens.load
import kr.torrivex.yhnews.WebScreens.open
import kr.torrivex.yhnews.WebScreens.view
import kr.torrivex.yhnews.WebScreens.waitFor
import kr.torrivex.yhnews.widget.YNAIndeternimateView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.ApiStubServer
import java.net.URL
import java.time.Duration

/**
 * An article link opens SubWeb, as AppLinkRules starts it, against the stand-in server: its bar
 * (home, back, forward, reload, bookmark, share), with the page's answers to the bar's scripts.
 */
@RunWith(RobolectricTestRunner::class)
class SubWebTest {
    private lateinit var server: ApiStubServer
    /**
     * Must match the id inside ARTICLE and in the server's data, because the bookmark and share
     * lookups are keyed by it.
     */
    private val articleId = "AKR20261216000100001"

    @Before
    fun start() {
        server = WebScreens.start()
    }

    @After
    fun stop() = WebScreens.stop(server)

    private fun openArticle(): SubWeb {
        val web = open(ARTICLE, SubWeb::class.java)
        // firstLoaded is read before load, so it shows the URL the screen requested on its own,
        // with ?app=aos already appended.
        assertEquals("$ARTICLE?app=aos", WebScreens.firstLoaded)
        load(web, "$ARTICLE?app=aos")
        return web
    }

    /** The member's bookmark of the article, as the server keeps it. */
    private fun bookmarked(web: SubWeb): Boolean {
        // The request sends the screen's own access token, so the server answers for the same
        // member the app signed in as.
        val request = URL(server.url() + "/mns/v1/news/bookmarks/$articleId").openConnection()
        request.setRequestProperty("Authorization", web.loginViewModel.accessToken)
        // The reply is an object keyed by article id; if the key is missing, the chained calls
        // throw and the test fails.
        return JsonParser.parseString(request.getInputStream().reader().readText())
            .asJsonObject.getAsJsonObject(articleId).get("isBookmark").asBoolean
    }

    @Test
    fun articleOpensAndTheBarGoesHomeBackForwardAndReloads() {
        val web = openArticle()
        val nav = web.navBinding!!
        // The page's history: the article, then a second one
        val next = "https://m.news.example/view/AKR20261216000200002?app=aos"
        // After both pushes the view sits on next with the article behind it, so back
        // (dividerFive) should land on the article and forward (dividerFour) on next.
        shadowOf(view(web)).pushEntryToHistory("$ARTICLE?app=aos")
        shadowOf(view(web)).pushEntryToHistory(next)

        nav.dividerFive.performClick()
        assertEquals("$ARTICLE?app=aos", view(web).url)
        nav.dividerFour.performClick()
        assertEquals(next, view(web).url)
        // The count is taken before the click, so the assertion requires exactly one reload from
        // dividerTwo.
        val reloads = shadowOf(view(web)).reloadInvocations
        nav.dividerTwo.performClick()
        assertEquals(reloads + 1, shadowOf(view(web)).reloadInvocations)

        // dividerOne does not load the page in place; it starts MainWeb with the home URL,
        // including ?app=aos.
        nav.dividerOne.performClick()
        val home = shadowOf(web).nextStartedActivity
        assertEquals(MainWeb::class.java.name, home.component!!.className)
        assertEquals("https://m.news.example/?app=aos", home.dataString)

        // Back with no page behind closes the screen
        nav.dividerFive.performClick()
        // The first click moved from next back to the article; this second one has no page behind
        // it.
        nav.dividerFive.performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun theLoadingRingStopsTurningOnceItLeavesTheScreen() {
        val ring = openArticle().findViewById<YNAIndeternimateView>(R.id.pb_loading)!!
        val clock = shadowOf(Looper.getMainLooper())
        val angle = ring.rotationAngle
        // Advancing the main looper's clock by 300 ms runs the ring's queued animation steps, so
        // its angle must change.
        clock.idleFor(Duration.ofMillis(300))
        assertNotEquals(angle, ring.rotationAngle)
        (ring.parent as ViewGroup).removeView(ring)
        val detached = ring.rotationAngle
        clock.idleFor(Duration.ofMillis(300))
        assertEquals(detached, ring.rotationAngle)
    }

    @Test
    fun shareSendsTheTitleAndUrlAndTheServerCountsIt() {
        val web = openArticle()
        // iconEleven is expected to be visible on an article page.
        assertEquals(View.VISIBLE, web.navBinding!!.iconEleven.visibility)
        web.navBinding!!.dividerSix.performClick()
        // The reply's title becomes the share subject and its url the share text; contentId
        // selects the article whose share count the server raises.
        answer(web, """{"title":"Headline","url":"$ARTICLE","contentId":"$articleId"}""")

        val chooser = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Headline", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(ARTICLE, send.getStringExtra(Intent.EXTRA_TEXT))
        // The count is posted asynchronously, so waitFor repeats the check; reaching 1 assumes
        // this article starts at zero on the server.
        waitFor { shareCount() == 1 }
    }

    private fun shareCount(): Int {
        val list = JsonParser.parseString(URL(server.url() + "/aps/breaking").readText())
            .asJsonObject.getAsJsonObject("data").getAsJsonArray("breakingList")
        // first throws if the article is missing from the breaking list, which fails the test.
        return list.map { it.asJsonObject }.first { it.get("contentsId").asString == articleId }.get("shareCount").asInt
    }

    @Test
    fun bookmarkLoggedInIsSavedOnTheServerAndTheIconTurnsOnAndOff() {
        // Signs in before the screen opens, so the bookmark request carries a token that
        // bookmarked can reuse.
        WebScreens.signIn()
        val web = openArticle()
        val nav = web.navBinding!!
        nav.dividerThree.performClick()
        answer(web, """{"contentId":"$articleId"}""")
        waitFor { nav.iconEight.isSelected }
        assertTrue(bookmarked(web))

        // A second tap on the now-selected bookmark removes it, both on the icon and on the
        // server.
        nav.dividerThree.performClick()
        answer(web, """{"contentId":"$articleId"}""")
        waitFor { !nav.iconEight.isSelected }
        assertFalse(bookmarked(web))
    }
}
