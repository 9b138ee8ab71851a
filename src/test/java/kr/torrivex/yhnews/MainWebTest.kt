/*
 * Runs the main screen end to end under Robolectric, with a paused Choreographer and
 * ApiStubServer, starting it the way a later launch does. start() launches Splash with the
 * package's launch intent, taps Update on the forced dialog, waits for the intent Splash starts,
 * and builds MainWeb from it. Every test goes through that path, so a change in Splash's routing
 * breaks all of them. Views are found by walking the hierarchy for shown text, dialogs through
 * ShadowDialog's history, and waits poll the main looper in real time. The preferences seeded in
 * setUp and the Room reset in tearDown keep tests apart.
 */
package kr.torrivex.yhnews

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import kr.torrivex.yhnews.data.PushRepository
import kr.torrivex.yhnews.data.PushTable
import kr.torrivex.yhnews.data.YNARoom
import kr.torrivex.yhnews.webkit.YNAWebView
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.ApiStubServer
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread

/** The main screen as a later run's start opens it (with the intent Splash gives it), against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class MainWebTest {
    private lateinit var server: ApiStubServer
    /**
     * Getters rather than stored values, so each access reads the current application and its
     * preferences file.
     */
    private val app get() = RuntimeEnvironment.getApplication() as YonhapApplication
    private val prefs get() = app.getSharedPreferences("YHN_APP", 0)

    @Before
    fun setUp() {
        // the Y-viewer's buttons animate endlessly: frames come only when the clock is moved
        ShadowChoreographer.setPaused(true)
        // tearDown stops this server and then resets Room.
        server = OldScreenTestSupport.startServer()
        // a later run: consent and push settings are done, the tutorial was seen
        prefs.edit().putBoolean("isAgree_personalInfo", true).putBoolean("set_push_setting", true)
            .putBoolean("set_first_start_to_be", true).putBoolean("SUCCESS_PUSH_SETTING_LEGACY_DISABLED", true)
            .putString("PUSH_SETTINGS", """{"data":{"_id":"s1","isUseNotification":true}}""")
            .putBoolean("HAS_SHOWN_TUTORIAL", true).apply()
    }

    @After
    fun tearDown() {
        OldScreenTestSupport.stopServer(server)
        OldScreenTestSupport.resetRoom()
    }

    /**
     * idleFor moves Robolectric's clock forward by ms and runs everything due on the main looper
     * in that span.
     */
    private fun idle(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls on the test thread, advancing the looper 20 ms and sleeping 20 ms of real time between
     * tries so background work such as Room and HTTP can finish. After 15 s of wall-clock time it
     * throws an AssertionError naming what.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * Lazy depth-first walk that yields each view before its children, in child-index order; that
     * order decides which match texts() and tap() find first.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /**
     * Hidden views are skipped; the list keeps layout order.
     */
    private fun texts(root: View) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()

    /**
     * Skips the first since entries of ShadowDialog's history and keeps only those still showing.
     * Passing the history size taken before a start ignores dialogs left from earlier starts.
     */
    private fun showing(since: Int = 0) = ShadowDialog.getShownDialogs().drop(since).filter { it.isShowing }

    /** Waits for a showing dialog (shown after the first [since]) with the text, and returns it. */
    private fun dialogWith(text: String, since: Int = 0): Dialog {
        // After the wait, the search runs again and takes the last match, so the most recently
        // shown dialog with the text is returned.
        waitFor("a dialog with \"$text\"") { showing(since).any { text in texts(it.window!!.decorView) } }
        return showing(since).last { text in texts(it.window!!.decorView) }
    }

    /**
     * Finds the first shown TextView whose text equals text exactly, then climbs to the nearest
     * ancestor or self with a click listener, so a label inside a clickable row still works.
     * Either search throws NoSuchElementException when nothing matches.
     */
    private fun tap(root: View, text: String) = views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()

    /** A later run's start: Splash, past the server's forced notice, routes to MainWeb; MainWeb is started with that intent. */
    private fun start(link: Intent.() -> Unit = {}): MainWeb {
        // Counted before Splash is built so dialogWith only looks at dialogs this start shows.
        val since = ShadowDialog.getShownDialogs().size
        // link edits the launch intent, so a test can add data or extras the way a notification
        // would.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(link)
        val splash = Robolectric.buildActivity(Splash::class.java, launcher).setup().get()
        tap(dialogWith("Update required", since).window!!.decorView, "Update")
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in next the first time
        // one appears.
        waitFor("the screen Splash routes to") { next = shadowOf(splash).nextStartedActivity; next != null }
        assertEquals(MainWeb::class.java.name, next!!.component!!.className)
        // idle(200) lets MainWeb's first posted work run before the test touches it.
        return Robolectric.buildActivity(MainWeb::class.java, next).setup().get().also { idle(200) }
    }

    /** Moves the clock and draws the screen: the drawer slides (its animation steps as it is drawn). */
    private fun frames(activity: Activity, ms: Long = 600) {
        // A 1×1 bitmap is enough, since the drawing only has to happen, not be seen.
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Steps 16 ms per frame; the default 600 ms gives 37 frames (600 / 16, truncated).
        repeat((ms / 16).toInt()) { idle(16); activity.window.decorView.draw(canvas) }
    }

    /**
     * The cast throws if the value is not a WebView.
     */
    private fun loaded(web: Any?) = shadowOf(web as WebView).lastLoadedUrl

    /**
     * Idles 200 ms first so starts posted to the looper are recorded, then removes and returns the
     * next started intent, or null.
     */
    private fun nextStarted(activity: Activity): Intent? {
        idle(200)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun homePageIsLoadedWithTheAppQuery() {
        val main = start()
        assertEquals("https://m.news.example/?app=aos", loaded(main.webViewModel.webView))
    }

    @Test
    fun bottomBarShowsTheMenuItemsAndATapRoutesByLinkType() {
        val main = start()
        val nav = main.navBinding!!
        assertEquals(listOf("home", "news", "video", "breaking"),
            listOf(nav.labelTwo, nav.labelFour, nav.labelThree, nav.labelOne).map { it.text.toString() })
        // the icons come from the menu's ICON_URLs
        waitFor("the icons") { listOf(nav.iconThree, nav.iconFive, nav.iconFour, nav.iconTwo).all { it.drawable != null } }

        nav.lineFour.performClick() // web view
        assertEquals("https://m.news.example/news?app=aos", loaded(main.webViewModel.webView))
        assertTrue(nav.labelFour.isSelected)
        // external: a browser opens it
        val video = Intent(Intent.ACTION_VIEW, Uri.parse("https://tv.news.example/"))
        // Registers an activity that resolves the view intent, so the package manager has a
        // handler for the external link.
        shadowOf(app.packageManager).addResolveInfoForIntent(video, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        nav.lineThree.performClick()
        // The external link is started as given, without the app=aos query.
        assertEquals("https://tv.news.example/", nextStarted(main)!!.dataString)
        nav.lineOne.performClick() // app page
        assertEquals(BreakNews::class.java.name, nextStarted(main)!!.component!!.className)
    }

    @Test
    fun sideMenuOpensFromThePageListsTheMenuAndATapRoutes() {
        val main = start()
        val web = main.webViewModel.webView as YNAWebView
        web.openMenu() // the page's bridge call; the app asks the page for its SITE_DATA
        // The request is recognised by its script text. The test then answers as the page would,
        // by calling the stored callback with a JSON page name.
        waitFor("the SITE_DATA script") { shadowOf(web).lastEvaluatedJavascript?.contains("SITE_DATA") == true }
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("""{"PAGE_NAME":"home"}""")
        // The drawer only moves as frames are drawn, so its state is checked after frames().
        frames(main)
        assertTrue(main.isDrawerOpen())
        val menu = main.menuBinding!!
        // Blank TextViews in the list are dropped so only the item labels are compared.
        assertEquals(listOf("Sections", "Politics", "Economy", "Settings"), texts(menu.menuList).filter { it.isNotEmpty() })
        // Footer icons without a content description are left out of the comparison.
        val icons = views(menu.footerView).filter { it is ImageView && it.contentDescription != null }.toList()
        assertEquals(listOf("weather", "photo"), icons.map { it.contentDescription.toString() })
        // No member is logged in, so the header shows the join prompt and its description strings.
        assertEquals(app.getString(R.string.menu_user_info_join), menu.nameText.text.toString())
        assertEquals(app.getString(R.string.menu_user_info_desc), menu.versionText.text.toString())

        // Tapping an item closes the drawer and loads the item's link, with app=aos, into the main
        // web view.
        tap(menu.menuList, "Economy")
        frames(main)
        assertFalse(main.isDrawerOpen())
        assertEquals("https://m.news.example/economy?app=aos", loaded(web))
    }

    @Test
    fun firstRunShowsTheTutorialOnceAndItsCloseLeadsOnToTheNotices() {
        // Without the tutorial flag, MainWeb starts Tutorial and the notice dialog waits until its
        // result comes back.
        prefs.edit().remove("HAS_SHOWN_TUTORIAL").apply()
        val main = start()
        val guide = nextStarted(main)!!
        assertEquals(Tutorial::class.java.name, guide.component!!.className)
        assertTrue(showing().none { "Service notice" in texts(it.window!!.decorView) })

        val tutorial = Robolectric.buildActivity(Tutorial::class.java, guide).setup().get()
        idle(100)
        (tutorial.findViewById<View>(R.id.iv_image)!!.parent as View).performClick()
        assertTrue(tutorial.isFinishing)
        // Robolectric does not pass results between activities by itself, so the tutorial's result
        // code and intent are handed to MainWeb by hand.
        shadowOf(main).receiveResult(guide, shadowOf(tutorial).resultCode, shadowOf(tutorial).resultIntent)
        dialogWith("Service notice")

        showing().forEach { it.dismiss() }
        // A second start finds the tutorial flag set and starts nothing.
        assertNull(nextStarted(start()))
    }

    @Test
    fun anUnseenNoticeShowsAndOnceSeenDoesNotShowAgain() {
        start()
        // Closing the first notice shows the next one from the server's list.
        tap(dialogWith("Service notice").window!!.decorView, "Close")
        dialogWith("Maintenance") // the next notice
        // Waits for the closed notice's row, so the second start sees it as seen.
        waitUntilKeptAsSeen(101)
        showing().forEach { it.dismiss() }

        // Counted before the second start so dialogs from the first one cannot satisfy the checks.
        val since = ShadowDialog.getShownDialogs().size
        start()
        dialogWith("Maintenance", since) // shown each time
        assertTrue(showing(since).none { "Service notice" in texts(it.window!!.decorView) })
    }

    private fun waitUntilKeptAsSeen(seq: Int) {
        val notices = YNARoom.YNADatabase.getDatabase(app).getNoticeDao()
        // Each poll queries the DAO in a separate thread and joins it before reading seen, keeping
        // database access off the test's main thread.
        waitFor("the notice kept as seen") { var seen = false; thread { seen = notices.selectNotice(seq).isNotEmpty() }.join(); seen }
    }

    @Test
    fun aNoticesFirstButtonKeepsItAsSeenToo() {
        start()
        // The first button, not Close, must also record the notice as seen.
        tap(dialogWith("Service notice").window!!.decorView, "Open")
        waitUntilKeptAsSeen(101)
    }

    @Test
    fun aPendingSuggestionReplyShowsItsAlert() {
        // this device's suggestion was answered after the app last asked
        prefs.edit().putString("uuid", "stub-device-1")
            .putLong("suggestionlastsendtime", SimpleDateFormat("yyyyMMdd", Locale.US).parse("20261201")!!.time).apply()
        start()
        dialogWith(app.getString(R.string.popup_title_suggestion_answer))
    }

    @Test
    fun yViewerOpensOverTheHomeAndCloses() {
        val main = start()
        val content = main.getBinding()
        assertFalse(content.viewerCard.isShown)
        // viewerButtonTwo opens the viewer; idle(500) moves the clock past the opening before
        // visibility is checked.
        content.viewerButtonTwo.performClick()
        idle(500)
        assertTrue(content.viewerCard.isShown)
        assertTrue(content.viewerButtonOne.isShown)
        // single() also asserts that exactly one WebView sits in the card.
        val viewer = views(content.viewerCard).filterIsInstance<WebView>().single()
        assertEquals("https://m.news.example/yviewer?app=aos", loaded(viewer))
        // The viewer loads its own page, while the main web view keeps the home URL.
        assertEquals("https://m.news.example/?app=aos", loaded(main.webViewModel.webView))

        content.viewerButtonOne.performClick()
        idle(500)
        assertFalse(content.viewerCard.isShown)
        assertTrue(content.viewerButtonTwo.isShown)
    }

    @Test
    fun backClosesTheDrawerOrTheYViewerFirstAndTwoBacksLeave() {
        val main = start()
        // Each back press is followed by 500 ms of idle so the posted work and timers it starts
        // can run.
        val back = { main.onBackPressedDispatcher.onBackPressed(); idle(500) }
        main.toggleDrawer(true)
        frames(main)
        assertTrue(main.isDrawerOpen())
        back()
        frames(main)
        assertFalse(main.isDrawerOpen())
        main.getBinding().viewerButtonTwo.performClick()
        idle(500)
        back()
        assertFalse(main.getBinding().viewerCard.isShown)
        assertFalse(main.isFinishing)

        // With nothing left to close, the first back only shows the two_finish toast, and the next
        // back finishes.
        back()
        assertEquals(app.getString(R.string.two_finish), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        back()
        assertTrue(main.isFinishing)
    }

    @Test
    fun pushesOlderThan30DaysArePurgedOnStart() {
        // noti_date is written as yyyyMMddHHmmss in the default locale.
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val pushes = PushRepository(YNARoom.YNADatabase.getDatabase(app).getPushDao())
        thread {
            // 31 days back (31 × 86 400 000 ms), one day past the test's 30-day limit, while NEW
            // is dated now.
            pushes.insert(PushTable(noti_cid = "OLD", noti_date = format.format(Date(System.currentTimeMillis() - 31L * 86400000))))
            pushes.insert(PushTable(noti_cid = "NEW", noti_date = format.format(Date())))
        }.join()
        start()
        var left: List<String?> = emptyList()
        // Polls until only NEW is left, reading getNotifications(true) in a joined thread like the
        // other DAO calls.
        waitFor("the purge") { thread { left = pushes.getNotifications(true).map { it.noti_cid } }.join(); left == listOf("NEW") }
    }

    @Test
    fun aLinkFromAPushOpensWhereItPoints() {
        val link = "https://m.news.example/view/AKR20261216000100001"
        // as the notification starts the app: its page as the data, marked as from a push
        val main = start { data = Uri.parse(link); putExtra("isFromNotiOrWidget", true) }
        // The push link opens in SubWeb with app=aos appended, while the main web view still loads
        // home underneath.
        val opened = nextStarted(main)!!
        assertEquals(SubWeb::class.java.name, opened.component!!.className)
        assertEquals("$link?app=aos", opened.dataString)
        assertEquals("https://m.news.example/?app=aos", loaded(main.webViewModel.webView))
    }

    @Test
    fun aYhappLinkThatStartsTheAppOpensItsScreen() {
        val main = start { data = Uri.parse("yhapp://setting") }
        var opened: Intent? = null
        // The start for the link's screen can come later than nextStarted's fixed idle, so this
        // polls.
        waitFor("the link's screen") { opened = shadowOf(main).nextStartedActivity; opened != null }
        assertEquals(Setting::class.java.name, opened!!.component!!.className)
    }
}
