package kr.torrivex.yhnews

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import androidx.recyclerview.widget.RecyclerView
import app.api.RetrofitFactory
import app.viewmodel.PushSettingsViewModel
import app.weburl.WebUrlUtils
import kr.torrivex.yhnews.data.PushTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.widget.TextView
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import stub.server.ApiStubServer
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** BreakNews, opened by its yhapp:// link, against the stand-in API server and the push DB. */
@RunWith(RobolectricTestRunner::class)
class BreakNewsTest {
    private lateinit var server: ApiStubServer
    private val app get() = RuntimeEnvironment.getApplication() as YonhapApplication
    private val prefs get() = app.getSharedPreferences("YHN_APP", 0)
    /**
     * Read through a getter each time, so it always comes from the current application's settings
     * view model.
     */
    private val pushes get() = (app.settingsViewModelLazy.value as PushSettingsViewModel).getPushRepository()

    @Before
    fun setUp() {
        frameByFrame()
        server = OldScreenTestSupport.startServer()
        // breaking pushes received for three of the four breaking articles; the first was read
        io {
            // Each push names one article with action C. Its read flag decides whether that
            // article's row is shown as new.
            pushes.insert(PushTable(noti_cid = "AKR20261216000100001", noti_action = "C", noti_is_read = "Y"))
            pushes.insert(PushTable(noti_cid = "AKR20261216000200002", noti_action = "C", noti_is_read = "N"))
            pushes.insert(PushTable(noti_cid = "AKR20261214000500005", noti_action = "C", noti_is_read = "N"))
        }
    }

    @After
    fun tearDown() {
        CookieManager.getInstance().removeAllCookies(null)
        OldScreenTestSupport.stopServer(server)
        OldScreenTestSupport.resetRoom()
    }

    companion object {
        /** Runs [block] off the main thread, as the app's database wants. */
        fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

        /** Signs in as [member]: the access and refresh cookies that LoginViewModel reads. */
        fun logIn(member: String) {
            // Base64url without padding, the encoding JWT segments use.
            fun part(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
            // Header, claims with sub set to the member id, and a fixed signature segment, joined
            // by dots into three parts.
            val token = part("{\"alg\":\"none\"}") + "." + part("{\"sub\":\"$member\"}") + ".sig"
            val url = WebUrlUtils.getLoginUrl(RuntimeEnvironment.getApplication())
            CookieManager.getInstance().setCookie(url, "yna-access-token=$token")
            // The same token serves as both the access and the refresh cookie.
            CookieManager.getInstance().setCookie(url, "yna-refresh-token=$token")
        }

        /**
         * Frames run only as the test moves the clock on: the loading ring turns for as long as it
         * is attached, so frames that come by themselves would never let the main looper idle.
         */
        fun frameByFrame() = ShadowChoreographer.setPaused(true)

        /** Runs the main looper a frame at a time until [condition] holds. */
        fun waitFor(what: String, condition: () -> Boolean) {
            // Gives up after 15 seconds of wall time with an error naming what was awaited.
            val end = System.currentTimeMillis() + 15000
            while (!condition()) {
                if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
                // Moves the paused clock on by one frame of 17 ms, so queued frames and delayed
                // posts run. The short sleep lets network and database work on other threads move
                // forward.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
                Thread.sleep(10)
            }
        }

        /** Follows a yhapp:// link as the app does and returns the intent that it starts. */
        fun route(link: String): Intent {
            // A throwaway activity to route from. Its shadow records the intent that routing
            // starts.
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            AppLinkRules.openUrl(from, Uri.parse(link), null, null, null)
            return shadowOf(from).nextStartedActivity
        }
    }

    private fun open(): ActivityController<BreakNews> {
        val intent = route("yhapp://breakingnews")
        assertEquals(BreakNews::class.java.name, intent.component!!.className)
        // setup() runs the activity up to resumed. The wait that follows lets the first archive
        // load fill the list.
        val controller = Robolectric.buildActivity(BreakNews::class.java, intent).setup()
        waitFor("the breaking archive") { list(controller.get()).isNotEmpty() }
        return controller
    }

    /**
     * The list adapter's rows, or an empty list while no adapter is set.
     */
    private fun list(news: BreakNews) =
        (news.binding!!.listView.adapter as BreakingNewsAdapter?)?.currentList.orEmpty()

    private fun magazine(news: BreakNews) =
        (news.binding!!.magazinePager.adapter as BreakingNewsAdapter?)?.currentList.orEmpty()

    /**
     * Index of the article row (view type 18) for the content id, or -1 if there is none.
     */
    private fun row(news: BreakNews, id: String) = list(news).indexOfFirst { it.viewType == 18 && it.data?.getContentsId() == id }

    /** The list row of [id], laid out on the list tab. */
    private fun rowView(news: BreakNews, id: String): RecyclerView.ViewHolder {
        val listView = news.binding!!.listView
        // Scrolls the row into place, because a row off screen has no view holder.
        listView.scrollToPosition(row(news, id))
        waitFor("row $id") { listView.findViewHolderForAdapterPosition(row(news, id)) != null }
        // the row's listeners are bound on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return listView.findViewHolderForAdapterPosition(row(news, id))!!
    }

    @Test
    fun listsTheBreakingArchiveReceivedAsPushesByDateAsMagazineAndList() {
        val news = open().get()
        val rows = list(news)
        // the header, then each date under its indexer row, then the pushed articles in the server's order
        assertEquals(listOf(16, 17, 18, 18, 17, 18), rows.map { it.viewType })
        assertEquals(listOf("AKR20261216000100001", "AKR20261216000200002", "AKR20261214000500005"),
            rows.filter { it.viewType == 18 }.map { it.data?.getContentsId() })
        // The indexer rows at indices 1 and 4 carry the date titles, newest date first.
        assertTrue(rows[1].data?.getTitle()!!.startsWith("2026.12.16("))
        assertTrue(rows[4].data?.getTitle()!!.startsWith("2026.12.14("))
        // read pushes are not new; every push is marked read once shown
        assertEquals(listOf(false, true, true), rows.filter { it.viewType == 18 }.map { it.isNew })
        // Showing the archive marks every C push read in the database.
        waitFor("the pushes read") { io { pushes.getNotifications("C", false) }.all { it.noti_is_read == "Y" } }
        // a line between rows of one date, the date's last row closes it with bottom padding
        assertEquals(listOf(true, false, false), rows.filter { it.viewType == 18 }.map { it.lineVisible })
        // The first date has two rows: the first has a line and no padding, and the second closes
        // the date with 32. The other date's single row also closes with 32.
        assertEquals(listOf(0, 32, 32), rows.filter { it.viewType == 18 }.map { it.bottomPadding })
        // the magazine pages are the same articles, one a page
        assertEquals(listOf(19, 19, 19), magazine(news).map { it.viewType })
        // The magazine tab is the default. The pager is visible and the list is INVISIBLE rather
        // than GONE.
        assertEquals(View.VISIBLE, news.binding!!.magazinePager.visibility)
        assertEquals(View.INVISIBLE, news.binding!!.listView.visibility)
    }

    @Test
    fun theLastSelectedTabIsKept() {
        val controller = open()
        // Switching to the list tab stores 1 under BREAK_NEWS_LAST_SELECTED.
        controller.get().binding!!.listTabLayout.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(View.VISIBLE, controller.get().binding!!.listView.visibility)
        assertEquals(1, prefs.getInt("BREAK_NEWS_LAST_SELECTED", 0))
        // The screen is torn down so the next open() builds a new one that reads the stored tab.
        controller.pause().stop().destroy()

        val again = open().get()
        assertEquals(View.VISIBLE, again.binding!!.listView.visibility)
        assertEquals(View.INVISIBLE, again.binding!!.magazinePager.visibility)

        // the list's header row holds the tabs there: its magazine tab goes back to the pages
        waitFor("the header row") { again.binding!!.listView.findViewHolderForAdapterPosition(0) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The header holder's binding is cast to the tab layout base binding to reach its magazine
        // tab.
        val header = (again.binding!!.listView.findViewHolderForAdapterPosition(0) as SelectedViewBinder).binding as app.binding.TabLayoutBaseBinding
        header.magazineTab.performClick()
        waitFor("the magazine") { again.binding!!.magazinePager.visibility == View.VISIBLE }
        // The getInt default is 1, so reading 0 proves the magazine choice was stored.
        assertEquals(0, prefs.getInt("BREAK_NEWS_LAST_SELECTED", 1))
    }

    @Test
    fun theMagazinePageIsKeptWhenTheScreenIsRebuilt() {
        val controller = open()
        // Jumps to the third page without animation before the state is saved.
        controller.get().binding!!.magazinePager.setCurrentItem(2, false)
        val state = Bundle()
        controller.saveInstanceState(state).pause().stop().destroy()
        // Rebuilt from the same intent with the saved bundle, which setup(state) hands to the new
        // activity.
        val again = Robolectric.buildActivity(BreakNews::class.java, controller.intent).setup(state).get()
        waitFor("the archive again") { magazine(again).isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The page index comes back from the saved state instead of starting again at 0.
        assertEquals(2, again.binding!!.magazinePager.currentItem)
    }

    @Test
    fun aTapOpensTheArticleAndShareRaisesItsCount() {
        val news = open().get()
        // Index 1 is the list tab, the value stored under BREAK_NEWS_LAST_SELECTED.
        news.selectTab(1)
        rowView(news, "AKR20261216000200002").itemView.performClick()
        waitFor("the article") { shadowOf(news).peekNextStartedActivity() != null }
        // to the article's page (with the app's query once the menu's links are known)
        assertTrue(shadowOf(news).nextStartedActivity.dataString!!.startsWith("https://m.news.example/view/AKR20261216000200002"))

        val holder = rowView(news, "AKR20261216000200002") as BreakingNewsBinder
        (holder.binding as app.binding.ArticleListItemBaseBinding).imageView.performClick()
        waitFor("the share sheet") { shadowOf(news).peekNextStartedActivity() != null }
        // Sharing goes out through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(news).nextStartedActivity.action)
        // A separate client to the same server, used to read back the share count.
        val api = RetrofitFactory.createV2Api(app, RetrofitFactory.v2BaseUrl(app))
        // Polls the breaking endpoint until the shared article's count reaches 1, because the
        // count is raised by a call the screen makes asynchronously.
        waitFor("the share count") {
            api.getBreaking("", "device", "KR")!!.execute().body()!!.getData()!!.getBreakingList()!!
                .first { it.getContentsId() == "AKR20261216000200002" }.getShareCount() == 1
        }
    }

    @Test
    fun bookmarkAsksForLoginWhenLoggedOut() {
        val news = open().get()
        news.selectTab(1)
        val holder = rowView(news, "AKR20261216000100001") as BreakingNewsBinder
        (holder.binding as app.binding.ArticleListItemBaseBinding).iconView.performClick()
        waitFor("the login prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The bookmark flag stays off while logged out.
        assertFalse(list(news)[row(news, "AKR20261216000100001")].bookmark)
        // its confirm opens the login page
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.alert_tv_positive)!!.performClick()
        // Confirming the prompt starts LoginWeb.
        assertEquals(LoginWeb::class.java.name, shadowOf(news).nextStartedActivity.component!!.className)
    }

    @Test
    fun bookmarkTurnsOnAndOffOnTheServerWhenLoggedIn() {
        // Login cookies are set before open(), so the screen loads as member1.
        logIn("member1")
        val news = open().get()
        news.selectTab(1)
        val api = RetrofitFactory.createV2Api(app, RetrofitFactory.v2BaseUrl(app))
        // Asks the server whether member1 has this article bookmarked.
        fun saved() = api.getNewsBookmarks("member1", "AKR20261216000100001")!!.execute().body()!!
            .bookmark!!["AKR20261216000100001"] == true

        val binding = (rowView(news, "AKR20261216000100001") as BreakingNewsBinder).binding as app.binding.ArticleListItemBaseBinding
        binding.iconView.performClick()
        waitFor("the bookmark") { list(news)[row(news, "AKR20261216000100001")].bookmark }
        assertTrue(saved())
        // The change also reaches the magazine's copy of the same article.
        assertTrue(magazine(news).first { it.data?.getContentsId() == "AKR20261216000100001" }.bookmark)

        // Brings the row back into view before its holder is taken for the second click.
        rowView(news, "AKR20261216000100001")
        ((rowView(news, "AKR20261216000100001") as BreakingNewsBinder).binding as app.binding.ArticleListItemBaseBinding).iconView.performClick()
        waitFor("the bookmark off") { !list(news)[row(news, "AKR20261216000100001")].bookmark }
        assertFalse(saved())
    }

    @Test
    fun aFailedBookmarkSaysWhichChangeFailed() {
        logIn("member1")
        val news = open().get()
        news.selectTab(1)
        val binding = (rowView(news, "AKR20261216000100001") as BreakingNewsBinder).binding as app.binding.ArticleListItemBaseBinding
        // The server is stopped after the row is laid out, so only the bookmark request fails.
        OldScreenTestSupport.stopServer(server)
        binding.iconView.performClick()
        // The failure text appears in a popup window that holds the toast layout.
        waitFor("the message") { shadowOf(app).latestPopupWindow != null }
        val text = shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.toast_tv_content)!!
        assertEquals(news.getString(R.string.bookmark_register_failed), text.text.toString())
        assertFalse(list(news)[row(news, "AKR20261216000100001")].bookmark)
        // A new server is started so tearDown has one to stop.
        server = OldScreenTestSupport.startServer()
    }

    @Test
    fun aFailedLoadShowsTheMessageWhoseRetryLoadsTheList() {
        OldScreenTestSupport.stopServer(server)
        // Built while the server is down, so the first load fails and shows the footer message.
        val news = Robolectric.buildActivity(BreakNews::class.java, route("yhapp://breakingnews")).setup().get()
        val error = news.binding!!.footerInclude
        waitFor("the error message") { error.root.visibility == View.VISIBLE }
        assertEquals(news.getString(R.string.error_failed_to_load), error.messageText.text.toString())
        assertEquals(news.getString(R.string.label_retry), error.actionText.text.toString())

        server = OldScreenTestSupport.startServer()
        // the retry's listener is bound on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        error.actionText.performClick()
        waitFor("the archive after retry") { list(news).isNotEmpty() }
        // A successful reload hides the error footer.
        assertEquals(View.GONE, error.root.visibility)
    }

    @Test
    fun theNoticeStaysClosed() {
        val controller = open()
        assertEquals(View.VISIBLE, controller.get().binding!!.noticeLayout.visibility)
        controller.get().binding!!.moreButton.performClick()
        // The more button closes the notice.
        assertEquals(View.GONE, controller.get().binding!!.noticeLayout.visibility)
        controller.pause().stop().destroy()
        // A freshly built screen still has the notice closed, so the closing is remembered across
        // screens.
        assertEquals(View.GONE, open().get().binding!!.noticeLayout.visibility)
    }

    @Test
    fun noBreakingPushesShowTheEmptyMessage() {
        // With no pushes stored there are no breaking articles to list, so the empty message
        // shows.
        io { pushes.deleteAll() }
        val news = Robolectric.buildActivity(BreakNews::class.java, route("yhapp://breakingnews")).setup().get()
        val empty = news.binding!!.contentInclude
        waitFor("the empty state") { empty.root.visibility == View.VISIBLE }
        assertEquals(news.getString(R.string.break_news_empty), empty.message.text.toString())
    }
}
