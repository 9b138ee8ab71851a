/*
 * Builds the breaking-news lists for the BreakNews screen. It starts from stored push
 * notifications of category "C" and skips the network entirely when there are none. Otherwise it
 * fetches the server's breaking list, filters it, looks up bookmarks and stores two lists in the
 * view model's saved state. Its outcome goes to one of the Main-thread helpers, and notifications
 * are marked read only after a successful load. The request uses the blocking `execute()`, so the
 * caller's dispatcher carries the network wait.
 */
package kr.torrivex.yhnews

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.data.PushTable
import kr.torrivex.yhnews.model.APSArchiveModel
import kr.torrivex.yhnews.model.MNSNewsModel
import app.api.RetrofitFactory
import app.dates.formatDate
import app.dates.parseDate
import app.viewmodel.PushSettingsViewModel
import kr.torrivex.yhnews.utils.YNAAppInfo
import app.config.ConfigHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.util.Date
import java.util.Locale

internal suspend fun BreakNews.loadBreakingNews(callback: (APSArchiveModel?, Throwable?) -> Unit) {
    val pushNewsList: List<PushTable>? = settingsViewModel.getPushRepository().getNotifications("C", false)
    if (pushNewsList.isNullOrEmpty()) {
        withContext(Dispatchers.Main) { onNoNotifications(callback) }
    } else {
        val auth = loginViewModel.accessToken
        // Without a token the header is sent as an empty string, not omitted.
        val authT = if (! auth.isNullOrEmpty()) "Bearer %s".format(auth) else ""
        val device = YNAAppInfo.getDeviceId(this)
        // Any exception becomes a 404 error response carrying the message, so it takes the failure
        // branch.
        val response = try { RetrofitFactory.createV2Api(this@loadBreakingNews).getBreaking(authT, device, "KR")!!.execute() }
            catch (e: Exception) { Response.error<APSArchiveModel?>(404, (e.message ?: "Unexpected exception").toResponseBody("text/plain".toMediaTypeOrNull())) }
        if (response.isSuccessful) {
            val responseBody = response.body()
            val breakingList = responseBody?.getData()?.getBreakingList()
            val breakingSet = breakingList?.map { it.getContentsId() }?.toSet()
            val notId = pushNewsList.map { it.noti_cid }.toSet()
            // This keeps the notification ids that the server also lists: notifications {a,b,c}
            // and server {b,c,d} give {b,c}. The result is null when the server list is empty.
            val notFilterId = if (breakingSet.isNullOrEmpty()) null else notId.toMutableSet().apply { retainAll(breakingSet) }
            // without the flag only news that also arrived as a notification is shown
            val filteredList = if (ConfigHolder.config.app.showBreakingServerList) breakingList
            else if (notFilterId.isNullOrEmpty() || breakingList == null) null
            else breakingList.filter { it.getContentsId() in notFilterId }
            // At most the first 100 items are kept.
            val filteredNews = filteredList?.take(100)
            if (filteredNews.isNullOrEmpty()) {
                withContext(Dispatchers.Main) { onNoBreakingNews(callback) }
            } else {
                // A null read list, or an item without an id, counts as unread.
                val readIdSet = settingsViewModel.getPushRepository().getReadNotifications("C")?.map { it.noti_cid.orEmpty() }
                val token = loginViewModel.accessToken
                val ids = filteredNews.map { it.getContentsId().orEmpty() }.filter { it.isNotEmpty() }
                // If there is no bookmark body, every item is unbookmarked.
                val bookmarkResponse: MNSNewsModel.BookmarkResult? = PushSettingsViewModel.fetchNewsBookmarks(this@loadBreakingNews, token, ids).body()
                val isBookmarked = bookmarkResponse?.bookmark
                val now = System.currentTimeMillis()
                val list = filteredNews.map { breakingNews ->
                    val pos =if(breakingNews.getContentsId().isNullOrEmpty() || readIdSet==null) true else !readIdSet.contains(breakingNews.getContentsId())
                    // This flat list of type-19 entries is saved apart from the grouped list built
                    // below.
                    BreakingNewsData(19, breakingNews,
                        (isBookmarked?.get(breakingNews.getContentsId()) as Boolean?) ?: false,
                        pos, now, 0)
                }
                viewModel.savedStateHandle["BREAK_NEWS_KEY_DATA_MAGAZINE"] = ArrayList(list)

                val dataList = mutableListOf<BreakingNewsData>()
                // The grouped list always starts with one type-16 entry.
                dataList.add(BreakingNewsData(16, null, false, false, now, 0))
                var preDate: String? = null
                filteredNews.forEach { breakingNews ->
                    val date = breakingNews.getSendAt()?.let { it.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
                    val dateStr = date?.let {
                        val locale = Locale.KOREA
                        // The day is compared as yyyyMMdd in the KOREA locale against the current
                        // date, so today's items get one label pattern and other days another.
                        if (formatDate(it, "yyyyMMdd", locale) == formatDate(Date(), "yyyyMMdd", locale)) {
                            formatDate(it, "yyyy.M.d(\uc624\ub298)", locale)
                        } else {
                            formatDate(it, "yyyy.M.d(E\uc694\uc77c)", locale)
                        }
                    }

                    // A type-17 header is added whenever the date label changes from the previous
                    // item. Only consecutive same-day items share a header, so a day that
                    // reappears later gets another one.
                    if (preDate == null || preDate != dateStr) {
                        dataList.add(
                            element = BreakingNewsData(17,
                            APSArchiveModel.BreakingNews(
                                title = dateStr,
                                contentsId = breakingNews.getSendAt()
                            ),
                            false, false, now, 0
                        ))
                        preDate = dateStr
                    }

                    dataList.add(element = BreakingNewsData(18, breakingNews,
                        (isBookmarked?.get(breakingNews.getContentsId()) as Boolean?) ?: false,
                        if(breakingNews.getContentsId().isNullOrEmpty() || readIdSet==null) true else !readIdSet.contains(breakingNews.getContentsId()),
                        now, 0
                    ))
                }
                val lastIdx = dataList.size - 1
                // Spacing is set from the neighbouring types, so it must run after the list is
                // complete. For 16,17,18,18,17,18, the first 18 gets top 0 and a line; the second
                // gets top 16, bottom 32 and no line; the last gets top 0, bottom 32 and no line.
                dataList.forEachIndexed { idx, push ->
                    val prevType = (if (idx==0) -1 else dataList[idx-1].viewType)
                    val nextType = (if (idx==lastIdx) -1 else dataList[idx+1].viewType)

                    if (push.viewType == 18) {
                        push.topPadding = if (prevType == 17) 0 else 16
                        push.bottomPadding = if (idx == lastIdx || nextType == 17) 32 else 0
                        push.lineVisible = (idx != lastIdx && nextType != 17)
                    }
                }

                viewModel.savedStateHandle["BREAK_NEWS_KEY_DATA_LIST"] = ArrayList(dataList)

                withContext(Dispatchers.Main) { onBreakingNewsLoaded(callback, responseBody) }
                // Notifications are marked read only after the loaded result is handed to the Main
                // thread; the earlier exits leave them unread.
                settingsViewModel.getPushRepository().updateReadAll("C", "Y")
            }
        } else withContext(Dispatchers.Main) { onBreakingLoadFailed(callback) }
    }
}

// The Main-thread ends of loadBreakingNews: each hides the loading bar and hands the outcome on.
private fun BreakNews.onNoNotifications(callback: (APSArchiveModel?, Throwable?) -> Unit) {
    BreakNewsCoroutine(null, callback, this).invokeSuspend(Unit)
}

private fun BreakNews.onNoBreakingNews(callback: (APSArchiveModel?, Throwable?) -> Unit) {
    hideNoticeBar()
    callback(null, null)
}

private fun BreakNews.onBreakingNewsLoaded(callback: (APSArchiveModel?, Throwable?) -> Unit, model: APSArchiveModel?) {
    hideNoticeBar()
    callback(model, null)
}

// A failed load shows its message with a retry, which loads again; the callback is not told
// (BreakNewsLoadedCallback reads no throwable: the one it gets means no stored pushes, and shows the empty view).
private fun BreakNews.onBreakingLoadFailed(callback: (APSArchiveModel?, Throwable?) -> Unit) {
    hideNoticeBar()
    showErrorDialog(getString(R.string.error_failed_to_load), "", getString(R.string.label_retry)) { loadArticle(callback) }
}
