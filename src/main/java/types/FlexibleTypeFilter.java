package types;

import vb.k_2;

import x8.h_2;

import zd.b0_2;
import zd.q1_2;

/**
 * Tells whether the constructor of a type is an {@code md.b_2}.
 */
public final class FlexibleTypeFilter extends k_2 implements ub.b_2 {
    public static final FlexibleTypeFilter INSTANCE = new FlexibleTypeFilter(1);

    public FlexibleTypeFilter(int arity) {
        super(arity);
    }

    /**
     * Any argument that is not a q1_2 throws ClassCastException. The result is a boxed Boolean.
     */
    @Override
    public final Object invoke(Object o) {
        b0_2 type = (q1_2) o;
        h_2.f(type);
        return type.J0() instanceof md.b_2;
    }
}
