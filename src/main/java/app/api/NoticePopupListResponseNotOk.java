/*
 * Field-free ApiError marker reached through INSTANCE; equality, hashing and toString depend on
 * the class alone.
 */
package app.api;

public final class NoticePopupListResponseNotOk extends ApiError {
    public static final NoticePopupListResponseNotOk INSTANCE = new NoticePopupListResponseNotOk(0);

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NoticePopupListResponseNotOk;
    }

    public int hashCode() {
        return -1557967727;
    }

    public String toString() {
        return "NoticePopupListResponseNotOk";
    }

    public NoticePopupListResponseNotOk(int i) {
        // The int is only forwarded to ApiError, whose constructor ignores it, so any value builds
        // an equal instance.
        super(i);
    }
}
