/*
 * Stand-in for the Kakao SDK's OAuthToken (a sign-in service that can't be had here): the token
 * that a sign-in hands to KakaoLoginProvider's callback, which reads accessToken. It is an opaque
 * string made on this machine.
 */
package com.kakao.sdk.auth.model

class OAuthToken(val accessToken: String)
