/*
 * Turns the Naver SDK's callbacks into LoginResults posted through the handler; after handleLogin
 * they reach no one.
 */
package app.auth.social

import com.navercorp.nid.oauth.OAuthLoginCallback
import db.TokenStore

/** Hands the Naver sign-in screen's answer to [handler]'s owner. */
class LoginCallback(private val handler: BaseLoginHandler) : OAuthLoginCallback {
    override fun onSuccess() {
        // The token comes from TokenStore, as onSuccess receives none.
        handler.postResult(LoginResult(handler.type, TokenStore.get("ACCESS_TOKEN"), handler.successFlag, null))
    }

    override fun onFailure(httpStatus: Int, message: String) {
        handler.postResult(LoginResult(handler.type, error = LoginError(httpStatus, message)))
    }
}
