package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Each call to invoke() builds a new MutableLiveData, and none is reused.
 */
public final class ErrorLiveDataFactory extends Lambda implements Function0 {

    public static final ErrorLiveDataFactory INSTANCE = new ErrorLiveDataFactory(0);

    public ErrorLiveDataFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new MutableLiveData();
    }
}
