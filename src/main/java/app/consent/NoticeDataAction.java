package app.consent;

import android.content.Context;

import jb.n_2;
import kr.torrivex.yhnews.model.NoticeModel;
import ub.a_2;
import ub.b_2;
import vb.k_2;

public final class NoticeDataAction extends k_2 implements a_2 {
    public final Context context;
    public final NoticeModel.Data data;
    public final a_2 onComplete;
    public final b_2 onFailure;
    public final b_2 onSelect;
    public final NoticeModel model;

    public NoticeDataAction(Context context, a_2 callback2, b_2 consentCallback, b_2 consentCallback2, NoticeModel.Data data, NoticeModel noticeModel) {
        super(0);
        this.onSelect = consentCallback;
        this.data = data;
        this.context = context;
        this.model = noticeModel;
        this.onFailure = consentCallback2;
        this.onComplete = callback2;
    }

    @Override
    public final Object b() {
        b_2 consentCallback = this.onSelect;
        // The selection callback may be null. When present, it receives this notice's data before
        // the notices are shown again.
        if (consentCallback != null) {
            consentCallback.invoke(this.data);
        }
        // onSelect is passed before onFailure, the same order the constructor received them.
        AlertDialogs.showNotices(this.context, this.model, this.onSelect, this.onFailure, this.onComplete);
        return n_2.a;
    }
}
