/*
 * Fieldless ApiError marker exposed through a shared INSTANCE; toString prints the class name.
 */
package app.api;

public final class AppMenuResponseNotOk extends ApiError {
    public static final AppMenuResponseNotOk INSTANCE = new AppMenuResponseNotOk(0);

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends on type alone, so even separately constructed instances compare equal.
        return obj instanceof AppMenuResponseNotOk;
    }

    public int hashCode() {
        return 1078471843;
    }

    public String toString() {
        return "AppMenuResponseNotOk";
    }

    public AppMenuResponseNotOk(int i) {
        super(i);
    }
}
