/*
 * A coroutine body that marks the SubWeb's web view model inactive and shows the
 * error_failed_to_load message with a true flag. Each launch gets a fresh instance for the same
 * SubWeb from create.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WebLoadErrorCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SubWeb web;

    public WebLoadErrorCoroutine(SubWeb web, Continuation continuation) {
        super(2, continuation);
        this.web = web;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value carries a failure, it is rethrown before any state or UI is
        // touched.
        ResultKt.throwOnFailure(obj);
        SubWeb web = this.web;
        // The inactive flag is cleared before the message is shown.
        web.getWebViewModel().active = false;
        web.showMessage(web.getString(R.string.error_failed_to_load), true);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope p, Continuation<? super Unit> completion) {
        // invoke builds a new instance for the given continuation and runs its body straight away,
        // with Unit as the resumed value.
        WebLoadErrorCoroutine coroutine = (WebLoadErrorCoroutine) create(p, completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new WebLoadErrorCoroutine(this.web, completion);
    }
}
