package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Each call to invoke() yields a new MutableLiveData, never a cached one.
 */
public final class LoadingLiveDataFactory extends Lambda implements Function0 {

    public static final LoadingLiveDataFactory INSTANCE = new LoadingLiveDataFactory(0);

    public LoadingLiveDataFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new MutableLiveData();
    }
}
