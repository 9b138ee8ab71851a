package kr.torrivex.yhnews;

import android.content.Intent;

import kotlin.coroutines.Continuation;

/**
 * Coroutine body that hands the activity's current intent to handleIntent and returns
 * handleIntent's result as its own.
 */
public final class MainWebIntentContinuation extends pb.g_2 implements ub.c_2 {
    public final MainWeb web;

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((MainWebIntentContinuation) create((le.y_2) obj, (Continuation) obj2)).invokeSuspend(jb.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ob.a_2 COROUTINE_SUSPENDED = ob.a_2.COROUTINE_SUSPENDED;
        
        com.bumptech.glide.c_2.U(result);
        MainWeb web = this.web;
        // The intent is read when the body runs, so one replaced via setIntent before then is the
        // one handled.
        Intent intent = web.getIntent();
        return web.handleIntent(intent);
    }

    public MainWebIntentContinuation(MainWeb web, Continuation continuation) {
        super(2, continuation);
        this.web = web;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainWebIntentContinuation(web, continuation);
    }
}
