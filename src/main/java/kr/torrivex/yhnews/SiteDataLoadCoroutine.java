/*
 * Coroutine body that asks the activity's web page for its site data. It evaluates a script that
 * parses the page's global SITE_DATA string as JSON and returns the result, which is delivered to
 * a WebValueCallback for the same activity with kind 1.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SiteDataLoadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BaseWebActivity activity;

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((SiteDataLoadCoroutine) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume rethrows here, before any script is run.
        ResultKt.throwOnFailure(obj);
        BaseWebActivity baseWebActivity = this.activity;
        baseWebActivity.getWebViewModel().evaluateJavascript("(function() {\n    return JSON.parse(SITE_DATA);\n})();", new WebValueCallback(baseWebActivity, 1));
        return Unit.INSTANCE;
    }

    public SiteDataLoadCoroutine(BaseWebActivity baseWebActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = baseWebActivity;
    }

    /**
     * Each run gets a new instance bound to the same activity and the supplied continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SiteDataLoadCoroutine(this.activity, continuation);
    }
}
