/*
 * Coroutine body whose result is the pending value of the splash screen's view model. invoke
 * creates a fresh instance through create and runs invokeSuspend at once with unit, so the caller
 * gets pending back directly rather than unit.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadSettingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Splash splash;

    public LoadSettingCoroutine(Splash splash,
                                 Continuation continuation) {
        super(2, continuation);
        this.splash = splash;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((LoadSettingCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // getViewModel() is read when the body runs, so the result reflects pending at that
        // moment, not when the coroutine was built.
        return splash.getViewModel().pending;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadSettingCoroutine(splash, continuation);
    }
}
