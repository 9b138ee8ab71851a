package kr.torrivex.yhnews;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import u.ErrorPayload;

/**
 * Hands a response's error body text to an optional callback.
 */
public final class ErrorBodyCoroutine extends pb.g_2 implements ub.c_2 {
    public final ub.d_2 callback;
    public final Response response;

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((ErrorBodyCoroutine) create((le.y_2) obj, (Continuation) obj2)).invokeSuspend(jb.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ob.a_2 coroutineSingletons = ob.a_2.COROUTINE_SUSPENDED;
            com.bumptech.glide.c_2.U(obj);
            ub.d_2 callback = this.callback;
            // With no callback this returns null instead of unit, and the error body is never
            // read.
            if (callback == null) {
                return null;
            }
            Response response = this.response;
            // A missing error body gives the payload null text rather than failing.
            hf.o0_2 errorBody = response.errorBody();
            callback.h(null, null, new ErrorPayload(errorBody != null ? errorBody.string() : null, 4));
            return jb.n_2.a;
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, propagates unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public ErrorBodyCoroutine(ub.d_2 callback, Response response, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorBodyCoroutine(callback, response, continuation);
    }

    // Rethrows checked exceptions (such as from reading the error body) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared return type only lets callers write throw sneakyThrow(...); the method
        // never returns.
        throw (T) thrown;
    }
}
