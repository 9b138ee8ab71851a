/*
 * Coroutine body that, each time it is run, asks the Splash screen to show its forced popup once
 * the coroutine resumes without failure.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SplashInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Splash splash;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result rethrows here and the popup is not shown.
        ResultKt.throwOnFailure(obj);
        this.splash.showForcePopup();
        return Unit.INSTANCE;
    }

    public SplashInitCoroutine(Splash splash, Continuation continuation) {
        super(2, continuation);
        this.splash = splash;
    }

    /**
     * A new instance per run keeps the same Splash and takes the caller's continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashInitCoroutine(this.splash, continuation);
    }
}
