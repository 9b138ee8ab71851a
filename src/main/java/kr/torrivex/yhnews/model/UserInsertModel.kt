/*
 * Carries a success flag, an optional record of token, device, push and app fields, and a message
 * across Android components as a Parcelable. The outer writeToParcel stores the flag as an int,
 * then a 0 or 1 marker for the record, then the record's own fields, then the message. The outer
 * Creator reads in that order and calls ResultData.CREATOR only when the marker is non-zero.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable

data class UserInsertModel(
    val resultCd: Boolean,
    val resultData: ResultData?,
    val resultMsg: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInsertModel> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // True is written as 1 and false as 0, and createFromParcel treats any non-zero int as
        // true.
        out.writeInt(if (resultCd) 1 else 0)
        // The marker tells the reader whether a record follows, so a null record is not confused
        // with the record's first int, TOKEN_SEQ.
        if (resultData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            resultData.writeToParcel(out, flags)
        }
        // The message follows the record's seventeen fields, so any change to ResultData's layout
        // moves where it is read.
        out.writeString(this.resultMsg)
    }

    data class ResultData(
        val TOKEN_SEQ: Int,
        val BADGE: String?,
        val OPENINGTIME_FROM : String?,
        val REGIST_DATETIME : String?,
        val PUSH_YN : String?,
        val FAVORITE_DIV : String?,
        val APPS_VERSION : String?,
        val COMMENT : String?,
        val APPCODE : String?,
        val APP_OS_VERSION : String?,
        val OPENINGTIME_TO : String?,
        val SOUND : String?,
        val APP_OS : String?,
        val LAST_ACCESS_DATETIME : String?,
        val TOKEN : String?,
        val DEVICE_ID : String?,
        val DELETE_YN : String?
        ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ResultData> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(this.TOKEN_SEQ)
            out.writeString(this.BADGE)
            out.writeString(this.OPENINGTIME_FROM)
            out.writeString(this.REGIST_DATETIME)
            out.writeString(this.PUSH_YN)
            out.writeString(this.FAVORITE_DIV)
            out.writeString(this.APPS_VERSION)
            out.writeString(this.COMMENT)
            out.writeString(this.APPCODE)
            out.writeString(this.APP_OS_VERSION)
            out.writeString(this.OPENINGTIME_TO)
            out.writeString(this.SOUND)
            out.writeString(this.APP_OS)
            out.writeString(this.LAST_ACCESS_DATETIME)
            out.writeString(this.TOKEN)
            out.writeString(this.DEVICE_ID)
            out.writeString(this.DELETE_YN)
        }

        class Creator : Parcelable.Creator<UserInsertModel.ResultData> {
            override fun createFromParcel(parcel: Parcel): ResultData? {
                // Reads one int and then sixteen strings in writeToParcel's order; a swap in
                // either list compiles but fills the wrong fields.
                return ResultData(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ResultData?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Creator : Parcelable.Creator<UserInsertModel> {
        override fun createFromParcel(parcel: Parcel): UserInsertModel? {
            return UserInsertModel(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ResultData.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserInsertModel?> {
            return arrayOfNulls(size)
        }
    }

}
