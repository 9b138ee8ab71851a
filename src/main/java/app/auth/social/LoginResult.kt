package app.auth.social

import android.content.Intent

/**
 * What a social sign-in hands back to its owner: the provider's token, or the error and, where
 * the provider needs its own screen first, the [intent] that opens it. [success] carries the flag
 * that the login was started with.
 */
class LoginResult(
    @JvmField val type: LoginType,
    @JvmField val token: String? = null,
    @JvmField val success: Boolean = false,
    @JvmField val error: LoginError? = null,
    @JvmField val intent: Intent? = null
)
