/*
 * Ends a temporary YNAWebView at its first navigation. Whichever of onPageStarted or
 * shouldOverrideUrlLoading fires first stops and destroys that view, sets handled, and calls
 * onHandleUrl on the owner view's listener. The URL, the stored mainFrame flag and targetName are
 * passed on. The handled flag makes this happen once per listener. The three-argument
 * showSharedPopup is forwarded to the owner's listener. The remaining callbacks do nothing or
 * return false or null, apart from null checks on some String parameters.
 */
package app.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import kr.torrivex.yhnews.webkit.YNAWebView;

// Stops and destroys the temporary web view on its first navigation and passes the URL to the owner's listener.
public final class DefaultWebEventListener implements WebEventListener {

    /**
     * The view that is stopped and destroyed on the first navigation.
     */
    public final YNAWebView webView;
    /**
     * Its eventListener is read when each event happens, not at construction, so a listener set
     * later on the owner is still used.
     */
    public final YNAWebView ownerWebView;
    /**
     * Starts false and is set once, on the first navigation event. After that, both navigation
     * callbacks skip the teardown and the forwarding.
     */
    public boolean handled;
    /**
     * Holds the constructor's isDialog argument and is passed to onHandleUrl as its isMainFrame
     * argument.
     */
    public final boolean mainFrame;
    /**
     * Passed unchanged to the owner's onHandleUrl.
     */
    public final String targetName;

    public DefaultWebEventListener(YNAWebView webView, YNAWebView ownerWebView, boolean isDialog, boolean isUserGesture, Message resultMsg, String targetName) {
        this.webView = webView;
        this.ownerWebView = ownerWebView;
        this.mainFrame = isDialog;
        this.targetName = targetName;
    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void onReceivedError() {
    }

    @Override
    public final void onReceivedHttpError() {
    }

    @Override
    public final void clearCustomServiceBadge() {
    }

    @Override
    public final void clearNotificationBadge() {
    }

    @Override
    public final void closeWebView() {
    }

    @Override
    public final void contentShare() {
    }

    @Override
    public final void controlFullScreen(boolean val) {
    }

    @Override
    public final void controlRefresh(boolean val) {
    }

    @Override
    public final void controllTouchEvent(boolean val) {
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Guards against onPageStarted arriving after shouldOverrideUrlLoading has already
        // destroyed the view, and the reverse.
        if(!this.handled) {
            YNAWebView webView = this.webView;
            // Loading is stopped before destroy, so the view is halted before it is torn down.
            webView.stopLoading();
            webView.destroy();

            // Set before the owner is called, so the flag is already true while the owner's
            // listener runs.
            this.handled = true;

            WebEventListener listener = this.ownerWebView.eventListener;

            if(listener != null) {
                // The owner's boolean result is not used here, because onPageStarted cannot return
                // it.
                listener.onHandleUrl(this.mainFrame, url, this.targetName);
            }
        }
    }

    @Override
    public final void deviceId() {
    }

    @Override
    public final void onProgressChanged(int newProgress) {
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
    }

    @Override
    public final void onReceivedSslError(SslErrorHandler handler, SslError error) {
    }

    @Override
    public final String getAppStatus() {
        return null;
    }

    @Override
    public final String getDeviceId() {
        return null;
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    @Override
    public final boolean onBackPressed() {
        // False reports that the back press was not consumed.
        return false;
    }

    @Override
    public final void onUpdateVisitedHistory() {
    }

    @Override
    public final boolean onOverrideUrl(WebView view, String url) {
        // False lets WebView go on loading the URL.
        return false;
    }

    @Override
    public final void onHideCustomView() {
    }

    @Override
    public final void login(String platform, boolean hasJoin, String idKey, boolean allowedEmail) {
        // Fails at once if platform is null and otherwise does nothing; the same check guards
        // platform, style and id in the methods below.
        Intrinsics.checkNotNullParameter(platform, "platform");
    }

    @Override
    public final void logout(boolean isKakao) {
    }

    @Override
    public final boolean onHandleUrl(boolean isMainFrame, String url, String targetName) {
        return false;
    }

    @Override
    public final void mappingClose() {
    }

    @Override
    public final void mappingOpen() {
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }

    @Override
    public final void openMenu() {
    }

    @Override
    public final void refreshStart() {
    }

    @Override
    public final void refreshStop() {
    }

    @Override
    public final void requestReload() {
    }

    @Override
    public final void requestSocialLogin(String platform, boolean hasJoin) {
        Intrinsics.checkNotNullParameter(platform, "platform");
    }

    @Override
    public final void setButtonStyle(String style) {
        Intrinsics.checkNotNullParameter(style, "style");
    }

    @Override
    public final void setFontSize(String fontSize) {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if(!this.handled) {
            YNAWebView webView = this.webView;

            webView.stopLoading();
            webView.destroy();

            this.handled = true;

            // The url stays null when the request or its URL is null, and that null is handed to
            // the owner as is.
            String url = null;
            Uri requestUrl;

            if(request != null && (requestUrl = request.getUrl()) != null) {
                url = requestUrl.toString();
            }

            WebEventListener listener = this.ownerWebView.eventListener;
            
            // Returns the owner's answer to WebView. With no owner listener it returns true, so
            // WebView does not load the URL even though nobody received it.
            return listener != null ? listener.onHandleUrl(this.mainFrame, url, this.targetName) : true;
        }

        // Later requests return false without touching the view, which is already destroyed at
        // this point.
        return false;
    }

    @Override
    public final void showAllMenu() {
    }

    @Override
    public final void showSearch() {
    }

    @Override
    public final void showSharedPopup() {
    }

    @Override
    public final void showToast(String message, boolean longToast) {
    }

    @Override
    public final void showYViewWeb() {
    }

    @Override
    public final void subscribeBrandNewsTopic(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override
    public final void subscribeReporterTopic(String id) {
        Intrinsics.checkNotNullParameter(id,  "id");
    }

    @Override
    public final void unsubscripbeBrandNewsTopic(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override
    public final void unsubscripbeReporterTopic(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
    }


    @Override
    public final void showSharedPopup(String shareSubject, String shareTitle, String shareUrl) {
        // The temporary window hands the share to its owner's listener.
        WebEventListener owner = ownerWebView.eventListener;
        // With no owner listener, the share request is dropped.
        if (owner != null) {
            owner.showSharedPopup(shareSubject, shareTitle, shareUrl);
        }
    }
}
