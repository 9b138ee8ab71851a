/*
 * Loads the session through the handler's runner, returning whatever runner.load returns.
 */
package app.auth3

suspend fun SessionHandler.loadSession() = runner.load()
