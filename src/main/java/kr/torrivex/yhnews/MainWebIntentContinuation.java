/*
 * Coroutine body that hands MainWeb's current intent to handleIntent and returns whatever that
 * call produces.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import kotlin.coroutines.Continuation;

public final class MainWebIntentContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainWeb web;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create and starts it with Unit, so a running
        // instance is not reused for a second call.
        return ((MainWebIntentContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        
        ResultKt.throwOnFailure(result);
        MainWeb web = this.web;
        // The intent is read when the body runs, not when the coroutine is built, so it is
        // whichever intent the activity holds at that moment.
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
