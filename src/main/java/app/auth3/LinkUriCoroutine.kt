/*
 * Suspends while the handler's runner processes the given link URI.
 */
package app.auth3

import android.net.Uri

suspend fun SessionHandler.linkUri(uri: Uri) {
    runner.linkUri(uri)
}
