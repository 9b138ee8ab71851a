/*
 * Sizes a card inside a LinearLayout from the screen and parent sizes. updateLayoutSize picks a
 * width and a top margin in pixels and reapplies the layout params. A configuration change reruns
 * it after 50 ms through one posted Runnable, so several quick changes lead to a single pass.
 */
package kr.torrivex.yhnews.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.util.ContextRunner

class YNAYViewerCardView(context: Context, attributeSet: AttributeSet?): CardView(context, attributeSet) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * The layout params must be LinearLayout.LayoutParams, or the cast throws. The width is 440dp
     * on screens at least 472dp wide, and otherwise the screen width less 32dp.
     */
    fun updateLayoutSize() {
        val lp = layoutParams as LinearLayout.LayoutParams

        val displayWithDpi by lazy { resources?.displayMetrics?.let { i ->
            (i.widthPixels / i.density).toInt()
        } ?: -1
        }

        val resources = resources

        val width = if (displayWithDpi >= 472) {
            ContextRunner.dpToPx(getResources(), 440.0f)
        } else {
            (resources?.displayMetrics?.widthPixels ?: -1) - ContextRunner.dpToPx(getResources(), 32.0f)
        }

        // Falls back to the display height when there is no View parent or it is not yet measured.
        val parentheight = (parent as? View)?.let { pl ->
            if (pl.measuredHeight > 0) {
                pl.measuredHeight
            } else {
                resources?.displayMetrics?.heightPixels ?: -1
            }
        } ?: resources?.displayMetrics?.heightPixels ?: -1

        // height in dp of the available (parent) area
        val displayHeightDpi = resources?.displayMetrics?.let { i ->
            (parentheight / i.density).toInt()
        } ?: -1

        val restHeight = parentheight - ContextRunner.dpToPxInt(getResources(), 646)
        val margin = restHeight - ContextRunner.dpToPx(resources, 50.0f)
        // At density 2, a 2000px parent is 1000dp, giving 2000 - 1466 - 100 = 434px, and a 1600px
        // parent is 800dp, giving 1600 - 1292 - 100 = 208px. The 192 fallback is raw pixels.
        val topMargin = if (displayHeightDpi > 975) {
            (parentheight - ContextRunner.dpToPxInt(getResources(), 733) - ContextRunner.dpToPx(resources, 50.0f)).let {
                if (it < 0) 192 else it
            }
        } else {
            if (displayHeightDpi < 746) {
                ContextRunner.dpToPx(resources, 50.0f)
            } else {
                if (margin < 0) ContextRunner.dpToPx(resources, 50.0f) else margin
            }
        }


        lp.width = width
        lp.topMargin = topMargin

        layoutParams = lp
        requestLayout()
    }

    private val relayoutTask = Runnable {
        updateLayoutSize()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Removing first keeps only the latest post pending.
        removeCallbacks(relayoutTask)
        postDelayed(relayoutTask, 50)
    }
}
