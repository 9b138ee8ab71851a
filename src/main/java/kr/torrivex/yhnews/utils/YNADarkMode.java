/*
 * Maps the stored dark-mode setting name to the app-wide night mode and to web view darkening.
 * Both methods compare the string with the names of the SharedData.DarkModeSetting constants, and
 * any other string changes nothing. applyTheme affects the whole app, while applyThemeWebView must
 * be called for each web view.
 */
package kr.torrivex.yhnews.utils;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import kr.torrivex.yhnews.SharedData;

public class YNADarkMode {

    /**
     * Logs the requested and current modes before applying the change.
     */
    public static void applyTheme(String themeColor) {
        YNALog.Log("==> themeColor = " + themeColor + ", AppCompatDelegate.getDefaultNightMode() = " + AppCompatDelegate.getDefaultNightMode());

        if (themeColor.equals(SharedData.DarkModeSetting.DEFAULT_MODE.name())) {
            // Default mode follows the system on API 29 and above, and follows battery saver on
            // older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
            }
        } else if (themeColor.equals(SharedData.DarkModeSetting.LIGHT_MODE.name())) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (themeColor.equals(SharedData.DarkModeSetting.DARK_MODE.name())) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    /**
     * Does nothing below API 29 or for a null web view; exceptions from the settings calls are
     * swallowed.
     */
    public static void applyThemeWebView(String themeColor, WebView webView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }

        if (webView == null) {
            return;
        }

        try {
            // On API 33 and above, only algorithmic darkening is toggled, and default mode leaves
            // it untouched. API 29 to 32 use the force-dark setting, with default mode mapped to
            // automatic.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (themeColor.equals(SharedData.DarkModeSetting.DEFAULT_MODE.name())) {
                    //기본 모드는 설정을 변경하지 않음
                } else if (themeColor.equals(SharedData.DarkModeSetting.LIGHT_MODE.name())) {
                    webView.getSettings().setAlgorithmicDarkeningAllowed(false);
                } else if (themeColor.equals(SharedData.DarkModeSetting.DARK_MODE.name())) {
                    webView.getSettings().setAlgorithmicDarkeningAllowed(true);
                }
            } else {
                if (themeColor.equals(SharedData.DarkModeSetting.DEFAULT_MODE.name())) {
                    webView.getSettings().setForceDark(WebSettings.FORCE_DARK_AUTO);
                } else if (themeColor.equals(SharedData.DarkModeSetting.LIGHT_MODE.name())) {
                    webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
                } else if (themeColor.equals(SharedData.DarkModeSetting.DARK_MODE.name())) {
                    webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
                }
            }
        } catch (Exception ex) {

        }
    }
}
