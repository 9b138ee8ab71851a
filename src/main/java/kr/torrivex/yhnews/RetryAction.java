/*
 * Zero-argument callback that repeats a push-setting write by calling the setting screen's
 * putEtiquetteTime again with the view, title, subtitle, two ints and callback captured at
 * construction. Both kinds take the identical path. SetupPushCoroutine builds one with kind 1 and
 * hands it to its error popup as the retry action.
 */
package kr.torrivex.yhnews;

import android.view.View;

public final class RetryAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final String subtitle;
    public final String title;
    public final View view;
    public final kotlin.jvm.functions.Function3 callback;
    public final Setting setting;
    public final int x;
    public final int y;

    /**
     * Argument order is setting, view, the two strings, the two ints, the callback, then kind.
     * kind is stored first but only chooses a switch branch.
     */
    public RetryAction(Setting setting, View view, String str, String str2, int i, int i2, kotlin.jvm.functions.Function3 callback, int kind) {
        super(0);
        this.kind = kind;
        this.setting = setting;
        this.view = view;
        this.title = str;
        this.subtitle = str2;
        this.x = i;
        this.y = i2;
        this.callback = callback;
    }
    
    public final void retry() {
        switch (kind) {
            case 0:
                Setting setting = this.setting;
                View view = this.view;
                String str = this.title;
                String str2 = this.subtitle;
                int i = this.x;
                int i2 = this.y;
                kotlin.jvm.functions.Function3 callback = this.callback;
                // The stored values are passed unchanged, so each retry repeats the same request
                // with the same callback.
                setting.putEtiquetteTime(view, str, str2, i, i2, callback);
                break;
            default:
                Setting setting1 = this.setting;
                View view1 = this.view;
                String str1 = this.title;
                String str3 = this.subtitle;
                int i4 = this.x;
                int i5 = this.y;
                kotlin.jvm.functions.Function3 callback1 = this.callback;
                setting1.putEtiquetteTime(view1, str1, str3, i4, i5, callback1);
                break;
        }
    }

    @Override
    public final Object invoke() {
        // invoke() always runs retry() and then returns the shared unit value, so a caller gets no
        // result from the retry.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                // Both branches call retry(), which does its own switch on kind.
                retry();
                return unit;
            default:
                retry();
                return unit;
        }
    }
}
