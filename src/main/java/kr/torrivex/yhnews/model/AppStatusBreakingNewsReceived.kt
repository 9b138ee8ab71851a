/*
 * Parcelable record of one received item, holding an id and a datetime as strings.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable

/**
 * AppStatusBreakingNewsPush writes and reads these inline without a type header, so this
 * two-string layout must match what that reader consumes for each element.
 */
data class AppStatusBreakingNewsReceived(
    private val id: String?,
    private val datetime: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(datetime)
    }

    companion object CREATOR : Parcelable.Creator<AppStatusBreakingNewsReceived> {
        override fun createFromParcel(parcel: Parcel): AppStatusBreakingNewsReceived {
            // id is read before datetime, mirroring writeToParcel.
            return AppStatusBreakingNewsReceived(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AppStatusBreakingNewsReceived?> {
            return arrayOfNulls(size)
        }
    }
}
