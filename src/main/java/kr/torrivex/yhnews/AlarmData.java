/*
 * Immutable Parcelable list row that pairs an optional archive entry with a view type and with
 * bookmark and new flags. equals and hashCode compare all four fields. isSameArchive compares only
 * the archive's title, send time, url and id, so it can match two rows whose flags differ.
 * writeToParcel writes the fields in a fixed order, and CREATOR has to read them back in that same
 * order.
 */
package kr.torrivex.yhnews;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kr.torrivex.yhnews.model.APSArchiveModel;

public final class AlarmData implements Parcelable {
    public static final Parcelable.Creator<AlarmData> CREATOR = new ArchiveParcelCreator();
    public final APSArchiveModel.Archive data;
    public final boolean bookmark;
    public final boolean isNew;
    public final int viewType;

    public AlarmData(int viewType, APSArchiveModel.Archive archive, boolean bookmark, boolean isNew) {
        this.viewType = viewType;
        this.data = archive;
        this.bookmark = bookmark;
        this.isNew = isNew;
    }

    /**
     * Matches on content, not on display state. Title, sendAt, url and id must all be equal,
     * case-sensitively, and the first mismatch returns false. A null archive on either side counts
     * as all four values being null, so two rows with no archive match each other. Example: the
     * same archive shown once bookmarked and once not gives true here but false from equals.
     */
    public final boolean isSameArchive(AlarmData newAlarmData) {
        APSArchiveModel.Archive archive = newAlarmData.data;
        String title = archive != null ? archive.getTitle() : null;
        APSArchiveModel.Archive archive2 = this.data;
        String title2 = archive2 != null ? archive2.getTitle() : null;
        if (!StringsKt.equals(title, title2, false)) {
            return false;
        }
        APSArchiveModel.Archive archive3 = newAlarmData.data;
        String sendAt = archive3 != null ? archive3.getSendAt() : null;
        APSArchiveModel.Archive archive4 = this.data;
        String sendAt2 = archive4 != null ? archive4.getSendAt() : null;
        if (!StringsKt.equals(sendAt, sendAt2, false)) {
            return false;
        }
        APSArchiveModel.Archive archive5 = newAlarmData.data;
        String url = archive5 != null ? archive5.getUrl() : null;
        APSArchiveModel.Archive archive6 = this.data;
        String url2 = archive6 != null ? archive6.getUrl() : null;
        if (!StringsKt.equals(url, url2, false)) {
            return false;
        }
        APSArchiveModel.Archive archive7 = newAlarmData.data;
        String id = archive7 != null ? archive7.getId() : null;
        APSArchiveModel.Archive archive8 = this.data;
        String id2 = archive8 != null ? archive8.getId() : null;
        return StringsKt.equals(id, id2, false);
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
        if (!(it instanceof AlarmData)) {
            return false;
        }
        AlarmData alarmData = (AlarmData) it;
        if (viewType != alarmData.viewType) {
            return false;
        }
        return Intrinsics.areEqual(data, alarmData.data) && bookmark == alarmData.bookmark && isNew == alarmData.isNew;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiplier of 31, in the same field order as equals. 1231 and 1237 are
        // the values Boolean.hashCode returns for true and false, and a null archive contributes
        // 0.
        int result = viewType * 31;
        APSArchiveModel.Archive archive = data;
        return ((result + (archive == null ? 0 : archive.hashCode())) * 31 + (bookmark ? 1231 : 1237)) * 31 + (isNew ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "AlarmDataModel(viewType=" + viewType + ", data=" + data + ", bookmark=" + bookmark + ", isNew=" + isNew + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(viewType);
        APSArchiveModel.Archive archive = data;
        // A 0 or 1 marker comes before the archive so the reader knows whether archive bytes
        // follow. Bookmark and isNew come after it as ints.
        if (archive == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            archive.writeToParcel(out, flags);
        }
        out.writeInt(bookmark ? 1 : 0);
        out.writeInt(isNew ? 1 : 0);
    }
}
