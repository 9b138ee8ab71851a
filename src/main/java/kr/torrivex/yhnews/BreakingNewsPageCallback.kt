package kr.torrivex.yhnews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.MagazinePageBaseBinding
import app.weburl.AccessibilityUtil

/**
 * [BreakingNewsPageCallback] pauses and starts animations when [viewPager] page changes.
 * @param viewPager the view pager.
 * @param binding the magazine page binding.
 */
class BreakingNewsPageCallback(private val viewPager: ViewPager2, private val binding: MagazinePageBaseBinding): ViewPager2.OnPageChangeCallback() {
    /**
     * Override this method if you want to listen for page selection. Use
     * [ViewPager2.getScrollState] to differentiate between drag and settle.
     * @param position Position index of the newly selected page.
     * @see ViewPager2.registerOnPageChangeCallback
     */
    override fun onPageSelected(position: Int) {
        // Relies on ViewPager2 holding its pages in a RecyclerView at child index 0; the cast
        // throws otherwise.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        // Pages that are not laid out have no holder and are skipped.
        val currentHolder = recyclerView.findViewHolderForAdapterPosition(position) as? BreakingNewsViewHolder
        currentHolder?.let {
            val currentBinding = it.getBinding()
            currentBinding?.flowingImageView?.apply {
                // The flow is always paused first and then started, even if it was already
                // running.
                pauseFlow()
                startFlow()
            }
        }
        // Only the direct neighbours are paused; pages further away are left as they are.
        if (position != 0) {
            val prevHolder = recyclerView.findViewHolderForAdapterPosition(position - 1) as? BreakingNewsViewHolder
            val prevBinding = prevHolder?.getBinding()
            prevBinding?.flowingImageView?.pauseFlow()
        }
        val itemCount = viewPager.adapter?.itemCount ?: 0
        if (position != itemCount - 1) {
            val nextHolder = recyclerView.findViewHolderForAdapterPosition(position + 1) as? BreakingNewsViewHolder
            val nextBinding = nextHolder?.getBinding()
            nextBinding?.flowingImageView?.pauseFlow()
        }
        val headerLayout = binding.headerLayout
        val currentList = (recyclerView.adapter as? BreakingNewsAdapter)?.currentList
        // An empty or missing list gives -1, which hides the header on every page.
        val lastPosition = (currentList?.size ?: 0) - 1
        val nextButton = binding.nextButton
        // The header shows the next item's title. On the last page it is hidden and the text is
        // cleared.
        if (position < lastPosition) {
            if (headerLayout.visibility != View.VISIBLE) {
                headerLayout.visibility = View.VISIBLE
            }
            val nextTitle = currentList?.get(position + 1)?.data?.getTitle()
            nextButton.text = nextTitle
            nextButton.isSelected = true
            AccessibilityUtil.setAccessibilityText(headerLayout, nextButton.text)
        } else {
            nextButton.isSelected = false
            nextButton.text = null
            if (headerLayout.visibility == View.VISIBLE) {
                headerLayout.visibility = View.GONE
            }
        }
    }
}
