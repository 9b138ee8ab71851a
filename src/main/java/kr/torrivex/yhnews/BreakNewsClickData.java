/*
 * Parcelable value holding a click type, the BreakingNewsData it refers to and an id;
 * NotificationClickListener posts it inside a SingleUseEvent. equals and hashCode cover all three
 * fields, and a null data is equal only to another null. Parcels are read back through the CREATOR
 * built from ParcelCreators(9).
 */
package kr.torrivex.yhnews;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import parcels.ParcelCreators;

public final class BreakNewsClickData implements Parcelable {
    public static final Creator<BreakNewsClickData> CREATOR = new ParcelCreators(9);
    public final int clickType;
    public final int id;
    public final BreakingNewsData data;

    public BreakNewsClickData(int clickType, BreakingNewsData data, int id) {
        this.clickType = clickType;
        this.data = data;
        this.id = id;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BreakNewsClickData)) {
            return false;
        }
        BreakNewsClickData clickData = (BreakNewsClickData) obj;
        if (clickType != clickData.clickType) {
            return false;
        }
        if (!Intrinsics.areEqual(data, clickData.data)) {
            return false;
        }
        return id == clickData.id;
    }

    @Override
    public final int hashCode() {
        int result = clickType * 31;
        BreakingNewsData breakingNewsData = data;
        // Worked hash: clickType 32, null data and id 5 give (32*31 + 0)*31 + 5 = 30757.
        return ((result + (breakingNewsData == null ? 0 : breakingNewsData.hashCode())) * 31) + id;
    }

    @Override
    public final String toString() {
        return "ClickData(clickType=" + clickType + ", data=" + data + ", id=" + id + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(clickType);
        BreakingNewsData breakingNewsData = data;
        // A 0 or 1 marker comes before data so a reader can tell null from a present object. Any
        // reader must take the fields in this same order: clickType, marker, data, id.
        if (breakingNewsData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            breakingNewsData.writeToParcel(parcel, flags);
        }
        parcel.writeInt(id);
    }
}
