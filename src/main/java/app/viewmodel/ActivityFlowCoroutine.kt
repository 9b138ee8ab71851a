/*
 * Starts a social login through the given handler, handing the observer to login, and may then
 * follow with a reduplication check.
 */
package app.viewmodel

import android.app.Activity
import androidx.lifecycle.Observer
import app.auth.social.BaseLoginHandler
import app.auth.social.LoginResult
import app.auth.social.LoginType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun activityFlowCoroutine(
    repository: BaseLoginHandler,
    activity: Activity,
    isAlreadyMember: Boolean,
    lifecycleScope: Observer<in LoginResult>
) {
    repository.login(activity, isAlreadyMember, lifecycleScope)
    // Only NAVER logins run the check, after login returns; other types finish here.
    if (repository.type == LoginType.NAVER) {
        // The check runs on the IO dispatcher, and the caller stays suspended until it completes.
        withContext(Dispatchers.IO) {
            activityCheckCoroutine(
                repository = repository,
                activity = activity
            )
        }
    }
}
