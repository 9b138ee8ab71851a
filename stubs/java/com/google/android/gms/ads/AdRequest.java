/*
 * Stand-in for the Mobile Ads SDK's ad request (see AdView). Only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
