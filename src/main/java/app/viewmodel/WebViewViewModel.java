/*
 * Owns a WebBridge for the view model's lifetime and forwards navigation, script and resume calls
 * to it as a YNAWebView. Each call first checks webView for null, so before a view is attached or
 * after onCleared the calls do nothing or return false or null. Navigation resets isErrorShown,
 * and onCleared destroys the view.
 */
package app.viewmodel;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.lifecycle.ViewModel;

import app.web.FileChooserData;
import app.web.FileData;
import app.web.WebBridge;

import kr.torrivex.yhnews.webkit.YNAWebView;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewViewModel extends ViewModel {
    
    public String pageType;
    
    public String currentUrl;
    public boolean isErrorShown;

    // Raw WebView handle (implemented by YNAWebView)
    
    public WebBridge webView;

    /**
     * The reference is final, but its fields are meant to be overwritten in place.
     */
    public final FileData downloadInfo;
    
    public boolean active;
    
    @Override
    protected final void onCleared() {
        // Any Throwable from destroy is swallowed so the reference is still cleared below.
        try {
            WebBridge v = this.webView;
            if (v != null) {
                ((YNAWebView)v).destroy();
            }
        } catch(Throwable unused_ex) {
        }
        // Clearing the field turns later calls into no-ops instead of touching a destroyed view.
        this.webView = null;
    }
    public WebViewViewModel() {
        super();
        this.pageType = "default";
        FileData fd = new FileData();
        fd.url = "";
        fd.userAgent = "";
        fd.contentDisposition = "";
        fd.mimetype = "";
        // Download info starts with empty strings and length -1 rather than nulls.
        fd.contentLength = -1L;
        this.downloadInfo = fd;
    }
            
    public final boolean canGoBack() {
        WebBridge v = this.webView;
        // Without an attached view there is no history, so the answer is false.
        return v != null ? ((YNAWebView)v).canGoBack() : false;
    }
    public final boolean canGoForward() {
        WebBridge v = this.webView;
        return v != null ? ((YNAWebView)v).canGoForward() : false;
    }
    /**
     * With no view the script is not run and cb is never called.
     */
    public final void evaluateJavascript(String js, ValueCallback cb) {
        WebBridge v = this.webView;
        if (v != null) {
            ((YNAWebView)v).evaluateJavascript(js, cb);
        }
    }
    public final void goBack() {
        // Navigating back or loading a URL clears isErrorShown, so it lasts only until the next
        // navigation.
        this.isErrorShown = false;
        WebBridge v = this.webView;
        if (v != null) {
            ((YNAWebView)v).goBack();
        }
    }

    public final void loadUrl(String rawUrl) {
        Intrinsics.checkNotNullParameter(rawUrl, "url");
        this.isErrorShown = false;
        WebBridge v = this.webView;
        // With no view the URL is dropped and pendingUrl stays as it was.
        if (v != null) {
            ((YNAWebView)v).loadUrl(rawUrl);
            ((YNAWebView)v).pendingUrl = "";
        }
    }

    /** Returns the file chooser info of the current web view, or null without one. */
    public final FileChooserData currentFileChooser() {
        WebBridge v = this.webView;
        return v != null ? v.getFileChooserInfo() : null;
    }

    /**
     * resumeTimers restarts JavaScript timers for every WebView in the process, while onResume
     * resumes only this one.
     */
    public static void resumeWebView(WebViewViewModel vm) {
        WebBridge bridge = vm.webView;
        if (bridge != null) {
            // The cast requires every stored WebBridge to be a YNAWebView; any other
            // implementation throws ClassCastException.
            WebView wv = (YNAWebView) bridge;
            wv.resumeTimers();
            wv.onResume();
        }
    }
}
