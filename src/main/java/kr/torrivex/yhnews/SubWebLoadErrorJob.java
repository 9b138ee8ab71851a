/*
 * Coroutine body that sets the SubWeb view model's active flag to false, then shows the
 * failed-to-load string with showMessage's second argument set to true. invoke creates a copy for
 * the continuation and runs the body at once, returning Unit.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SubWebLoadErrorJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SubWeb web;

    public SubWebLoadErrorJob(SubWeb web2, Continuation continuation) {
        super(2, continuation);
        this.web = web2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubWebLoadErrorJob(this.web, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        SubWebLoadErrorJob job = (SubWebLoadErrorJob) create(obj, obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows if the coroutine was resumed with a failure, so in that case
        // neither the flag nor the message is touched.
        ResultKt.throwOnFailure(obj);
        SubWeb web = this.web;
        web.getWebViewModel().active = false;
        web.showMessage(web.getString(R.string.error_failed_to_load), true);
        return Unit.INSTANCE;
    }
}
