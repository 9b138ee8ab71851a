package app.viewmodel;

import androidx.lifecycle.d0_2;

import ub.a_2;

import vb.k_2;

/**
 * Each call to b() yields a new d0_2, never a cached one.
 */
public final class LoadingLiveDataFactory extends k_2 implements a_2 {

    public static final LoadingLiveDataFactory INSTANCE = new LoadingLiveDataFactory(0);

    public LoadingLiveDataFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object b() {
        return new d0_2();
    }
}
