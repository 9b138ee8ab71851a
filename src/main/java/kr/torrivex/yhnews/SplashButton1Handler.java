/*
 * Handles the first button of a splash notice by passing the button's action type and link URL to
 * Splash.routeByAction.
 */
package kr.torrivex.yhnews;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kr.torrivex.yhnews.model.NoticeModel;

public final class SplashButton1Handler extends Lambda implements Function1 {
    public final Splash this$0;

    public SplashButton1Handler(Splash splash) {
        super(1);
        this.this$0 = splash;
    }

    @Override
    public final Object invoke(Object value) {
        String button1_action_type;
        NoticeModel.Data data = (NoticeModel.Data) value;
        String linkUrl = null;
        // A null notice passes null for both action and link, leaving routeByAction to decide what
        // that means.
        if (data == null) {
            button1_action_type = null;
        } else {
            button1_action_type = data.getBUTTON1_ACTION_TYPE();
        }
        if (data != null) {
            linkUrl = data.getBUTTON1_LINK_URL();
        }
        Splash.routeByAction(this.this$0, button1_action_type, linkUrl);
        return Unit.INSTANCE;
    }
}
