/*
 * Web event listener for the Setting screen's web view that acts on only three events. When a page
 * finishes loading, it reads the stored text size and applies it to the web view given at
 * construction. A logout is forwarded to the screen, and a share request opens the system chooser.
 * Every other callback does nothing apart from null checks on some string arguments, and the
 * methods that return values give false or null.
 */
package kr.torrivex.yhnews;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import app.web.WebEventListener;
import kr.torrivex.yhnews.webkit.YNAWebView;

public final class WebFontSizeListener implements WebEventListener {
    public final Setting setting;
    public final YNAWebView webView;

    public WebFontSizeListener(Setting setting, YNAWebView webView) {
        this.setting = setting;
        this.webView = webView;
    }

    /**
     * Size requests arriving through this callback are ignored, so the size is only set in
     * onPageFinished.
     */
    @Override
    public void setFontSize(String size) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    // Applies the stored text size (default 2) once the page has loaded.
    @Override
    public void onPageFinished(WebView view, String url) {
        // Because the default is an Integer, the instanceof Boolean test below fails and getInt is
        // the branch taken.
        Integer defaultSize = 2;
        Integer storedSize = null;
        Setting setting = this.setting;
        SharedPreferences sharedPreferences;
        // Preferences come from the "YHN_APP" file in mode 0. With a null Setting, no file is read
        // and storedSize stays null.
        if (setting != null) {
            sharedPreferences = setting.getSharedPreferences("YHN_APP", 0);
        } else {
            sharedPreferences = null;
        }
        if (sharedPreferences != null) {
            if ((Object) defaultSize instanceof Boolean) {
                storedSize = (Integer) (Object) sharedPreferences.getBoolean("TEXT_SIZE", (Boolean) (Object) defaultSize);
            } else {
                // getInt returns 2 when TEXT_SIZE is unset, and it throws ClassCastException if
                // TEXT_SIZE was stored with a non-int type.
                storedSize = sharedPreferences.getInt("TEXT_SIZE", defaultSize);
            }
        }
        // storedSize is null only when no preferences were read, and then the size falls back to
        // 2; otherwise the stored int is used as is, for example 4.
        int textSize = (storedSize != null ? storedSize : defaultSize).intValue();
        YNAWebView webView2 = this.webView;
        Intrinsics.checkNotNullExpressionValue(webView2, "$view");
        // Applies the size to the view captured at construction, not to the view passed into this
        // callback.
        setting.applyFontSize(webView2, textSize);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onReceivedError() {
    }

    @Override
    public void onReceivedHttpError() {
    }

    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
    }

    /**
     * Always false, so this listener never claims a URL for itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    @Override
    public void login(String platform, boolean flag, String data, boolean option) {
        // Only the platform argument is null-checked; no login takes place here.
        Intrinsics.checkNotNullParameter(platform, "platform");
    }

    @Override
    public void requestSocialLogin(String platform, boolean flag) {
        Intrinsics.checkNotNullParameter(platform, "platform");
    }

    @Override
    public void subscribeBrandNewsTopic(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override
    public void unsubscripbeBrandNewsTopic(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override
    public void subscribeReporterTopic(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override
    public void unsubscripbeReporterTopic(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override
    public void controlRefresh(boolean enabled) {
    }

    @Override
    public void controlFullScreen(boolean enabled) {
    }

    @Override
    public void logout(boolean flag) {
        // Forwards the logout flag unchanged to the Setting screen.
        setting.onLogout(flag);
    }

    @Override
    public void closeWebView() {
    }

    /**
     * The title is used both as the subject extra and as the chooser's heading, and the chooser is
     * started from the Setting screen.
     */
    @Override
    public void showSharedPopup(String title, String url, String extra) {
        // Only the title and URL are shared, through the system's share sheet; the extra argument is not passed on.
        setting.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, url), title));
    }

    @Override
    public void showSharedPopup() {
    }

    @Override
    public void contentShare() {
    }

    @Override
    public void clearCustomServiceBadge() {
    }

    @Override
    public void clearNotificationBadge() {
    }

    /**
     * Returns null for the app status, as getDeviceId below does for the device id, so callers
     * must allow null.
     */
    @Override
    public String getAppStatus() {
        return null;
    }

    @Override
    public void setButtonStyle(String style) {
        Intrinsics.checkNotNullParameter(style, "style");
    }

    @Override
    public void deviceId() {
    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public void showYViewWeb() {
    }

    @Override
    public void openMenu() {
    }

    @Override
    public void showAllMenu() {
    }

    /**
     * Back presses are never consumed by this listener.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast(String message, boolean flag) {
    }

    @Override
    public void refreshStart() {
    }

    @Override
    public void refreshStop() {
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onUpdateVisitedHistory() {
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
    }

    @Override
    public void onHideCustomView() {
    }

    @Override
    public void showSearch() {
    }

    @Override
    public void requestReload() {
    }

    /**
     * Returns false for any URL, just as onHandleUrl below does whatever its arguments.
     */
    @Override
    public boolean onOverrideUrl(WebView view, String url) {
        return false;
    }

    @Override
    public void controllTouchEvent(boolean enabled) {
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    }

    @Override
    public void mappingOpen() {
    }

    @Override
    public void mappingClose() {
    }

    @Override
    public boolean onHandleUrl(boolean flag, String first, String second) {
        return false;
    }
}
