/*
 * Holds one scrapped article and passes it between Android components as a Parcelable.
 * writeToParcel writes the scrap time as a long and then the five strings in constructor order,
 * and Creator reads them back in that same order. DATA is declared in the body, so it is not
 * parcelled and is not part of equals, hashCode or copy.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable

data class ScrapModel(
    var SCRAP_TIME : Long = 0,
    var IMG : String? = "",
    var DATETIME : String? = "",
    var TITLE : String? = "",
    var BODY : String? = "",
    var CID : String? = ""
) : Parcelable {

    /** The articles of a /api/v1/bcontent answer, or the scraps read back from the database. */
    var DATA: List<ScrapModel>? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScrapModel> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.SCRAP_TIME)
        out.writeString(this.IMG)
        out.writeString(this.DATETIME)
        out.writeString(this.TITLE)
        out.writeString(this.BODY)
        out.writeString(this.CID)
    }

    class Creator : Parcelable.Creator<ScrapModel> {
        override fun createFromParcel(parcel: Parcel): ScrapModel? {
            // Reads must follow writeToParcel's order exactly, and a string written as null comes
            // back as null, not as the empty default.
            return ScrapModel(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ScrapModel?> {
            return arrayOfNulls(size)
        }
    }

}
