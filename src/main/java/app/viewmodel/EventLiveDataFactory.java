package app.viewmodel;

import androidx.lifecycle.d0_2;

import ub.a_2;

import vb.k_2;

/**
 * Each call to b() returns a new d0_2, and no instance is shared.
 */
public final class EventLiveDataFactory extends k_2 implements a_2 {

    public static final EventLiveDataFactory INSTANCE = new EventLiveDataFactory(0);
    public EventLiveDataFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object b() {
        return new d0_2();
    }
}
