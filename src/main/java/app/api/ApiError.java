/*
 * Abstract base of the API error markers; its constructor ignores the int argument.
 */
package app.api;

public abstract class ApiError {
    public ApiError(int i) {
    }
}
