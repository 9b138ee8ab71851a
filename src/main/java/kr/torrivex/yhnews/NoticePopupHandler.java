package kr.torrivex.yhnews;

import androidx.lifecycle.t0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kr.torrivex.yhnews.model.NoticeModel;
import util.ContextRunner;

/**
 * Handles the notice popup's second button.
 */
public final class NoticePopupHandler extends Lambda implements Function1 {
    public final MainWeb $web;

    public NoticePopupHandler(MainWeb mainWeb) {
        super(1);
        this.$web = mainWeb;
    }

    @Override
    public final Object invoke(Object value) {
        boolean equals;
        NoticeModel.Data data = (NoticeModel.Data) value;
        // The match with "ONCE" is case-sensitive; null data or a null type never matches.
        equals = StringsKt.equals(data == null ? null : data.getPOPUP_TYPE(), "ONCE", false);
        MainWeb mainWeb = this.$web;
        if (equals) {
            // A sequence number is recorded only for one-time popups that carry one.
            Integer notice_seq = data == null ? null : data.getNOTICE_SEQ();
            if (notice_seq != null) {
                ContextRunner.launch$default(t0_2.e(mainWeb.getLifecycleOwner()), le.h0_2.b, new NoticeSeedCoroutine(mainWeb, notice_seq, null), 2);
            }
        }
        // Always forwards the button action, with nulls when data is null.
        MainWeb.handleBridgeCommand$default(mainWeb, data == null ? null : data.getBUTTON2_ACTION_TYPE(), data != null ? data.getBUTTON2_LINK_URL() : null);
        return Unit.INSTANCE;
    }
}
