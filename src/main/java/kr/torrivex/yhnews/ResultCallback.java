/*
 * One ValueCallback whose behaviour is chosen by the action number given at construction, with the
 * target cast to the type that action needs. Action 0 sets a flag in shared preferences, action 1
 * takes a content id from a JSON string and bookmarks the current page or defers the bookmark
 * behind a login popup, and any other action resizes a web view to a reported content height. Any
 * throwable from these steps leaves onReceiveValue unchanged.
 */
package kr.torrivex.yhnews;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.lifecycle.ViewModelKt;

import app.consent.AlertDialogs;
import app.util.ContextRunner;
import app.weburl.ApiRequest;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kr.torrivex.yhnews.webkit.YNAWebView;

import org.json.JSONObject;

public final class ResultCallback implements ValueCallback {
    /**
     * 0 and 1 select their own branches; every other value is treated as the web view resize.
     */
    public final int action;
    public final KeyEvent.Callback target;

    public ResultCallback(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onReceiveValue(Object o) {
        try {
            int action = this.action;
            int defaultHeight = 0;
            KeyEvent.Callback target = this.target;
            switch (action) {
                case 0:
                    {
                        Context context = (Context) target;
                        // Mode 0 opens the private YHN_APP file, and apply writes the flag in the
                        // background.
                        SharedPreferences.Editor editor = context.getSharedPreferences("YHN_APP", 0).edit();
                        editor.putBoolean("SHOW_USER_SUBSCRIPTION_MARKETING_PUSH_SETTING", true);
                        editor.apply();
                        return;
                    }
                case 1:
                    {
                        SubWeb web = (SubWeb) target;
                        String value = (String) o;
                        JSONObject requestBody = null;
                        JSONObject result;
                        // A null value or text that is not a JSON object leaves result null
                        // instead of failing.
                        if (value != null) {
                            try {
                                result = new JSONObject(value);
                            } catch (Throwable e) {
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                        String contentId;
                        if (result != null) {
                            // getString throws when contentId is absent; that exception is not
                            // caught here and leaves through the outer rethrow.
                            contentId = result.getString("contentId");
                        } else {
                            contentId = null;
                        }
                        if (contentId == null) {
                            contentId = "";
                        }
                        String pageUrl = web.getWebViewModel().currentUrl;
                        boolean isContentUrl = pageUrl != null && SubWeb.isWebPageUrl(pageUrl);
                        // Logged-in users bookmark right away on the IO dispatcher in the web view
                        // model's scope; guests get a login prompt only while the active flag is
                        // false, so a second tap does not stack a second prompt.
                        if (web.getLoginViewModel().isLoggedIn()) {
                            if (isContentUrl) {
                                final String newsId = contentId;
                                BuildersKt.launch(ViewModelKt.getViewModelScope(web.getWebViewModel()), Dispatchers.getIO(),
                                        CoroutineStart.DEFAULT, (scope, continuation) ->
                                                SubWebBookmarkCoroutineKt.SubWebBookmarkCoroutine(web, newsId, continuation));
                            } else {
                                web.showMessage(web.getString(R.string.bookmark_no_content_id), true);
                            }
                        } else if (!web.getWebViewModel().active) {
                            if (!isContentUrl) {
                                web.showMessage(web.getString(R.string.bookmark_no_content_id), true);
                            } else {
                                // keep the bookmark request so it can run once the user has logged in
                                web.getWebViewModel().active = true;
                                String body = "{\"contentId\" : " + JSONObject.quote(contentId) + "}";
                                if (body != null) {
                                    try {
                                        requestBody = new JSONObject(body);
                                    } catch (Throwable e) {}
                                }
                                // The body, e.g. {"contentId" : "123"}, is stored as a pending
                                // updateBookmark request on the request holder.
                                ApiRequest request = new ApiRequest("updateBookmark", null, requestBody, false);
                                web.getRequestHolder().setPendingAction(request);
                                // Action 0 opens the login screen and actions 1 and 2 clear the
                                // active flag, so closing the popup allows a new prompt.
                                AlertDialogs.INSTANCE.showLoginPopup(web, new SubWebLoginAction(web, 0),
                                        new SubWebLoginAction(web, 1), new SubWebLoginAction(web, 2), true);
                            }
                        }
                        return;
                    }
                default:
                    {
                        View view = (YNAWebView) target;
                        String value = (String) o;
                        Integer contentHeight = value != null ? StringsKt.toIntOrNull(value) : null;
                        // Null or non-numeric text gives 0. The number is scaled by display
                        // density, e.g. 300 at density 2.0 gives 600 px, then capped by the dpToPx
                        // value for 540.
                        int heightPx = (int) ((contentHeight != null ? contentHeight.intValue() : defaultHeight)
                                * view.getContext().getResources().getDisplayMetrics().density);
                        int maxHeightPx = ContextRunner.dpToPx(view.getResources(), 540.0F);
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.height = Math.min(heightPx, maxHeightPx);
                        view.setLayoutParams(layoutParams);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // This lets checked exceptions such as JSONException leave a method that declares
            // none.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
     * return type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
