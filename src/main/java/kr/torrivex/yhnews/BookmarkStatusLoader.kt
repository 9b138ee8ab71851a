/*
 * Asks the bookmark service whether one article is bookmarked and shows the answer on an ImageView
 * and on the binding's iconEight selected state. The request runs on the caller's dispatcher, and
 * only the view updates move to the main thread. An unsuccessful response leaves both views
 * untouched.
 */
package kr.torrivex.yhnews

import android.widget.ImageView
import app.viewmodel.PushSettingsViewModel
import app.binding.ItemSettingsBaseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.model.MNSNewsModel
import retrofit2.Response

suspend fun loadBookmarkStatus(web: SubWeb, articleId: String, imageView: ImageView, bookmarkCallback: ItemSettingsBaseBinding){
    val response: Response<MNSNewsModel.BookmarkResult> = PushSettingsViewModel
        .fetchNewsBookmarks(web, web.loginViewModel.accessToken, listOf(articleId))
    if (response.isSuccessful) {
        var isBookmarked = false
        val data = response.body()
        data?.let { d ->
            isBookmarked = d.bookmark?.get(articleId) ?: false
        }
        withContext(Dispatchers.Main){
            if(isBookmarked){
                imageView.setImageResource(R.drawable.ic_brnews_savearticle_on)
                bookmarkCallback.iconEight.isSelected = true
            }else{
                imageView.setImageResource(R.drawable.ic_brnews_savearticle)
                bookmarkCallback.iconEight.isSelected = false
            }
        }
    }
}
