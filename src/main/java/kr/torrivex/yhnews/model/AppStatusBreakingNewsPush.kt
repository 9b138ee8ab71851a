/*
 * Parcelable breaking-news push status of three strings plus an optional list of received records.
 * writeToParcel writes the strings, then a presence flag, then the list size and each element
 * inline. createFromParcel reads them back in exactly that order and builds each element through
 * AppStatusBreakingNewsReceived.CREATOR.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable

data class AppStatusBreakingNewsPush(
    private val launchRejected: String?,
    private val received: String?,
    private val category: String?,
    private val receivedIds: List<AppStatusBreakingNewsReceived>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(launchRejected)
        out.writeString(received)
        out.writeString(category)
        // A 0 flag marks a null list, so it stays distinct from an empty list, which is written as
        // flag 1 followed by size 0.
        if (receivedIds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(receivedIds.size)
            for (receivedId in receivedIds) {
                // Elements are written with no class header, so the reader must already know the
                // element type.
                receivedId.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AppStatusBreakingNewsPush> {
        override fun createFromParcel(parcel: Parcel): AppStatusBreakingNewsPush {
            val launchRejected = parcel.readString()
            val received = parcel.readString()
            val category = parcel.readString()
            val receivedIds: ArrayList<AppStatusBreakingNewsReceived>?
            if (parcel.readInt() == 0) {
                receivedIds = null
            } else {
                val size = parcel.readInt()
                // The size read from the parcel sets the initial capacity and the loop count; a
                // size of 2 reads exactly two element records, each advancing the parcel position.
                receivedIds = ArrayList(size)
                for (i in 0 until size) {
                    receivedIds.add(AppStatusBreakingNewsReceived.CREATOR.createFromParcel(parcel))
                }
            }
            return AppStatusBreakingNewsPush(launchRejected, received, category, receivedIds)
        }

        override fun newArray(size: Int): Array<AppStatusBreakingNewsPush?> {
            return arrayOfNulls(size)
        }
    }
}
