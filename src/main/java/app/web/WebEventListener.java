/*
 * Callbacks the app implements to react to web content. One group covers page lifecycle and error
 * events, which BridgeWebViewClient forwards. A second group covers requests named after the
 * WebBridge script methods. onHandleUrl receives URLs that DefaultWebEventListener takes from
 * temporary web views. The boolean methods decide outcomes. BridgeWebViewClient passes the results
 * of onOverrideUrl and shouldOverrideUrlLoading back to WebView, where true stops WebView from
 * loading the URL.
 */
package app.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface WebEventListener {

    void onLoadStart();

    void onReceivedError();

    void onReceivedHttpError();

    void clearCustomServiceBadge();

    void clearNotificationBadge();

    void closeWebView();

    void contentShare();

    void controlFullScreen(boolean val);

    void controlRefresh(boolean val);

    void controllTouchEvent(boolean val);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void deviceId();

    void onProgressChanged(int newProgress);

    void onPageFinished(WebView view, String url);

    /**
     * When BridgeWebViewClient forwards a certificate error here, it does not cancel or proceed
     * itself, so the implementation must settle the handler.
     */
    void onReceivedSslError(SslErrorHandler handler, SslError error);

    String getAppStatus();

    String getDeviceId();

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    boolean onBackPressed();

    void onUpdateVisitedHistory();

    /**
     * Reached from the legacy string overload of shouldOverrideUrlLoading; its result decides
     * whether WebView loads the URL.
     */
    boolean onOverrideUrl(WebView view, String url);

    void onHideCustomView();

    void login(String socialType, boolean hasJoin, String idKey, boolean allowedEmail);

    void logout(boolean isKakao);

    /**
     * DefaultWebEventListener may pass a null url here when the request carried none.
     */
    boolean onHandleUrl(boolean isMainFrame, String url, String targetName);

    void mappingClose();

    void mappingOpen();

    /**
     * Same parameters as DownloadListener.onDownloadStart and the fields of FileData.
     */
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    void openMenu();

    void refreshStart();

    void refreshStop();

    void requestReload();

    void requestSocialLogin(String loginType, boolean hasJoin);

    void setButtonStyle(String btnStyle);

    void setFontSize(String fontSize);

    /**
     * Reached from the WebResourceRequest overload; the result is returned to WebView unchanged.
     */
    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

    void showAllMenu();

    void showSearch();

    void showSharedPopup();

    void showSharedPopup(String shareSubject, String shareTitle, String shareUrl);

    void showToast(String message, boolean longToast);

    void showYViewWeb();

    /**
     * Returns void, while the same-named WebBridge methods return a boolean to the page script.
     */
    void subscribeBrandNewsTopic(String topic);

    void subscribeReporterTopic(String topic);

    void unsubscripbeBrandNewsTopic(String topic);

    void unsubscripbeReporterTopic(String topic);
}
