/*
 * ApiError marker without fields, kept as one shared INSTANCE.
 */
package app.api;

public final class AppMenuNoBody extends ApiError {
    public static final AppMenuNoBody INSTANCE = new AppMenuNoBody(0);

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AppMenuNoBody;
    }

    public int hashCode() {
        // Any two instances are equal, so a fixed hash keeps hashCode consistent with equals.
        return 2077856846;
    }

    public String toString() {
        return "AppMenuNoBody";
    }

    public AppMenuNoBody(int i) {
        super(i);
    }
}
