/*
 * Stand-in for the Kakao SDK's ClientError and ClientErrorCause (a sign-in service that can't be
 * had here): the error that a cancelled sign-in hands to KakaoLoginProvider's callback.
 */
package com.kakao.sdk.common.model

enum class ClientErrorCause {
    Cancelled
}

class ClientError(val reason: ClientErrorCause) : RuntimeException(reason.name)
