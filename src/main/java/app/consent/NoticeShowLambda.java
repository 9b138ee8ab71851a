/*
 * Zero-argument function that sends the stored notice item to a captured one-argument callback
 * when one was given, otherwise doing nothing.
 */
package app.consent;

import kotlin.Unit;
import kr.torrivex.yhnews.SplashButton1Handler;
import kr.torrivex.yhnews.model.NoticeModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoticeShowLambda extends Lambda implements Function0 {
    public final Function1 callback;
    public final NoticeModel.Data data;

    /**
     * The handler is stored under its Function1 type only.
     */
    public NoticeShowLambda(SplashButton1Handler consentCallback, NoticeModel.Data data) {
        super(0);
        this.callback = consentCallback;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        Function1 consentCallback = this.callback;
        // Skipped for a null callback, so invoke never fails on a missing handler.
        if (consentCallback != null) consentCallback.invoke(data);
        return Unit.INSTANCE;
    }
}
