package anim

import android.animation.ValueAnimator
import kr.torrivex.yhnews.widget.YNAFlowingImageView

/**
 * Kind 1: moves the scaled cover of a YNAFlowingImageView sideways to the animator's current value.
 */
class FlowingUpdateListener(private val kind: Int, private val view: YNAFlowingImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val position = animation.animatedValue as Float
        view.scrollPosition = position.toInt()
        val matrix = view.imageMatrix
        matrix.setScale(view.scale, view.scale)
        matrix.postTranslate(position, 0f)
        view.imageMatrix = matrix
        view.invalidate()
    }
}
