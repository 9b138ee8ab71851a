/*
 * Zero-argument function for a notice button: it reports the notice item through the first-button
 * callback and then calls AlertDialogs.showNotices again with the same context, notice and all
 * three callbacks, passing the whole set on unchanged.
 */
package app.consent;

import android.content.Context;

import kotlin.Unit;
import kr.torrivex.yhnews.model.NoticeModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoticeButton1Lambda extends Lambda implements Function0 {
    public final Function1 onButton1;
    /**
     * The single notice item handed to onButton1, while the full notice object goes to
     * showNotices.
     */
    public final NoticeModel.Data data;
    public final Context context;
    public final NoticeModel notice;
    public final Function1 onButton2;
    public final Function0 onDismiss;

    public NoticeButton1Lambda(Context context, Function0 onDismiss, Function1 onButton1, Function1 onButton2, NoticeModel.Data data, NoticeModel notice) {
        super(0);
        this.onButton1 = onButton1;
        this.data = data;
        this.context = context;
        this.notice = notice;
        this.onButton2 = onButton2;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        Function1 onButton1 = this.onButton1;
        // A null onButton1 skips only the report; showNotices is still called.
        if (onButton1 != null) onButton1.invoke(data);
        Function1 onButton2 = this.onButton2;
        Function0 onDismiss = this.onDismiss;
        AlertDialogs.showNotices(context, notice, onButton1, onButton2, onDismiss);
        // Unit.INSTANCE satisfies Function0; callers get no meaningful result.
        return Unit.INSTANCE;
    }
}
