package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import error.AppError;

/**
 * Coroutine body that hides the notice bar and then reports the local-push error to the callback.
 */
public final class BreakNewsCoroutine extends pb.g_2 implements ub.c_2 {
    public final ub.c_2 callback;
    public final BreakNews news;

    public BreakNewsCoroutine(Continuation continuation,
                               ub.c_2 callback,
                               BreakNews news) {
        super(2, continuation);
        this.news = news;
        this.callback = callback;
    }

    @Override
    public final Object i(Object object, Object object2) {
        return ((BreakNewsCoroutine) create((le.y_2) object, (Continuation) object2)).invokeSuspend(jb.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ob.a_2 coroutineSingletons = ob.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(obj);
        news.hideNoticeBar();
        // Returns null instead of unit when there is no callback; the bar is hidden either way.
        // The message and code 4 are passed as is.
        jb.n_2 result = null;
        ub.c_2 b = callback;
        if (b != null) {
            b.i(null, new AppError("Local push list is null.", 4));
            result = jb.n_2.a;
        }
        return result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BreakNewsCoroutine(continuation, callback, news);
    }
}
