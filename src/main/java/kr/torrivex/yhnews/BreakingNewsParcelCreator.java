/*
 * Rebuilds BreakingNewsData from a Parcel in a fixed order: an int, a presence flag and an
 * optional BreakingNews, two int-encoded booleans, two ints, another boolean, then a long. Java
 * evaluates the arguments left to right, so the writer must use exactly this order, and a zero
 * flag gives a null news item.
 */
package kr.torrivex.yhnews;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kr.torrivex.yhnews.model.APSArchiveModel;

public final class BreakingNewsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        BreakingNewsData newsData;
        newsData = new BreakingNewsData(parcel.readInt(),
                (APSArchiveModel.BreakingNews) (parcel.readInt() == 0 ? null
                : APSArchiveModel.BreakingNews.CREATOR.createFromParcel(parcel)), parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readLong());
        return newsData;
    }

    @Override
    public final Object[] newArray(int size) {
        return new BreakingNewsData[size];
    }
}
