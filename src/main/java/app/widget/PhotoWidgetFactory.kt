/*
 * Builds the rows of a home-screen widget list from photo articles cached as JSON in shared
 * preferences. onDataSetChanged parses that JSON into items and keeps only articles whose CID
 * starts with A, X or M. getCount and getViewAt then read that list. Callers must set context and
 * initialize items before these methods run.
 */
package app.widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.bumptech.glide.Glide
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import kr.torrivex.yhnews.R
import kr.torrivex.yhnews.model.PhotoArticleModel

internal class PhotoWidgetFactory : RemoteViewsService.RemoteViewsFactory {
    @JvmField
    var context: Context? = null
    lateinit var items: ArrayList<PhotoArticleModel.Data>

    override fun onCreate() {}

    override fun onDataSetChanged() {
        loadPhotoArticles()
    }

    /**
     * SharedPreferences에 저장된 포토기사 데이터를 읽어 화이트리스트 필터링 후 items에 적재한다.
     */
    fun loadPhotoArticles() {
        // Reads the "widget_data0" slot, which WidgetDataCallback fills for widget id 0. A null
        // context or a missing key gives an empty string, and the early return leaves items
        // unchanged.
        val jsonData = context?.getSharedPreferences("YHN_APP", 0)
            ?.let { it.getString("widget_data0", "") as String } ?: ""
        if (jsonData.isEmpty()) return

        // Malformed JSON makes Gson throw a RuntimeException, which becomes null and returns
        // before items is cleared, so the previous list stays.
        val articles: PhotoArticleModel = try {
            Gson().fromJson(jsonData, PhotoArticleModel::class.java)
        } catch (_: RuntimeException) {
            null
        } ?: return
        items.clear()
        // A null DATA leaves items empty, and articles with a null CID are skipped.
        articles.DATA?.forEach { data ->
            val target = data.CID
            if (target != null) {
                if (target.startsWith("A") || target.startsWith("X") || target.startsWith("M")) {
                    // 화이트리스트 필터링
                    items.add(data)
                }
            }
        }
    }

    override fun onDestroy() {}

    override fun getCount(): Int = items.size

    override fun getViewAt(position: Int): RemoteViews? {
        val ctx = context!!
        val remoteViews = RemoteViews(ctx.packageName, R.layout.widget_list_row)
        if (position < items.size) {
            val data = items[position]
            // A row whose URGENCY is null yields no view.
            val urgency = data.URGENCY ?: return null

            // 데이터셋 639에서 urgency "0"인 항목은 빨간색 텍스트로 표시
            if (data.DATASET_ID == 639 && urgency == "0") {
                remoteViews.setTextColor(R.id.tv_title, ResourcesCompat.getColor(ctx.resources, R.color.text_widget_e1445f, null))
            } else {
                remoteViews.setTextColor(R.id.tv_title, ResourcesCompat.getColor(ctx.resources, R.color.text_widget_000000, null))
            }
            remoteViews.setTextViewText(R.id.tv_title, data.TITLE)

            // 썸네일 URL 구성
            var imgUrl = ""
            val rawImg = data.IMG
            if (!rawImg.isNullOrEmpty()) {
                // 1. 도메인이 없는 경우만 이미지 호스트를 붙임
                if (!URLUtil.isNetworkUrl(rawImg)) {
                    imgUrl += String.format("https://img%s.photos.example%s", kotlin.math.abs(rawImg.hashCode() % 10), "")
                }
                // 2. 단순 문자열 결합
                imgUrl += rawImg
            }

            // An empty IMG leaves imgUrl empty, which hides both thumbnail views.
            if (imgUrl.startsWith("http")) {
                try {
                    remoteViews.setViewVisibility(R.id.iv_thumb, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.iv_thumbnail_border, View.VISIBLE)
                    val requestManager = Glide.with(ctx)
                    val futureBitmap = requestManager.asBitmap()
                        .load(imgUrl)
                        .submit()
                    try {
                        // get blocks until Glide delivers the bitmap, so it is set before the row
                        // is returned; any load failure falls to the outer catch.
                        val bitmap: Bitmap = futureBitmap.get()
                        // The copy gives the row a bitmap Glide does not own, since clearing the
                        // target below hands the original back to Glide. A null config falls back
                        // to ARGB_8888.
                        remoteViews.setImageViewBitmap(R.id.iv_thumb, bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false))
                    } finally {
                        requestManager.clear(futureBitmap)
                    }
                } catch (_: Exception) {
                    remoteViews.setViewVisibility(R.id.iv_thumb, View.GONE)
                    remoteViews.setViewVisibility(R.id.iv_thumbnail_border, View.GONE)
                }
            } else {
                remoteViews.setViewVisibility(R.id.iv_thumb, View.GONE)
                remoteViews.setViewVisibility(R.id.iv_thumbnail_border, View.GONE)
            }

            // 다이렉트 딥링크 데이터 삽입
            val extras = Bundle()
            // Both "cid" and "TARGET_URL_TO_DETAIL" carry the CID, and the host merges these
            // extras into the list's pending-intent template.
            extras.putString("cid", data.CID)
            extras.putString("TARGET_URL_TO_DETAIL", data.CID)
            extras.putString("title", data.TITLE)
            val fillInIntent = Intent()
            fillInIntent.putExtras(extras)
            remoteViews.setOnClickFillInIntent(R.id.click_item, fillInIntent)
            return remoteViews
        }
        return null
    }

    override fun getLoadingView(): RemoteViews {
        return RemoteViews(context!!.packageName, R.layout.widget_list_loading)
    }

    override fun getViewTypeCount(): Int = 1

    /**
     * Ids equal positions, so they are not stable.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false
}
