/*
 * Waits five seconds, applies accessibility mode 0 to both viewer buttons, then moves focus to
 * lineTwo and announces it to accessibility services.
 */
package kr.torrivex.yhnews

import app.binding.ContentBaseBinding
import app.binding.ItemSettingsBaseBinding
import kotlinx.coroutines.delay
import app.weburl.AccessibilityUtil

suspend fun focusRequestCoroutine(contentBinding: ContentBaseBinding, settingsBaseBinding: ItemSettingsBaseBinding) {
    delay(5000L)
    AccessibilityUtil.applyWebViewAccessibility(contentBinding.viewerButtonTwo, 0, null)
    AccessibilityUtil.applyWebViewAccessibility(contentBinding.viewerButtonOne, 0, null)
    // The bottom bar's first item.
    settingsBaseBinding.lineTwo.requestFocus()
    // 8 = AccessibilityEvent.TYPE_VIEW_FOCUSED
    settingsBaseBinding.lineTwo.sendAccessibilityEvent(8)
}
