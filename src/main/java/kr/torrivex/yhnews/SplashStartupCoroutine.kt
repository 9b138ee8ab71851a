package kr.torrivex.yhnews

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun Splash.splashStartup(): Boolean {
    // isProcessing ends true only when startup stops early and returns false.
    viewModel.isProcessing = false
    val prevConfigIsDirty = withContext(Dispatchers.IO) { pushSettingsSync() }
    if(prevConfigIsDirty) {
        viewModel.isProcessing = true
        return false
    }
    val prefs = getSharedPreferences("YHN_APP", 0)
    // A missing key counts as not agreed.
    val privacyAgreed = prefs?.getBoolean("isAgree_personalInfo", false) ?: false

    if(!privacyAgreed) {
        val showed = withContext(Dispatchers.Main) { showPermissionDialog() }
        // If the dialog was shown, startup stops before handleIntentExtras runs.
        if(showed) {
            viewModel.isProcessing = true
            return false
        }
    }
    handleIntentExtras()
    return true
}
