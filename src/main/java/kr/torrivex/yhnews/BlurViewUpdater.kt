/*
 * Bridges CenterInsideListener to a blur view: when enabled and the flowing image holds a
 * BitmapDrawable, its bitmap is blurred into blurView; when disabled, or when the drawable is null
 * or not a bitmap, the blur is cleared.
 */
package kr.torrivex.yhnews

import android.graphics.drawable.BitmapDrawable
import kr.torrivex.yhnews.widget.YNABlurView
import kr.torrivex.yhnews.widget.YNAFlowingImageView
import listener.CenterInsideListener

class BlurViewUpdater(
    val blurView: YNABlurView,
    val flowingImage: YNAFlowingImageView
) : CenterInsideListener {
    override fun applyBlur(isEnable: Boolean) {
        if (isEnable) {
            val drawable = flowingImage.drawable
            if (drawable is BitmapDrawable) {
                YNABlurView.applyBlur(blurView, drawable.bitmap)
            } else {
                blurView.clearBlur()
            }
        } else {
            blurView.clearBlur()
        }
    }
}
