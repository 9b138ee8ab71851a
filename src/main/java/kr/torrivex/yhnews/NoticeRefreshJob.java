/*
 * Coroutine body that reloads a BaseWebActivity page and, when refresh is set, then calls its
 * requestRefresh. invoke builds a fresh copy bound to the given continuation through create and
 * runs invokeSuspend on it at once. The body has no suspension point, so it finishes before invoke
 * returns Unit.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NoticeRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseWebActivity owner;
    public final boolean refresh;

    public NoticeRefreshJob(BaseWebActivity baseWebActivity, boolean z, Continuation continuation) {
        super(2, continuation);
        this.owner = baseWebActivity;
        this.refresh = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NoticeRefreshJob(this.owner, this.refresh, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NoticeRefreshJob job = (NoticeRefreshJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure when the coroutine is resumed with a failed result, before the
        // activity is touched.
        ResultKt.throwOnFailure(obj);
        BaseWebActivity owner = this.owner;
        owner.isMenuEnabled();
        // reloadPage always runs. requestRefresh is added only when refresh is true, and always
        // after the reload.
        owner.reloadPage(false);
        if (this.refresh) {
            owner.requestRefresh();
        }
        return Unit.INSTANCE;
    }
}
