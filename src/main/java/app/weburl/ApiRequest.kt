package app.weburl

/**
 * A request that waits for the user to log in (also called PendingAction, PendingTask, BridgeResult,
 * AuthRequest): what to do (`type`, such as "updateBookmark"), where to go (`url`), its payload
 * (`data`), and whether the login screen closes itself once done (`autoClose`). The screen that
 * opened the login replays it from its login result.
 */
data class ApiRequest(
    val type: String? = null,
    val url: String? = null,
    val data: Any? = null,
    val autoClose: Boolean = false
)
