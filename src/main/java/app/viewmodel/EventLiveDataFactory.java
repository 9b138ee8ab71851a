package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Each call to invoke() returns a new MutableLiveData, and no instance is shared.
 */
public final class EventLiveDataFactory extends Lambda implements Function0 {

    public static final EventLiveDataFactory INSTANCE = new EventLiveDataFactory(0);
    public EventLiveDataFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new MutableLiveData();
    }
}
