/*
 * Marks the post-notification preference as set, then starts the splash screen's push token fetch.
 */
package kr.torrivex.yhnews

import android.content.Context

suspend fun SplashPostNotificationSetter(splash: Splash){
    val preference = splash.getSharedPreferences("YHN_APP",
        Context.MODE_PRIVATE)
    val edit = preference?.edit()
    edit?.putBoolean("set_post_notification", true)
    edit?.apply()
    splash.fetchPushTokenAsync()
}
