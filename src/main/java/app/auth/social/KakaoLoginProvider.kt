/*
 * Signs in through the Kakao SDK and posts the access token, or the error, as a LoginResult. The
 * SDK is set up and used only on Android M and later. On older versions login shows a toast and
 * returns before the base class registers the observer.
 */
package app.auth.social

import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.lifecycle.Observer

import app.theme.SharedUtils.showToast

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.user.UserApiClient

import kr.torrivex.yhnews.R

class KakaoLoginProvider : BaseLoginHandler() {
    /**
     * Both login routes share this callback. An error takes precedence, and if both token and
     * error are null nothing is posted.
     */
    val loginCallback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
        if (error != null) {
            postResult(LoginResult(type, error = LoginError(error)))
        } else if (token != null) {
            postResult(LoginResult(type, token.accessToken, successFlag, null))
        }
    }

    override fun configure(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KakaoSdk.init(context, "YOUR_KAKAO_NATIVE_APP_KEY")
        }
    }

    override suspend fun login(activity: Activity, singIn: Boolean, owner: Observer<in LoginResult>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val msg = activity.getString(R.string.error_social_login_unsupported_os_version_kakao)
            showToast(activity, activity.window.decorView, msg, false, true, 0)
            return
        }
        super.login(activity, singIn, owner)

        // Uses the KakaoTalk app when it can log in on this device, otherwise the Kakao account
        // login.
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(activity)) {
            UserApiClient.instance.loginWithKakaoTalk(activity, callback = loginCallback)
        } else {
            UserApiClient.instance.loginWithKakaoAccount(activity, callback = loginCallback)
        }
    }

    override val type = LoginType.KAKAO
}
