/*
 * Handles the sub web screen's buttons by action index: home, back, reload and two page queries.
 * Back hides the error view and clears the view model's currentUrl before going back, or finishes
 * the screen when there is no history left. Actions 3 and above run a script in the page that
 * reads meta tags and pass its result to ResultCallback or WebValueCallback. On pages whose
 * pageType is navigation they do nothing.
 */
package kr.torrivex.yhnews;

import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.WebViewViewModel;
import app.weburl.WebUrlUtils;

public final class SubWebClickListener implements View.OnClickListener {
    public final int action;
    public final SubWeb web;

    public SubWebClickListener(SubWeb web, int action) {
        this.action = action;
        this.web = web;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        SubWeb web = this.web;

        switch (action) {
            case 0:
                String subMenuHome = WebUrlUtils.getHomeUrl(web);
                Uri subMenuHomeUri = Uri.parse(WebUrlUtils.withAppQuery(subMenuHome));
                web.openUri(subMenuHomeUri != null ? subMenuHomeUri : Uri.EMPTY);
                return;
            case 1:
                WebViewViewModel viewModel = web.getWebViewModel();
                web.hideErrorView();

                if (viewModel.canGoBack()) {
                    viewModel.currentUrl = null;
                    viewModel.goBack();
                } else {
                    web.finish();
                }
                return;
            case 2:
                web.reloadPage(true);
                return;
            case 3:
                if (!Intrinsics.areEqual(web.getWebViewModel().pageType, "navigation")) {
                    ResultCallback returnCallback = new ResultCallback(web, 1);
                    // The script returns an object whose contentId comes from the yna:content_id
                    // meta tag, or is empty when the tag is missing. WebView passes the object to
                    // ResultCallback as a JSON string.
                    web.getWebViewModel().evaluateJavascript("(function(){\n    const info = {\n        contentId: \"\"\n    };\n    \n    try {\n        info.contentId = document.querySelector('meta[property=\\\"yna:content_id\\\"]').getAttribute('content');\n    } catch(e) {}\n\n    return info;\n})();", returnCallback);
                    return;
                }
                return;
            default:
                if (!Intrinsics.areEqual(web.getWebViewModel().pageType, "navigation")) {
                    WebValueCallback webValueCallback = new WebValueCallback(web, 0);
                    // The script returns title, url and contentId. The title comes from og:title,
                    // or else from document.title. The url is origin plus path when a content id
                    // exists, and otherwise the full href after a regex replace on app=aos. A
                    // missing meta tag leaves its value empty.
                    web.getWebViewModel().evaluateJavascript("(function(){\n    const returnValue = {\n        title: \"\",\n        url: \"\",\n        contentId: \"\"\n    };\n\n    try {\n        returnValue.title = document.querySelector('meta[property=\\\"og:title\\\"]').getAttribute('content');\n        returnValue.url = document.querySelector('meta[property=\\\"og:url\\\"]').getAttribute('content');\n    } catch(e) {}\n    \n    try {\n        if (!returnValue.title || returnValue.title === \"\") {\n            returnValue.title = window.document.title\n        }\n    } catch(e) {}\n    \n    try {\n        returnValue.contentId = document.querySelector('meta[property=\\\"yna:content_id\\\"]').getAttribute('content');\n    } catch(e) {}\n    \n    if (returnValue.contentId !== \"\") {\n        returnValue.url = window.location.origin + window.location.pathname\n    } else {\n        returnValue.url = window.location.href.replace(/(\\\\?|\\\\&)app=aos/, '')\n    }                \n\n    return returnValue;\n})();", webValueCallback);
                    return;
                }
                return;
        }
    }
}
