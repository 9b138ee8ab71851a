/*
 * Coroutine body that reports a share of a news URL by handing the BreakNews screen, as a
 * BaseActivity, and the captured URL to the settings view model's sendShareCount. create rebinds
 * the same screen and URL to a new continuation, and invoke runs that copy at once and returns
 * Unit.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BreakNewsUrlCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BreakNews this$0;
    public final String $url;

    public BreakNewsUrlCoroutine(BreakNews breakNews, String url, Continuation continuation) {
        super(2, continuation);
        this.this$0 = breakNews;
        this.$url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BreakNewsUrlCoroutine(this.this$0, this.$url, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        BreakNewsUrlCoroutine coroutine = (BreakNewsUrlCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object COROUTINE_SUSPENDED) {
        // A failed incoming result is rethrown here, so sendShareCount is skipped.
        ResultKt.throwOnFailure(COROUTINE_SUSPENDED);
        BaseActivity activity = this.this$0;
        activity.getSettingsViewModel().sendShareCount(activity, this.$url);
        return Unit.INSTANCE;
    }
}
