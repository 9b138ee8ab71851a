package app.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * The app's dp-to-pixel helper (also called as util.ContextRunner and s8.a_2.B).
 */
object ContextRunner {

    @JvmStatic
    fun dpToPx(resources: Resources, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

    @JvmStatic
    fun dpToPxInt(resources: Resources, dp: Int): Int = dpToPx(resources, dp.toFloat())
}
