/*
 * Parcelable click event holding an int click type, an id, and the optional AlarmData row the
 * click came from. Equality and hashing cover all three fields, so two clicks with the same type
 * and id on equal rows are equal.
 */
package kr.torrivex.yhnews;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import parcels.ParcelCreators;

public final class ClickData implements Parcelable {
    public static final Parcelable.Creator<ClickData> CREATOR = new ParcelCreators(8);
    public final AlarmData data;
    public final int clickType;
    public final int id;

    public ClickData(int clickType, AlarmData alarmData, int id) {
        this.clickType = clickType;
        this.data = alarmData;
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClickData)) {
            return false;
        }
        ClickData clickData = (ClickData) other;
        if (clickType != clickData.clickType) {
            return false;
        }
        return Intrinsics.areEqual(data, clickData.data) && id == clickData.id;
    }

    @Override
    public int hashCode() {
        int result = clickType * 31;
        AlarmData alarmData = data;
        // Null data contributes 0. The AlarmData hash already includes that row's own flags.
        return (result + (alarmData == null ? 0 : alarmData.hashCode())) * 31 + id;
    }

    @Override
    public String toString() {
        return "ClickData(clickType=" + clickType + ", data=" + data + ", id=" + id + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(clickType);
        AlarmData alarmData = data;
        // The nested AlarmData is written inline, in its own writeToParcel order, after a 0 or 1
        // presence marker. The id is written last.
        if (alarmData == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            alarmData.writeToParcel(out, flags);
        }
        out.writeInt(id);
    }
}
