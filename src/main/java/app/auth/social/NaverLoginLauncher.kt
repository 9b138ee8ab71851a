/*
 * Starts a Naver OAuth login. configure initializes NaverSdk with a client name read from string
 * resources and ignores any failure. login then runs the base login, checks the SDK and the stored
 * credentials, registers loginCallback on NaverSdk.callback and opens NidOAuthBridgeActivity. If
 * configure did not leave NaverSdk.instance set, login posts a naverInitFailed result instead.
 */
package app.auth.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import com.navercorp.nid.oauth.NidOAuthBridgeActivity
import db.TokenStore
import kr.torrivex.yhnews.R
import login.LoginSession
import naver.NaverSdk
import app.config.SdkError

class NaverLoginLauncher : BaseLoginHandler() {

    override val type = LoginType.NAVER

    override fun configure(context: Context) {
        // Failures are swallowed here. login checks NaverSdk.instance before using the SDK.
        runCatching {
            val clientName = context.getString(R.string.naver_login_client_name)
            NaverSdk.initialize(context, clientName)
        }
    }

    override suspend fun login(activity: Activity, forceLogin: Boolean, lifecycleOwner: Observer<in LoginResult>) {
        super.login(activity, forceLogin, lifecycleOwner)

        if (NaverSdk.instance == null) {
            val cause = SdkError.naverInitFailed
            postResult(LoginResult(LoginType.NAVER, error = LoginError(cause.code, cause.message as String)))
            return
        }

        val clientId = LoginSession.clientId()

        // Only a toast is shown here. Unlike the SDK check above, postResult is not called.
        if (clientId.isNullOrEmpty() || TokenStore.get("CLIENT_SECRET").isNullOrEmpty()) {
            Toast.makeText(activity.applicationContext, "SDK 초기화가 필요합니다.", Toast.LENGTH_SHORT).show()
            return
        }

        val storedToken = TokenStore.get("ACCESS_TOKEN")
        val validToken = if (!storedToken.isNullOrEmpty()) {
            val now = System.currentTimeMillis() / 1000
            // Reads EXPIRES_AT while holding the TokenStore lock; a missing key reads as 0.
            val expiresAt = synchronized(TokenStore) {
                TokenStore.preferences().getLong("EXPIRES_AT", 0L)
            }
            // Both values are epoch seconds, and the token is dropped once now reaches the expiry.
            // For example, now 1000 with EXPIRES_AT 1000 gives null, so a missing EXPIRES_AT drops
            // the token.
            if (now - expiresAt >= 0) null else storedToken
        } else {
            null
        }
        val refreshToken = LoginSession.refreshToken()

        if (validToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty()) {
            // No refresh step is taken here; the login screen is opened either way.
        }

        // Set before the activity starts, so the SDK can report the outcome through loginCallback.
        NaverSdk.callback = loginCallback

        val orientation = activity.resources.configuration.orientation
        val intent = Intent(activity, NidOAuthBridgeActivity::class.java).apply {
            putExtra("orientation", orientation)
        }
        activity.startActivity(intent)
        // Zero for both resources turns off the transition animation.
        activity.overridePendingTransition(0, 0)
    }

    val loginCallback = LoginCallback(this)
}
