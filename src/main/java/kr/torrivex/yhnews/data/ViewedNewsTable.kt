/*
 * Carries an id and a nullable view_cid across an Android Parcel; CREATOR rebuilds it through the
 * private constructor, which reads fields in write order.
 */
package kr.torrivex.yhnews.data

import android.os.Parcel
import android.os.Parcelable

data class ViewedNewsTable(
        var id: Int = 0,
        var view_cid: String? = null): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(view_cid)
    }

    companion object CREATOR : Parcelable.Creator<ViewedNewsTable> {
        override fun createFromParcel(parcel: Parcel): ViewedNewsTable {
            return ViewedNewsTable(parcel)
        }

        override fun newArray(size: Int): Array<ViewedNewsTable?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // readString returns null when null was written, so a missing view_cid survives the round
        // trip.
        view_cid = parcel.readString()
    }
}
