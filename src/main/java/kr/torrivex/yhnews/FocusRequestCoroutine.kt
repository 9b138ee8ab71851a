package kr.torrivex.yhnews

import app.binding.ContentBaseBinding
import app.binding.ItemSettingsBaseBinding
import kotlinx.coroutines.delay
import ui.changeContentViewAccessibility

suspend fun focusRequestCoroutine(contentBinding: ContentBaseBinding, settingsBaseBinding: ItemSettingsBaseBinding) {
    // Suspends for five seconds before touching any view; if the calling scope is cancelled during
    // the wait, nothing below runs.
    delay(5000L)
    contentBinding.viewerButtonTwo.changeContentViewAccessibility(0, null)
    contentBinding.viewerButtonOne.changeContentViewAccessibility(0, null)
    settingsBaseBinding.focusTargetView.requestFocus()
    // 8 = AccessibilityEvent.TYPE_VIEW_FOCUSED
    settingsBaseBinding.focusTargetView.sendAccessibilityEvent(8)
}
