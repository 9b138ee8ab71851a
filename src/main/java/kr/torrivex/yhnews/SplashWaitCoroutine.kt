/*
 * Delegates entirely to the push-token fetch and does nothing more.
 */
package kr.torrivex.yhnews

private suspend fun Splash.waitForSplash() {
    fetchPushTokenAsync()
}
