package kr.torrivex.yhnews;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import callback.CoroutineBody;
import callback.OnEtiquetteResult;
import core.UnitValue;
import coroutine.SuspendBlock;

/**
 * Delivers code and items to the etiquette callback, with null as the third argument.
 */
public final class ListCallbackCoroutine extends SuspendBlock implements CoroutineBody {
    public final OnEtiquetteResult callback;
    public final Integer code;
    public final ArrayList items;

    public ListCallbackCoroutine(OnEtiquetteResult callback, Integer code, ArrayList items, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.code = code;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Unlike the other blocks here, invoke returns the body's result, which is null when no
        // callback was given.
        return ((ListCallbackCoroutine) create(o, (Continuation) o1)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        com.bumptech.glide.c_2.U(o);
        UnitValue result = null;
        OnEtiquetteResult callback = this.callback;
        // A null callback makes this a no-op that returns null instead of Unit.
        if (callback != null) {
            callback.onResult(code, items, null);
            result = UnitValue.INSTANCE;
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
