package app.weburl

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager

object AccessibilityUtil {

    /** True while an accessibility service (such as a screen reader) is on. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)?.isEnabled == true

    /**
     * A screen reader visits the views of [ids] under [root] in that order; null or a missing view
     * leaves the order as laid out.
     */
    @JvmStatic
    fun setTraversalOrder(root: View, ids: Array<Int>?) {
        if (ids == null) return
        for (i in 0 until ids.size - 1) {
            root.findViewById<View>(ids[i])?.accessibilityTraversalBefore = ids[i + 1]
        }
    }

    /** Sets [mode] (View.IMPORTANT_FOR_ACCESSIBILITY_*) on each of [views]. */
    @JvmStatic
    fun setImportance(views: Array<View>, mode: Int) {
        views.forEach { it.importantForAccessibility = mode }
    }

    /** Gives each of [views] the text at the same index of [texts]. */
    @JvmStatic
    fun setContentDescriptions(views: Array<View>, texts: Array<out CharSequence?>) {
        views.forEachIndexed { i, view -> view.contentDescription = texts.getOrNull(i) }
    }

    @JvmStatic
    fun setContentDescription(view: View, text: CharSequence?) {
        view.contentDescription = text
    }

    /** Announces changes of [view] with [mode] (View.ACCESSIBILITY_LIVE_REGION_*). */
    @JvmStatic
    fun setLiveRegion(view: View, mode: Int) {
        view.accessibilityLiveRegion = mode
    }
}
