/*
 * Holds a lower and an upper value in final fields with value semantics. equals holds when h_2.d
 * holds for both sides, and hashCode combines the two hashes, with null counting as 0.
 */
package types;

import x8.h_2;

/**
 * Pair of lower and upper bounds.
 */
public final class ApproximationBounds<T> {
    public final T lower;
    public final T upper;

    public ApproximationBounds(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApproximationBounds)) {
            return false;
        }
        ApproximationBounds approximationBounds = (ApproximationBounds) obj;
        return h_2.d(this.lower, approximationBounds.lower) && h_2.d(this.upper, approximationBounds.upper);
    }

    @Override
    public final int hashCode() {
        T lower = this.lower;
        // For example, lower hash 2 and upper hash 5 give 2*31+5 = 67; larger products wrap around
        // in int arithmetic.
        int hash = (lower == null ? 0 : lower.hashCode()) * 31;
        T upper = this.upper;
        return hash + (upper != null ? upper.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ')';
    }
}
