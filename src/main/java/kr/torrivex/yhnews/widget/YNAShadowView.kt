/*
 * Paints a vertical shadow gradient across the whole view, darkest at the top and fading to fully
 * transparent at the bottom. onSizeChanged rebuilds the shader for the new size and invalidates,
 * and onDraw fills the view's rectangle with it; on Android 12 and later a render effect is also
 * tried.
 */
package kr.torrivex.yhnews.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.internal.ads.eq1

class YNAShadowView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            runCatching {
                setRenderEffect(eq1.i(Shader.TileMode.CLAMP))
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // At 90 degrees the end point is about (0, height), since cosine is near zero and sine is
        // 1, so the gradient runs straight down with the middle color 40% of the way.
        val linearGradient = LinearGradient(
            0f,
            0f,
            (Math.cos(Math.toRadians(90.0)) * width).toFloat(),
            height * Math.sin(Math.toRadians(90.0)).toFloat(),
            intArrayOf(
                Color.parseColor("#15000000"),
                Color.parseColor("#05000000"),
                Color.parseColor("#00000000"),
            ),
            floatArrayOf(0f, 0.4f, 1f),
            Shader.TileMode.CLAMP
        )
        paint.setShader(linearGradient)
        invalidate()
    }
}
