package kr.torrivex.yhnews

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.weburl.ApiRequest

/**
 * A screen's pending login (called loginUrlHolder, loginState, resultLaunchers, requestHolder,
 * loginHandler by the screens): the request to replay after the login and the launcher that opens
 * the login screen and hands its result to [BaseActivity.onLoginResult].
 */
class RequestHolder(val loginLauncher: ActivityResultLauncher<Intent>) {
    var pendingAction: ApiRequest? = null
}
