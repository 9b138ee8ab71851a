/*
 * Handles the second button of a notice popup in MainWeb: for a one-time popup it records the
 * notice on a background coroutine, then runs the button's bridge command in every case.
 */
package kr.torrivex.yhnews;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kr.torrivex.yhnews.model.NoticeModel;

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
        // The comparison is case-sensitive and a null type gives false, so only the exact value
        // ONCE triggers recording.
        equals = StringsKt.equals(data == null ? null : data.getPOPUP_TYPE(), "ONCE", false);
        MainWeb mainWeb = this.$web;
        if (equals) {
            Integer notice_seq = data == null ? null : data.getNOTICE_SEQ();
            if (notice_seq != null) {
                // Runs on the IO dispatcher in the web view model's scope, so the recording work
                // is tied to that view model's lifetime.
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainWeb.getWebViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> NoticeSeedCoroutineKt.seedNotice(mainWeb, notice_seq, continuation));
            }
        }
        MainWeb.handleBridgeCommand(mainWeb, data == null ? null : data.getBUTTON2_ACTION_TYPE(), data != null ? data.getBUTTON2_LINK_URL() : null);
        return Unit.INSTANCE;
    }
}
