package kr.torrivex.yhnews.appwidget

import android.content.Context
import android.content.Intent
import android.widget.TextView
import kr.torrivex.yhnews.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The two home-screen widgets, driven as a launcher host drives them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun listRowsKeepOnlyArticleIdsStartingWithAXOrM() {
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
