/*
 * Stateless ApiError marker with a shared INSTANCE; toString yields the bare class name.
 */
package app.api;

public final class PushTokenTaskFailedError extends ApiError {
    public static final PushTokenTaskFailedError INSTANCE = new PushTokenTaskFailedError(0);

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PushTokenTaskFailedError;
    }

    public int hashCode() {
        return 354025756;
    }

    public String toString() {
        return "PushTokenTaskFailedError";
    }

    public PushTokenTaskFailedError(int i) {
        // Passes the argument to ApiError, which ignores it; INSTANCE uses 0, and other values
        // build equal objects.
        super(i);
    }
}
