package types;

import x8.h_2;

import zd.a1_2;
import zd.b0_2;
import zd.c1_2;
import zd.f1_2;
import zd.l0_2;
import zd.r1_2;

/**
 * Replaces {@code md.b_2} constructors by their projection; a star projection becomes an out-projection of its type.
 */
public final class ProjectionSubstitutor extends c1_2 {
    /**
     * Keys that are not md.b_2 give null. For other keys the result comes from the key's b().
     */
    @Override
    public final f1_2 g(a1_2 key) {
        md.b_2 constructor;
        h_2.i(key, "key");
        if (key instanceof md.b_2) {
            constructor = (md.b_2) key;
        } else {
            constructor = null;
        }
        if (constructor == null) {
            return null;
        }
        // When b().c() is true, the result is a new out-variance projection of b()'s type.
        if (constructor.b().c()) {
            r1_2 variance = r1_2.OUT_VARIANCE;
            b0_2 type = constructor.b().getType();
            return new l0_2(type, variance);
        }
        return constructor.b();
    }
}
