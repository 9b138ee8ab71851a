package kr.torrivex.yhnews;

import coroutines.BaseCoroutine;
import functions.TwoArgFunction;
import kotlin.coroutines.Continuation;
import results.UnitValue;
import scopes.TaskScope;
import suspension.SuspendState;

/**
 * Coroutine body that asks the splash screen to show its forced popup. It never suspends, so the
 * first run completes it and returns Unit.
 */
public final class SplashInitCoroutine extends BaseCoroutine implements TwoArgFunction {
    public final Splash splash;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashInitCoroutine) create((TaskScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(obj);
        int companionIndex = Splash.companionIndex;
        this.splash.showForcePopup();
        return UnitValue.INSTANCE;
    }

    public SplashInitCoroutine(Splash splash, Continuation continuation) {
        super(2, continuation);
        this.splash = splash;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashInitCoroutine(this.splash, continuation);
    }
}
