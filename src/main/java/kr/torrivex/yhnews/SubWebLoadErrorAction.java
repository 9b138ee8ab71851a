package kr.torrivex.yhnews;

import com.bumptech.glide.c_2;
import common.Unit;
import concurrency.CoroutineScope;
import continuation.BaseCoroutine;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

/**
 * Coroutine body that clears the SubWeb view model's loading flag and shows the load-failure
 * error.
 */
public final class SubWebLoadErrorAction extends BaseCoroutine implements Function2 {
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
    public final Object invoke(Object obj, Object obj2) {
        SubWebLoadErrorAction action = (SubWebLoadErrorAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs at once, and invoke returns Unit whatever invokeSuspend gives back.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.U(obj);
        SubWeb web = this.web;
        // Loading is cleared before the error is shown.
        web.getViewModel().isLoading = false;
        BaseActivity.showError$default(web, web.getString(R.string.error_failed_to_load), true, 4);
        return Unit.INSTANCE;
    }
}
