package app.viewmodel

import android.app.Activity
import androidx.lifecycle.e0_2
import app.auth.social.LoginType
import app.auth.social.RequestRepository
import kotlinx.coroutines.withContext
import le.h0_2

suspend fun activityFlowCoroutine(
    repository: RequestRepository,
    activity: Activity,
    isAlreadyMember: Boolean,
    lifecycleScope: e0_2
) {
    repository.initSDK(activity, isAlreadyMember, lifecycleScope)
    // Only NAVER logins run the check, after initSDK returns; other types finish here.
    if (repository.type == LoginType.NAVER) {
        // Suspends the caller until the check completes.
        withContext(h0_2.b) {
            activityCheckCoroutine(
                repository = repository,
                activity = activity
            )
        }
    }
}
