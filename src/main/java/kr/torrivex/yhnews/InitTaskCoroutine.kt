/*
 * Runs the site data loading coroutine body on the main dispatcher, suspending until it returns.
 */
package kr.torrivex.yhnews

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseWebActivity.initTask() {
    withContext(Dispatchers.Main) {
        SiteDataLoadCoroutine(this@initTask, null).invokeSuspend(Unit)
    }
}
