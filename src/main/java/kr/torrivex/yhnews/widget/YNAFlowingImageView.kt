/*
 * Pans a wide bitmap sideways inside a view it is scaled to fit by height, and centers images that
 * already fit. onSizeChanged computes scale from the view height and either centers the image or
 * calls startFlow, which builds a linear ValueAnimator between two horizontal offsets and feeds
 * its values to FlowingUpdateListener. setImageBitmap goes through setCover, which resets the
 * flow, rescales and applies the matrix, then may start flowing on the view reached through
 * setCoverListener. pauseFlow and cancelFlow both reset reverseDirection, scrollPosition and the
 * matrix; pause keeps the animator, while cancel ends it and strips its listeners.
 */
package kr.torrivex.yhnews.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import anim.FlowingUpdateListener
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max
import kotlin.math.min
import kr.torrivex.yhnews.FlowingImageListener
import listener.CenterInsideListener
import listener.SetCoverListener
import listener.ViewAnimatorListener
import app.tasks.ActionRunnable

class YNAFlowingImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

    /**
     * Null when the drawable is missing or not a BitmapDrawable, which makes startFlow and the
     * body of onSizeChanged do nothing.
     */
    private val bitmap: Bitmap?
        get() {
            val d = drawable
            val bd = if (d is BitmapDrawable) d else null
            return if (bd != null) bd.bitmap else null
        }

    internal var scrollPosition = 0
    private var animator: ValueAnimator? = null
    internal var scale = 1f
    var waitTimeMs: Long = 1000L
        set(waitTime) {
            field = max(waitTime, 0L)
        }
    var horizontalOffsetRatio = 0.25f
        set(value) {
            // Capped at 0.49 so the two offsets, 2 × ratio × scaled width, never use up the whole
            // image.
            field = min(max(value, 0f), 0.49f)
        }
    var flowSpeed = 5f
        set(value) {
            // Stores 100 minus the value, at least 1, as milliseconds per pixel of travel, so
            // larger values flow faster; the initializer bypasses this setter, so the default
            // multiplier is 5, while assigning 5 would store 95.
            field = max(100F - value, 1F)
        }
    /**
     * Every path that pauses, cancels or finds no room to flow removes this runnable from the
     * view's queue.
     */
    internal val waitRunnable = ActionRunnable(25, this)
    private var horizontalFlow = true
    internal var reverseDirection = true

    var centerInsideListener: CenterInsideListener? = null
    var setCoverListener: SetCoverListener? = null

    companion object {
        const val ZERO_VALUE = 0
    }

    fun pauseFlow() {
        animator?.let {
            if (it.isRunning) {
                removeCallbacks(waitRunnable)
                it.pause()
                reverseDirection = true // Reset direction
                scrollPosition = ZERO_VALUE
                // setScale replaces the whole matrix, so the pan translation is dropped and the
                // image's left edge returns to the view's left edge.
                val matrix = imageMatrix
                matrix?.apply {
                    setScale(scale, scale)
                    postTranslate(0f, 0f)
                }
                setImageMatrix(matrix)
            }
        }
    }

    fun startFlow() {
        bitmap?.let {
            // Holds the view's measured width, which is compared against the bitmap width after
            // height scaling.
            val scaledHeight = this.measuredWidth
            val scaledWidth = it.width * scale
            if (scaledHeight >= scaledWidth || it.width <= it.height) { // no need to flow
                removeCallbacks(waitRunnable)
                val matrix = imageMatrix
                matrix.reset()
                matrix.setScale(scale, scale)

                // Example: view width 1080 and scaled width 900 give offset 90, centering the
                // image; a narrower view gives a negative offset that crops both sides equally.
                val offset = (scaledHeight - scaledWidth) / 2
                matrix.postTranslate(offset, 0f)
                imageMatrix = matrix

                invalidate()
            } else {
                var horizontalOffset: Float = if (horizontalFlow) {
                    scaledWidth * horizontalOffsetRatio
                } else 0f
                val flowSpace = scaledWidth - horizontalOffset * 2f
                // Example: a 1080-wide view and an 800×600 bitmap at height 900 give scale 1.5 and
                // width 1200; offsets of 300 leave 600, not more than 1080, so the offset drops to
                // 0.
                if (!(flowSpace > scaledHeight)) { // offsets leave no room to flow
                    horizontalOffset = 0f
                }
                val flowDistance = scaledWidth - scaledHeight

                // Continuing the example, flowDistance is 120, so with reverseDirection the
                // translation runs from 0 to -120, and otherwise from -120 to 0.
                val (startPos, endPos) = if (reverseDirection) {
                    (-horizontalOffset) to (-flowDistance + horizontalOffset)
                } else {
                    (-flowDistance + horizontalOffset) to (-horizontalOffset)
                }

                // Duration is distance times the flowSpeed multiplier: 120 × 5 gives 600 ms.
                val duration = max(flowDistance * flowSpeed, 0f).toLong()
                // Each call replaces the field with a new animator; the update listener gets every
                // frame and the other listener gets the lifecycle events.
                animator = ValueAnimator.ofFloat(startPos, endPos)
                animator?.apply {
                    addUpdateListener(FlowingUpdateListener(1, this@YNAFlowingImageView))
                    addListener(ViewAnimatorListener(0, this@YNAFlowingImageView))
                    interpolator = LinearInterpolator()
                    setDuration(duration)
                    start()
                }
            }
        }
    }

    fun cancelFlow() {
        animator?.let {
            if (it.isRunning) {
                removeCallbacks(waitRunnable)

                // reset animation
                it.end()
                it.removeAllUpdateListeners()
                it.removeAllListeners()

                // reset start scroll position
                reverseDirection = true // Reset direction
                scrollPosition = ZERO_VALUE

                val matrix = imageMatrix
                matrix?.apply {
                    setScale(scale, scale)
                    postTranslate(0f, 0f)
                }
                setImageMatrix(matrix)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pauseFlow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val running = animator?.isRunning == true
        pauseFlow()
        bitmap?.let {

            // Fits the bitmap height to the view height, for example 900 / 600 = 1.5.
            scale = h.toFloat() / it.height
            val scaledHeight = this.measuredWidth
            val scaledWidth = it.width * scale
            if (scaledHeight >= scaledWidth || it.width <= it.height) { // no need to flow
                removeCallbacks(waitRunnable)
                val matrix = imageMatrix
                matrix.reset()
                matrix.setScale(scale, scale)

                val offset = (scaledHeight - scaledWidth) / 2
                matrix.postTranslate(offset, 0.toFloat())
                imageMatrix = matrix

                invalidate()
                // The center-inside listener hears true when the image is centered and false when
                // it flows.
                centerInsideListener?.let { listener -> listener.applyBlur(true) }
            } else {
                // Always true here, because every image that is not wider than tall already took
                // the branch above.
                horizontalFlow = it.width > it.height // flowable
                val matrix = imageMatrix
                matrix?.apply {
                    setScale(scale, scale)
                    postTranslate(0f, 0f)
                }
                setImageMatrix(matrix)
                startFlow()
                centerInsideListener?.let { listener -> listener.applyBlur(false) }
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            startFlow()
        } else pauseFlow()
    }

    fun setCover(baseImageBitmap: Bitmap?) {
        baseImageBitmap?.let {
            cancelFlow()
            // Before the first measure, measuredHeight is 0, so scale stays 0 until onSizeChanged
            // recomputes it.
            scale = measuredHeight / baseImageBitmap.height.toFloat()
            horizontalFlow = baseImageBitmap.width > baseImageBitmap.height // flowable
            // MATRIX is needed for imageMatrix to take effect; calling super avoids re-entering
            // this class's setImageBitmap.
            scaleType = ImageView.ScaleType.MATRIX
            super.setImageBitmap(baseImageBitmap)

            val matrix = imageMatrix
            matrix?.setScale(scale, scale)
            setImageMatrix(matrix)
        }
    }

    override fun setImageBitmap(baseImageBitmap: Bitmap?) {
        if (baseImageBitmap == null) {
            cancelFlow()
            super.setImageBitmap(null)
        } else {
            setCover(baseImageBitmap)
            setCoverListener?.let { listener ->
                // start flowing on the listener's view unless it is already flowing
                val flowingView = (listener as FlowingImageListener).imageView
                val flowAnimator = flowingView.animator
                if (flowAnimator == null || !flowAnimator.isRunning) {
                    flowingView.startFlow()
                }
            }
        }
    }
}
