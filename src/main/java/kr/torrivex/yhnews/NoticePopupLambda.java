/*
 * Callback that receives a notice's data on the main web screen. It may record the notice number
 * on the IO dispatcher, then starts a second coroutine that passes the notice to
 * delayedNoticeButton. Both coroutines run in the web view model's scope, so they are cancelled
 * together with it.
 */
package kr.torrivex.yhnews;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kr.torrivex.yhnews.model.NoticeModel;

public final class NoticePopupLambda extends Lambda implements Function1 {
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
        // The match ignores case, so "once" also counts, while null data or a null popup type
        // never matches.
        if (StringsKt.equals(data != null ? data.getPOPUP_TYPE() : null, "ONCE", false)) {
            Integer notice = data != null ? data.getNOTICE_SEQ() : null;
            // A ONCE notice without a sequence number is not recorded, but its buttons are still
            // handled below.
            if (notice != null) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainWeb.getWebViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> NoticeInsertCoroutineKt.insertNotice(mainWeb, notice, continuation));
            }
        }
        // This coroutine is started right after the insert launch without waiting for it, runs on
        // the scope's own dispatcher, and receives the data even when it is null.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainWeb.getWebViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DelayedNoticeButtonCoroutineKt.delayedNoticeButton(mainWeb, data, continuation));
        return Unit.INSTANCE;
    }
}
