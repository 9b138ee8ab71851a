/*
 * Parcelable device description made of five nullable strings: id, push token, token sequence,
 * version and model, flattened in that fixed order.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable

data class AppStatusDevice(
    private val id: String?,
    private val pushToken: String?,
    private val pushTokenSeq: String?,
    private val version: String?,
    private val model: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(pushToken)
        out.writeString(pushTokenSeq)
        out.writeString(version)
        out.writeString(model)
    }

    companion object CREATOR : Parcelable.Creator<AppStatusDevice> {
        override fun createFromParcel(parcel: Parcel): AppStatusDevice {
            // The five readString calls run left to right, so argument position decides each
            // field's value; reordering the constructor without changing writeToParcel would mix
            // up fields such as pushToken and pushTokenSeq.
            return AppStatusDevice(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AppStatusDevice?> {
            return arrayOfNulls(size)
        }
    }
}
