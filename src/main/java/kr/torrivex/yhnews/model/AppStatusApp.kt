/*
 * Parcelable pair of an app code and a version, flattened as two strings in a fixed order.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable

/**
 * code defaults to a fixed string and version to an empty string; both are nullable because
 * readString may return null.
 */
data class AppStatusApp(
    private var code: String? = "AND_PHONE_General_KR",
    private val version: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(version)
    }

    companion object CREATOR : Parcelable.Creator<AppStatusApp> {
        override fun createFromParcel(parcel: Parcel): AppStatusApp {
            // Reads code first, then version, matching writeToParcel; swapping either side would
            // exchange the two values.
            return AppStatusApp(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AppStatusApp?> {
            return arrayOfNulls(size)
        }
    }
}
