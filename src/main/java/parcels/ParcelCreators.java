package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import kr.torrivex.yhnews.AlarmData;
import kr.torrivex.yhnews.BreakingNewsData;
import kr.torrivex.yhnews.ClickData;
import kr.torrivex.yhnews.BreakNewsClickData;

/**
 * The creator of the click payloads, chosen by kind: 8 reads a ClickData, 9 a BreakNewsClickData.
 * Each reads what its writeToParcel wrote: clickType, a presence flag with the item, then id.
 */
public final class ParcelCreators implements Parcelable.Creator {
    public final int kind;

    public ParcelCreators(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int clickType = parcel.readInt();
        if (kind == 8) {
            AlarmData data = parcel.readInt() == 0 ? null : (AlarmData) AlarmData.CREATOR.createFromParcel(parcel);
            return new ClickData(clickType, data, parcel.readInt());
        }
        BreakingNewsData data = parcel.readInt() == 0 ? null : (BreakingNewsData) BreakingNewsData.CREATOR.createFromParcel(parcel);
        return new BreakNewsClickData(clickType, data, parcel.readInt());
    }

    @Override
    public final Object[] newArray(int size) {
        return kind == 8 ? new ClickData[size] : new BreakNewsClickData[size];
    }
}
