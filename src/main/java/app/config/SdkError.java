/*
 * Pairs a numeric code with a message and exposes four predefined errors for login and
 * authentication setup.
 */
package app.config;

public final class SdkError {
    public final int code;

    public final String message;

    /**
     * SdkError has no equals, so two instances with the same code are still distinct objects.
     */
    public static final SdkError unknownAuthType = new SdkError(65538, "알 수 없는 Auth 타입.");

    public static final SdkError needTokenRefresh = new SdkError(24576, "Need to request new access token.");

    public static final SdkError kakaoUnsupportedOs = new SdkError(65537, "Android 6.0 미만은 Kakao 로그인 미지원.");

    public static final SdkError naverInitFailed = new SdkError(131073, "NaverIdLoginSDK 초기화에 실패했습니다.");

    public SdkError(int code, String description) {
        this.code = code;
        this.message = description;
    }
}
