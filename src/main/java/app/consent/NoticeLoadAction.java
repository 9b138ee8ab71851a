package app.consent;

import android.content.Context;

import jb.n_2;
import kr.torrivex.yhnews.model.NoticeModel;
import ub.a_2;
import ub.b_2;
import vb.k_2;

public final class NoticeLoadAction extends k_2 implements a_2 {
    public final Context context;
    public final NoticeModel model;
    public final a_2 onComplete;
    public final b_2 onFailure;
    public final b_2 onSuccess;

    public NoticeLoadAction(Context context, NoticeModel noticeModel, b_2 consentCallback, b_2 consentCallback2, a_2 callback2) {
        super(0);
        this.context = context;
        this.model = noticeModel;
        this.onSuccess = consentCallback;
        this.onFailure = consentCallback2;
        this.onComplete = callback2;
    }

    /**
     * Shows the notices with the success, failure and completion callbacks stored at construction,
     * in that argument order, then returns n_2.a.
     */
    @Override
    public final Object b() {
        AlertDialogs.showNotices(this.context, this.model, this.onSuccess, this.onFailure, this.onComplete);
        return n_2.a;
    }
}
