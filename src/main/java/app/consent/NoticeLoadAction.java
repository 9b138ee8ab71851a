/*
 * A zero-argument Kotlin lambda that defers a call to AlertDialogs.showNotices. It captures the
 * context, the model and the callbacks when built and forwards them only when invoked, without
 * reporting any notice item itself.
 */
package app.consent;

import android.content.Context;

import kotlin.Unit;
import kr.torrivex.yhnews.model.NoticeModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoticeLoadAction extends Lambda implements Function0 {
    public final Context context;
    public final NoticeModel model;
    public final Function0 onComplete;
    public final Function1 onFailure;
    public final Function1 onSuccess;

    /**
     * Unlike the notice-item actions, the Function0 comes last here. The two Function1 arguments
     * are stored as onSuccess and onFailure, in that order.
     */
    public NoticeLoadAction(Context context, NoticeModel noticeModel, Function1 consentCallback, Function1 consentCallback2, Function0 callback2) {
        super(0);
        this.context = context;
        this.model = noticeModel;
        this.onSuccess = consentCallback;
        this.onFailure = consentCallback2;
        this.onComplete = callback2;
    }

    /**
     * Shows the notices with the success, failure and completion callbacks stored at construction,
     * in that argument order, then returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        AlertDialogs.showNotices(this.context, this.model, this.onSuccess, this.onFailure, this.onComplete);
        return Unit.INSTANCE;
    }
}
