package app.consent;

import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.TextView;

import kr.torrivex.yhnews.webkit.YNAWebView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ContextRunner;

public final class WebViewHeightCallback implements ValueCallback {
    public final BottomSheetDialog sheetHolder;
    public final TextView heightView;
    public final YNAWebView webView;

    public WebViewHeightCallback(YNAWebView yNAWebView, BottomSheetDialog bottomSheetDialog, TextView textView) {
        this.webView = yNAWebView;
        this.sheetHolder = bottomSheetDialog;
        this.heightView = textView;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        try {
            String t = (String) obj;
            YNAWebView wv = this.webView;
            BottomSheetDialog this_apply = this.sheetHolder;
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
            lp.height = selectedHeight > 0 ? ContextRunner.dpToPxInt(wv.getResources(), selectedHeight) : 0;
            // getBehavior() creates the sheet's behavior when it has none yet.
            // The peek height is 124 dp in pixels, plus the text view's measured height
            // (0 when absent), plus the web view height just set.
            this_apply.getBehavior().setPeekHeight(ContextRunner.dpToPx(wv.getResources(), 124.0f) + (textView != null ? textView.getMeasuredHeight() : 0) + wv.getLayoutParams().height);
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
