/*
 * Suspending wrapper that runs the login handler's checkReduplication against the given activity.
 */
package app.viewmodel

import android.app.Activity
import app.auth.social.BaseLoginHandler

suspend fun activityCheckCoroutine(
    repository: BaseLoginHandler,
    activity: Activity
) {
    repository.checkReduplication(activity)
}
