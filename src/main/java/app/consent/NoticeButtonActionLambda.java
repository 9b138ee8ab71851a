package app.consent;

import android.content.Context;

import jb.Unit;
import kr.torrivex.yhnews.model.NoticeModel;
import ub.Callback2;
import ub.ConsentCallback;
import vb.Lambda;

/**
 * Runs the button callback for a notice whose action type is "CLOSE", then shows the notices
 * again.
 */
public final class NoticeButtonActionLambda extends Lambda implements Callback2 {
    public final NoticeModel.Data data;
    public final ConsentCallback onButton1;
    public final ConsentCallback onButton2;
    public final Context context;
    public final NoticeModel notice;
    public final Callback2 onDismiss;

    public NoticeButtonActionLambda(Context context, Callback2 onDismiss, ConsentCallback onButton1, ConsentCallback onButton2, NoticeModel.Data data, NoticeModel notice) {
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
        // Button 1's action type is checked first. Button 2 is consulted only when that check
        // fails, so at most one callback runs, and neither runs if it is null.
        if (je.k_2.C(data.getBUTTON1_ACTION_TYPE(), "CLOSE", false)) {
            if (onButton1 != null) onButton1.invoke(data);
        } else if (je.k_2.C(data.getBUTTON2_ACTION_TYPE(), "CLOSE", false) && onButton2 != null) {
            onButton2.invoke(data);
        }
        NoticeModel notice = this.notice;
        ConsentCallback onButton1 = this.onButton1;
        ConsentCallback onButton2 = this.onButton2;
        Callback2 onDismiss = this.onDismiss;
        // Runs on every path, whichever button matched, with the same notice and callbacks.
        AlertDialogs.showNotices(context, notice, onButton1, onButton2, onDismiss);
        return Unit.INSTANCE;
    }
}
