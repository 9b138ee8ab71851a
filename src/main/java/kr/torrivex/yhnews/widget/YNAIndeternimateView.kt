/*
 * Draws a looping indeterminate progress ring: a faint full circle under a highlighted arc whose
 * sweep grows from 0 to 360 and shrinks back while the whole canvas spins. The init block builds
 * the sweep pair as a sequential AnimatorSet and an endless rotation animator, each reporting
 * frames to IndeterminateUpdateListener with index 0, 1 or 2; onDraw only reads sweepAngle and
 * rotationAngle. Attach starts or resumes the animators, detach pauses them, and setVisibility
 * pauses or resumes them as the view is hidden or shown.
 */
package kr.torrivex.yhnews.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import kr.torrivex.yhnews.R
import listener.IndeterminateUpdateListener
import listener.ViewAnimatorListener
import androidx.core.content.res.ResourcesCompat
import app.util.ContextRunner

class YNAIndeternimateView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        // The 4 dp width is converted to pixels; the stroke is centered on arcBounds, so half of
        // it falls outside that rectangle.
        strokeWidth = ContextRunner.dpToPx(resources, 4f).toFloat()
        isAntiAlias = true
    }

    private val arcBounds = RectF()
    /**
     * Internal, so other code in the module can write these; onDraw reads them every frame.
     */
    internal var sweepAngle = 0f
    internal var rotationAngle = 0f

    private val sweepAnimatorSet: AnimatorSet

    private val rotationAnimator: ValueAnimator

    companion object {
        const val ZERO_VALUE = 0
    }

    init {
        // Each half lasts 1 s with an accelerating interpolator, so the sweep speeds up toward the
        // end of both growing and shrinking.
        val increasingValueAnimator = ValueAnimator.ofFloat(ZERO_VALUE.toFloat(), 360f).apply {
            duration = 1000
            interpolator = AccelerateInterpolator()
            addUpdateListener(IndeterminateUpdateListener(this@YNAIndeternimateView, 0))
        }

        val decreasingValueAnimator = ValueAnimator.ofFloat(360f, ZERO_VALUE.toFloat()).apply {
            duration = 1000
            interpolator = AccelerateInterpolator()
            addUpdateListener(IndeterminateUpdateListener(this@YNAIndeternimateView, 1))
        }
        sweepAnimatorSet = AnimatorSet().apply {
            playSequentially(increasingValueAnimator, decreasingValueAnimator)
            // Inside this apply, this is the AnimatorSet rather than the view, so the listener
            // receives the set.
            addListener(ViewAnimatorListener(1, this))
        }

        rotationAnimator = ValueAnimator.ofFloat(ZERO_VALUE.toFloat(), 360f).apply {
            duration = 2000
            // One turn every 2 s at constant speed, repeating without end, so only the pauses
            // below stop it.
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener(IndeterminateUpdateListener(this@YNAIndeternimateView, 2))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isStarted checks keep a reattached view from restarting animators that are already
        // running; those paused at the last detach go on if the view is shown.
        if (!sweepAnimatorSet.isStarted) {
            sweepAnimatorSet.start()
        } else if (visibility == VISIBLE) {
            sweepAnimatorSet.resume()
        }
        if (!rotationAnimator.isStarted) {
            rotationAnimator.start()
        } else if (visibility == VISIBLE) {
            rotationAnimator.resume()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Paused animators get no more frames, so a closed screen's ring stops and lets the view go.
        sweepAnimatorSet.pause()
        rotationAnimator.pause()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f
        // Evaluates to min(width, height) − 20, so a 200×300 view gets bounds from 20,20 to
        // 180,180, a square inset 20 px from the top-left.
        val arcEnd = minOf(width, height) - 2 * 20f + 20f

        arcBounds.set(
            20f,
            20f,
            arcEnd,
            arcEnd
        )

        canvas.save()
        canvas.rotate(rotationAngle, centerX, centerY)

        // The faint track is drawn first as a full circle so the highlighted sweep paints over it.
        paint.color = ResourcesCompat.getColor(resources, R.color.app_highlight_opacity, null)
        canvas.drawArc(arcBounds, 0f, 360f, false, paint)

        paint.color = ResourcesCompat.getColor(resources, R.color.app_highlight, null)
        canvas.drawArc(arcBounds, 0f, sweepAngle, false, paint)

        canvas.restore()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            // Only a paused animator is resumed and only a running one is paused, so repeating the
            // same visibility changes nothing.
            if (sweepAnimatorSet.isPaused) {
                sweepAnimatorSet.resume()
            }
            if (rotationAnimator.isPaused) {
                rotationAnimator.resume()
            }
        } else {
            if (sweepAnimatorSet.isRunning) {
                sweepAnimatorSet.pause()
            }
            if (rotationAnimator.isRunning) {
                rotationAnimator.pause()
            }
        }
    }
}
