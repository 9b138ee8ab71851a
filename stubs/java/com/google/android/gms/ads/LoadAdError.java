/*
 * Stand-in for Google Mobile Ads (an ad service that can't be had here): it shows no ad.
 * The error that AdView hands to AdListener.onAdFailedToLoad (utils/YNAGoogleADS reads its message).
 */
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
