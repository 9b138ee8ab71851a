package kr.torrivex.yhnews

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches settings with the current token, then calls the success or failure handler on the main
 * thread.
 */
internal suspend fun MainWeb.refreshWebSettings() {
    val settings = pushSettingsViewModel.fetchSettings(this@refreshWebSettings, authState.getToken())
    if (settings.isSuccessful) withContext(Dispatchers.Main) { onSettingsLoaded(settings) }
    else withContext(Dispatchers.Main) { onSettingsLoadFailed() }
}
