/*
 * Stand-in for the Naver Login SDK's sign-in screen (a sign-in service that can't be had here),
 * which NaverLoginLauncher opens. Signing in stores a new access token (an hour long) and refresh
 * token in the SDK's token store and calls NaverSdk.callback.onSuccess; cancelling calls its
 * onFailure with "user_cancel".
 */
package com.navercorp.nid.oauth

import db.TokenStore
import java.util.UUID
import naver.NaverSdk
import standin.SignInScreen

class NidOAuthBridgeActivity : SignInScreen() {
    override val provider = "Naver"

    override fun onSignIn() {
        val now = System.currentTimeMillis() / 1000
        TokenStore.preferences().edit()
            .putString("ACCESS_TOKEN", UUID.randomUUID().toString())
            .putString("REFRESH_TOKEN", UUID.randomUUID().toString())
            .putLong("EXPIRES_AT", now + 3600)
            .apply()
        take()?.onSuccess()
    }

    override fun onCancel() {
        take()?.onFailure(0, "user_cancel")
    }

    private fun take(): OAuthLoginCallback? = NaverSdk.callback.also { NaverSdk.callback = null }
}
