package kr.torrivex.yhnews.utils;

import android.util.Log;

/**
 * Debug log of the old screens, under one tag.
 */
public class YNALog {
    private static final String TAG = "YNA";

    public static void Log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
