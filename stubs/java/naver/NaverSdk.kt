/*
 * Stand-in for the Naver Login SDK's entry object (a sign-in service that can't be had here),
 * under the name and in the form NaverLoginLauncher uses: initialize, instance (null until
 * initialized) and the callback that the sign-in screen (NidOAuthBridgeActivity) answers. The
 * stand-in is handed no client id or secret and keeps none.
 */
package naver

import android.content.Context
import com.navercorp.nid.oauth.OAuthLoginCallback
import db.TokenStore

class NaverSdk private constructor(val clientName: String) {
    companion object {
        @JvmStatic
        @Volatile
        var instance: NaverSdk? = null
            private set

        /** Set by the caller before it opens the sign-in screen; answered once. */
        @JvmStatic
        @Volatile
        var callback: OAuthLoginCallback? = null

        @JvmStatic
        fun initialize(context: Context, clientName: String) {
            TokenStore.context = context.applicationContext ?: context
            instance = NaverSdk(clientName)
        }
    }
}
