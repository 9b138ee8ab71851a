/*
 * Parcelable list row for a breaking news entry. It holds a view type, the optional news payload,
 * bookmark and new flags, layout padding, a divider flag and a timestamp. The bookmark, padding
 * and divider fields can be changed, and they take part in equals and hashCode, so changing them
 * changes both results. The mask constructor fills in defaults and hands off to the full
 * constructor. writeToParcel writes every field in a fixed order for CREATOR to read back.
 */
package kr.torrivex.yhnews;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kr.torrivex.yhnews.model.APSArchiveModel;

public final class BreakingNewsData implements Parcelable {
    public static final Parcelable.Creator<BreakingNewsData> CREATOR = new BreakingNewsParcelCreator();
    public final APSArchiveModel.BreakingNews data;
    public final boolean isNew;
    public final int viewType;
    public boolean bookmark;
    public int topPadding;
    public int bottomPadding;
    public boolean lineVisible;
    public final long currentTimeMillis;

    // Each set bit in mask replaces the matching argument with its default value
    public BreakingNewsData(int viewType, APSArchiveModel.BreakingNews data, boolean bookmark, boolean isNew, long currentTimeMillis, int mask) {
        // Bits checked: 1 sets viewType to 18, 2 sets data to null, 4 sets bookmark to false, 8
        // sets isNew to true and 128 sets the time to 0. Padding and divider are always 0, 0 and
        // false through this path. Example: mask 9 gives viewType 18 and isNew true and keeps the
        // other arguments.
        this((mask & 1) != 0 ? 18 : viewType,
                (mask & 2) != 0 ? null : data,
                (mask & 4) != 0 ? false : bookmark,
                (mask & 8) != 0 ? true : isNew,
                0, 0, false,
                (mask & 128) != 0 ? 0L : currentTimeMillis);
    }

    public BreakingNewsData(int viewType, APSArchiveModel.BreakingNews data, boolean bookmark, boolean isNew, int topPadding, int bottomPadding, boolean lineVisible, long currentTimeMillis2) {
        this.viewType = viewType;
        this.data = data;
        this.bookmark = bookmark;
        this.isNew = isNew;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.lineVisible = lineVisible;
        this.currentTimeMillis = currentTimeMillis2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object it) {
        if (this == it) {
            return true;
        }
        if (!(it instanceof BreakingNewsData)) {
            return false;
        }
        BreakingNewsData breakingNewsData = (BreakingNewsData) it;
        if (viewType != breakingNewsData.viewType) {
            return false;
        }
        return Intrinsics.areEqual(data, breakingNewsData.data) && bookmark == breakingNewsData.bookmark && isNew == breakingNewsData.isNew && topPadding == breakingNewsData.topPadding && bottomPadding == breakingNewsData.bottomPadding && lineVisible == breakingNewsData.lineVisible && currentTimeMillis == breakingNewsData.currentTimeMillis;
    }

    @Override
    public int hashCode() {
        int result = viewType * 31;
        APSArchiveModel.BreakingNews breakingNews = data;
        // Each field is folded in with multiplier 31, in equals order. Booleans count as 1231 or
        // 1237, as in Boolean.hashCode.
        int result2 = ((((((result + (breakingNews == null ? 0 : breakingNews.hashCode())) * 31 + (bookmark ? 1231 : 1237)) * 31 + (isNew ? 1231 : 1237)) * 31 + topPadding) * 31 + bottomPadding) * 31 + (lineVisible ? 1231 : 1237)) * 31;
        long time = currentTimeMillis;
        // Turns the long into an int by xoring its high and low halves, which gives the same
        // result as Long.hashCode.
        return result2 + (int) (time ^ (time >>> 32));
    }

    @Override
    public String toString() {
        return "BreakingNewsDataModel(viewType=" + viewType + ", data=" + data + ", bookmark=" + bookmark + ", isNew=" + isNew
                + ", topPadding=" + topPadding + ", bottomPadding=" + bottomPadding + ", lineVisible=" + lineVisible + ", currentTimeMs=" + currentTimeMillis + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(viewType);
        APSArchiveModel.BreakingNews breakingNews = data;
        // A 0 or 1 marker tells the reader whether a BreakingNews payload follows. The remaining
        // ints and the final long come after it.
        if (breakingNews == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            breakingNews.writeToParcel(out, flags);
        }
        out.writeInt(bookmark ? 1 : 0);
        out.writeInt(isNew ? 1 : 0);
        out.writeInt(topPadding);
        out.writeInt(bottomPadding);
        out.writeInt(lineVisible ? 1 : 0);
        out.writeLong(currentTimeMillis);
    }
}
