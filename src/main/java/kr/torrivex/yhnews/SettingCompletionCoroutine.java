/*
 * Coroutine body run when a setting change completes: it calls the optional two-argument callback
 * with nulls and then hides the Setting screen's sub bar. create copies the callback and screen
 * onto a new continuation, and invoke runs that copy at once and returns Unit.
 */
package kr.torrivex.yhnews;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SettingCompletionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 $callback;
    public final Setting this$0;

    /**
     * The continuation comes first here, unlike the other coroutine bodies in this package.
     */
    public SettingCompletionCoroutine(Continuation continuation, Function2 callback, Setting setting) {
        super(2, continuation);
        this.$callback = callback;
        this.this$0 = setting;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SettingCompletionCoroutine(continuation, this.$callback, this.this$0);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SettingCompletionCoroutine coroutine = (SettingCompletionCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object COROUTINE_SUSPENDED) {
        kotlin.ResultKt.throwOnFailure(COROUTINE_SUSPENDED);
        Function2 callback = this.$callback;
        if (callback != null) {
            // Both arguments are null, and hideSubBar runs whether or not a callback was given.
            callback.invoke(null, null);
        }
        this.this$0.hideSubBar();
        return Unit.INSTANCE;
    }
}
