/*
 * Coroutine body that asks the host activity to refresh the user profile, passing true. invoke
 * builds a fresh instance through create and runs it, and the body ends with Unit after that
 * single call.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.coroutines.Continuation;

public final class MainStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseWebActivity host;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainStartCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before the host is touched.
        ResultKt.throwOnFailure(obj);
        this.host.updateUserProfile(true);
        return Unit.INSTANCE;
    }

    public MainStartCoroutine(BaseWebActivity baseWebActivity, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments. host is kept so create can copy
        // it.
        super(2, continuation);
        this.host = baseWebActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainStartCoroutine(this.host, continuation);
    }
}
