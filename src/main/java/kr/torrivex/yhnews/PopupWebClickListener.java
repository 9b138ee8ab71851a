/*
 * Handles a popup web screen's button clicks by action index. 0 opens the home url with the app
 * query added. 1 goes back in page history, or finishes the screen when there is no history left.
 * Any other value reloads the page.
 */
package kr.torrivex.yhnews;

import android.net.Uri;
import android.view.View;

import app.viewmodel.WebViewViewModel;
import app.weburl.WebUrlUtils;

public final class PopupWebClickListener implements View.OnClickListener {
    public final int action;
    public final PopupWeb popup;

    public PopupWebClickListener(PopupWeb popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        PopupWeb popup = this.popup;

        switch (action) {
            case 0:
                String homeUrl = WebUrlUtils.getHomeUrl(popup);
                String url = WebUrlUtils.withAppQuery(homeUrl);

                Uri uri = Uri.parse(url);
                // Falls back to Uri.EMPTY so openUri is never given null.
                Uri homeUri = uri != null ? uri : Uri.EMPTY;

                popup.openUri(homeUri);
                break;

            case 1:
                WebViewViewModel viewModel = popup.getWebViewModel();
                if (viewModel.canGoBack()) {
                    viewModel.goBack();
                } else {
                    popup.finish();
                }
                break;

            default:
                popup.reloadPage(true);
                break;
        }
    }
}
