/*
 * Request body with three JSON fields named by @SerializedName, which implements Parcelable so it
 * can be passed between Android components. writeToParcel and Creator handle the fields in the
 * same order.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MNSMyYScoreBodyModel(
    @SerializedName("ycode") private val ycode: List<String>? = listOf("Y02"),
    @SerializedName("brandId") private val brandId: String? = "",
    @SerializedName("journalistEmail") private val journalistEmail: String? = "",
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MNSMyYScoreBodyModel> = Creator()
    }

    class Creator : Parcelable.Creator<MNSMyYScoreBodyModel> {
        override fun createFromParcel(parcel: Parcel): MNSMyYScoreBodyModel {
            return MNSMyYScoreBodyModel(
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
            )
        }
        override fun newArray(size: Int): Array<MNSMyYScoreBodyModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeStringList(ycode)
        writeString(brandId)
        writeString(journalistEmail)
    }
}
