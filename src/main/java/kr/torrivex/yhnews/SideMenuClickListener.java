package kr.torrivex.yhnews;

import android.net.Uri;
import android.view.View;

import java.util.Objects;
import java.util.Set;

import kr.torrivex.yhnews.webkit.YNAWebView;
import app.auth.social.BaseLoginHandler;
import app.theme.SharedUtils;
import app.viewmodel.LoginViewModel;
import app.web.WebBridge;
import app.weburl.WebUrlUtils;

public final class SideMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseWebActivity activity;

    public SideMenuClickListener(BaseWebActivity baseWebActivity, int i) {
        this.mode = i;
        this.activity = baseWebActivity;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = null;
        int i = this.mode;
        BaseWebActivity baseWebActivity = this.activity;
        switch (i) {
            case 0:
                String homeUrl = WebUrlUtils.withAppQuery(WebUrlUtils.getHomeUrl(baseWebActivity));
                Uri parse = Uri.parse(homeUrl);
                // Falls back to Uri.EMPTY so openUri is not handed null; modes 2 to 4 below use
                // the same fallback.
                if (parse == null) {
                    parse = Uri.EMPTY;
                }
                baseWebActivity.openUri(parse);
                // The drawer is closed only after the home page has been requested; modes 2 to 4
                // leave it as it is.
                baseWebActivity.toggleDrawer(false);
                return;
            case 1:
                baseWebActivity.toggleDrawer(false);
                return;
            case 2:
                String string = "yhapp://" + (baseWebActivity.getLoginViewModel().isLoggedIn() ? "mypage" : "login");
                if (string != null) {
                    uri = Uri.parse(string);
                }
                if (uri == null) {
                    uri = Uri.EMPTY;
                }
                baseWebActivity.openUri(uri);
                return;
            case 3:
                Uri parse2 = Uri.parse("yhapp://notification");
                if (parse2 == null) {
                    parse2 = Uri.EMPTY;
                }
                baseWebActivity.openUri(parse2);
                return;
            case 4:
                Uri parse3 = Uri.parse("yhapp://setting");
                if (parse3 == null) {
                    parse3 = Uri.EMPTY;
                }
                baseWebActivity.openUri(parse3);
                return;
            case 5:
                // Web logout runs for every provider, before the native sign-out below.
                LoginViewModel.logoutWeb$default(baseWebActivity.getLoginViewModel(), baseWebActivity, (YNAWebView) baseWebActivity.getWebViewModel().webView, null, 12);
                // A Google session also has to be signed out of the native handler
                if (Objects.equals(baseWebActivity.getLoginViewModel().getLoginProvider(), "Google") || Objects.equals(baseWebActivity.getLoginViewModel().getLoginProvider(), "GG")) {
                    SharedUtils.getStateId("GG").logout();
                }
                return;
            default:
                WebBridge webBridge = baseWebActivity.getWebViewModel().webView;
                // A missing web view makes this a no-op.
                if (webBridge != null) {
                    ((YNAWebView) webBridge).setScrollY(0);
                    return;
                }
                return;
        }
    }
}
