package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Each call to invoke() creates a separate MutableLiveData, and none is cached.
 */
public final class StateLiveDataFactory extends Lambda implements Function0 {

    public static final StateLiveDataFactory INSTANCE = new StateLiveDataFactory(0);
    public StateLiveDataFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new MutableLiveData();
    }
}
