/*
 * LiveData observer for a BaseWebActivity that serves two streams, chosen by the mode given at
 * construction. Mode 0 receives social login results. A token is handed to the page's
 * successSocialLogin function, while a failure shows an alert or relaunches the provider's intent.
 * Afterwards the provider's handler is told about the login and the page is reloaded. Any other
 * mode receives one-shot side-menu events and follows a MOVE item's link, either in an outside app
 * or inside the web view, optionally after running the item's own script.
 */
package kr.torrivex.yhnews;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import org.json.JSONObject;

import java.util.Objects;
import java.util.Set;

import app.config.SdkError;
import app.consent.AlertDialogs;
import kr.torrivex.yhnews.model.AppMenuItemModel;
import kr.torrivex.yhnews.webkit.YNAWebView;
import app.auth.social.BaseLoginHandler;
import app.auth.social.LoginError;
import app.auth.social.LoginResult;
import app.auth.social.LoginType;
import app.theme.SharedUtils;
import app.viewmodel.SingleUseEvent;
import app.web.WebBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SocialLoginAndMenuObserver implements Observer {
    public final BaseWebActivity activity;
    public final int mode;

    public SocialLoginAndMenuObserver(BaseWebActivity baseWebActivity, int i) {
        this.mode = i;
        this.activity = baseWebActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        // Stays empty when the login type matches none of the six known types; that empty code is
        // then used both in the script call and for the handler lookup below.
        String str = "";
        BaseWebActivity baseWebActivity = this.activity;
        switch (i) {
            case 0:
                LoginResult loginResult = (LoginResult) obj;
                Set set = BaseLoginHandler.handlers;
                LoginType loginType = loginResult.type;
                // Map the login type to the provider code expected by the web page
                if (Objects.equals(loginType, LoginType.YH)) {
                    str = "YH";
                } else if (Objects.equals(loginType, LoginType.KAKAO)) {
                    str = "KK";
                } else if (Objects.equals(loginType, LoginType.NAVER)) {
                    str = "NV";
                } else if (Objects.equals(loginType, LoginType.GOOGLE)) {
                    str = "GG";
                } else if (Objects.equals(loginType, LoginType.APPLE)) {
                    str = "AP";
                } else if (Objects.equals(loginType, LoginType.MICROSOFT)) {
                    str = "MS";
                }
                String str2 = loginResult.token;
                // An empty token counts as a failure, the same as a missing one.
                if (str2 == null || str2.length() <= 0) {
                    LoginError loginError = loginResult.error;
                    if (loginError != null) {
                        // A needTokenRefresh error relaunches the intent carried in the result, if
                        // any, and returns early, so neither the handler call nor the page reload
                        // below runs.
                        if (loginError.code == SdkError.needTokenRefresh.code) {
                            Intent intent = loginResult.intent;
                            if (intent != null) {
                                baseWebActivity.getPickerLauncher().launch(intent);
                            }
                            return;
                        }
                        // Any other error only shows an alert and then falls through to the
                        // handler call and reload; a result with neither token nor error does the
                        // same without the alert.
                        AlertDialogs.INSTANCE.showAlert(baseWebActivity, baseWebActivity.getString(R.string.popup_title_notice), baseWebActivity.getString(R.string.error_login_failed_to_request_social_auth), baseWebActivity.getString(R.string.popup_button_confirm_simple), null, null, null, null, true);
                    }
                } else {
                    baseWebActivity.getLoginViewModel();
                    WebBridge webBridge = baseWebActivity.getWebViewModel().webView;
                    // JSONObject.quote turns the token into a quoted, escaped JavaScript string
                    // literal, and the try/catch keeps a page without successSocialLogin from
                    // raising an error; for LoginType.KAKAO and token abc this runs
                    // window.successSocialLogin("KK", "abc").
                    String trimIndent = StringsKt.trimIndent("\n            (function() {\n                try {\n                    window.successSocialLogin(\"" + str + "\", " + JSONObject.quote(str2) + ");\n                } catch (e) {}\n            })();\n        ");
                    // Without a web view the script is skipped, but the handler call and reload
                    // still run.
                    if (webBridge != null) {
                        ((YNAWebView) webBridge).evaluateJavascript(trimIndent, null);
                    }
                }
                baseWebActivity.getLoginViewModel();
                SharedUtils.getStateId(str).handleLogin(baseWebActivity);
                baseWebActivity.isMenuEnabled();
                baseWebActivity.reloadPage(false);
                return;
            default:
                SingleUseEvent singleUseEvent = (SingleUseEvent) obj;
                if (singleUseEvent != null) {
                    AppMenuItemModel appMenuItemModel = (AppMenuItemModel) singleUseEvent.getContentIfNotHandled();
                    // A null item ends the handling with no effect.
                    if (appMenuItemModel != null) {
                        String type = appMenuItemModel.getType();
                        int i2 = 1;
                        // Only types beginning with MOVE, matched case-sensitively, lead anywhere;
                        // a null or empty link value also ends the handling before the drawer
                        // closes.
                        if (type != null && StringsKt.startsWith(type, "MOVE", false)) {
                            String linkType = appMenuItemModel.getLinkType();
                            String linkValue = appMenuItemModel.getLinkValue();
                            if (linkValue != null && linkValue.length() != 0) {
                                baseWebActivity.toggleDrawer(false);
                                Uri parse = Uri.parse(linkValue);
                                if (parse == null) {
                                    parse = Uri.EMPTY;
                                }
                                if (linkType != null && StringsKt.startsWith(linkType, "EXTERN", false)) {
                                    // External links open in another app
                                    Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                                    // The intent starts only when some installed app can handle
                                    // it; otherwise the click ends with the drawer closed and
                                    // nothing opened.
                                    if (intent2.resolveActivity(baseWebActivity.getPackageManager()) != null) {
                                        baseWebActivity.startActivity(intent2, null);
                                    }
                                } else {
                                    String menuJavascript = appMenuItemModel.getMenuJavascript();
                                    // ExternalLinkCallback opens the parsed link in the app
                                    // whenever it is called with false.
                                    ExternalLinkCallback externalLinkCallback = new ExternalLinkCallback(baseWebActivity, i2, parse);
                                    if (menuJavascript != null && menuJavascript.length() != 0) {
                                        // The item's script is wrapped in an immediately invoked
                                        // function so its statements run in their own scope, and
                                        // ScriptResultCallback receives both the wrapped script
                                        // and the callback.
                                        String trimIndent2 = StringsKt.trimIndent("\n             (function() {\n                " + menuJavascript + "\n            })();\n        ");
                                        baseWebActivity.getWebViewModel().evaluateJavascript(trimIndent2, new ScriptResultCallback(trimIndent2, externalLinkCallback));
                                    } else {
                                        // With no script there is nothing to handle the link, so
                                        // it opens in the app at once.
                                        externalLinkCallback.invoke(Boolean.FALSE, "");
                                    }
                                }
                            }
                        }
                    }
                }
                return;
        }
    }

    /**
     * The answer of a side-menu link's own script (ScriptResultCallback): a link that the script
     * did not handle ("true") opens in the app.
     */
    static final class ExternalLinkCallback implements Function2<Boolean, String, Unit> {
        final BaseWebActivity activity;
        final int kind;
        final Uri uri;

        ExternalLinkCallback(BaseWebActivity activity, int kind, Uri uri) {
            this.activity = activity;
            this.kind = kind;
            this.uri = uri;
        }

        @Override
        public Unit invoke(Boolean handled, String script) {
            // A false flag opens the stored link through the activity, while true leaves
            // navigation to the page's script; the script text is not used here.
            if (!handled) {
                activity.openUri(uri);
            }
            return Unit.INSTANCE;
        }
    }
}
