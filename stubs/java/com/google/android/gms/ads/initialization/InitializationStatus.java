/*
 * Stand-in for Google Mobile Ads (an ad service that can't be had here): it shows no ad.
 * The status handed to OnInitializationCompleteListener (read by utils/YNAGoogleADS).
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
