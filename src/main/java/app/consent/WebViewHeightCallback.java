package app.consent;

import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.TextView;

import kr.torrivex.yhnews.webkit.YNAWebView;

import o7.g_2;

import org.json.JSONException;
import org.json.JSONObject;

import s8.a_2;

public final class WebViewHeightCallback implements ValueCallback {
    public final g_2 sheetHolder;
    public final TextView heightView;
    public final YNAWebView webView;

    public WebViewHeightCallback(YNAWebView yNAWebView, g_2 bottomSheetDialog, TextView textView) {
        this.webView = yNAWebView;
        this.sheetHolder = bottomSheetDialog;
        this.heightView = textView;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        try {
            String t = (String) obj;
            YNAWebView wv = this.webView;
            g_2 this_apply = this.sheetHolder;
            TextView textView = this.heightView;
            JSONObject jsonObject = null;
            if (t != null) {
                try {
                    jsonObject = new JSONObject(t);
                } catch (Throwable th) {
                    // An unparseable result leaves the content height at zero.
                }
            }
            // A parsed object missing either key makes getInt throw JSONException, which is
            // rethrown unchecked below.
            int offsetHeight = jsonObject != null ? jsonObject.getInt("offsetHeight") : 0;
            int scrollHeight = jsonObject != null ? jsonObject.getInt("scrollHeight") : 0;
            // The larger value wins. An offsetHeight of 300 and a scrollHeight of 420 give 420.
            int selectedHeight = Math.max(offsetHeight, scrollHeight);
            ViewGroup.LayoutParams lp = wv.getLayoutParams();
            lp.height = selectedHeight > 0 ? a_2.B(wv.getResources(), selectedHeight) : 0;
            // When q is null, i() runs before q is used.
            if (this_apply.q == null) {
                this_apply.i();
            }
            // The sheet height is 124 passed through a_2.B, plus the text view's measured height
            // (0 when absent), plus the web view height just set.
            this_apply.q.G(a_2.B(wv.getResources(), 124.0f) + (textView != null ? textView.getMeasuredHeight() : 0) + wv.getLayoutParams().height);
            wv.requestLayout();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
