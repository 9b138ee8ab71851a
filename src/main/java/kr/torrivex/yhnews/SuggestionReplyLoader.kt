/*
 * Looks up a reply to the user's suggestion and decides which screen to show on the main thread.
 * When opened from a push of type 2 it only stamps the time and continues with
 * MainWebIntentContinuation. Otherwise it asks the v2 API for replies since the last stamped time,
 * stamps the time again, and opens the suggestion popup only for an http, https or yhapp URL.
 * Every other result goes to MainWebIntentCoroutine.
 */
package kr.torrivex.yhnews

import android.net.Uri
import android.webkit.URLUtil
import app.api.RetrofitFactory
import java.text.SimpleDateFormat
import java.util.Locale
import kr.torrivex.yhnews.utils.YNAAppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import kr.torrivex.yhnews.model.MySuggestionReplyModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

class SuggestionReplyLoader(private val web: MainWeb) {
    suspend fun load() {
        var url: String? = null
        // A stored 0 means no time was recorded yet, so the current time is used as the query
        // start.
        val lastTime = web.getSharedPreferences("YHN_APP", 0).getLong("suggestionlastsendtime", 0L).let {
            if (it == 0L) Date() else Date(it)
        }
        val lastTimeStr = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(lastTime)
        // Opened from a suggestion reply push
        val isPush = web.intent?.extras?.getInt("PUSH_DATA_EXTRA_TYPE", -1) == 2
        if (isPush) {
            val editor = web.getSharedPreferences("YHN_APP", 0).edit()
            editor.putLong("suggestionlastsendtime", System.currentTimeMillis())
            editor.apply()
            withContext(Dispatchers.Main) { MainWebIntentContinuation(web, null).invoke(this, null) }
            return
        }
        val api = RetrofitFactory.createV2Api(web, RetrofitFactory.v2BaseUrl(web))
        val call = api.getMySuggestionReply(YNAAppInfo.getDeviceId(web), web.loginViewModel.accessToken, lastTimeStr)
        // A thrown exception becomes a synthetic 404, so the code below treats it as an
        // unsuccessful response.
        val response: Response<MySuggestionReplyModel> = try {
            call.execute()
        } catch (e: Exception) {
            Response.error(404, (e.message ?: "Unexpected exception").toResponseBody("text/plain".toMediaType()))
        }
        // The time is stamped whether or not the request succeeded.
        val editor = web.getSharedPreferences("YHN_APP", 0).edit()
        editor.putLong("suggestionlastsendtime", System.currentTimeMillis())
        editor.apply()
        if (response.isSuccessful) {
            url = response.body()?.url
        }
        // A missing URL becomes Uri.EMPTY, whose empty string fails the network check and whose
        // null scheme is not "yhapp", so it goes to MainWebIntentCoroutine.
        val uri = if (url == null) {
            Uri.EMPTY
        } else {
            Uri.parse(url)
        }
        if (!URLUtil.isNetworkUrl(uri.toString()) && !uri.scheme.equals("yhapp", false)) {
            withContext(Dispatchers.Main) { MainWebIntentCoroutine(web, null).invoke(this, null) }
            return
        }
        withContext(Dispatchers.Main) { SuggestionPopupContinuation(web, url, null).invoke(this, null) }
    }
}
