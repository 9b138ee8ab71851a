package kr.torrivex.yhnews;

import app.api.ApiError;

/**
 * Two-argument callback whose kind is kept, but all kinds currently route identically to
 * onPushTokenResult.
 */
public final class SplashHandler extends vb.k_2 implements ub.c_2 {
    public final int kind;
    public final Splash splash;

    public SplashHandler(Splash splash, int kind) {
        super(2);
        this.kind = kind;
        this.splash = splash;
    }

    @Override
    public final Object i(Object data, Object error) {
        jb.n_2 unit = jb.n_2.a;
        Splash splash = this.splash;
        // The token is forwarded whether or not an error is present; data must be a String or
        // null, and error an ApiError or null, else the casts throw.
        switch (kind) {
            case 0: {
                String token = (String) data;
                ApiError apiError = (ApiError) error;
                Splash.onPushTokenResult(splash, token);
                return unit;
            }
            case 1: {
                String token = (String) data;
                ApiError apiError = (ApiError) error;
                Splash.onPushTokenResult(splash, token);
                return unit;
            }
            default: {
                String token = (String) data;
                ApiError apiError = (ApiError) error;
                Splash.onPushTokenResult(splash, token);
                return unit;
            }
        }
    }
}
