package app.auth.social

/**
 * The sign-in providers that the login page asks for by code (YH, KK, NV, GG, AP, MS), and NONE
 * for a code that names no registered provider.
 */
enum class LoginType {
    YH, KAKAO, NAVER, GOOGLE, APPLE, MICROSOFT, NONE
}
