/*
 * Stand-in for the Kakao SDK's sign-in screen (a sign-in service that can't be had here), opened
 * by UserApiClient's logins: signing in hands the waiting callback a new token, cancelling hands
 * it ClientError(Cancelled).
 */
package com.kakao.sdk.auth

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import java.util.UUID
import standin.SignInScreen

class AuthCodeHandlerActivity : SignInScreen() {
    override val provider = "Kakao"

    override fun onSignIn() {
        take()?.invoke(OAuthToken(UUID.randomUUID().toString()), null)
    }

    override fun onCancel() {
        take()?.invoke(null, ClientError(ClientErrorCause.Cancelled))
    }

    private fun take(): ((OAuthToken?, Throwable?) -> Unit)? = pending.also { pending = null }

    companion object {
        /** The callback of the login that opened the screen. */
        @Volatile
        internal var pending: ((OAuthToken?, Throwable?) -> Unit)? = null
    }
}
