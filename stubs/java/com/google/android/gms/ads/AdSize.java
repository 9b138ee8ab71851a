/*
 * Stand-in for Google Mobile Ads (an ad service that can't be had here): it shows no ad.
 * The banner size that SubWeb and utils/YNAGoogleADS ask for by width.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The given width in dp; the height is 0, as no ad fills it. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 0);
    }
}
