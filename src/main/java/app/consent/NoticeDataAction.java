/*
 * A zero-argument Kotlin lambda that, when invoked, first passes its notice item to the select
 * callback if one was given. It then hands the context, the model and the callbacks to
 * AlertDialogs.showNotices, with the select callback placed before the failure callback in the
 * argument order.
 */
package app.consent;

import android.content.Context;

import kotlin.Unit;
import kr.torrivex.yhnews.model.NoticeModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoticeDataAction extends Lambda implements Function0 {
    public final Context context;
    public final NoticeModel.Data data;
    public final Function0 onComplete;
    public final Function1 onFailure;
    public final Function1 onSelect;
    public final NoticeModel model;

    /**
     * Arguments map by position: the Function0 goes to onComplete, the first Function1 to
     * onSelect, and the second Function1 to onFailure.
     */
    public NoticeDataAction(Context context, Function0 callback2, Function1 consentCallback, Function1 consentCallback2, NoticeModel.Data data, NoticeModel noticeModel) {
        super(0);
        this.onSelect = consentCallback;
        this.data = data;
        this.context = context;
        this.model = noticeModel;
        this.onFailure = consentCallback2;
        this.onComplete = callback2;
    }

    @Override
    public final Object invoke() {
        Function1 consentCallback = this.onSelect;
        if (consentCallback != null) {
            consentCallback.invoke(this.data);
        }
        AlertDialogs.showNotices(this.context, this.model, this.onSelect, this.onFailure, this.onComplete);
        return Unit.INSTANCE;
    }
}
