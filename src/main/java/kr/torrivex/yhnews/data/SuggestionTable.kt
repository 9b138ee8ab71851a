/*
 * Carries an id and a sequence value across an Android Parcel: writeToParcel writes the two ints,
 * and CREATOR rebuilds the object through the private constructor.
 */
package kr.torrivex.yhnews.data

import android.os.Parcel
import android.os.Parcelable

data class SuggestionTable(
    var id: Int = 0,
    var suggetion_seq: Int = -1
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(suggetion_seq)
    }

    companion object CREATOR : Parcelable.Creator<SuggestionTable> {
        override fun createFromParcel(parcel: Parcel): SuggestionTable {
            return SuggestionTable(parcel)
        }

        override fun newArray(size: Int): Array<SuggestionTable?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this() {
        // Reads must follow the write order (id, then suggetion_seq), or the two values swap.
        id = parcel.readInt()
        suggetion_seq = parcel.readInt()
    }
}
