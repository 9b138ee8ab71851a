/*
 * A zero-argument Kotlin lambda that reports a notice item to the close callback matching its
 * button types. It then hands the context, the model and all three callbacks to
 * AlertDialogs.showNotices. Everything it uses is fixed at construction.
 */
package app.consent;

import android.content.Context;

import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kr.torrivex.yhnews.model.NoticeModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NoticeButtonCloseAction extends Lambda implements Function0 {
    public final Context context;
    public final NoticeModel.Data data;
    public final Function0 onComplete;
    public final Function1 onButton1Close;
    public final Function1 onButton2Close;
    public final NoticeModel model;

    /**
     * The Function0 argument, which comes second, becomes onComplete. The two Function1 arguments
     * become the button-1 and button-2 close callbacks, in that order.
     */
    public NoticeButtonCloseAction(Context context, Function0 callback2, Function1 consentCallback, Function1 consentCallback2, NoticeModel.Data data, NoticeModel noticeModel) {
        super(0);
        this.data = data;
        this.onButton1Close = consentCallback;
        this.onButton2Close = consentCallback2;
        this.context = context;
        this.model = noticeModel;
        this.onComplete = callback2;
    }

    @Override
    public final Object invoke() {
        // The match is exact and case-sensitive. If button 1 is "CLOSE", button 2's callback is
        // not called even when its type is also "CLOSE".
        if (StringsKt.equals(this.data.getBUTTON1_ACTION_TYPE(), "CLOSE", false)) {
            Function1 consentCallback = this.onButton1Close;
            if (consentCallback != null) {
                consentCallback.invoke(this.data);
            }
        } else if (StringsKt.equals(this.data.getBUTTON2_ACTION_TYPE(), "CLOSE", false) && this.onButton2Close != null) {
            this.onButton2Close.invoke(this.data);
        }
        AlertDialogs.showNotices(this.context, this.model, this.onButton1Close, this.onButton2Close, this.onComplete);
        return Unit.INSTANCE;
    }
}
