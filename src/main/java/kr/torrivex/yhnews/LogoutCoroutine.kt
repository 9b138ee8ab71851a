package kr.torrivex.yhnews

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.viewmodel.LoginViewModel

suspend fun runLogout(
    baseWebActivity: BaseWebActivity,
    loginViewModel: LoginViewModel,
    expired: Boolean
) {
    val token = baseWebActivity.pushViewModel.savedStateHandle.get<String>("KEY_YNA_ACCESS_TOKEN")
    // The token is read before both keys are cleared below. Reading it after the clear would pass
    // null to the auth call.
    loginViewModel.callMemberAuth(token, false)
    val pushViewModel = baseWebActivity.pushViewModel
    pushViewModel.savedStateHandle.set(null, "KEY_YNA_USER_DNA")
    pushViewModel.savedStateHandle.set(null, "KEY_YNA_ACCESS_TOKEN")
    withContext(Dispatchers.Main, NoticeRefreshJob(baseWebActivity, expired))
}
