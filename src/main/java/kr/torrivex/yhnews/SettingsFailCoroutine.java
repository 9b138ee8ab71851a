/*
 * Coroutine body on a Setting screen that calls an optional callback with two nulls and then hides
 * the screen's sub bar. create copies the callback and screen into a new instance, and invoke runs
 * it at once with Unit and returns Unit.
 */
package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SettingsFailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 callback;
    public final Setting setting;

    public SettingsFailCoroutine(Continuation continuation, Function2 function2, Setting setting) {
        super(2, continuation);
        this.callback = function2;
        this.setting = setting;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SettingsFailCoroutine(continuation, this.callback, this.setting);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SettingsFailCoroutine coroutine = (SettingsFailCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure result, so neither the callback nor hideSubBar runs
        // in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        Function2 function2 = this.callback;
        if (function2 != null) {
            // The callback gets null for both arguments. When no callback was given, this call is
            // skipped, but hideSubBar still runs.
            function2.invoke(null, null);
        }
        this.setting.hideSubBar();
        return Unit.INSTANCE;
    }
}
