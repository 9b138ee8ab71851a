/*
 * Parcelable wrapper for one nullable received string about marketing push, written and read as a
 * single string.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable

data class AppStatusMarketingPush(
    private val received: String?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor, the only special content this value
     * reports.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(received)
    }

    companion object CREATOR : Parcelable.Creator<AppStatusMarketingPush> {
        override fun createFromParcel(parcel: Parcel): AppStatusMarketingPush {
            return AppStatusMarketingPush(parcel.readString())
        }

        override fun newArray(size: Int): Array<AppStatusMarketingPush?> {
            return arrayOfNulls(size)
        }
    }
}
