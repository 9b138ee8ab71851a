package app.viewmodel;

import androidx.lifecycle.d0_2;

import ub.a_2;

import vb.k_2;

/**
 * Each call to b() creates a separate d0_2, and none is cached.
 */
public final class StateLiveDataFactory extends k_2 implements a_2 {

    public static final StateLiveDataFactory INSTANCE = new StateLiveDataFactory(0);
    public StateLiveDataFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object b() {
        return new d0_2();
    }
}
