/*
 * Binds one breaking-news archive item into a MagazineBaseBinding: click listeners, a Glide-loaded
 * cover whose load listener also feeds the blur view, a category label picked against the user's
 * saved topic switches, a headline with break points, a send time, share count, bookmark state,
 * margin and accessibility texts. attachHolder undoes the cover and blur so a reused view starts
 * empty. getBinding is the single cast every method goes through; when it yields null, nothing is
 * bound or changed.
 */
package kr.torrivex.yhnews

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.view.View
import android.webkit.URLUtil
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.dates.formatDate
import app.dates.parseDate
import app.util.ContextRunner
import app.weburl.AccessibilityUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import app.binding.MagazineBaseBinding
import kr.torrivex.yhnews.data.PushType
import kr.torrivex.yhnews.model.APSArchiveModel
import java.util.Locale
import java.util.regex.Pattern

class BreakingNewsViewHolder(binding1: ViewDataBinding) : BindableViewHolder(binding1) {
    override fun bind(
        data: BreakingNewsData?,
        position: Int,
        payloads: List<*>?,
        events: MutableLiveData<*>?
    ) {
        val apsArchiveModel = data?.data
        val images = apsArchiveModel?.getImages()
        images.toString()
        val binding = getBinding()
        // A binding of any other type makes bind a no-op, so not even the click listeners are set.
        if (binding == null) return

        // root view
        binding.rootClickListener =
            NotificationClickListener(events, data, position, 3)

        // share button
        binding.setShareListener(
            NotificationClickListener(events, data, position, 4))

        // bookmark button
        binding.setBookmarkListener(
            NotificationClickListener(events, data, position, 5))

        // background cover
        val flowingImageView = binding.flowingImageView
        // Loading goes ahead when the context is null, is not an Activity, or is an Activity that
        // is neither finishing nor destroyed; because && binds tighter than ||, the last two
        // checks form one clause.
        val context = flowingImageView.context

        // 종료 중인 Activity에서는 이미지를 불러오지 않는다
        if (context == null || context !is Activity
            || !context.isFinishing && !context.isDestroyed
        ) {
            val imagePath = images?.getContentsImage()

            // Only http or https URLs load; for a null or other path bind leaves the view's
            // previous image in place, and only attachHolder clears it.
            if (URLUtil.isNetworkUrl(imagePath)) {
                flowingImageView.setCoverListener = FlowingImageListener(flowingImageView)

                // The bitmap request caches with DiskCacheStrategy.ALL, and the listener is given
                // both the blur view and the image view.
                Glide.with(flowingImageView.context)
                    .asBitmap()
                    .load(imagePath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(BlurImageLoadListener(binding.blurView, flowingImageView))
                    .into(flowingImageView)
            }
        }

        // top 태그
        val categories = apsArchiveModel?.getCategories()
        // No categories gives a null label. If the first category's code contains "urgency" or the
        // today or weekend topic, its own name is shown as is.
        val strCategoryName: String? = if (categories?.isNotEmpty() == true) {
            if (categories[0].getCategory().orEmpty().contains("urgency")
                || categories[0].getCategory().orEmpty().contains(PushType.TODAY.topic)
                || categories[0].getCategory().orEmpty().contains(PushType.WEEKEND.topic)
            ) {
                categories[0].getCategoryName()
            } else {
                //세부 카테고리나 속보는 제외하고 보여준다
                val cateList = ArrayList<APSArchiveModel.Category>()
                // Categories whose code contains any of the three markers are dropped.
                // categories[0] passed that test in this branch, so cateList is never empty and
                // cateList[0] below is always in range.
                for (category in categories) {
                    if (category.getCategory().orEmpty().contains("urgency")
                        || category.getCategory().orEmpty().contains(PushType.TODAY.topic)
                        || category.getCategory().orEmpty().contains(PushType.WEEKEND.topic)
                    ) {
                        continue
                    }
                    cateList.add(category)
                }

                //사용자가 등록한 priority를 가져온다
                val btnList = ArrayList<PushType>()
                // Each PushType is on when the "YHN_APP" preferences hold true under its enum
                // name; a missing key or a null context counts as off. The skip test here uses
                // equality, while the category filter above uses contains.
                for (type in PushType.entries) {
                    val sp: SharedPreferences? =
                        binding.tvType.context?.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
                    val hasTopic = sp?.getBoolean(type.name, false) ?: false

                    //세부 카테고리나 오늘과 주말은 제외하고 체크한다
                    if (type.topic == "urgency"
                        || type.topic == PushType.TODAY.topic
                        || type.topic == PushType.WEEKEND.topic
                    ) {
                        continue
                    }
                    if (hasTopic) {
                        btnList.add(type)
                    }
                }
                val topicList = btnList.map { it.topic }

                // With several categories the first one not named "기타" wins, else cateList[0]; for
                // example ["기타", "경제"] gives "경제", ["기타", "기타"] gives "기타", and a single category
                // uses its own name.
                val getDefaultCategoryName = {
                    val categoryName: String? =
                        if (cateList.size > 1) {
                            var label = cateList.firstOrNull { it.getCategoryName() != "기타" }?.getCategoryName()
                            if (label.isNullOrEmpty()) {
                                label = cateList[0].getCategoryName()
                            }
                            if (label == null) {
                                label = cateList[0].getCategoryName()
                            }
                            label
                        } else {
                            cateList[0].getCategoryName()
                        }
                    categoryName
                }

                var categoryName: String? = null

                // The match walks cateList in order and takes the first code containing any
                // enabled topic, so category order, not PushType order, decides: codes [A, B] with
                // only B's topic enabled give B's name, and no match falls back to the default.
                if (topicList.isEmpty()) {
                    // 카테고리 top category로 지정
                    categoryName = getDefaultCategoryName()
                } else {
                    // 기존 카테고리와 topicList 대조해서 카테고리명 가져오기
                    val category = cateList.firstOrNull { cate ->
                        topicList.any { topic -> cate.getCategory().orEmpty().contains(topic) }
                    }
                    // 일치하는 카테고리명이 없으면 기본 카테고리명으로 지정
                    categoryName = category?.getCategoryName() ?: getDefaultCategoryName()
                }
                categoryName
            }
        } else null

        binding.tvType.text = strCategoryName

        // headline
        run {
            val title = apsArchiveModel?.getTitle()

            val headline = title?.let {
                val pattern =
                    Pattern.compile("(?<=[\\uAC00-\\uD7A3\\u3040-\\u30FF\\u4E00-\\u9FFFA-Za-z\\u0400-\\u04FF_])([^\\uAC00-\\uD7A3\\u3040-\\u30FF\\u4E00-\\u9FFFA-Za-z\\u0400-\\u04FF_\\s\\d])(?=[\\uAC00-\\uD7A3\\u3040-\\u30FF\\u4E00-\\u9FFFA-Za-z\\u0400-\\u04FF_])")
                val matcher = pattern.matcher(it)
                matcher.replaceAll("$1\u200B") // 문자 사이 기호 뒤에 zero-width space 추가
            }

            binding.tvTitle.text = headline
        }

        // new badge
        val newVisibility = if (data?.isNew == true) View.VISIBLE else View.GONE
        // Visibility is written only when it differs from the current value.
        if (binding.pushNew.visibility != newVisibility) {
            binding.pushNew.visibility = newVisibility
        }

        //현재 msec과의 시간차를 계산하여 표시한다.
        val sendDate = apsArchiveModel?.getSendAt()?.run {
            // The pattern takes the trailing Z as a literal; no send time leaves sendDate null.
            parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        }
        // A currentTimeMillis carried in data is used in place of the system clock.
        val now = data?.currentTimeMillis ?: System.currentTimeMillis()
        val mPubDate = sendDate?.time
        // With no send date, diff is the whole epoch time and falls outside the window, and the
        // else branch then yields null text.
        val diff = now - (mPubDate ?: 0L)

        // From 0 to 60,000 ms ago shows the "now" string: 45,000 does, 61,000 shows HH:mm in
        // Locale.KOREA, and a future date (negative diff) also shows HH:mm.
        val timeText =
            if (diff in 0L..60000L) {
                binding.pushTime.resources.getString(
                    R.string.break_news_time_now
                )
            } else {
                sendDate?.let { formatDate(it, "HH:mm", Locale.KOREA) }
            }
        binding.pushTime.text = timeText

        //공유수를 표시해준다. 값이 없거나 0일경우엔 '전'을 출력한다.
        val shareCount = apsArchiveModel?.getShareCount()
        val strMessage =
            if (shareCount != null && shareCount > 0) shareCount.toString() else "전"
        binding.tvCount.text = strMessage

        //북마크 상태를 표시해준다.
        val bookmarked = data?.bookmark ?: false
        if (binding.ivBookmark.isSelected != bookmarked) {
            binding.ivBookmark.isSelected = bookmarked
        }

        // Runs on every bind, so a row bound after an orientation change gets the margin for the
        // new orientation.
        updateBottomMargin()

        // Views and texts pair by index; a bookmarked item gets the _off string on its bookmark
        // view, any other item the _on string.
        AccessibilityUtil.setAccessibilityTexts(
            arrayOf<View>(binding.ivBookmark, binding.ivShare),
            arrayOf<CharSequence>(
                binding.root.resources.getString(if (data?.bookmark == true) R.string.accessibility_nav_sub_bookmark_off
                else R.string.accessibility_nav_sub_bookmark_on),
                binding.root.resources.getString(R.string.accessibility_nav_sub_share)
            )
        )
    }

    /**
     * runCatching swallows any exception from Glide.with or clear, so the blur is still cleared
     * afterwards; the request is cleared through the application context.
     */
    override fun attachHolder(holder: BindableViewHolder) {
        val binding = getBinding()
        if (binding != null) {
            val flowingImageView = binding.flowingImageView
            runCatching {
                val glider = Glide.with(holder.itemView.context.applicationContext)
                glider.clear(flowingImageView)
            }.exceptionOrNull()
            binding.blurView.clearBlur()
        }
    }

    fun getBinding(): MagazineBaseBinding? {
        // A safe cast, so a binding of another type yields null rather than throwing.
        return binding as? MagazineBaseBinding
    }

    fun updateBottomMargin() {
        val binding = getBinding()
        if (binding != null) {
            // Throws if clSub is null or its parent does not use ConstraintLayout.LayoutParams.
            // Landscape gets 110dp and every other orientation 150dp; reassigning layoutParams
            // applies the new margin.
            val view = binding.clSub!!
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            val isLandscape = view.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            params.bottomMargin = if (isLandscape) {
                ContextRunner.dpToPx(view.resources, 110f)
            } else {
                ContextRunner.dpToPx(view.resources, 150f)
            }
            view.layoutParams = params
        }
    }

    companion object {
        const val defaultViewType = 0
    }
}
