/*
 * Requests a new token with the refresh_token grant, sending the stored client id, secret and
 * refresh token, and returns the service's response.
 */
package login

import api.ServiceFactory

import com.bumptech.glide.f_2

import db.KeyValueStore

class RefreshTokenCoroutine {

    suspend operator fun invoke(): Any? {
        // Missing values are sent as empty strings rather than stopping the request.
        val clientId = LoginStatus.clientId() ?: ""
        val clientSecret = KeyValueStore.read("CLIENT_SECRET") ?: ""
        val refreshToken = LoginStatus.refreshToken() ?: ""

        val loginService = ServiceFactory.create()
        val response = loginService.requestRefreshToken(
            clientId,
            clientSecret,
            "refresh_token",
            refreshToken,
            "android",
            "android-5.9.0",
            f_2.h()
        )
        return response
    }
}
