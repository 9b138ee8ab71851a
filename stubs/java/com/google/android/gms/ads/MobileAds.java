/*
 * Stand-in for Google Mobile Ads (an ad service that can't be had here): it shows no ad.
 * Only the members that SubWeb and utils/YNAGoogleADS call: initialize, setRequestConfiguration,
 * registerWebView.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    /** Reports, on the main thread, that initialisation is complete with no ad adapters. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            InitializationStatus status = Collections::emptyMap;
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }

    public static synchronized void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** With no ads, a web view has nothing to be registered with. */
    public static void registerWebView(WebView webView) {
    }
}
