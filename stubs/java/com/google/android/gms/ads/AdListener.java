/*
 * Stand-in for Google Mobile Ads (an ad service that can't be had here): it shows no ad.
 * Extended by utils/YNAGoogleADS and SubWeb's banner listener.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
