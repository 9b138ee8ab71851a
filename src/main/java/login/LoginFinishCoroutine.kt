/*
 * Finishes a login: it shows progress, then requests an OAuth response with the account when one
 * is given or else with the context. Next it closes the progress dialog. If the response's error
 * maps to code 1, it records a cancel. Last, it finishes the context's activity.
 */
package login

import android.app.Activity
import android.content.Context

import authresult.AuthResult

import com.navercorp.nid.oauth.data.NidOAuthResponse

import oauth.OAuthClient

import progress.ProgressHolder

class LoginFinishCoroutine(
    val holder: ProgressHolder,
    val account: AccountInfo?,
    val service: OAuthClient,
    val context: Context
) {

    suspend operator fun invoke() {
        this.holder.show()
        val response: NidOAuthResponse? = if (this.account != null) {
            OAuthClient.requestWithAccount(service, this.account)
        } else {
            OAuthClient.requestWithContext(service, this.context)
        }

        // The progress dialog is closed unless its activity is already finishing.
        val activity = this.holder.context as? Activity
        if (activity == null || !activity.isFinishing) {
            if (this.holder.dialog.isShowing) {

                this.holder.animationView?.cancelAnimation()
                this.holder.dialog.dismiss()
            }
        }

        if (response != null) {
            // An error string or a missing access token each count as failure.
            val hasError = !response.error.isNullOrEmpty() || response.accessToken.isNullOrEmpty()
            if (hasError) {
                // Only a failure whose error maps to 1 sets code 17 and user_cancel; other
                // failures record nothing here.
                if (1 == AuthResult.codeOf(response.error)) {
                    LoginStatus.setErrorCode(17)
                    LoginStatus.setErrorDescription("user_cancel")
                }
            }
        }

        if (this.context is Activity) {
            if (!this.context.isFinishing) {
                this.context.finish()
            }
        }
    }
}
