/*
 * Carries a suggestion-reply response of seven nullable strings, of which only url can be read
 * from outside, and moves it across Android parcels. writeToParcel writes all seven in declaration
 * order and CREATOR reads them back in that same order, so both lists must change together.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MySuggestionReplyModel(
    @SerializedName("inquiry_device") private val inquiryDevice: String?,
    @SerializedName("token_type") private val tokenType: String?,
    @SerializedName("jwt-token") private val jwtToken: String?,
    @SerializedName("query_date") private val queryDate: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("err_code") private val errCode: String?,
    @SerializedName("message") private val message: String?,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Null fields are written as null strings and come back as null from readString, so absent
     * values survive the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(inquiryDevice)
        out.writeString(tokenType)
        out.writeString(jwtToken)
        out.writeString(queryDate)
        out.writeString(url)
        out.writeString(errCode)
        out.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<MySuggestionReplyModel> {
        override fun createFromParcel(parcel: Parcel): MySuggestionReplyModel {
            return MySuggestionReplyModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<MySuggestionReplyModel?> {
            return arrayOfNulls(size)
        }
    }
}
