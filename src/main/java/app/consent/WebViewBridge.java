/*
 * Web event listener for a web view shown inside a bottom sheet. When a page finishes loading it
 * runs a script that reads the body's offset and scroll heights and passes the result, together
 * with the web view, sheet and title view, to a WebViewHeightCallback. A share request with title
 * and text opens the system share chooser. Every other event is a no-op, and the query methods
 * return false or null.
 */
package app.consent;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import app.web.WebEventListener;
import kr.torrivex.yhnews.webkit.YNAWebView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class WebViewBridge implements WebEventListener {
    /**
     * Web view the height script runs in; it is also handed to the height callback.
     */
    public final YNAWebView webView;
    /**
     * Sheet whose context starts the share chooser; also passed to the height callback.
     */
    public final BottomSheetDialog dialog;
    /**
     * Title view handed to the height callback; this class never touches it directly.
     */
    public final TextView titleView;

    public WebViewBridge(YNAWebView webView, BottomSheetDialog dialog, TextView titleView) {
        this.webView = webView;
        this.dialog = dialog;
        this.titleView = titleView;
    }

    /**
     * From here on, events other than the three-argument share and page-finished callbacks have
     * empty bodies.
     */
    @Override
    public void deviceId() {
    }

    @Override
    public void closeWebView() {
    }

    @Override
    public void showYViewWeb() {
    }

    @Override
    public void showSearch() {
    }

    @Override
    public void refreshStart() {
    }

    @Override
    public void refreshStop() {
    }

    @Override
    public void requestSocialLogin(String platform, boolean shouldLogin) {
    }

    @Override
    public void subscribeReporterTopic(String id) {
    }

    @Override
    public void unsubscripbeReporterTopic(String id) {
    }

    @Override
    public void subscribeBrandNewsTopic(String id) {
    }

    @Override
    public void unsubscripbeBrandNewsTopic(String id) {
    }

    @Override
    public void logout(boolean isAuto) {
    }

    @Override
    public void login(String platform, boolean isNewUser, String app, boolean isDim) {
    }

    @Override
    public void setButtonStyle(String style) {
    }

    @Override
    public void setFontSize(String size) {
    }

    @Override
    public void clearCustomServiceBadge() {
    }

    /**
     * The title also serves as the chooser's heading, and the activity is started from the sheet's
     * context.
     */
    @Override
    public void showSharedPopup(String title, String text, String url) {
        // Only the title and text are shared, through the system's share sheet.
        dialog.getContext().startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text), title));
    }

    @Override
    public void contentShare() {
    }

    @Override
    public void showToast(String message, boolean isClipboard) {
    }

    @Override
    public boolean onOverrideUrl(WebView view, String url) {
        // Always false: no URL is intercepted by this listener.
        return false;
    }

    @Override
    public boolean onHandleUrl(boolean isOverride, String url, String userAgent) {
        // Always false, whatever the override flag, URL or user agent.
        return false;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are never consumed here.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
    }

    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
    }

    @Override
    public void onReceivedError() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false leaves every request to normal loading.
        return false;
    }

    @Override
    public void onUpdateVisitedHistory() {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The try/catch makes a missing document.body yield zeros instead of a script error;
        // evaluateJavascript passes the result to the callback as a JSON string, such as
        // {"offsetHeight":0,"scrollHeight":0}.
        webView.evaluateJavascript(
                "(function() {\n" +
                        "    const info = {\n" +
                        "        offsetHeight: 0,\n" +
                        "        scrollHeight: 0\n" +
                        "    };\n" +
                        "    try {\n" +
                        "        info.offsetHeight = document.body.offsetHeight;\n" +
                        "        info.scrollHeight = document.body.scrollHeight;\n" +
                        "    } catch (e) {}\n" +
                        "    \n" +
                        "    return info;\n" +
                        "})();",
                new WebViewHeightCallback(webView, dialog, titleView)
        );
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void onReceivedHttpError() {
    }

    @Override
    public void controllTouchEvent(boolean enable) {
    }

    @Override
    public void controlRefresh(boolean enable) {
    }

    @Override
    public void controlFullScreen(boolean enable) {
    }

    @Override
    public void openMenu() {
    }

    @Override
    public void requestReload() {
    }

    @Override
    public String getDeviceId() {
        // No device id is supplied to the page.
        return null;
    }

    @Override
    public void showAllMenu() {
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    @Override
    public void onHideCustomView() {
    }

    @Override
    public void mappingOpen() {
    }

    @Override
    public void mappingClose() {
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    }

    @Override
    public String getAppStatus() {
        // No app status is reported; callers get null.
        return null;
    }

    @Override
    public void clearNotificationBadge() {
    }

    /**
     * The share variant without arguments does nothing; only the title, text and URL version opens
     * a chooser.
     */
    @Override
    public void showSharedPopup() {
    }
}
