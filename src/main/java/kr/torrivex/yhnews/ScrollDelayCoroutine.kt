/*
 * Waits 400 ms, then sets the activity's progress to 100.
 */
package kr.torrivex.yhnews

import kotlinx.coroutines.delay

suspend fun BaseWebActivity.scrollDelay() {
    delay(400L)
    updateProgress(100)
}
