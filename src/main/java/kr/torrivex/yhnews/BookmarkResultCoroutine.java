/*
 * Coroutine body that reports the outcome of a bookmark register or unregister request on the web
 * screen. It clears the web view model's active flag and shows one of four messages chosen by
 * success and isRegistering. The message is flagged as an error when the request failed. On
 * success it also updates the bookmark icon. invoke builds a fresh copy through create and runs
 * it, carrying the same subWeb, response and isRegistering.
 */
package kr.torrivex.yhnews;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;

import app.binding.ItemSettingsBaseBinding;

public final class BookmarkResultCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SubWeb subWeb;
    public final Response response;
    public final boolean isRegistering;

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((BookmarkResultCoroutine) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the coroutine resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // Cleared before any message, whether or not the request succeeded.
        subWeb.getWebViewModel().active = false;
        // Example: a failed unregister picks bookmark_unregister_failed and passes true as the
        // second argument.
        subWeb.showMessage(subWeb.getString(response.isSuccessful() ? isRegistering ? R.string.bookmark_register_success : R.string.bookmark_unregister_success : isRegistering ? R.string.bookmark_register_failed : R.string.bookmark_unregister_failed), !response.isSuccessful());
        // On success the bookmark icon's selection follows isRegistering.
        if (response.isSuccessful()) {
            ItemSettingsBaseBinding itemSettingsBaseBinding = subWeb.getNavBinding();
            // With no nav binding the icon is simply left as it was.
            if (itemSettingsBaseBinding != null) {
                itemSettingsBaseBinding.iconEight.setSelected(isRegistering);
            }
        }
        return Unit.INSTANCE;
    }

    public BookmarkResultCoroutine(SubWeb subWeb, Response response, boolean isRegistering, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments.
        super(2, continuation);
        this.subWeb = subWeb;
        this.response = response;
        this.isRegistering = isRegistering;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BookmarkResultCoroutine(subWeb, response, isRegistering, continuation);
    }
}
