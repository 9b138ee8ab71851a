/*
 * Signs in with Google Play services and turns the outcome into a LoginResult that the base
 * handler posts. configure must run first, because it builds the client that login, handleResult
 * and logout all use. login registers the observer through the base class and then tries a silent
 * sign-in, whose task goes to handleSignInTask. When that sign-in needs the user, the posted
 * result carries the client's sign-in intent. The activity feeds the screen's answer back through
 * handleResult into the same handleSignInTask.
 */
package app.auth.social

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task

import app.config.SdkError
import kr.torrivex.yhnews.R

class GoogleLoginProvider : BaseLoginHandler() {
    /**
     * Set only by configure; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var client: GoogleSignInClient

    fun handleSignInTask(task: Task<GoogleSignInAccount?>?) {
        val type = type
        var idToken: String? = null;
        try {
            // Passing ApiException makes a failed task rethrow its failure as that type, so the
            // catch below can read its status code.
            val account: GoogleSignInAccount? = task?.getResult(
                ApiException::class.java
            )
            account?.let { idToken = account.idToken }
            val isExpired = (account == null || account.isExpired)
            // A missing or expired token posts no result
            if (idToken.isNullOrEmpty() || isExpired) {
                return;
            }
            postResult(LoginResult(type, idToken , successFlag, null));
        } catch (e: Exception) {
            // With no signed-in account the silent sign-in asks for Google's own sign-in screen:
            // the result hands its intent on, and the screen's answer comes back to handleResult.
            if (e is ApiException && e.statusCode == CommonStatusCodes.SIGN_IN_REQUIRED) {
                val refresh = SdkError.needTokenRefresh
                postResult(LoginResult(type, null, successFlag, LoginError(refresh.code, refresh.message), client.signInIntent))
                return
            }
            postResult(LoginResult(type, error = LoginError(e)));
        }
    }

    override fun configure(context: Context) {
        val signInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.google_login_client_id))
            .build()

        client = GoogleSignIn.getClient(context, signInOptions)
    }

    override suspend fun login(activity: Activity, singIn: Boolean, owner: Observer<in LoginResult>) {
        super.login(activity, singIn, owner)

        client.silentSignIn().addOnCompleteListener { task -> handleSignInTask(task) }
    }

    override fun handleResult(intent: Intent?): Boolean {
        val task: Task<GoogleSignInAccount?>? = GoogleSignIn.getSignedInAccountFromIntent(intent)
        handleSignInTask(task)
        // True only when the returned task succeeded; a null task gives false, even though
        // handleSignInTask may have posted a result.
        return task?.isSuccessful == true
    }

    override fun logout() {
        client.signOut()
    }

    override val type = LoginType.GOOGLE

    companion object {
        const val REQUEST_CODE = 0
    }

}
