/*
 * Toggles the bookmark of one breaking-news item on the server. On success, it copies the new flag
 * into the magazine and category lists kept in the view model's saved state, then asks both
 * adapters to redraw the changed rows. Any failure, whether an HTTP error or a body whose
 * statusCode is not "200", shows a toast on the main thread instead and leaves the item's flag
 * unchanged.
 */
package kr.torrivex.yhnews

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.viewmodel.PushSettingsViewModel
import kr.torrivex.yhnews.model.MNSNewsModel
import retrofit2.Response

suspend fun loadBreakNews(newsItem: BreakingNewsData, breakNews: BreakNews){

    // Computed once so that the request, all three flag updates and the failure toast use the same
    // target value.
    val bookMark = !newsItem.bookmark
    val bookmarkResponse: Response<MNSNewsModel> = PushSettingsViewModel.updateNewsBookmark(
        breakNews, breakNews.loginViewModel.accessToken.orEmpty(), newsItem.data?.getContentsId(), bookMark
    )
    if (bookmarkResponse.isSuccessful) {
        val data = bookmarkResponse.body()
        if (data?.statusCode == "200") {
            newsItem.bookmark = bookMark

            var pos = -1
            val magazineList = breakNews.viewModel.savedStateHandle.get<ArrayList<BreakingNewsData>>("BREAK_NEWS_KEY_DATA_MAGAZINE")
            // Items are matched by contents id rather than by reference, so each saved list's copy
            // gets the new flag even when it is a different object from newsItem; pos stays -1
            // when nothing matches.
            val magazineData: BreakingNewsData? = magazineList?.firstOrNull {
                it.data?.getContentsId() == newsItem.data?.getContentsId()
            }
            magazineData?.let {
                pos = magazineList?.indexOf(it) ?: -1
                it.bookmark = bookMark
            }

            var posCategory = -1
            val categoryList = breakNews.viewModel.savedStateHandle.get<ArrayList<BreakingNewsData>>("BREAK_NEWS_KEY_DATA_LIST")
            val categoryData = categoryList?.firstOrNull {
                it.data?.getContentsId() == newsItem.data?.getContentsId()
            }
            categoryData?.let {
                posCategory = categoryList?.indexOf(it) ?: -1
                it.bookmark = bookMark
            }
            withContext(Dispatchers.Main) {
                breakNews.binding?.magazinePager?.adapter?.notifyItemChanged(pos)
                breakNews.binding?.listView?.adapter?.notifyItemChanged(posCategory)
            }
        }else{
            withContext(Dispatchers.Main){
                // The message names the change that was asked for.
                BreakNewsBookmarkToastCoroutine(breakNews, bookMark, null).invokeSuspend(Unit)
            }
        }
    }else {
        withContext(Dispatchers.Main){
            BreakNewsBookmarkToastCoroutine(breakNews, bookMark, null).invokeSuspend(Unit)
        }
    }
}
