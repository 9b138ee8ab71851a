/*
 * Runs one fixed action on a web activity as a no-argument Kotlin function. The kind number stored
 * at construction picks the action, and invoke() runs performAction() and returns Unit. The
 * actions are: open the system app-details settings for this package, queue a notification request
 * and then open the login URI, or reload the page with true. Kinds 0 to 4 are listed by name, and
 * any other value falls to the default branch.
 */
package kr.torrivex.yhnews;

import android.content.Intent;
import android.net.Uri;

import app.weburl.ApiRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityActionLambda extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final BaseWebActivity activity;

    public ActivityActionLambda(BaseWebActivity baseWebActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = baseWebActivity;
    }

    // Kinds 0 and default open the app settings, 1 goes to login, 2 to 4 reload.
    public final void performAction() {
        int kind = this.kind;
        BaseWebActivity baseWebActivity = this.activity;
        switch (kind) {
            case 0: {
                // The data URI has the form "package:" plus this app's package name, which points
                // the settings screen at this app; null is passed as the options bundle.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        .setData(Uri.parse("package:" + baseWebActivity.getPackageName()));
                baseWebActivity.startActivity(intent, null);
                return;
            }
            case 1: {
                // The pending request for the notification URI is set on the activity's request
                // holder before openUri runs, so it is already in place when the login URI is
                // handled.
                baseWebActivity.getRequestHolder().setPendingAction(new ApiRequest(null, "yhapp://notification", null, false));
                Uri parse = Uri.parse("yhapp://login");
                // If parsing yields null, Uri.EMPTY is used instead, so openUri always receives a
                // non-null Uri.
                if (parse == null) {
                    parse = Uri.EMPTY;
                    Intrinsics.checkNotNullExpressionValue(parse, "EMPTY");
                }
                baseWebActivity.openUri(parse);
                return;
            }
            case 2:
                baseWebActivity.reloadPage(true);
                return;
            case 3:
                baseWebActivity.reloadPage(true);
                return;
            case 4:
                baseWebActivity.reloadPage(true);
                return;
            default: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        .setData(Uri.parse("package:" + baseWebActivity.getPackageName()));
                baseWebActivity.startActivity(intent, null);
                return;
            }
        }
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        // Every branch does the same thing, because performAction switches on kind again; a new
        // kind only needs a case there.
        switch (kind) {
            case 0:
                performAction();
                return unit;
            case 1:
                performAction();
                return unit;
            case 2:
                performAction();
                return unit;
            case 3:
                performAction();
                return unit;
            case 4:
                performAction();
                return unit;
            default:
                performAction();
                return unit;
        }
    }
}
