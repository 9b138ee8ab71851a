/*
 * Coroutine body that shows a bookmark failure message on the BreakNews screen by calling
 * showMessage directly with the chosen text and true. create copies the screen and flag onto a new
 * continuation, and invoke runs that copy at once with Unit.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BreakNewsBookmarkToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BreakNews this$0;
    /**
     * Fixed at construction and carried into every copy that create makes.
     */
    public final boolean $success;

    public BreakNewsBookmarkToastCoroutine(BreakNews breakNews, boolean success, Continuation continuation) {
        super(2, continuation);
        this.this$0 = breakNews;
        this.$success = success;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BreakNewsBookmarkToastCoroutine(this.this$0, this.$success, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        BreakNewsBookmarkToastCoroutine coroutine = (BreakNewsBookmarkToastCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object COROUTINE_SUSPENDED) {
        // If the incoming result holds a failure, throwOnFailure rethrows it and no message is
        // shown.
        ResultKt.throwOnFailure(COROUTINE_SUSPENDED);
        // $success true picks bookmark_register_failed, and false picks
        // bookmark_unregister_failed.
        this.this$0.showMessage(this.$success ? this.this$0.getString(R.string.bookmark_register_failed) : this.this$0.getString(R.string.bookmark_unregister_failed), true);
        return Unit.INSTANCE;
    }
}
