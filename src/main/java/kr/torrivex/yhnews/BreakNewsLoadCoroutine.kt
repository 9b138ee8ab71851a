package kr.torrivex.yhnews

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.data.PushTable
import kr.torrivex.yhnews.model.APSArchiveModel
import kr.torrivex.yhnews.model.MNSNewsModel
import app.api.RetrofitFactory
import app.weburl.DeviceIdProvider
import app.config.ConfigHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.util.Date
import java.util.Locale

/**
 * Uses synchronous calls such as execute(), so it must run off the main thread. Every outcome
 * switches to Main and passes callback to exactly one handler.
 */
internal suspend fun BreakNews.loadBreakingNews(callback: suspend CoroutineScope.() -> Unit) {
    val pushNewsList: List<PushTable>? = pushSettingsViewModel.pushRepository.getNotifications("C", false)
    // With no stored notifications, no network request is made.
    if (pushNewsList.isNullOrEmpty()) {
        withContext(Dispatchers.Main) { onNoNotifications(callback) }
    } else {
        breakingViewModel
        val auth = authState.getToken()
        val authT = if (! auth.isNullOrEmpty()) "Bearer %s".format(auth) else ""
        val device = DeviceIdProvider.getDeviceId(this)
        // Any exception becomes a 404 error response, so it follows the same failure path as an
        // HTTP error.
        val response = try { RetrofitFactory.createDefaultApi(this@loadBreakingNews).getBreaking(authT, device, "KR").execute() }
            catch (e: Exception) { Response.error<APSArchiveModel>(404, (e.message ?: "Unexpected exception").toResponseBody("text/plain".toMediaTypeOrNull())) }
        if (response.isSuccessful) {
            val responseBody = response.body()
            val breakingList = responseBody?.data?.breakingList
            val breakingSet = breakingList?.map { it.contentsId }?.toSet()
            val notId = pushNewsList.map { it.noti_cid }.toSet()
            // Notification ids that also appear in the breaking list. This is null when the API
            // returned no breaking ids.
            val notFilterId = if (breakingSet.isNullOrEmpty()) null else notId.toMutableSet().apply { retainAll(breakingSet) }
            // without the flag only news that also arrived as a notification is shown
            val filteredList = if (ConfigHolder.config.settings.enabled) breakingList
            else if (notFilterId.isNullOrEmpty() || breakingList == null) null
            else breakingList.filter { it.contentsId in notFilterId }
            // At most 100 items are kept.
            val filteredNews = filteredList?.take(100)
            if (filteredNews.isNullOrEmpty()) {
                withContext(Dispatchers.Main) { onNoBreakingNews(callback) }
            } else {
                val readIdSet = pushSettingsViewModel.pushRepository.getReadNotifications("C")?.map { it.noti_cid.orEmpty() }
                val pushSettingsViewModel = pushSettingsViewModel
                val token = authState.getToken()
                val ids = filteredNews.map { it.contentsId.orEmpty() }.filter { it.isNotEmpty() }
                // Bookmarks are keyed by contentsId. A null body or a missing key counts as not
                // bookmarked.
                val bookmarkResponse: MNSNewsModel.BookmarkResult? = pushSettingsViewModel.fetchNewsBookmarks(this@loadBreakingNews, token, ids).body()
                val isBookmarked = bookmarkResponse?.bookmark
                val now = System.currentTimeMillis()
                val list = filteredNews.map { breakingNews ->
                    val pos =if(breakingNews.contentsId.isNullOrEmpty() || readIdSet==null) true else !readIdSet.contains(breakingNews.contentsId)
                    BreakingNewsData(
                        viewType = 19,
                        item = breakingNews,
                        isBookmark = (isBookmarked?.get(breakingNews.contentsId) as Boolean?) ?: false,
                        isUnread = pos,
                        createAt = now)
                }
                // Flat list with no header rows, stored separately from the grouped list below.
                breakingViewModel.breakingStore.put(list, "BREAK_NEWS_KEY_DATA_MAGAZINE")

                val dataList = mutableListOf<BreakingNewsData>()
                dataList.add(BreakingNewsData(16, createAt = now))
                var preDate: String? = null
                filteredNews.forEach { breakingNews ->
                    val date = breakingNews.sendAt?.let { it.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
                    val dateStr = date?.let {
                        val locale = Locale.KOREA
                        if (it.formatDate("yyyyMMdd", locale) == Date().formatDate("yyyyMMdd", locale)) {
                            it.formatDate("yyyy.M.d(\uc624\ub298)", locale)
                        } else {
                            it.formatDate("yyyy.M.d(E\uc694\uc77c)", locale)
                        }
                    }

                    // A type 17 date header is added whenever the date string differs from the
                    // previous item. Example: dates A, A, B give headers before the first and
                    // third items. Items with unparseable dates each get their own header.
                    if (preDate == null || preDate != dateStr) {
                        dataList.add(
                            element = BreakingNewsData(
                            viewType = 17,
                            item = APSArchiveModel.BreakingNews(
                                sendAt = dateStr,
                                contentsId = breakingNews.sendAt
                            ),
                            createAt = now
                        ))
                        preDate = dateStr
                    }

                    dataList.add(element = BreakingNewsData(
                        viewType = 0,
                        item = breakingNews,
                        isBookmark = (isBookmarked?.get(breakingNews.contentsId) as Boolean?) ?: false,
                        isUnread = if(breakingNews.contentsId.isNullOrEmpty() || readIdSet==null) true else !readIdSet.contains(breakingNews.contentsId),
                        createAt = now
                    ))
                }
                val lastIdx = dataList.size - 1
                dataList.forEachIndexed { idx, push ->
                    val prevType = (if (idx==0) -1 else dataList[idx-1].viewType)
                    val nextType = (if (idx==lastIdx) -1 else dataList[idx+1].viewType)

                    if (push.viewType == 18) {
                        push.topPadding = if (prevType == 17) 0 else 16
                        push.bottomPadding = if (idx == lastIdx || nextType == 17) 32 else 0
                        push.lineVisible = (idx != lastIdx && nextType != 17)
                    }
                }

                breakingViewModel.breakingStore.put(dataList, "BREAK_NEWS_KEY_DATA_LIST")

                withContext(Dispatchers.Main) { onBreakingNewsLoaded(callback, responseBody) }
                // Marks everything read only after the Main handler has returned.
                pushSettingsViewModel.pushRepository.updateReadAll("C", "Y")
            }
        } else withContext(Dispatchers.Main) { onBreakingLoadFailed(callback) }
    }
}
