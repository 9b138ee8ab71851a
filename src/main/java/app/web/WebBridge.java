/*
 * Describes the object a web view exposes to the app and to page scripts. As a DownloadListener,
 * an implementation also receives onDownloadStart. It offers accessors for settings, the current
 * URL, hit-test results and the pending file-chooser state. Each method annotated with
 * JavascriptInterface can be called from page JavaScript once the object is registered with
 * addJavascriptInterface. Those calls run on a WebView background thread rather than the UI
 * thread.
 */
package app.web;

import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

public interface WebBridge extends DownloadListener {

    void setWebInitialScale(int val);

    void setOnHandleUrlListener(WebEventListener listener);

    void setParentViewEnabledChangeAvailable(boolean available);

    /**
     * Returns the FileChooserData holding the callback, parameters and Uri of a file-chooser
     * request.
     */
    FileChooserData getFileChooserInfo();

    WebSettings getWebSettings();

    String getWebUrl();

    WebView.HitTestResult getWebHitTestResult();

    /**
     * Overloaded by argument count, so page scripts can call showSharedPopup with no arguments or
     * with subject, title and URL.
     */
    @JavascriptInterface
    void showSharedPopup();

    @JavascriptInterface
    void showSharedPopup(String shareSubject, String shareTitle, String shareUrl);

    @JavascriptInterface
    void contentShare();

    @JavascriptInterface
    void controlRefresh(boolean val);

    @JavascriptInterface
    void controlFullScreen(boolean val);

    @JavascriptInterface
    void controllTouchEvent(boolean val);

    @JavascriptInterface
    void requestReload();

    @JavascriptInterface
    void refreshStart();

    @JavascriptInterface
    void refreshStop();

    /**
     * Takes a boolean from the page script and returns nothing to it, like the other void bridge
     * methods here.
     */
    @JavascriptInterface
    void logout(boolean isKakao);

    @JavascriptInterface
    void printHtml();

    @JavascriptInterface
    void clearCustomServiceBadge();

    @JavascriptInterface
    void clearNotificationBadge();

    @JavascriptInterface
    void closeWebView();

    @JavascriptInterface
    void setButtonStyle(String btnStyle);

    @JavascriptInterface
    void setFontSize(String fontSize);

    @JavascriptInterface
    void showToast(String message, boolean longToast);

    @JavascriptInterface
    void showAllMenu();

    @JavascriptInterface
    void openMenu();

    @JavascriptInterface
    void showSearch();

    @JavascriptInterface
    void showYViewWeb();

    @JavascriptInterface
    void mappingOpen();

    @JavascriptInterface
    void mappingClose();

    @JavascriptInterface
    void deviceId();

    @JavascriptInterface
    void requestSocialLogin(String socialType, boolean needAllAgree);

    @JavascriptInterface
    void login(String socialType, boolean hasJoin, String idKey, boolean appleHasEmail);

    /**
     * The four topic methods return a boolean that the page script receives as its call result;
     * the matching methods on WebEventListener return void.
     */
    @JavascriptInterface
    boolean subscribeReporterTopic(String reporterId);

    @JavascriptInterface
    boolean unsubscripbeReporterTopic(String reporterId);

    @JavascriptInterface
    boolean subscribeBrandNewsTopic(String genId);

    @JavascriptInterface
    boolean unsubscripbeBrandNewsTopic(String genId);

    /**
     * String results are passed back to the calling script as the call's return value.
     */
    @JavascriptInterface
    String getAppStatus();

    @JavascriptInterface
    String getDeviceId();
}
