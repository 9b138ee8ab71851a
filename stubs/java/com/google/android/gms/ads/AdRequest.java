/*
 * Stand-in for Google Mobile Ads (an ad service that can't be had here): it shows no ad.
 * Built by SubWeb and utils/YNAGoogleADS with AdRequest.Builder().build().
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
