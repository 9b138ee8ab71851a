package kr.torrivex.yhnews;

import android.view.MenuItem;
import android.webkit.URLUtil;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

public final class MenuImageItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int mode;
    public final WebView.HitTestResult hitTestResult;
    public final BaseWebActivity owner;

    public MenuImageItemClickListener(WebView.HitTestResult hitTestResult, BaseWebActivity owner, int mode) {
        this.mode = mode;
        this.hitTestResult = hitTestResult;
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        int mode = this.mode;
        WebView.HitTestResult hitTestResult = this.hitTestResult;
        BaseWebActivity this$0 = this.owner;
        // Stays false in every branch, so false is returned whichever mode ran.
        boolean handled = false;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                String extra = hitTestResult.getExtra();
                // The hit-test extra is used only when URLUtil accepts it as an http or https URL;
                // otherwise nothing happens.
                if (URLUtil.isNetworkUrl(extra)) {
                    this$0.startDownload(extra, null, null, "image/*", 0L);
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                String shareExtra = hitTestResult.getExtra();
                if (URLUtil.isNetworkUrl(shareExtra)) {
                    // The chooser title comes from a string resource, and the URL itself is the
                    // EXTRA_TEXT payload.
                    String title = this$0.getString(R.string.webview_context_menu_share_image_url);
                    this$0.startActivity(Intent.createChooser(
                            new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareExtra), title));
                    break;
                }
                break;
        }
        return handled;
    }
}
