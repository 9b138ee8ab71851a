/*
 * Stand-in for the Naver Login SDK's token store (a sign-in service that can't be had here), under
 * the name and in the form NaverLoginLauncher uses: get(key) and preferences(). It holds what the
 * SDK keeps between sign-ins (CLIENT_ID, CLIENT_SECRET, ACCESS_TOKEN, REFRESH_TOKEN, EXPIRES_AT in
 * epoch seconds); the stand-in writes only the tokens of a sign-in, never a client id or secret.
 */
package db

import android.content.Context
import android.content.SharedPreferences

object TokenStore {
    @Volatile
    internal var context: Context? = null

    /** Throws IllegalStateException until NaverSdk.initialize has run. */
    fun preferences(): SharedPreferences =
        checkNotNull(context) { "NaverSdk is not initialized" }
            .getSharedPreferences("naver_login_stand_in", Context.MODE_PRIVATE)

    /** The stored string, or null when there is none or the SDK is not initialized. */
    fun get(key: String): String? = if (context == null) null else preferences().getString(key, null)
}
