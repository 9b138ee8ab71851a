/*
 * Suspends while the handler's runner processes the link URI and input event.
 */
package app.auth3

import android.net.Uri
import android.view.InputEvent

suspend fun SessionHandler.linkEvent(uri: Uri, event: InputEvent) {
    runner.linkEvent(uri,event)
}
