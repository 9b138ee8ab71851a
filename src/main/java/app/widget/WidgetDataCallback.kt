/*
 * Saves the widget feed string returned by Retrofit into shared preferences and reports the cache
 * state to a Handler. Success and failure both end in sendCacheState, which posts what=0 when a
 * non-empty string is stored for this widget and what=1 otherwise, with the context as obj.
 */
package app.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class WidgetDataCallback(@JvmField val context: Context?, @JvmField val widgetId: Int, @JvmField val handler: Handler) :
    Callback<String> {

    override fun onFailure(call: Call<String>, t: Throwable) {
        sendCacheState()
    }

    private fun sendCacheState() {
        // A null context counts as an empty cache, so 1 is sent.
        val size = (context?.getSharedPreferences("YHN_APP", 0)
            ?.let { it.getString("widget_data$widgetId", "") as String } ?: "").length
        if (size > 0) {
            val message = Message()
            message.obj = context
            message.what = 0
            handler.sendMessage(message)
        } else {
            val message = Message()
            message.obj = context
            message.what = 1
            handler.sendMessage(message)
        }
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        response.raw().toString()
        if (response.code() == 200 && response.body() != null) {
            val value = response.body() as String
            var editor = context!!.getSharedPreferences("YHN_APP", 0).edit()
            // The fetch time goes under the data key plus "TIME", such as "widget_data3TIME" for
            // widget 3, and is applied before the data itself.
            editor.putLong("widget_data$widgetId" + "TIME", System.currentTimeMillis())
            editor.apply()
            editor = context.getSharedPreferences("YHN_APP", 0).edit()
            editor.putString("widget_data$widgetId", value)
            editor.apply()
        }
        // A non-200 reply falls back to whatever is stored; with nothing stored, 1 is sent.
        sendCacheState()
    }
}
