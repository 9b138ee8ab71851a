package kr.torrivex.yhnews

import android.Manifest
import android.os.Build
import app.theme.SharedUtils

/**
 * The first run's notification permission (Android 13 and later): true when a request is made, so
 * the start waits for its answer. It is asked once; SplashPostNotificationSetter marks it asked.
 */
suspend fun NotificationPermissionCoroutine(splash: Splash): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false
    if (splash.getSharedPreferences("YHN_APP", 0).getBoolean("set_post_notification", false)) return false
    return SharedUtils.requestPermissionIfNeeded(
        splash,
        Manifest.permission.POST_NOTIFICATIONS,
        splash.notificationPermissionLauncher
    )
}
