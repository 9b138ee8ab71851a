/*
 * Rebuilds AlarmData from a Parcel in a fixed read order: an int, a presence flag followed by an
 * optional Archive, then two int-encoded booleans. The writer must use the same order. Any nonzero
 * flag reads as true, and a zero presence flag gives a null archive.
 */
package kr.torrivex.yhnews;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kr.torrivex.yhnews.model.APSArchiveModel;

public final class ArchiveParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new AlarmData(
                parcel.readInt(),
                (APSArchiveModel.Archive) (parcel.readInt() == 0 ? null : APSArchiveModel.Archive.CREATOR.createFromParcel(parcel)),
                parcel.readInt() != 0,
                parcel.readInt() != 0
        );
    }

    @Override
    public final Object[] newArray(int size) {
        return new AlarmData[size];
    }
}
