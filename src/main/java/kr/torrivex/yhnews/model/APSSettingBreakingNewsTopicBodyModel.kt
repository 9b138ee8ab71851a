/*
 * Holds a topic string and a flag string and makes them Parcelable so the pair can cross Android
 * component boundaries.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable

data class APSSettingBreakingNewsTopicBodyModel(
    private val topic: String?,
    val flag: String?
): Parcelable {

    /**
     * Writes topic first, then flag; createFromParcel reads two strings back in that same order,
     * so any new field must sit at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topic)
        parcel.writeString(flag)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<APSSettingBreakingNewsTopicBodyModel> {
        override fun createFromParcel(parcel: Parcel): APSSettingBreakingNewsTopicBodyModel {
            return APSSettingBreakingNewsTopicBodyModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<APSSettingBreakingNewsTopicBodyModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<APSSettingBreakingNewsTopicBodyModel> = Creator()
    }
}
