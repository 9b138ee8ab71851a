/*
 * Two-argument callback that forwards a push token result to the splash screen. Every kind follows
 * the same path: the string argument goes to Splash.onPushTokenResult, and the ApiError argument
 * is never read.
 */
package kr.torrivex.yhnews;

import app.api.ApiError;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SplashHandler extends Lambda<Unit> implements Function2<String, ApiError, Unit> {
    public final int kind;
    public final Splash splash;

    public SplashHandler(Splash splash, int kind) {
        // Arity 2 matches the (String, ApiError) invocation.
        super(2);
        this.kind = kind;
        this.splash = splash;
    }

    @Override
    public final Unit invoke(String data, ApiError error) {
        // The same Unit is returned on every path.
        Unit unit = Unit.INSTANCE;
        Splash splash = this.splash;
        // The token is forwarded whether or not an error is present.
        switch (kind) {
            case 0: {
                String token = data;
                ApiError apiError = error;
                Splash.onPushTokenResult(splash, token);
                return unit;
            }
            case 1: {
                String token = data;
                ApiError apiError = error;
                Splash.onPushTokenResult(splash, token);
                return unit;
            }
            // Kinds other than 0 and 1 also forward the token unchanged.
            default: {
                String token = data;
                ApiError apiError = error;
                Splash.onPushTokenResult(splash, token);
                return unit;
            }
        }
    }
}
