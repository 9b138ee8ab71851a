package kr.torrivex.yhnews;

import app.concurrent.DispatcherProvider;
import app.functions.Function1;
import app.lambda.LambdaBase;
import app.lang.Unit;
import app.text.TextMatcher;
import app.util.ContextRunner;
import kr.torrivex.yhnews.model.NoticeModel;

public final class NoticePopupLambda extends LambdaBase implements Function1 {
    public final MainWeb mainWeb;

    public NoticePopupLambda(MainWeb mainWeb) {
        super(1);
        this.mainWeb = mainWeb;
    }

    // A "ONCE" popup stores its notice number before the notice buttons are shown.
    @Override
    public final Object invoke(Object obj) {
        NoticeModel.Data data = (NoticeModel.Data) obj;
        MainWeb mainWeb = this.mainWeb;
        if (TextMatcher.matches(data != null ? data.getPOPUP_TYPE() : null, "ONCE", false)) {
            // Without a NOTICE_SEQ nothing is stored, but the buttons are still shown.
            Integer notice = data != null ? data.getNOTICE_SEQ() : null;
            if (notice != null) {
                // The notice number is stored on the background dispatcher within the main web
                // lifecycle scope.
                ContextRunner.launch(androidx.lifecycle.t0_2.e(mainWeb.getLifecycleOwner()), DispatcherProvider.background, new NoticeInsertCoroutine(mainWeb, notice, null), 2);
            }
        }
        // The button coroutine gets the notice as is, even when it is null.
        ContextRunner.launch(androidx.lifecycle.t0_2.e(mainWeb.getLifecycleOwner()), null, new DelayedNoticeButtonCoroutine(mainWeb, data, null), 3);
        return Unit.INSTANCE;
    }
}
