package kr.torrivex.yhnews

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.model.MNSNewsModel
import retrofit2.Response

suspend fun loadBreakNews(newsItem: BreakingNewsData, breakNews: BreakNews){

    // The request asks for the opposite of the current state, and newsItem.bookmark only flips
    // after the server returns statusCode "200".
    val bookMark = !newsItem.bookmark
    val bookmarkResponse: Response<MNSNewsModel> = breakNews.pushSettingsViewModel.updateNewsBookmark(
        breakNews = breakNews,
        accessToken = breakNews.loginViewModel.accessToken, newsId = newsItem.data?.contentsId, isMarked = bookMark
    )
    if (bookmarkResponse.isSuccessful) {
        val data = bookmarkResponse.body()
        if (data?.statusCode == "200") {
            newsItem.bookmark = bookMark

            // This stays -1 when no cached magazine entry has the same contentsId.
            var pos = -1
            val magazineList = breakNews.viewModel.cache["BREAK_NEWS_KEY_DATA_MAGAZINE"] as ArrayList<BreakingNewsData>?
            val magazineData: BreakingNewsData? = magazineList?.firstOrNull {
                it.data?.contentsId == newsItem.data?.contentsId
            }
            // The cached magazine copy is marked as well as newsItem, so both hold the same
            // bookmark state.
            magazineData?.let {
                pos = magazineList?.indexOf(it) ?: -1
                it.bookmark = bookMark
            }

            var posCategory = -1
            val categoryList = breakNews.viewModel.cache["BREAK_NEWS_KEY_DATA_LIST"] as ArrayList<BreakingNewsData>?
            val categoryData = categoryList?.firstOrNull {
                it.data?.contentsId == newsItem.data?.contentsId
            }
            categoryData?.let {
                posCategory = categoryList?.indexOf(it) ?: -1
                it.bookmark = bookMark
            }
            // Adapters are notified only on the main thread, after both cached lists are updated.
            withContext(Dispatchers.Main) {
                breakNews.adapterMagazine?.notifyItemChanged(pos)
                breakNews.adapter?.notifyItemChanged(posCategory)
            }
        }else{
            withContext(Dispatchers.Main){
                // The toast receives the unchanged, pre-request bookmark state.
                breakNews.viewModel.newsBookmarkToast(!bookMark)
            }
        }
    }else {
        withContext(Dispatchers.Main){
            breakNews.viewModel.newsBookmarkToast(!bookMark)
        }
    }
}
