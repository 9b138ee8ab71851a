/*
 * Stand-in for the Naver Login SDK's session values (a sign-in service that can't be had here),
 * under the name and in the form NaverLoginLauncher uses: the client id and the refresh token, read
 * from the SDK's token store.
 */
package login

import db.TokenStore

object LoginSession {
    fun clientId(): String? = TokenStore.get("CLIENT_ID")

    fun refreshToken(): String? = TokenStore.get("REFRESH_TOKEN")
}
