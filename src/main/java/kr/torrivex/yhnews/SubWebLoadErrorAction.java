/*
 * Coroutine body that sets a SubWeb's web view model to inactive and shows the failed-to-load
 * message on that screen. invoke builds a copy bound to the given continuation, runs invokeSuspend
 * on it directly and returns Unit. The body has no suspension point.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SubWebLoadErrorAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SubWeb web;

    public SubWebLoadErrorAction(SubWeb subWeb, Continuation continuation) {
        super(2, continuation);
        this.web = subWeb;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubWebLoadErrorAction(this.web, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        SubWebLoadErrorAction action = (SubWebLoadErrorAction) create(obj, obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SubWeb web = this.web;
        // active is cleared first, so it is already false by the time showMessage runs with its
        // second argument set to true.
        web.getWebViewModel().active = false;
        web.showMessage(web.getString(R.string.error_failed_to_load), true);
        return Unit.INSTANCE;
    }
}
