/*
 * Coroutine body that hands a result code and a list to a three-argument callback, with null as
 * the third argument. create copies the callback, code and list into a new instance, and invoke
 * runs it at once and returns its result.
 */
package kr.torrivex.yhnews;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ListCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function3 callback;
    /**
     * The code and list are passed on as given, so either may be null.
     */
    public final Integer code;
    public final ArrayList items;

    public ListCallbackCoroutine(Function3 callback, Integer code, ArrayList items, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.code = code;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((ListCallbackCoroutine) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        // With no callback nothing is called and invokeSuspend returns null instead of Unit.
        Unit result = null;
        Function3 callback = this.callback;
        if (callback != null) {
            callback.invoke(code, items, null);
            result = Unit.INSTANCE;
        }
        return result;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        Integer code = this.code;
        ArrayList items = this.items;
        return new ListCallbackCoroutine(callback, code, items, continuation);
    }
}
