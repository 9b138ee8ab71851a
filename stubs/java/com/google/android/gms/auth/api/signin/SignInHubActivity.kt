/*
 * Stand-in for Google Sign-In's sign-in screen (a sign-in service that can't be had here), opened
 * with GoogleSignInClient.getSignInIntent. Signing in returns RESULT_OK with the account's ID
 * token for GoogleSignIn.getSignedInAccountFromIntent; cancelling returns RESULT_CANCELED and no
 * account.
 */
package com.google.android.gms.auth.api.signin

import android.content.Intent
import standin.SignInScreen

class SignInHubActivity : SignInScreen() {
    override val provider = "Google"

    override fun onSignIn() {
        val account = GoogleSignInClient.signIn(this)
        setResult(RESULT_OK, Intent()
            .putExtra(EXTRA_ID_TOKEN, account.idToken)
            .putExtra(EXTRA_EXPIRES_AT, account.expiresAtSeconds))
    }

    override fun onCancel() {
        setResult(RESULT_CANCELED)
    }

    companion object {
        const val EXTRA_ID_TOKEN = "id_token"
        const val EXTRA_EXPIRES_AT = "expires_at"
    }
}
