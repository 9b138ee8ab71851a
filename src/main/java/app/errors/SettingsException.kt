package app.errors

/** A push-settings failure with its error code. */
class SettingsException(message: String, val code: Int) : RuntimeException(message)
