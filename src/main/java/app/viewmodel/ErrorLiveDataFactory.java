package app.viewmodel;

import androidx.lifecycle.d0_2;

import ub.a_2;

import vb.k_2;

/**
 * Each call to b() builds a new d0_2, and none is reused.
 */
public final class ErrorLiveDataFactory extends k_2 implements a_2 {

    public static final ErrorLiveDataFactory INSTANCE = new ErrorLiveDataFactory(0);

    public ErrorLiveDataFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object b() {
        return new d0_2();
    }
}
