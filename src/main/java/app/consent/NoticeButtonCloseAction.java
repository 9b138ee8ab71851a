package app.consent;

import android.content.Context;

import je.k_2;
import jb.n_2;
import kr.torrivex.yhnews.model.NoticeModel;
import ub.a_2;
import ub.b_2;

public final class NoticeButtonCloseAction extends vb.k_2 implements a_2 {
    public final Context context;
    public final NoticeModel.Data data;
    public final a_2 onComplete;
    public final b_2 onButton1Close;
    public final b_2 onButton2Close;
    public final NoticeModel model;

    public NoticeButtonCloseAction(Context context, a_2 callback2, b_2 consentCallback, b_2 consentCallback2, NoticeModel.Data data, NoticeModel noticeModel) {
        super(0);
        this.data = data;
        this.onButton1Close = consentCallback;
        this.onButton2Close = consentCallback2;
        this.context = context;
        this.model = noticeModel;
        this.onComplete = callback2;
    }

    @Override
    public final Object b() {
        // Button 1 is checked first, so when both buttons are CLOSE only onButton1Close fires. A
        // null callback skips the call, but the notices are still shown.
        if (k_2.C(this.data.getBUTTON1_ACTION_TYPE(), "CLOSE", false)) {
            b_2 consentCallback = this.onButton1Close;
            if (consentCallback != null) {
                consentCallback.invoke(this.data);
            }
        } else if (k_2.C(this.data.getBUTTON2_ACTION_TYPE(), "CLOSE", false) && this.onButton2Close != null) {
            this.onButton2Close.invoke(this.data);
        }
        // Both close callbacks are passed on, whichever one fired.
        AlertDialogs.showNotices(this.context, this.model, this.onButton1Close, this.onButton2Close, this.onComplete);
        return n_2.a;
    }
}
