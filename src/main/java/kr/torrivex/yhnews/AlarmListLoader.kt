/*
 * Fetches one page of alarm history, marks each entry newer than the stored last-visit time, and
 * hands the list to the listener on the main thread. The steps run in order: request, error check,
 * flagging against preferences, saving the list into the view model's saved state, moving the
 * last-visit time to now, then the callback. A failed request stops after the error callback, so
 * neither the saved list nor the visit time changes.
 */
package kr.torrivex.yhnews

import android.content.Context
import android.content.SharedPreferences
import app.api.RetrofitFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.model.APSArchiveModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import app.dates.parseDate
import kr.torrivex.yhnews.utils.YNAAppInfo

/**
 * Loads a page of the alarm archive, flags items sent after the last visit and passes them to [listener].
 */
suspend fun AlarmListLoader(
    card: Alarm,
    page: Int,
    count: Int,
    startAt: String?,
    endAt: String?,
    listener: (Int?, List<AlarmData?>?, Throwable?) -> Unit
){
    val host = card.loginViewModel.accessToken
    // Without a token the header is sent as an empty string rather than being left out.
    val authToken =
        if (host?.isNotEmpty() == true) String.format("Bearer %s", host) else ""

    val viewModel = card.viewModel
    val deviceId = YNAAppInfo.getDeviceId(card)
    val baseApiUrl = RetrofitFactory.createV2Api(card)
    val call = baseApiUrl.getAlarm(
        authToken,
        deviceId,
        "KR",
        page,
        count,
        startAt,
        endAt
    )!!
    // A failed request is turned into a 404 error response
    val response: Response<APSArchiveModel?> = try {
        call.execute()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unexpected exception"
        Response.error(404, errorMessage.toResponseBody("text/plain".toMediaType()))
    }

    if (!response.isSuccessful) {
        withContext(Dispatchers.Main) {
            ErrorBodyCoroutine(listener, response, null).invokeSuspend(Unit)
        }
        return
    }

    val model = response.body()
    val data = model?.getData()?.getAlarmList()

    val pref: SharedPreferences? =
        card.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
    // This must be read before the timestamp is replaced below, so the flags compare against the
    // previous visit; a missing value reads as 0.
    val lastVisibleTime =
        (pref?.getLong("ALARM_LAST_VISIBLE_TIME_MS", 0L) ?: 0L)

    val newList: MutableList<AlarmData?> = ArrayList<AlarmData?>()
    if (data != null) {
        for (item in data) {
            val date = item.getSendAt()?.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            // A missing or unparseable send time counts as 0 and is never flagged. For example, a
            // last visit of 1000 ms and a send time of 1500 ms gives true.
            val isIcon = (date?.time ?: 0L) > lastVisibleTime
            newList.add(AlarmData(48, item, false, isIcon))
        }
    }

    viewModel.savedStateHandle["ALARM_KEY_DATA_LIST"] = ArrayList(newList)

    val edit = card.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
    edit.putLong("ALARM_LAST_VISIBLE_TIME_MS", System.currentTimeMillis())
    edit.apply()

    withContext(Dispatchers.Main) {
        // The next page to ask for goes with the items.
        ListCallbackCoroutine(listener, page + 1, ArrayList(newList), null).invokeSuspend(Unit)
    }

    // This runs only after a successful load and after the listener has been posted.
    card.settingsViewModel.getPushRepository().updateReadAll("S", "Y")
}
