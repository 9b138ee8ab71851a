package listener

import android.animation.ValueAnimator
import kr.torrivex.yhnews.widget.YNAIndeternimateView

/**
 * Feeds the loading ring's animators into the view: kinds 0 and 1 (growing and shrinking sweep)
 * set the sweep angle, kind 2 the rotation, and each update redraws the view.
 */
class IndeterminateUpdateListener(private val view: YNAIndeternimateView, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        if (kind == 2) view.rotationAngle = value else view.sweepAngle = value
        view.invalidate()
    }
}
