/*
 * Stateless ApiError marker available as INSTANCE.
 */
package app.api;

public final class NoticePopupNoBody extends ApiError {
    public static final NoticePopupNoBody INSTANCE = new NoticePopupNoBody(0);

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NoticePopupNoBody;
    }

    public int hashCode() {
        // Returns a fixed value because every instance equals every other, since equals checks
        // type only.
        return -1892909726;
    }

    public String toString() {
        return "NoticePopupNoBody";
    }

    public NoticePopupNoBody(int i) {
        super(i);
    }
}
