/*
 * Runs one action on a BaseWebActivity chosen by kind: evaluating JavaScript in its WebView model,
 * calling PushNotificationHelper for a given type, toggling refresh or zoom, reloading, or
 * finishing. Script results for kinds 0 and 2 and the default go to a WebValueCallback whose
 * second argument tells which script answered, while the device-id script of kind 10 has no
 * callback. Any throwable from a branch leaves run unchanged through sneakyThrow.
 */
package kr.torrivex.yhnews;

import kotlin.text.StringsKt;
import kr.torrivex.yhnews.utils.YNAAppInfo;
import app.support.PushNotificationHelper;

public final class WebScriptRunnable implements Runnable {
    public final int kind;
    public final BaseWebActivity owner;

    @Override
    public final void run() {
        try {
            int kind = this.kind;
            BaseWebActivity owner = this.owner;
            switch (kind) {
                case 0:
                    // The script builds an object with title, url and contentId. Title and url
                    // come from og meta tags in one shared try, title falls back to the document
                    // title, and contentId comes from a yna:content_id meta tag. Each try keeps
                    // its empty default when a tag is missing. The og:url value is always
                    // overwritten at the end: a non-empty contentId gives origin plus path,
                    // otherwise the full href after one regex replacement on app=aos.
                    String securityServiceRequest = "(function(){\n    const returnValue = {\n        title: \"\",\n        url: \"\",\n        contentId: \"\"\n    };\n\n    try {\n        returnValue.title = document.querySelector('meta[property=\\\"og:title\\\"]').getAttribute('content');\n        returnValue.url = document.querySelector('meta[property=\\\"og:url\\\"]').getAttribute('content');\n    } catch(e) {}\n    \n    try {\n        if (!returnValue.title || returnValue.title === \"\") {\n            returnValue.title = window.document.title\n        }\n    } catch(e) {}\n    \n    try {\n        returnValue.contentId = document.querySelector('meta[property=\\\"yna:content_id\\\"]').getAttribute('content');\n    } catch(e) {}\n    \n    if (returnValue.contentId !== \"\") {\n        returnValue.url = window.location.origin + window.location.pathname\n    } else {\n        returnValue.url = window.location.href.replace(/(\\\\?|\\\\&)app=aos/, '')\n    }                \n\n    return returnValue;\n})();";
                    owner.getWebViewModel().evaluateJavascript(securityServiceRequest, new WebValueCallback(owner, 0));
                    return;
                case 1:
                    PushNotificationHelper.updateBadgeCount(owner, 1, 8);
                    PushNotificationHelper.cancelByType(owner, 1);
                    return;
                case 2:
                    // Parses the page's SITE_DATA global as JSON, and the result goes to callback
                    // kind 1.
                    String securityServiceRequest2 = "(function() {\n    return JSON.parse(SITE_DATA);\n})();";
                    owner.getWebViewModel().evaluateJavascript(securityServiceRequest2, new WebValueCallback(owner, 1));
                    return;
                // Kinds 3 and 5 switch refresh off and on, and kinds 9 and 4 switch zoom off and
                // on.
                case 3:
                    owner.setRefreshEnabled(false);
                    return;
                case 4:
                    owner.setZoomEnabled(true);
                    return;
                case 5:
                    owner.setRefreshEnabled(true);
                    return;
                case 6:
                    owner.reloadPage(false);
                    return;
                case 7:
                    PushNotificationHelper.updateBadgeCount(owner, 2, 8);
                    PushNotificationHelper.cancelByType(owner, 2);
                    return;
                case 8:
                    owner.finishWithSuccess();
                    return;
                case 9:
                    owner.setZoomEnabled(false);
                    return;
                case 10:
                    String aaidStr = YNAAppInfo.getDeviceId(owner);

                    // Keep only the digits of the id
                    StringBuilder sb2 = new StringBuilder();
                    // Non-digit characters are dropped, so an id of a1b2-3c gives 123, and an id
                    // with no digits gives an empty argument.
                    int length = aaidStr.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        char charAt = aaidStr.charAt(i2);
                        if (Character.isDigit(charAt)) {
                            sb2.append(charAt);
                        }
                    }
                    String digitsOnly = sb2.toString();
                    // trimIndent strips the blank first and last lines and the shared indent,
                    // leaving one script line.
                    String securityServiceRequest3 = StringsKt.trimIndent("\n            javascript:airec.getAPI(\"" + digitsOnly + "\");\n        ");
                    owner.getWebViewModel().evaluateJavascript(securityServiceRequest3, null);
                    return;
                // Any kind above 10 or below 0 runs the same metadata script as kind 0, with
                // callback kind 0.
                default:
                    String securityServiceRequest4 = "(function(){\n    const returnValue = {\n        title: \"\",\n        url: \"\",\n        contentId: \"\"\n    };\n\n    try {\n        returnValue.title = document.querySelector('meta[property=\\\"og:title\\\"]').getAttribute('content');\n        returnValue.url = document.querySelector('meta[property=\\\"og:url\\\"]').getAttribute('content');\n    } catch(e) {}\n    \n    try {\n        if (!returnValue.title || returnValue.title === \"\") {\n            returnValue.title = window.document.title\n        }\n    } catch(e) {}\n    \n    try {\n        returnValue.contentId = document.querySelector('meta[property=\\\"yna:content_id\\\"]').getAttribute('content');\n    } catch(e) {}\n    \n    if (returnValue.contentId !== \"\") {\n        returnValue.url = window.location.origin + window.location.pathname\n    } else {\n        returnValue.url = window.location.href.replace(/(\\\\?|\\\\&)app=aos/, '')\n    }                \n\n    return returnValue;\n})();";
                    owner.getWebViewModel().evaluateJavascript(securityServiceRequest4, new WebValueCallback(owner, 0));
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws itself; the outer throw only ends the path in a form Java
            // accepts.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public WebScriptRunnable(BaseWebActivity baseWebActivity, int kind) {
        this.kind = kind;
        this.owner = baseWebActivity;
    }
}
