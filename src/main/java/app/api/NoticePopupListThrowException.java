/*
 * ApiError marker with no state, offered as the shared INSTANCE and printed by its class name.
 */
package app.api;

public final class NoticePopupListThrowException extends ApiError {
    public static final NoticePopupListThrowException INSTANCE = new NoticePopupListThrowException(0);

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so this instanceof test accepts exactly this type and makes all its
        // instances equal.
        return obj instanceof NoticePopupListThrowException;
    }

    public int hashCode() {
        return 1546760230;
    }

    public String toString() {
        return "NoticePopupListThrowException";
    }

    public NoticePopupListThrowException(int i) {
        super(i);
    }
}
