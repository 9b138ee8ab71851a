/*
 * Coroutine body that passes a failed Retrofit response's error body to a three-argument callback.
 * It reads the body as a string and wraps it in a ResponseError. That error goes in as the third
 * argument, with the first two null. With no callback it reads nothing and returns null instead of
 * Unit. Any throwable, including one from reading the body, is rethrown unchanged.
 */
package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import app.error.ResponseError;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.ResponseBody;

public final class ErrorBodyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function3 callback;
    public final Response response;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorBodyCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows a failure result before anything is read.
            ResultKt.throwOnFailure(obj);
            Function3 callback = this.callback;
            if (callback == null) {
                return null;
            }
            Response response = this.response;
            // A missing error body gives ResponseError a null message. string() reads the whole
            // body and closes it, so the body can be consumed only once.
            ResponseBody errorBody = response.errorBody();
            callback.invoke(null, null, new ResponseError(errorBody != null ? errorBody.string() : null));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw here is never reached and only lets the block
            // end without a value.
            throw sneakyThrow(thrown);
        }
    }

    public ErrorBodyCoroutine(Function3 callback, Response response, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance holding the same callback and response.
        return new ErrorBodyCoroutine(callback, response, continuation);
    }

    // Rethrows checked exceptions (such as from reading the error body) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
