/*
 * Relays the attached bridge's WebView events to that bridge's event listener. It reports whether
 * a URL load was taken over, and otherwise returns false. The bridge's pendingUrl field holds a
 * script to run once a page finishes. Main-frame HTTP errors, legacy load errors and certificate
 * errors clear it. onPageFinished runs the script if one is queued and then clears it. When the
 * bridge is suppressed, it also asks the page for its document height.
 */
package app.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.torrivex.yhnews.ResultCallback;
import kr.torrivex.yhnews.webkit.YNAWebView;

/**
 * Forwards WebViewClient events to the listener of the bridge. The bridge must be a YNAWebView, or
 * every callback throws ClassCastException. With no bridge or listener, events are dropped and
 * certificate errors are cancelled.
 */
public final class BridgeWebViewClient extends WebViewClient {
    
    /**
     * Public and assigned from outside. Each callback copies it into a local first, so the null
     * check and the cast act on the same reference.
     */
    public WebBridge bridge;

    @Override
    public final void doUpdateVisitedHistory(WebView view, String message, boolean isReload) {
        WebBridge bridge = this.bridge;

        if(bridge != null) {
            WebEventListener listener = ((YNAWebView)bridge).eventListener;

            if(listener != null) {
                listener.onUpdateVisitedHistory();
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url){
        WebBridge bridge = this.bridge;

        if(bridge != null) {
            WebEventListener listener = ((YNAWebView)bridge).eventListener;

            if(listener != null) {
                // Legacy string overload. The listener's answer goes straight back to WebView,
                // where true means the app took the URL and WebView does not load it.
                return listener.onOverrideUrl(view, url);
            }
        }
        
        // False lets WebView load the URL itself, which is the result whenever no bridge or
        // listener is present.
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        WebBridge bridge = this.bridge;

        if(bridge != null) {
            WebEventListener listener = ((YNAWebView)bridge).eventListener;

            if(listener != null) {
                // The request overload asks the listener's shouldOverrideUrlLoading, not
                // onOverrideUrl, so the two overloads can reach different listener methods.
                return listener.shouldOverrideUrlLoading(view, request);
            }
        }
        
        return false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebBridge bridge = this.bridge;

        if(bridge != null) {
            WebEventListener listener = ((YNAWebView)bridge).eventListener;

            if(listener != null) {
                listener.onPageStarted(view, url, favicon);
            }
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webResourceError) {
        // Only the base implementation runs for this overload: no listener call, and pendingUrl is
        // left as it is.
        super.onReceivedError(view, request, webResourceError);
    }

    @Override
    public final void onReceivedError(WebView view, int erroCode, String description, String failUrl) {
        WebBridge bridge = this.bridge;

        if(bridge != null) {
            YNAWebView webBridge = (YNAWebView)bridge;
            WebEventListener listener = webBridge.eventListener;

            if(listener != null) {
                listener.onReceivedError();
            }
            
            // Runs even with no listener, so a queued script is dropped and the following
            // onPageFinished has nothing to evaluate.
            webBridge.pendingUrl = "";
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errResponse) {
        // Only the main frame counts, so a failed image or script request inside the page is
        // ignored; a null request is treated as not main frame.
        if(request != null && request.isForMainFrame()) {
            WebBridge bridge = this.bridge;

            if(bridge != null) {
                YNAWebView webBridge = (YNAWebView)bridge;
                WebEventListener listener = webBridge.eventListener;

                if(listener != null) {
                    listener.onReceivedHttpError();
                }
                
                webBridge.pendingUrl = "";
            }
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        WebBridge bridge = this.bridge;

        if(bridge != null) {
            YNAWebView webBridge = (YNAWebView)bridge;
            WebEventListener listener = webBridge.eventListener;

            if(listener != null) {
                listener.onPageFinished(view, url);
            }

            // Writes the cookies held in memory to persistent storage after every finished page,
            // whether or not a listener exists.
            CookieManager.getInstance().flush();

            String pendingUrl = webBridge.pendingUrl;

            // run the script queued before the page finished loading
            if(pendingUrl != null && pendingUrl.length() != 0) {
                // A null callback means any value the script returns is discarded.
                webBridge.evaluateJavascript(pendingUrl, null);
            }

            // Cleared after running, so a later page finish does not run the same script again.
            webBridge.pendingUrl = "";

            if(webBridge.suppressed) {
                String script = "(function() { return document.documentElement.scrollHeight; })();";
                // The scrollHeight result arrives as a string in a ResultCallback built from this
                // bridge and the value 2.
                webBridge.evaluateJavascript(script, new ResultCallback(webBridge, 2));
            }
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        WebBridge bridge = this.bridge;

        if(bridge != null) {
            YNAWebView webBridge = (YNAWebView)bridge;
            WebEventListener listener = webBridge.eventListener;

            if(listener != null) {
                // With a listener, this method neither proceeds nor cancels: the listener gets the
                // handler and must settle it.
                listener.onReceivedSslError(sslErrorHandler, sslError);
            } else {
                sslErrorHandler.cancel();
            }

            // Any queued script is dropped whether or not a listener handled the error.
            webBridge.pendingUrl = "";
        } else {
            sslErrorHandler.cancel();
        }
    }
}
