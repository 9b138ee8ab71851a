/*
 * Stand-in for the WiseLog analytics SDK and the app's helper around it (the SDK can't be had
 * here, and the first commit holds neither): only initWiseLog, which YonhapApplication calls at
 * start. It sends nothing.
 */
package analytics

import android.content.Context

object WiseLogHelper {
    @JvmStatic
    fun initWiseLog(context: Context) {
    }
}
