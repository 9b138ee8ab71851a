/*
 * Logs the user out: the stored access token is read before being cleared and passed to
 * callMemberAuth with false, then the user and token keys are nulled and NoticeRefreshJob runs on
 * the main dispatcher with the expired flag.
 */
package kr.torrivex.yhnews

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.viewmodel.LoginViewModel

suspend fun runLogout(
    baseWebActivity: BaseWebActivity,
    loginViewModel: LoginViewModel,
    expired: Boolean
) {
    val token = baseWebActivity.settingsViewModel.savedStateHandle.get<String>("KEY_YNA_ACCESS_TOKEN")
    loginViewModel.callMemberAuth(token, false)
    val pushViewModel = baseWebActivity.settingsViewModel
    pushViewModel.savedStateHandle["KEY_YNA_USER_DNA"] = null
    pushViewModel.savedStateHandle["KEY_YNA_ACCESS_TOKEN"] = null
    withContext(Dispatchers.Main) { NoticeRefreshJob(baseWebActivity, expired, null).invoke(this, null) }
}
