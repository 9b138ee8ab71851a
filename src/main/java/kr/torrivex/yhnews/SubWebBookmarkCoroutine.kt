/*
 * Reads the article's current bookmark state, then asks the server to set the opposite state. Each
 * stage that fails reports through its own error handler and stops. Only a fully successful update
 * reaches the result callback.
 */
package kr.torrivex.yhnews

import app.viewmodel.PushSettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Toggles the bookmark state of [newsId] on the server and reports the result on the main thread.
 */
suspend fun SubWebBookmarkCoroutine(base: SubWeb, newsId: String){
    val host = base.loginViewModel.accessToken.orEmpty()
    val newsIds = listOf(newsId)

    val response = PushSettingsViewModel.fetchNewsBookmarks(base, host, newsIds)
    if( response.isSuccessful == false) {
        withContext(Dispatchers.Main) {
            WebLoadErrorCoroutine(base, null).invokeSuspend(Unit)
        }
        return
    }

    // A missing entry counts as not bookmarked, so the update sets the bookmark to true.
    val isBookmark = response.body()?.bookmark?.get(newsId) ?: false
    val pushBookmark = !isBookmark

    val updateResponse = PushSettingsViewModel.updateNewsBookmark(base, host, newsId, pushBookmark)
    if( updateResponse.isSuccessful == false) {
        withContext(Dispatchers.Main) {
            SubWebLoadErrorJob(base, null).invokeSuspend(Unit)
        }
        return
    }

    val model = updateResponse.body()
    val code = model?.statusCode
    // HTTP success alone is not enough: the body must carry the status code "200", and a null body
    // also fails.
    if( code != "200") {
        withContext(Dispatchers.Main) {
            SubWebLoadErrorAction(base, null).invokeSuspend(Unit)
        }
        return
    }

    withContext(Dispatchers.Main) {
        BookmarkResultCoroutine(base, updateResponse, pushBookmark, null).invokeSuspend(Unit)
    }
}
