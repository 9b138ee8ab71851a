/*
 * Tests the list and photo home-screen widgets under Robolectric against ApiStubServer, whose
 * address reaches RetrofitFactory through a system property set before each test and cleared after
 * it. Each test creates a widget through the shadow AppWidgetManager and keeps the view it
 * returns. Because replies arrive on another thread, helpers pump the main looper until the
 * loading view hides. The list's rows are built separately through WidgetService's view factory;
 * two tests seed its data directly under widget_data0 in the YHN_APP preferences. Taps and the
 * refresh button are replayed by taking the PendingIntents the widget's views carry and sending or
 * delivering them by hand.
 */
package kr.torrivex.yhnews.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import app.api.RetrofitFactory
import com.sun.net.httpserver.HttpServer
import kr.torrivex.yhnews.R
import kr.torrivex.yhnews.Splash
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.util.ReflectionHelpers
import java.net.InetSocketAddress
import stub.server.ApiStubServer

/**
 * The two home-screen widgets, driven as a launcher host drives them (the update broadcast, the
 * refresh button, a tap), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidgetsTest.PartialUpdates::class])
class WidgetsTest {
    /** Robolectric's host applies full updates only; a host applies partial ones onto the same view. */
    @Implements(AppWidgetManager::class)
    class PartialUpdates : ShadowAppWidgetManager() {
        /**
         * Reapplies the RemoteViews onto the view the shadow already holds for each id, so that
         * view is changed in place. Tests keep the view they got from getViewFor, so without this
         * a refresh's loading and result steps would never reach it.
         */
        @Implementation
        protected fun partiallyUpdateAppWidget(ids: IntArray, views: RemoteViews) {
            ids.forEach { views.reapply(RuntimeEnvironment.getApplication(), getViewFor(it)) }
        }
    }

    /**
     * The Robolectric application, which is new for each test.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host get() = shadowOf(AppWidgetManager.getInstance(context)) as PartialUpdates
    /**
     * Replaced partway through the failed-fetch test, so stopServer stops whichever server is
     * current at the end.
     */
    private lateinit var server: ApiStubServer

    @Before
    fun startServer() {
        // The server and property must be ready before any widget is created, since creating one
        // starts its first fetch.
        server = ApiStubServer.start()
        System.setProperty(RetrofitFactory.BASE_URL_PROPERTY, server.url())
    }

    @After
    fun stopServer() {
        // System properties outlive a test in the same JVM, so the address is cleared before the
        // next test builds its own.
        System.clearProperty(RetrofitFactory.BASE_URL_PROPERTY)
        server.stop()
    }

    /** Runs the main looper until the widget leaves its loading view (the reply comes on OkHttp's thread). */
    private fun loaded(widget: View) {
        // Looked up once, which works because partial updates change this same View object rather
        // than replacing it.
        val loading = widget.findViewById<View>(R.id.rl_loading)!!
        // At most 500 passes of about 10 ms each, so roughly five seconds before failing; each
        // idle runs whatever the network thread has posted so far.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (loading.visibility != View.VISIBLE) return
            Thread.sleep(10)
        }
        throw AssertionError("the widget is still loading")
    }

    /** Runs the main looper's tasks one at a time: the loading view shows before any reply is handled. */
    private fun showsLoading(widget: View) {
        val loading = widget.findViewById<View>(R.id.rl_loading)!!
        val looper = shadowOf(Looper.getMainLooper())
        // runOneTask catches the state between the loading step and the reply, whereas idle would
        // also run the reply and the view would already be hidden again. The loop stops when
        // loading shows or the queue is empty, and in the second case the assert fails.
        while (loading.visibility != View.VISIBLE && !looper.isIdle) looper.runOneTask()
        assertEquals(View.VISIBLE, loading.visibility)
    }

    /**
     * Fails with a NullPointerException if the layout has no view with that id.
     */
    private fun text(widget: View, id: Int) = widget.findViewById<TextView>(id)!!.text.toString()

    /** What a tap on [view] starts, as the host sends its PendingIntent. */
    private fun tap(view: View): Intent {
        view.performClick()
        // Lets the sent PendingIntent start its activity before nextStartedActivity is read, which
        // is null if nothing was started.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /**
     * The refresh button's broadcast, handed to the receiver that its intent names, as the system
     * delivers an explicit broadcast (Robolectric would hand it to every APPWIDGET_UPDATE receiver).
     */
    private fun refresh(widget: View) {
        val button = widget.findViewById<View>(R.id.bt_top_ref)!!
        // RemoteViews keeps a click's PendingIntent in the button's tag under the platform's
        // internal pending_intent_tag id; savedIntent is the intent wrapped inside it.
        val intent = shadowOf(button.getTag(com.android.internal.R.id.pending_intent_tag) as PendingIntent).savedIntent
        // A fresh provider is made by reflection from the class the component names, so the
        // provider class needs a no-argument constructor, and only that provider sees the
        // broadcast.
        val receiver = Class.forName(intent.component!!.className).getDeclaredConstructor().newInstance()
        (receiver as AppWidgetProvider).onReceive(context, intent)
    }

    @Test
    fun listWidgetLoadsTheLargeListAndARowOpensSplash() {
        // Creating the widget runs the provider's update, which starts the fetch that loaded then
        // waits for.
        val id = host.createWidget(WidgetProvider::class.java, R.layout.widget_list_layout)
        val widget = host.getViewFor(id)
        loaded(widget)
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.lv_widget)!!.visibility)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.rl_fail)!!.visibility)
        // Two digits each for month, day, hour and minute, for example "12월 16일 09:05".
        assertTrue(text(widget, R.id.tv_last_update_time).matches(Regex("\\d\\d월 \\d\\d일 \\d\\d:\\d\\d")))

        // A fresh service with an empty intent; its factory's count shows that the fetched list, 4
        // rows here, was stored where the factory reads it.
        val factory = Robolectric.setupService(WidgetService::class.java).onGetViewFactory(Intent())
        assertEquals(4, factory.count)
        // as the list host applies a row: a collection child, so its fill-in intent is kept
        val row = factory.getViewAt(0)!!
        ReflectionHelpers.callInstanceMethod<Any>(row, "addFlags", ReflectionHelpers.ClassParameter.from(Int::class.java, 2))
        // With no parent, apply inflates the row on its own, as the list host would.
        val rowView = row.apply(context, null)
        val title = rowView.findViewById<TextView>(R.id.tv_title)!!
        assertEquals("Parliament passes budget bill", title.text.toString())
        assertEquals(Color.parseColor("#E1445F"), title.currentTextColor)
        assertEquals(Color.BLACK, factory.getViewAt(1)!!.apply(context, null).findViewById<TextView>(R.id.tv_title)!!.currentTextColor)

        // A row carries only a fill-in response in its tag; mFillIntent is that response's private
        // intent, so it is read by reflection.
        val response = rowView.findViewById<View>(R.id.click_item)!!.getTag(com.android.internal.R.id.fillInIntent)
        val fillIn = ReflectionHelpers.getField<Intent>(response, "mFillIntent")
        // The list's template PendingIntent sits in the list view's tag; sending it with the
        // fill-in merges the row's extras into it, as the list host does on a tap.
        val template = widget.findViewById<View>(R.id.lv_widget)!!.tag as PendingIntent
        template.send(context, 0, fillIn)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The tap opens Splash rather than the article; the article id travels both as cid and as
        // the detail target.
        assertEquals(Splash::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("isFromNotiOrWidget", false))
        assertEquals("CONTENT", started.getStringExtra("pushtype"))
        assertEquals("AKR20261216000100001", started.getStringExtra("cid"))
        assertEquals("AKR20261216000100001", started.getStringExtra("TARGET_URL_TO_DETAIL"))
        assertEquals("Parliament passes budget bill", started.getStringExtra("title"))
    }

    @Test
    fun photoWidgetShowsTheFirstSmallArticleAndOpensIt() {
        val id = host.createWidget(WidgetProvider_2x2::class.java, R.layout.widget_2x2_layout)
        val widget = host.getViewFor(id)
        loaded(widget)
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.rl_art)!!.visibility)
        assertEquals("Parliament passes budget bill", text(widget, R.id.tv_title))
        assertEquals(Color.parseColor("#F9C1B5"), widget.findViewById<TextView>(R.id.tv_title)!!.currentTextColor)
        // Only hour and minute here, for example "09:05", unlike the list widget's month and day.
        assertTrue(text(widget, R.id.tv_last_update_time).matches(Regex("\\d\\d:\\d\\d")))

        val started = tap(widget.findViewById<View>(R.id.rl_art)!!)
        assertEquals(Splash::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("isFromNotiOrWidget", false))
        assertEquals("CONTENT", started.getStringExtra("pushtype"))
        assertEquals("AKR20261216000100001", started.getStringExtra("TARGET_URL_TO_DETAIL"))
    }

    @Test
    fun aFailedFetchShowsTheFailureViewAndRefreshRecovers() {
        // The server is stopped before the widget exists, so the widget's first fetch cannot
        // connect.
        server.stop()
        val id = host.createWidget(WidgetProvider::class.java, R.layout.widget_list_layout)
        val widget = host.getViewFor(id)
        loaded(widget)
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.rl_fail)!!.visibility)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.lv_widget)!!.visibility)
        // With no successful fetch yet, the update time stays empty.
        assertEquals("", text(widget, R.id.tv_last_update_time))

        // The new server gets a new port, so the property must be set again before the refresh, or
        // the retry would go to the stopped one.
        server = ApiStubServer.start()
        System.setProperty(RetrofitFactory.BASE_URL_PROPERTY, server.url())
        refresh(widget)
        // This must come before loaded, which would return at once while the loading view is still
        // hidden before the refresh has shown it.
        showsLoading(widget)
        loaded(widget)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.rl_fail)!!.visibility)
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.lv_widget)!!.visibility)
        assertNotEquals("", text(widget, R.id.tv_last_update_time))
    }

    @Test
    fun aServerErrorWithNothingStoredShowsTheFailureView() {
        // Port 0 lets the JDK choose a free port. Every path answers 503 with no body (-1), so the
        // fetch gets an HTTP error rather than a connection failure.
        val down = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        down.createContext("/") { it.sendResponseHeaders(503, -1); it.close() }
        down.start()
        System.setProperty(RetrofitFactory.BASE_URL_PROPERTY, "http://127.0.0.1:${down.address.port}")
        try {
            val widget = host.getViewFor(host.createWidget(WidgetProvider::class.java, R.layout.widget_list_layout))
            loaded(widget)
            assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.rl_fail)!!.visibility)
            assertEquals(View.GONE, widget.findViewById<View>(R.id.lv_widget)!!.visibility)
        } finally {
            down.stop(0)
        }
    }

    @Test
    fun aFailedFetchWithAStoredListShowsTheStoredList() {
        // One stored row under widget_data0, written with commit so that it is on disk before the
        // widget fetches and fails.
        context.getSharedPreferences("YHN_APP", 0).edit()
            .putString("widget_data0", """{"DATA": [{"CID": "AKR1", "TITLE": "kept", "URGENCY": "1"}]}""").commit()
        server.stop()
        val widget = host.getViewFor(host.createWidget(WidgetProvider::class.java, R.layout.widget_list_layout))
        loaded(widget)
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.lv_widget)!!.visibility)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.rl_fail)!!.visibility)
    }

    @Test
    fun listRowsKeepOnlyArticleIdsStartingWithAXOrM() {
        // Of the five rows, AKR1, XYZ3 and MYH4 are kept: PYH2 starts with P and the third has no
        // CID. So index 1 is XYZ3, the row without URGENCY.
        context.getSharedPreferences("YHN_APP", 0).edit().putString("widget_data0", """{"DATA": [
            {"CID": "AKR1", "TITLE": "a", "URGENCY": "1"}, {"CID": "PYH2", "TITLE": "p", "URGENCY": "1"},
            {"TITLE": "no id", "URGENCY": "1"}, {"CID": "XYZ3", "TITLE": "x"}, {"CID": "MYH4", "TITLE": "m", "URGENCY": "1"}]}""").commit()
        val factory = Robolectric.setupService(WidgetService::class.java).onGetViewFactory(Intent())
        assertEquals(3, factory.count)
        assertEquals("a", factory.getViewAt(0)!!.apply(context, null).findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // a row without URGENCY is not drawn
        assertNull(factory.getViewAt(1))
        assertEquals("m", factory.getViewAt(2)!!.apply(context, null).findViewById<TextView>(R.id.tv_title)!!.text.toString())
    }
}
