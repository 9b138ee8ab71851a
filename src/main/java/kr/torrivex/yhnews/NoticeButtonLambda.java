/*
 * One-argument callback for a notice's second button. It passes the button-2 action type and link
 * URL to Splash.routeByAction, or null for both when the notice data is null, and then returns
 * Unit.
 */
package kr.torrivex.yhnews;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kr.torrivex.yhnews.model.NoticeModel;

public final class NoticeButtonLambda extends Lambda implements Function1 {
    public final Splash splash;

    public NoticeButtonLambda(Splash splash) {
        super(1);
        this.splash = splash;
    }

    @Override
    public final Object invoke(Object obj) {
        NoticeModel.Data data = (NoticeModel.Data) obj;
        Splash.routeByAction(this.splash, data != null ? data.getBUTTON2_ACTION_TYPE() : null, data != null ? data.getBUTTON2_LINK_URL() : null);
        return Unit.INSTANCE;
    }
}
