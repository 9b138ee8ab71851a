package kr.torrivex.yhnews.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Old popup window of a page (window.open without a link, comment login): a full-screen dialog
 * holding a new WebView handed to the opener through transport. When the page closes itself the
 * listener gets true (the opener reloads); closed by back it gets false. With no listener the
 * dialog just closes.
 */
public class WebViewAlertDialog {

    public interface OnCloseListener {
        void onClose(boolean doReload);
    }

    private Dialog mDialog;

    public void show(Activity activity, WebView.WebViewTransport transport, String title, OnCloseListener listener) {
        WebView webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                close(true, listener);
            }
        });

        mDialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        if (title != null) mDialog.setTitle(title);
        mDialog.setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDialog.setOnCancelListener(d -> close(false, listener));
        mDialog.show();

        transport.setWebView(webView);
    }

    private void close(boolean doReload, OnCloseListener listener) {
        if (listener != null) listener.onClose(doReload);
        else hideDialog();
    }

    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
