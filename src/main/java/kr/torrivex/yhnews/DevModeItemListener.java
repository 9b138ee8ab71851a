/*
 * Handles a pick in the developer-mode domain list. It stores the chosen web domain prefix,
 * switches QA mode on or off, clears WebView cookies and resets the stored push settings. Item
 * clicks and empty selections are ignored.
 */
package kr.torrivex.yhnews;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.AdapterView;

import kr.torrivex.yhnews.data.QASharedData;

public final class DevModeItemListener implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

    public final DevMode devMode;

    public DevModeItemListener(DevMode devMode) {
        this.devMode = devMode;
    }

    @Override
    public final void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        DevMode devMode = this.devMode;
        // domainMatched absorbs exactly one selection event. When the flag is set, it is cleared
        // and nothing else changes, so the next selection is handled in full.
        if (devMode.domainMatched) {
            devMode.domainMatched = false;
            return;
        }
        QASharedData.Companion companion = QASharedData.Companion;
        // p2 is the selected position and indexes webDomainPrefixes, so it must be within the
        // array's bounds.
        companion.setWebDomainPrefix(devMode, devMode.webDomainPrefixes[p2]);
        devMode.exitDialogEnabled = true;
        // An empty prefix or "re-" turns QA off, and any other prefix turns it on.
        if ("".equals(devMode.webDomainPrefixes[p2]) || "re-".equals(devMode.webDomainPrefixes[p2])) {
            companion.setQA(devMode, false);
        } else {
            companion.setQA(devMode, true);
        }
        devMode.getClass();
        // All cookies are removed and then flushed, so no cookie from the previous domain stays in
        // the WebView store. Any exception here is swallowed, and the settings below are still
        // written.
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } catch (Exception e) {
            // Failing to clear the cookies does not stop the switch
        }

        SharedPreferences prefs = devMode.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The stored value is the empty-string literal, so it is written with putString and leaves
        // PUSH_SETTINGS as an empty string.
        if (((Object) "") instanceof Boolean) {
            editor.putBoolean("PUSH_SETTINGS", (Boolean) ((Object) ""));
        } else if (((Object) "") instanceof Integer) {
            editor.putInt("PUSH_SETTINGS", ((Number) ((Object) "")).intValue());
        } else if (((Object) "") instanceof Long) {
            editor.putLong("PUSH_SETTINGS", ((Number) ((Object) "")).longValue());
        } else if (((Object) "") instanceof Float) {
            editor.putFloat("PUSH_SETTINGS", ((Number) ((Object) "")).floatValue());
        } else {
            editor.putString("PUSH_SETTINGS", (String) "");
        }
        editor.apply();
        SharedPreferences prefs2 = devMode.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit2 = prefs2.edit();
        // The flag is written through a second editor, after the first edit has been applied.
        edit2.putBoolean("set_push_setting", false);
        edit2.apply();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> p0) {
    }

    @Override
    public final void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
    }
}
