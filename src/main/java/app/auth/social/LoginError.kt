package app.auth.social

/**
 * Why a social sign-in failed: an [app.config.SdkError] code and message, or the provider SDK's
 * exception (code 0).
 */
class LoginError(@JvmField val code: Int, @JvmField val message: String?) {
    constructor(cause: Throwable) : this(0, cause.message)
}
