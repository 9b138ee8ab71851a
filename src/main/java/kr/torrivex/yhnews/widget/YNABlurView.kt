/*
 * Shows a bitmap blurred, through a draw-time RenderEffect on Android 12 and later or through a
 * RenderScript blur baked into a new bitmap on older releases. The static applyBlur does the work
 * and then sets the public blurred flag, which turns later calls into no-ops until clearBlur or a
 * null setImageBitmap clears it. clearBlur also drops the render effect and the drawable, so the
 * next applyBlur starts from a plain view.
 */
package kr.torrivex.yhnews.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class YNABlurView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

    @JvmField
    var blurred: Boolean = false

    fun clearBlur() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setRenderEffect(null)
        }
        setImageDrawable(null)
        setBlurred(false)
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        super.setImageBitmap(bitmap)
        // Only a null bitmap clears the flag, so swapping in a new non-null bitmap still counts as
        // blurred and applyBlur will skip it.
        if (bitmap == null) setBlurred(false)
    }

    fun setBlurred(value: Boolean) {
        if (value != blurred) {
            blurred = value
        }
    }

    companion object {
        @JvmStatic
        fun applyBlur(view: YNABlurView, bitmap: Bitmap?) {
            // A view that is not yet attached is skipped, so a blur requested before attach does
            // nothing and must be requested again.
            if (bitmap == null || view.blurred || !view.isAttachedToWindow) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                runCatching {
                    view.setImageBitmap(bitmap)
                    // The source bitmap is shown unchanged and blurred at draw time with radius 80
                    // on both axes; MIRROR reflects pixels at the edges.
                    val effect = RenderEffect.createBlurEffect(80f, 80f, Shader.TileMode.MIRROR)
                    view.setRenderEffect(effect)
                }
                view.setBlurred(true)
            } else {
                var rs: RenderScript? = null
                var script: ScriptIntrinsicBlur? = null
                var input: Allocation? = null
                var output: Allocation? = null
                runCatching {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && view.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
                        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    }
                    rs = RenderScript.create(view.getContext())
                    input = Allocation.createFromBitmap(rs, bitmap)
                    output = Allocation.createTyped(rs, input?.getType())
                    // U8_4 matches the four 8-bit channels of an ARGB_8888 bitmap, and 25 is the
                    // largest radius ScriptIntrinsicBlur accepts.
                    script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                    script?.setRadius(25f)
                    script?.setInput(input)
                    script?.forEach(output)
                    // The blur lands in a fresh bitmap of the same size, and that bitmap is the
                    // one the view shows.
                    val outBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                    output?.copyTo(outBitmap)
                    view.setImageBitmap(outBitmap)
                }
                // Each release has its own runCatching, so one failure still lets the rest run,
                // with the RenderScript context destroyed last.
                runCatching { (input as? Allocation)?.destroy() }
                runCatching { output?.destroy() }
                runCatching { script?.destroy() }

                runCatching { rs?.destroy() }
                view.setBlurred(true)
            }
        }
    }
}
