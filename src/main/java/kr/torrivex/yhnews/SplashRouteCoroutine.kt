/*
 * Only starts the splash screen's push token fetch and does no other work.
 */
package kr.torrivex.yhnews

suspend fun SplashRouteCoroutine(splash: Splash){
    splash.fetchPushTokenAsync()
}
