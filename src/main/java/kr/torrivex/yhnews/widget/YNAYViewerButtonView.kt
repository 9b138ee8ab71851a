/*
 * Draws a circular viewer button from a shadow and five drawables, in one of two looks chosen by
 * showing. The first is a white circle with the blue drawable rotating inside it and a logo on
 * top. The second is the blue drawable rotating at full size, with a pressed circle and a close
 * icon over it. A ValueAnimator sweeps rotationAngle from 0 to 360 every two seconds without end,
 * and each update invalidates, so onDraw rotates only the blue drawable about the circle's centre.
 * Attach, window visibility and setShowing start, resume or pause that animator. When
 * AccessibilityUtil reports accessibility enabled, they do not start it and only redraw.
 */
package kr.torrivex.yhnews.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.util.ContextRunner
import app.weburl.AccessibilityUtil
import kr.torrivex.yhnews.R

@SuppressLint("UseCompatLoadingForDrawables")
class YNAYViewerButtonView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val normalDrawable: Drawable

    private val pressedDrawable: Drawable

    private val blueDrawable: Drawable

    private val logoDrawable: Drawable

    private val closeDrawable: Drawable

    /**
     * Rotation in degrees, 0 to 360, written by the animator's update listener and read only in
     * onDraw, so an outside write shows on the next redraw.
     */
    var rotationAngle: Float = 0f
    private val rotateMatrix: Matrix = Matrix()

    init {
        val resources = resources

        val theme = context.theme
        normalDrawable = resources.getDrawable(R.drawable.ic_yviewer_circle_white_normal, theme)
        pressedDrawable = resources.getDrawable(R.drawable.ic_yviewer_circle_white_pressed, theme)
        blueDrawable = resources.getDrawable(R.drawable.ic_yviewer_circle_blue, theme)
        logoDrawable = resources.getDrawable(R.drawable.ic_yviewer_circle_logo, theme)
        closeDrawable = resources.getDrawable(R.drawable.ic_yviewer_circle_close, theme)
    }

    private var showing = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val resources = resources
        val topOffset = ContextRunner.dpToPx(resources, 7.0f)

        val widthF = measuredWidth.toInt()
        val paddingStart = paddingLeft
        val paddingEnd = paddingRight
        val paddingTop = paddingTop

        val boundPadding = ContextRunner.dpToPx(resources, 7.0f)
        // Side of the drawing square: the width less the horizontal padding. With width 200, no
        // padding and dpToPx(7) = 14, both branches get realLeft = realTop = 14 and right = bottom
        // = 186, because the two 7dp terms in bottom cancel.
        val size = widthF - paddingStart - paddingEnd

        val shadowDrawable = shadowDrawable
        // Drawn first and unrotated, so every later drawable paints over it.
        shadowDrawable.setBounds(paddingStart, paddingTop, size, size)
        shadowDrawable.draw(canvas)

        val blueDrawable = blueDrawable

        val rotateMatrix = rotateMatrix

        val realLeft: Int
        val realTop: Int
        val right: Int
        val bottom: Int
        val blueLeft: Int
        val blueTop: Int
        val blueRight: Int
        val blueBottom: Int
        val iconLeft: Int
        val iconTop: Int
        val iconRight: Int
        val iconBottom: Int

        if (showing) {
            val pressedInset = ContextRunner.dpToPx(resources, 5.0f)
            val closeInset = ContextRunner.dpToPx(resources, 22.0f)

            realLeft = paddingStart + boundPadding
            realTop = paddingTop + topOffset
            right = size - boundPadding
            bottom = right - boundPadding + topOffset

            blueLeft = realLeft
            blueTop = realTop
            blueRight = right
            blueBottom = bottom

            // The close icon is inset 22dp on each side, so in the example it spans 58 to 142 if
            // dpToPx(22) = 44.
            iconLeft = realLeft + closeInset
            iconTop = realTop + closeInset
            iconRight = right - closeInset
            iconBottom = bottom - closeInset

            // save and restore confine the rotation to the blue drawable; without restore, the
            // pressed circle and close icon would also be drawn rotated.
            canvas.save()

            // In the example pX = 100 and pY = (14 + 186) / 2 = 100, the centre of the square.
            val pX = measuredWidth / 2.0f
            // pivot height ignores the top padding
            val pY = (topOffset + bottom) / 2.0f

            rotateMatrix.reset()
            rotateMatrix.postRotate(rotationAngle, pX, pY)

            canvas.concat(rotateMatrix)
            blueDrawable.setBounds(blueLeft, blueTop, blueRight, blueBottom)
            blueDrawable.draw(canvas)
            canvas.restore()

            val pressedDrawable = pressedDrawable
            pressedDrawable.setBounds(realLeft + pressedInset, realTop + pressedInset, right - pressedInset, bottom - pressedInset)
            pressedDrawable.draw(canvas)

            val closeDrawable = closeDrawable
            closeDrawable.setBounds(iconLeft, iconTop, iconRight, iconBottom)
            closeDrawable.draw(canvas)
        } else {
            val iconWidth = ContextRunner.dpToPx(resources, 21.0f)
            val iconHeight = ContextRunner.dpToPx(resources, 19.0f)
            val blueInset = ContextRunner.dpToPx(resources, 8.0f)

            realLeft = paddingStart + boundPadding
            realTop = paddingTop + topOffset
            right = size - boundPadding
            bottom = right - boundPadding + topOffset

            blueLeft = realLeft + blueInset
            blueTop = realTop + blueInset
            blueRight = right - blueInset
            blueBottom = bottom - blueInset

            // The horizontal (21dp) and vertical (19dp) insets differ, so with 42 and 38 px the
            // logo spans 56 to 144 across and 52 to 148 down.
            iconLeft = realLeft + iconWidth
            iconTop = realTop + iconHeight
            iconRight = right - iconWidth
            iconBottom = bottom - iconHeight

            val normalDrawable = normalDrawable
            normalDrawable.setBounds(realLeft, realTop, right, bottom)
            normalDrawable.draw(canvas)

            canvas.save()
            val pX = measuredWidth / 2.0f
            // pivot height ignores the top padding
            val pY = (bottom + topOffset) / 2.0f

            rotateMatrix.reset()
            rotateMatrix.postRotate(rotationAngle, pX, pY)

            canvas.concat(rotateMatrix)
            blueDrawable.setBounds(blueLeft, blueTop, blueRight, blueBottom)
            blueDrawable.draw(canvas)
            canvas.restore()

            val logoDrawable = logoDrawable
            logoDrawable.setBounds(iconLeft, iconTop, iconRight, iconBottom)
            logoDrawable.draw(canvas)
        }
    }

    private val shadowDrawable: Drawable = resources.getDrawable(R.drawable.shadow_button_yviewer, context.theme)

    /**
     * Hiding the window always pauses. Showing it resumes or starts the animator, or only redraws
     * the still frame when accessibility is enabled.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        if (visibility == VISIBLE) {
            if (AccessibilityUtil.isEnabled(context)) {
                invalidate()
            } else {
                startAnimation()
            }
        } else {
            pauseAnimation()
        }
    }

    private val animator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 360.0f)

    /**
     * This block must stay after the animator property, because initialisers run top to bottom.
     */
    init {
        animator.apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val rotate = it.animatedValue as Float

                this@YNAYViewerButtonView.rotationAngle = rotate
                invalidate()

            }
        }
    }

    /**
     * Starts only a never-started animator; a paused one stays paused here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (AccessibilityUtil.isEnabled(context)) { // Accessibility 기능이 활성화 되어있다면, 애니메이션 만들지 않음
            invalidate()
        } else if (animator.isStarted.not()) {
            animator.start()
        }
    }

    /**
     * A paused animator is resumed, not restarted, so the angle continues from where it stopped. A
     * running one is left alone.
     */
    fun startAnimation() {
        if (animator.isStarted) {
            if (animator.isPaused) {
                animator.resume()
            }
        } else if (animator.isStarted.not()) {
            animator.start()
        }
    }

    fun pauseAnimation() {
        if (animator.isRunning) {
            animator.pause()
        }
    }

    /**
     * Without accessibility, the pause and resume around the flag change keep the animation going,
     * and its next update redraws the new look. With accessibility nothing else redraws, so it
     * invalidates directly.
     */
    fun setShowing(showing: Boolean) {
        if (AccessibilityUtil.isEnabled(context)) {
            this.showing = showing
            invalidate()
        } else {
            this.pauseAnimation()
            this.showing = showing
            this.startAnimation()
        }
    }
}
