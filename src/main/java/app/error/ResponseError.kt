package app.error

/**
 * The failure a loader hands to its callback in place of a result (also called AppError,
 * ErrorInfo, ErrorPayload and LoadFailure by the callers).
 */
class ResponseError @JvmOverloads constructor(message: String?, cause: Throwable? = null) : Exception(message, cause)
