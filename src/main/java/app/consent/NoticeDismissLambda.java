/*
 * Zero-argument function that passes the stored notice item to its captured one-argument callback,
 * skipping the call when that callback is null.
 */
package app.consent;

import kotlin.Unit;
import kr.torrivex.yhnews.NoticeButtonLambda;
import kr.torrivex.yhnews.model.NoticeModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoticeDismissLambda extends Lambda implements Function0 {
    public final Function1 callback;
    public final NoticeModel.Data data;

    /**
     * Accepts a NoticeButtonLambda and stores it as a generic Function1.
     */
    public NoticeDismissLambda(NoticeButtonLambda consentCallback, NoticeModel.Data data) {
        super(0);
        this.callback = consentCallback;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        Function1 consentCallback = this.callback;
        // No callback, no call; Unit is returned in both cases.
        if (consentCallback != null) consentCallback.invoke(data);
        return Unit.INSTANCE;
    }
}
