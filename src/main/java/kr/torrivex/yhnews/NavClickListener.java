/*
 * Click handler for the WebPopupFragment's navigation controls, where type picks the action. Type
 * 0 finishes the popup, type 1 opens the site's main URL, and type 2 steps back in the web view
 * history or finishes when there is none. Any other type hands off to
 * WebPopupFragment.onMenuClick.
 */
package kr.torrivex.yhnews;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.viewmodel.WebViewViewModel;
import app.weburl.WebUrlUtils;

public final class NavClickListener implements View.OnClickListener {
    public final int type;
    public final WebPopupFragment fragment;

    public NavClickListener(WebPopupFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        WebPopupFragment fragment = this.fragment;
        switch (type) {
            case 0:
                {
                    fragment.finish();
                    return;
                }
            case 1:
                {
                    // The isAdded check guards requireActivity, which throws when the fragment is
                    // not attached, so a late click does nothing.
                    if (fragment.isAdded()) {
                        FragmentActivity activity = fragment.requireActivity();
                        FragmentActivity urlActivity = fragment.requireActivity();
                        Uri uri = Uri.parse(WebUrlUtils.getMainUrl(WebUrlUtils.getDomain(urlActivity)));
                        // Falling back to Uri.EMPTY keeps a non-null uri for LinkHandler.open.
                        if (uri == null) {
                            uri = Uri.EMPTY;
                        }
                        LinkHandler.open(activity, uri, null, null, 28);
                    }
                    return;
                }
            case 2:
                {
                    WebViewViewModel webViewModel = fragment.getWebViewModel();
                    if (webViewModel.canGoBack()) {
                        webViewModel.goBack();
                    } else {
                        fragment.finish();
                    }
                    return;
                }
            default:
                {
                    WebPopupFragment.onMenuClick(fragment);
                    return;
                }
        }
    }
}
