package kr.torrivex.yhnews;

import android.content.Intent;

import kotlin.coroutines.Continuation;

/**
 * Replays the activity's current intent through handleIntent and returns its result as the
 * coroutine's result.
 */
public final class MainWebIntentCoroutine extends pb.g_2 implements ub.c_2 {
    public final MainWeb web;

    public MainWebIntentCoroutine(MainWeb mainWeb, Continuation continuation) {
        super(2, continuation);
        this.web = mainWeb;
    }

    @Override
    public final Object i(Object object, Object object2) {
        return ((MainWebIntentCoroutine) create((le.y_2) object, (Continuation) object2)).invokeSuspend(jb.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ob.a_2 coroutineSingletons = ob.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(obj);
        MainWeb mainWeb = web;
        // The intent is read when the body runs, so an intent set before then is the one handled.
        Intent intent = mainWeb.getIntent();
        x8.h_2.h(intent, "getIntent(...)");
        return mainWeb.handleIntent(intent);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainWebIntentCoroutine(web, continuation);
    }
}
