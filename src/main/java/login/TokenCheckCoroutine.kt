/*
 * Returns true only when the fetched token is neither null nor empty.
 */
package login

import authresult.AuthResult

import oauth.OAuthClient

class TokenCheckCoroutine(val service: OAuthClient) {

    suspend operator fun invoke(): Boolean {
        val clientId = AuthResult()
        val token = OAuthClient.fetchToken(service, clientId)
        return !token.isNullOrEmpty()
    }
}
