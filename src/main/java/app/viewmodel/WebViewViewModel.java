package app.viewmodel;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.lifecycle.z0_2;

import app.web.FileChooserData;
import app.web.FileData;
import app.web.WebBridge;

import kr.torrivex.yhnews.webkit.YNAWebView;

import x8.h_2;

public final class WebViewViewModel extends z0_2 {
    
    public String mode;
    
    public String lastUrl;
    public boolean suppressed;

    // Raw WebView handle (implemented by YNAWebView)
    
    public WebBridge webView;

    public final FileData uploadState;
    
    public boolean active;
    
    @Override  
    public final void d() {
        // Any throwable from destroy is ignored, so webView is still cleared, and later calls find
        // null and do nothing.
        try {
            WebBridge v = this.webView;
            if (v != null) {
                ((YNAWebView)v).destroy();
            }
        } catch(Throwable unused_ex) {
        }
        this.webView = null;
    }
    public WebViewViewModel() {
        super();
        this.mode = "default";
        FileData fd = new FileData();
        fd.url = "";
        fd.userAgent = "";
        fd.contentDisposition = "";
        fd.mimetype = "";
        // Upload state starts with empty strings and length -1 rather than nulls.
        fd.contentLength = -1L;
        this.uploadState = fd;
    }
            
    /**
     * Every accessor casts webView to YNAWebView; any other WebBridge implementation would fail
     * the cast.
     */
    public final boolean canGoBack2() {
        WebBridge v = this.webView;
        return v != null ? ((YNAWebView)v).canGoBack() : false;
    }
    public final boolean canGoForward2() {
        WebBridge v = this.webView;
        return v != null ? ((YNAWebView)v).canGoForward() : false;
    }
    public final void evaluateScript(String js, ValueCallback cb) {
        WebBridge v = this.webView;
        if (v != null) {
            ((YNAWebView)v).evaluateJavascript(js, cb);
        }
    }
    public final void goBack2() {
        // Navigating back or loading a URL clears suppressed, so it lasts only until the next
        // navigation.
        this.suppressed = false;
        WebBridge v = this.webView;
        if (v != null) {
            ((YNAWebView)v).goBack();
        }
    }

    public final void loadUrl(String rawUrl) {
        h_2.i(rawUrl, "url");
        this.suppressed = false;
        WebBridge v = this.webView;
        if (v != null) {
            ((YNAWebView)v).loadUrl(rawUrl);
            ((YNAWebView)v).pendingData = "";
        }
    }

    /** Returns the file chooser info of the current web view, or null without one. */
    public final FileChooserData currentFileChooser() {
        WebBridge v = this.webView;
        return v != null ? v.getFileChooserInfo() : null;
    }

    public static void resumeWebView(WebViewViewModel vm) {
        WebBridge bridge = vm.webView;
        if (bridge != null) {
            WebView wv = (YNAWebView) bridge;
            // resumeTimers resumes timers for every WebView in the process, not just this one.
            // onResume then resumes this view itself.
            wv.resumeTimers();
            wv.onResume();
        }
    }
}
