package kr.torrivex.yhnews

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import app.viewmodel.PushSettingsViewModel
import kr.torrivex.yhnews.BreakNewsTest.Companion.frameByFrame
import kr.torrivex.yhnews.BreakNewsTest.Companion.io
import kr.torrivex.yhnews.BreakNewsTest.Companion.logIn
import kr.torrivex.yhnews.BreakNewsTest.Companion.route
import kr.torrivex.yhnews.BreakNewsTest.Companion.waitFor
import kr.torrivex.yhnews.data.PushTable
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.Duration

/** Alarm, opened by its yhapp:// link when signed in, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    /**
     * Nullable because the error test stops the server and clears this field before starting a new
     * one.
     */
    private var server: ApiStubServer? = null
    private val app get() = RuntimeEnvironment.getApplication() as YonhapApplication
    private val prefs get() = app.getSharedPreferences("YHN_APP", 0)
    /**
     * The push repository, reached through the app's settings view model. Its calls here are
     * wrapped in io { } so they run off the main thread.
     */
    private val pushes get() = (app.settingsViewModelLazy.value as PushSettingsViewModel).getPushRepository()

    @Before
    fun setUp() {
        // Pauses Choreographer frames. From here on, waitFor moves the clock on a frame at a time.
        frameByFrame()
        server = OldScreenTestSupport.startServer()
        logIn("member1")
        // One unread push with action S. The test later expects every S push to be marked read
        // once the screen has loaded.
        io { pushes.insert(PushTable(noti_cid = "AKR20261216000100001", noti_action = "S", noti_is_read = "N")) }
    }

    @After
    fun tearDown() {
        CookieManager.getInstance().removeAllCookies(null)
        OldScreenTestSupport.stopServer(server)
        OldScreenTestSupport.resetRoom()
    }

    private fun open(): Alarm {
        val intent = route("yhapp://notification")
        // Checks that the link routes to Alarm before building the screen from that same intent,
        // so both routing and screen are exercised.
        assertEquals(Alarm::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(Alarm::class.java, intent).setup().get()
    }

    /**
     * The list's adapter. The binding is set once setup() has run, so the non-null assertion holds
     * after open().
     */
    private fun adapter(alarm: Alarm) = alarm.binding!!.recyclerView.adapter as AlarmListAdapter

    @Test
    fun listsTheAlarmArchiveAPageAtATimeAndMarksItRead() {
        val alarm = open()
        waitFor("the first page") { adapter(alarm).currentList.isNotEmpty() }
        val rows = adapter(alarm).currentList
        assertEquals(listOf("Morning briefing", "Weather", "Economy", "Sports", "Notice"), rows.map { it.data?.getTitle() })
        // Every row of the first page uses view type 48.
        assertTrue(rows.all { it.viewType == 48 })
        // the list asks for the next page when it reaches its end: all five fit, so page 2 (empty) follows at once
        assertEquals(2, adapter(alarm).pageNumber)
        // The empty second page was requested. Once loading ends, the list still holds the five
        // rows.
        waitFor("the second page") { !adapter(alarm).isLoading }
        assertEquals(5, adapter(alarm).currentList.size)
        assertEquals(View.GONE, alarm.binding!!.emptyInclude.root.visibility)
        // the alarms are marked read and this visit is remembered
        waitFor("the alarms read") { io { pushes.getNotifications("S", false) }.all { it.noti_is_read == "Y" } }
        // The visit time is read with a default of 0, so any positive value shows the visit was
        // stored.
        assertTrue(prefs.getLong("ALARM_LAST_VISIBLE_TIME_MS", 0) > 0)

        // a tapped alarm opens its link
        val list = alarm.binding!!.recyclerView
        // A row has a view holder only once it is laid out, so the click waits for that.
        waitFor("the second row") { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the article") { shadowOf(alarm).peekNextStartedActivity() != null }
        assertTrue(shadowOf(alarm).nextStartedActivity.dataString!!.startsWith("https://m.news.example/view/AKR20261216000200002"))
    }

    @Test
    fun anEmptyArchiveShowsTheEmptyState() {
        val alarm = open()
        waitFor("the first page") { adapter(alarm).currentList.isNotEmpty() }
        // A separate, empty adapter set to page 1, so this load is treated as a first page and its
        // empty result drives the empty view.
        val empty = AlarmListAdapter(ItemDiffCallback(0)).apply { pageNumber = 1 }
        // nothing was sent after this time
        alarm.loadPage(empty, "2030-01-01T00:00:00.000Z", null)
        // The empty view appears once the load returns no alarms.
        waitFor("the empty state") { alarm.binding!!.emptyInclude.root.visibility == View.VISIBLE }
        assertEquals(0, empty.currentList.size)
    }

    @Test
    fun aServerErrorOffersRetryWhichLoadsAgain() {
        // The server is stopped and the API URL set to an address with no server, so the first
        // load fails and the error dialog shows.
        OldScreenTestSupport.stopServer(server)
        server = null
        System.setProperty("yhnews.api.url", "http://127.0.0.1:9")
        val alarm = open()
        waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        // The dialog's positive button carries the retry label.
        val retry = dialog.findViewById<TextView>(R.id.alert_tv_positive)!!
        assertEquals(alarm.getString(R.string.label_retry), retry.text.toString())

        // A new server is started before the retry click, so the reload gets the five alarms.
        server = OldScreenTestSupport.startServer()
        retry.performClick()
        waitFor("the archive after retry") { adapter(alarm).currentList.size == 5 }
    }
}
