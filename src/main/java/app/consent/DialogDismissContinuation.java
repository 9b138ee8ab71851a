/*
 * Coroutine body that dismisses a dialog and then reports a fixed boolean to a consent callback.
 * create copies the captured dialog, callback and result into a fresh instance tied to the given
 * continuation, invoke builds one that way and runs invokeSuspend on it at once, and invokeSuspend
 * finishes in a single step without suspending.
 */
package app.consent;

import jb.Unit;
import kotlin.coroutines.Continuation;
import ob.CoroutineSingletons;
import o7.g_2;
import pb.BaseCoroutine;
import ub.ConsentCallback;
import ub.CoroutineBody;

public final class DialogDismissContinuation extends BaseCoroutine implements CoroutineBody {
    public final g_2 dialog;
    public final ConsentCallback callback;
    /**
     * Value passed to the callback; fixed at construction and carried into each instance create
     * builds.
     */
    public final boolean result;

    public DialogDismissContinuation(g_2 dialog, ConsentCallback callback, boolean result, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ConsentCallback callback = this.callback;
        boolean result1 = result;
        return new DialogDismissContinuation(dialog, callback, result1, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // create ignores its value argument, so only the completion continuation shapes the new
        // instance.
        DialogDismissContinuation created = (DialogDismissContinuation)create(value, (Continuation)completion);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend's return value is dropped; invoke returns Unit, which is also all
        // invokeSuspend returns.
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.U(value);
        dialog.dismiss();
        ConsentCallback callback = this.callback;
        // With a null callback the dialog is still dismissed but no result is reported.
        if (callback != null) callback.invoke(result);
        return Unit.INSTANCE;
    }
}
