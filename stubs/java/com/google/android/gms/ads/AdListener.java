/*
 * Stand-in for the Mobile Ads SDK's ad event listener (see AdView). Only the members the app
 * calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
