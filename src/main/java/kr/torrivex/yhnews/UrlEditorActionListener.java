/*
 * Editor action listener for a URL field: when the user submits, the typed text is loaded in a web
 * view model if it is a network URL. Mode 0 targets a BaseWebActivity's view model, and any other
 * mode targets a WebFragment's.
 */
package kr.torrivex.yhnews;

import android.view.KeyEvent;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final EditText view;
    public final Object owner;

    /**
     * owner must be a BaseWebActivity when mode is 0 and a WebFragment otherwise, or the cast in
     * onEditorAction throws.
     */
    public UrlEditorActionListener(EditText editText, Object owner, int mode) {
        this.mode = mode;
        this.view = editText;
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        int mode = this.mode;
        EditText view = this.view;
        Object owner = this.owner;
        boolean handled = false;
        switch (mode) {
            case 0:
                BaseWebActivity activity = (BaseWebActivity) owner;
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String url = view.getText().toString();
                // Text without an http or https scheme, such as a bare host name, is not loaded
                // and false is returned, so the action is not consumed.
                if (URLUtil.isNetworkUrl(url)) {
                    activity.getWebViewModel().loadUrl(url);
                    handled = true;
                    break;
                }
                break;
            default:
                WebFragment fragment = (WebFragment) owner;
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String popupUrl = view.getText().toString();
                if (URLUtil.isNetworkUrl(popupUrl)) {
                    fragment.getViewModel().loadUrl(popupUrl);
                    handled = true;
                    break;
                }
                break;
        }
        return handled;
    }
}
