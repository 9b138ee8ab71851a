package listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kr.torrivex.yhnews.widget.YNAFlowingImageView

/**
 * Kind 1: the loading ring's sweep set starts over each time it ends, so the ring keeps turning
 * while it is shown. Kind 0: at the end of one pass of a YNAFlowingImageView's flow, the next pass
 * runs the other way after the view's wait time.
 */
class ViewAnimatorListener(private val kind: Int, private val target: Any) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 1) (target as Animator).start()
        if (kind == 0) {
            val view = target as YNAFlowingImageView
            view.reverseDirection = !view.reverseDirection
            view.postDelayed(view.waitRunnable, view.waitTimeMs)
        }
    }
}
