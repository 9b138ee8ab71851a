package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Each call to invoke() returns a fresh MutableLiveData, never a shared one.
 */
public final class LoginLiveDataFactory extends Lambda implements Function0 {

    public static final LoginLiveDataFactory INSTANCE = new LoginLiveDataFactory(0);

    public LoginLiveDataFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new MutableLiveData();
    }
}
