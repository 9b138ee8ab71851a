/*
 * Coroutine body that passes the main web screen's current intent to its handleIntent and returns
 * whatever that call returns. invoke builds a new instance through create and runs it at once with
 * unit.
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

public final class MainWebIntentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainWeb web;

    public MainWebIntentCoroutine(MainWeb mainWeb, Continuation continuation) {
        super(2, continuation);
        this.web = mainWeb;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((MainWebIntentCoroutine) create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MainWeb mainWeb = web;
        // The intent is read when the body runs, so an intent replaced on the activity before then
        // is the one handled. The null check that follows throws if there is none.
        Intent intent = mainWeb.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        return mainWeb.handleIntent(intent);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainWebIntentCoroutine(web, continuation);
    }
}
