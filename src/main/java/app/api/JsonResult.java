/*
 * Generic immutable pair of a value and a throwable, with equality and hashing over both fields;
 * toString labels it Json.
 */
package app.api;

import java.util.Objects;

public final class JsonResult<T> {
    public final T obj;
    public final Throwable t;

    // Bits of "defaults" mark arguments that were left at their default values.
    public JsonResult(T obj, Exception e, int defaults) {
        // Example: defaults 2 keeps obj but forces t to null, whatever exception was passed, and
        // defaults 3 leaves both fields null.
        this.obj = (defaults & 1) != 0 ? null : obj;
        this.t = (defaults & 2) != 0 ? null : e;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JsonResult)) {
            return false;
        }
        JsonResult that = (JsonResult) obj;
        if (!Objects.equals(this.obj, that.obj) || !Objects.equals(this.t, that.t)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Object obj = this.obj;
        // The hash is 31 times the value's hash plus the throwable's hash, with null counting as 0
        // in each place.
        int result = (obj == null ? 0 : obj.hashCode()) * 31;
        Throwable throwable = this.t;
        return result + (throwable != null ? throwable.hashCode() : 0);
    }

    public String toString() {
        return "Json(obj=" + this.obj + ", t=" + this.t + ")";
    }
}
