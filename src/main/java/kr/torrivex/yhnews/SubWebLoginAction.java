package kr.torrivex.yhnews;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubWebLoginAction extends Lambda<Unit> implements Function0<Unit> {
    public final int action;
    public final SubWeb web;

    public SubWebLoginAction(SubWeb web, int action) {
        // super(0) sets the arity of this Kotlin lambda to zero, matching Function0.
        super(0);
        this.action = action;
        this.web = web;
    }

    public final void perform() {
        int action = this.action;
        BaseWebActivity activity = this.web;
        switch (action) {
            case 0:
                {
                    // go to the login screen
                    Uri uri = Uri.parse("yhapp://login");
                    if (uri == null) {
                        uri = Uri.EMPTY;
                    }
                    activity.openUri(uri);
                    return;
                }
            case 1:
                activity.getWebViewModel().active = false;
                return;
            default:
                activity.getWebViewModel().active = false;
                return;
        }
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        switch (action) {
            case 0:
                perform();
                return unit;
            case 1:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }
}
