package app.auth.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer

/**
 * One social sign-in provider. The login page's request starts [login] with the observer that
 * takes the [LoginResult]s, which the provider hands it through [postResult].
 */
abstract class BaseLoginHandler {
    abstract val type: LoginType

    /** The flag that the current login was started with; each result carries it back. */
    var successFlag = false

    private var owner: Observer<in LoginResult>? = null

    /** Sets up the provider's SDK; run for every provider when the app starts. */
    open fun configure(context: Context) {
    }

    open suspend fun login(activity: Activity, singIn: Boolean, owner: Observer<in LoginResult>) {
        successFlag = singIn
        this.owner = owner
    }

    /** Takes the result of the provider's own sign-in screen; true when it signed in. */
    open fun handleResult(intent: Intent?): Boolean = false

    open fun logout() {
    }

    /** True when the code this provider was looked up by names a registered provider (not NONE). */
    fun isRegionCodeValid(): Boolean = type != LoginType.NONE

    /** Run after a Naver login has started (activityCheckCoroutine); no provider here overrides it. */
    open fun checkReduplication(activity: Activity) {
    }

    /** Ends the login that a result was handed back for: later results have no owner. */
    fun handleLogin(activity: Activity) {
        owner = null
    }

    fun postResult(result: LoginResult) {
        owner?.onChanged(result)
    }

    companion object {
        /** The registered providers, one a type; iterate under the set's own lock. */
        @JvmField
        val handlers: Set<BaseLoginHandler> = linkedSetOf(GoogleLoginProvider(), KakaoLoginProvider(), NaverLoginLauncher())
    }
}
