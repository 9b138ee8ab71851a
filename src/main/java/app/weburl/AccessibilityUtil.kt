package app.weburl

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager

object AccessibilityUtil {

    /** True while an accessibility service (such as a screen reader) is on. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)?.isEnabled == true

    // The importance of each view for accessibility services (View.IMPORTANT_FOR_ACCESSIBILITY_*:
    // 0 auto, 1 yes, 2 no); also called setImportantForAccessibility and setImportance.
    @JvmStatic
    fun makeAccessible(views: Array<out View>, mode: Int) {
        views.forEach { it.importantForAccessibility = mode }
    }

    // The spoken text of each view, in order; also called setContentDescriptions.
    @JvmStatic
    fun setAccessibilityTexts(views: Array<out View>, texts: Array<out CharSequence?>) {
        views.forEachIndexed { index, view -> view.contentDescription = texts.getOrNull(index) }
    }

    @JvmStatic
    fun setAccessibilityText(view: View, text: CharSequence?) {
        view.contentDescription = text
    }

    // A screen reader visits the views of these ids in the given order; also called setTraversalOrder.
    @JvmStatic
    fun applyFocusOrder(root: View, ids: Array<Int?>) {
        for (index in 1 until ids.size) {
            val before = ids[index - 1] ?: continue
            val id = ids[index] ?: continue
            root.findViewById<View>(id)?.accessibilityTraversalAfter = before
        }
    }

    // A web view's (or any content view's) importance, spoken text and focusability; also called
    // changeContentViewAccessibility.
    @JvmStatic
    @JvmOverloads
    fun applyWebViewAccessibility(view: View, mode: Int, description: CharSequence? = null, focusable: Boolean = true) {
        view.importantForAccessibility = mode
        if (description != null) {
            view.contentDescription = description
        }
        view.isFocusable = focusable
    }
}
