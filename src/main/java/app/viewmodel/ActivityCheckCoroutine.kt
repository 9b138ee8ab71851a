package app.viewmodel

import android.app.Activity
import app.auth.social.RequestRepository

/**
 * Delegates directly; the caller decides which dispatcher this runs on.
 */
suspend fun activityCheckCoroutine(
    repository: RequestRepository,
    activity: Activity
) {
    repository.checkReduplication(activity)
}
