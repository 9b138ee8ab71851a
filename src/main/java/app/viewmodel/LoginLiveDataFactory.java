package app.viewmodel;

import androidx.lifecycle.d0_2;

import ub.a_2;

import vb.k_2;

/**
 * Each call to b() returns a fresh d0_2, never a shared one.
 */
public final class LoginLiveDataFactory extends k_2 implements a_2 {

    public static final LoginLiveDataFactory INSTANCE = new LoginLiveDataFactory(0);

    public LoginLiveDataFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object b() {
        return new d0_2();
    }
}
