/*
 * Parcelable wrapper around a single nullable text-size string, written and read as one string.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable

/**
 * textSize stays a string, so no parsing happens here, and a null value comes back as null.
 */
data class AppStatusEtc(
    private val textSize: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(textSize)
    }

    companion object CREATOR : Parcelable.Creator<AppStatusEtc> {
        override fun createFromParcel(parcel: Parcel): AppStatusEtc {
            return AppStatusEtc(parcel.readString())
        }

        override fun newArray(size: Int): Array<AppStatusEtc?> {
            return arrayOfNulls(size)
        }
    }
}
