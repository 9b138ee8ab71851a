/*
 * Push-token callback that stores a non-empty token under "push_token", or else reads back the
 * stored one with an empty default, then forwards that token and the unchanged error to next.
 */
package kr.torrivex.yhnews

import app.api.ApiError
import kotlin.jvm.internal.Lambda

class PushTokenSaver(
    private val splash: Splash,
    private val next: Function2<String, ApiError?, Unit>?
) : Lambda<Unit>(2), Function2<String?, ApiError?, Unit> {
    override fun invoke(token: String?, error: ApiError?) {
        // A new token is stored; without one the stored token is used
        val pushToken = if (!token.isNullOrEmpty()) {
            val editor = splash.getSharedPreferences("YHN_APP", 0).edit()
            editor.putString("push_token", token)
            editor.apply()
            token
        } else {
            splash.getSharedPreferences("YHN_APP", 0).getString("push_token", "") as String
        }
        // The error is passed on even when a fresh token was stored, and nothing runs if next is
        // null.
        next?.invoke(pushToken, error)
    }
}
