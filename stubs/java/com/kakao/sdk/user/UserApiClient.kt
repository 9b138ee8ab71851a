/*
 * Stand-in for the Kakao SDK's UserApiClient (a sign-in service that can't be had here): the
 * members KakaoLoginProvider calls. Both logins open the stand-in sign-in screen
 * (AuthCodeHandlerActivity), as Kakao opens KakaoTalk or its account page, and the callback gets a
 * token when the user signs in or ClientError(Cancelled) when the user cancels.
 */
package com.kakao.sdk.user

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.kakao.sdk.auth.AuthCodeHandlerActivity
import com.kakao.sdk.auth.model.OAuthToken

class UserApiClient private constructor() {

    /** True when the KakaoTalk app is installed. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(KAKAO_TALK_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        openSignIn(context, callback)

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        openSignIn(context, callback)

    private fun openSignIn(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) {
        AuthCodeHandlerActivity.pending = callback
        val intent = Intent(context, AuthCodeHandlerActivity::class.java)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        private const val KAKAO_TALK_PACKAGE = "com.kakao.talk"

        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
