package listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Kind 1: the loading ring's sweep set starts over each time it ends, so the ring keeps turning
 * while it is shown.
 */
class ViewAnimatorListener(private val kind: Int, private val target: Any) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 1) (target as Animator).start()
    }
}
