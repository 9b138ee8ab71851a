package app.weburl

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager

object AccessibilityUtil {

    /** True while an accessibility service (such as a screen reader) is on. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)?.isEnabled == true

    /** Gives each view the importantForAccessibility mode (View.IMPORTANT_FOR_ACCESSIBILITY_*). */
    @JvmStatic
    fun setImportantForAccessibility(views: Array<View>, mode: Int) {
        views.forEach { it.importantForAccessibility = mode }
    }

    /** Gives each view the description at the same index. */
    @JvmStatic
    fun setContentDescriptions(views: Array<View>, descriptions: Array<CharSequence>) {
        views.forEachIndexed { index, view -> view.contentDescription = descriptions.getOrNull(index) }
    }

    @JvmStatic
    fun setContentDescription(view: View, description: CharSequence?) {
        view.contentDescription = description
    }

    /** Sets a screen's root up for a screen reader: its own mode, and whether it takes focus. */
    @JvmStatic
    fun initAccessibilityFocus(root: View, mode: Int, focusable: Boolean) {
        root.importantForAccessibility = mode
        root.isFocusable = focusable
    }
}
