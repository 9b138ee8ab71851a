/*
 * Runs splash startup by awaiting Splash.fetchPushTokenAsync.
 */
package kr.torrivex.yhnews

suspend fun runSplash(splash: Splash) {
    Splash.fetchPushTokenAsync(splash)
}
