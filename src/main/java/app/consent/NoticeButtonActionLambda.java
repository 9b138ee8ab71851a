/*
 * Zero-argument function that picks which button callback receives the notice item by reading the
 * item's two action types, then calls AlertDialogs.showNotices with the context, notice and all
 * callbacks whatever branch was taken.
 */
package app.consent;

import android.content.Context;

import kotlin.Unit;
import kr.torrivex.yhnews.model.NoticeModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoticeButtonActionLambda extends Lambda implements Function0 {
    public final NoticeModel.Data data;
    public final Function1 onButton1;
    public final Function1 onButton2;
    public final Context context;
    public final NoticeModel notice;
    public final Function0 onDismiss;

    public NoticeButtonActionLambda(Context context, Function0 onDismiss, Function1 onButton1, Function1 onButton2, NoticeModel.Data data, NoticeModel notice) {
        super(0);
        this.data = data;
        this.onButton1 = onButton1;
        this.onButton2 = onButton2;
        this.context = context;
        this.notice = notice;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        NoticeModel.Data data = this.data;
        // Case-sensitive match (ignoreCase false): BUTTON1 type "CLOSE" sends data to onButton1
        // only; otherwise BUTTON2 type "CLOSE" sends it to onButton2; with "close" or "OPEN" in
        // both, neither callback runs.
        if (kotlin.text.StringsKt.equals(data.getBUTTON1_ACTION_TYPE(), "CLOSE", false)) {
            // A matching button 1 type with a null onButton1 reports nothing and does not fall
            // through to the button 2 check.
            if (onButton1 != null) onButton1.invoke(data);
        } else if (kotlin.text.StringsKt.equals(data.getBUTTON2_ACTION_TYPE(), "CLOSE", false) && onButton2 != null) {
            onButton2.invoke(data);
        }
        NoticeModel notice = this.notice;
        Function1 onButton1 = this.onButton1;
        Function1 onButton2 = this.onButton2;
        Function0 onDismiss = this.onDismiss;
        // Runs after either branch or neither, so the notice is always passed on.
        AlertDialogs.showNotices(context, notice, onButton1, onButton2, onDismiss);
        return Unit.INSTANCE;
    }
}
