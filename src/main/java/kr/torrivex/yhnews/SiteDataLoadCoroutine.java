package kr.torrivex.yhnews;

import coroutines.BaseCoroutine;
import functions.TwoArgFunction;
import kotlin.coroutines.Continuation;
import results.UnitValue;
import scopes.TaskScope;
import suspension.SuspendState;

/**
 * Coroutine that evaluates a script returning the page's SITE_DATA global parsed as JSON. The
 * result goes to WebValueCallback mode 1. The body never suspends and returns Unit.
 */
public final class SiteDataLoadCoroutine extends BaseCoroutine implements TwoArgFunction {
    public final BaseWebActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SiteDataLoadCoroutine) create((TaskScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(obj);
        BaseWebActivity baseWebActivity = this.activity;
        baseWebActivity.getViewModel().evaluateJavascript("(function() {\n    return JSON.parse(SITE_DATA);\n})();", new WebValueCallback(baseWebActivity, 1));
        return UnitValue.INSTANCE;
    }

    public SiteDataLoadCoroutine(BaseWebActivity baseWebActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = baseWebActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SiteDataLoadCoroutine(this.activity, continuation);
    }
}
