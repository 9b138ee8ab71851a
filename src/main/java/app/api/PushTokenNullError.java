/*
 * ApiError marker with no fields, shared through INSTANCE.
 */
package app.api;

public final class PushTokenNullError extends ApiError {
    public static final PushTokenNullError INSTANCE = new PushTokenNullError(0);

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type only: a freshly constructed instance equals INSTANCE, and hashCode
        // is constant to match.
        return obj instanceof PushTokenNullError;
    }

    public int hashCode() {
        return 1383078231;
    }

    public String toString() {
        return "PushTokenNullError";
    }

    public PushTokenNullError(int i) {
        super(i);
    }
}
