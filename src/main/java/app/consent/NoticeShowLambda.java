package app.consent;

import jb.Unit;
import kr.torrivex.yhnews.SplashButton1Handler;
import kr.torrivex.yhnews.model.NoticeModel;
import ub.Callback2;
import ub.ConsentCallback;
import vb.Lambda;

/**
 * Zero-argument callback that forwards the captured notice data to the consent callback.
 */
public final class NoticeShowLambda extends Lambda implements Callback2 {
    public final ConsentCallback callback;
    public final NoticeModel.Data data;

    public NoticeShowLambda(SplashButton1Handler consentCallback, NoticeModel.Data data) {
        super(0);
        this.callback = consentCallback;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        ConsentCallback consentCallback = this.callback;
        if (consentCallback != null) consentCallback.invoke(data);
        return Unit.INSTANCE;
    }
}
