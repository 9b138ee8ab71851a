/*
 * Stateless ApiError marker whose shared value is INSTANCE, built with the ignored argument 0.
 */
package app.api;

public final class AppMenuThrowException extends ApiError {
    public static final AppMenuThrowException INSTANCE = new AppMenuThrowException(0);

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AppMenuThrowException;
    }

    public int hashCode() {
        // The hash is constant because equals treats every instance of this final class as equal.
        return 1672008276;
    }

    public String toString() {
        return "AppMenuThrowException";
    }

    public AppMenuThrowException(int i) {
        super(i);
    }
}
