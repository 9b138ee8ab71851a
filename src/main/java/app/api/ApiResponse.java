/*
 * Immutable outcome of an API call, holding a status code, an error marker, a body, a throwable
 * and a URL, with equality, hashing and text form built from all five.
 */
package app.api;

import java.util.Objects;

public final class ApiResponse {
    public final Object body;
    public final int code;
    public final ApiError error;
    public final Throwable t;
    public final String url;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiResponse)) {
            return false;
        }
        ApiResponse that = (ApiResponse) obj;
        if (this.code != that.code || !Objects.equals(this.error, that.error) || !Objects.equals(this.body, that.body) || !Objects.equals(this.t, that.t) || !Objects.equals(this.url, that.url)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in the order code, error, body, t, url, multiplying by 31 between steps
        // and counting null as 0. equals compares the same five fields, so equal responses hash
        // alike.
        int result = this.code * 31;
        ApiError apiError = this.error;
        result = (result + (apiError == null ? 0 : apiError.hashCode())) * 31;
        Object body = this.body;
        result = (result + (body == null ? 0 : body.hashCode())) * 31;
        Throwable throwable = this.t;
        result = (result + (throwable == null ? 0 : throwable.hashCode())) * 31;
        String url = this.url;
        return result + (url != null ? url.hashCode() : 0);
    }

    public String toString() {
        return "ApiResponse(code=" + this.code + ", error=" + this.error + ", body=" + this.body + ", t=" + this.t + ", url=" + this.url + ')';
    }

    // Bits of "defaults" mark arguments that were left at their default values.
    public ApiResponse(int code, ApiError error, Object body, Throwable t, String url, int defaults) {
        // Example: defaults 5 (bits 1 and 4) gives code -1 and a null body, while error, t and url
        // keep the values passed in.
        this.code = (defaults & 1) != 0 ? -1 : code;
        this.error = (defaults & 2) != 0 ? null : error;
        this.body = (defaults & 4) != 0 ? null : body;
        this.t = (defaults & 8) != 0 ? null : t;
        this.url = (defaults & 16) != 0 ? null : url;
    }
}
