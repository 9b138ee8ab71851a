package app.consent;

import android.content.Context;

import jb.Unit;
import kr.torrivex.yhnews.model.NoticeModel;
import ub.Callback2;
import ub.ConsentCallback;
import vb.Lambda;

/**
 * After a button press, reports the notice data and shows the notices again.
 */
public final class NoticeButton1Lambda extends Lambda implements Callback2 {
    public final ConsentCallback onButton1;
    public final NoticeModel.Data data;
    public final Context context;
    public final NoticeModel notice;
    public final ConsentCallback onButton2;
    public final Callback2 onDismiss;

    public NoticeButton1Lambda(Context context, Callback2 onDismiss, ConsentCallback onButton1, ConsentCallback onButton2, NoticeModel.Data data, NoticeModel notice) {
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
        ConsentCallback onButton1 = this.onButton1;
        // Reports through onButton1 when it is set. onButton2 is only passed on, never called
        // here.
        if (onButton1 != null) onButton1.invoke(data);
        ConsentCallback onButton2 = this.onButton2;
        Callback2 onDismiss = this.onDismiss;
        // Shows the notices again with the full notice and the same three callbacks.
        AlertDialogs.showNotices(context, notice, onButton1, onButton2, onDismiss);
        return Unit.INSTANCE;
    }
}
