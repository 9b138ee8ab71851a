/*
 * Runs the splash startup checks and returns false when the settings sync returns true or a
 * privacy dialog is shown. It returns true only after the intent extras are handled.
 */
package kr.torrivex.yhnews

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Splash.splashStartup(): Boolean {
    // loading ends true only when startup stops early and returns false.
    viewModel.loading = false
    // The sync runs on the IO dispatcher before any preference is read.
    val prevConfigIsDirty = withContext(Dispatchers.IO) { pushSettingsSync() }
    if(prevConfigIsDirty) {
        viewModel.loading = true
        return false
    }
    val prefs = getSharedPreferences("YHN_APP", 0)
    val privacyAgreed = prefs?.getBoolean("isAgree_personalInfo", false) ?: false

    if(!privacyAgreed) {
        // If the dialog call returns false, startup carries on as though consent were given.
        val showed = withContext(Dispatchers.Main) { showPermissionDialog() }
        if(showed) {
            viewModel.loading = true
            return false
        }
    }
    handleIntentExtras()
    return true
}
