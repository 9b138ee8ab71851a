/*
 * Stand-in for the Naver Login SDK's OAuthLoginCallback (a sign-in service that can't be had
 * here): how the sign-in screen answers; app.auth.social.LoginCallback implements it.
 */
package com.navercorp.nid.oauth

interface OAuthLoginCallback {
    /** The tokens are in the SDK's token store. */
    fun onSuccess()

    fun onFailure(httpStatus: Int, message: String)
}
