/*
 * Runs as a coroutine body that hides the break-news notice bar and, when a callback is present,
 * reports an error to it. invoke builds a fresh instance through create and runs invokeSuspend at
 * once with the unit value, so the whole body completes within that one call.
 */
package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import app.error.ResponseError;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BreakNewsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 callback;
    public final BreakNews news;

    public BreakNewsCoroutine(Continuation continuation,
                               Function2 callback,
                               BreakNews news) {
        super(2, continuation);
        this.news = news;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((BreakNewsCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any UI is touched.
        ResultKt.throwOnFailure(obj);
        news.hideNoticeBar();
        // Returns null instead of unit when there is no callback; the bar is hidden either way.
        // The message is passed as is.
        Unit result = null;
        Function2 b = callback;
        if (b != null) {
            // The callback gets null as its first argument and the ResponseError as its second.
            b.invoke(null, new ResponseError("Local push list is null."));
            result = Unit.INSTANCE;
        }
        return result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance reuses the same callback and news screen.
        return new BreakNewsCoroutine(continuation, callback, news);
    }
}
