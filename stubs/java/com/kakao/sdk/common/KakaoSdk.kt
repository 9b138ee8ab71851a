/*
 * Stand-in for the Kakao SDK's KakaoSdk (a sign-in service that can't be had here): only init, as
 * KakaoLoginProvider.configure calls it. The stand-in needs no app key and keeps none.
 */
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    @JvmStatic
    fun init(context: Context, appKey: String) {
    }
}
