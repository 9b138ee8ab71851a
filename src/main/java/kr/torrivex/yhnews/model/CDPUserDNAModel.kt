/*
 * Holds a user profile response that Gson fills from the JSON keys named in @SerializedName, and
 * lets it be passed between Android components as a Parcelable. The outer model nests one Segment,
 * one Routine and three Slot lists, and Routine nests another Slot list. Writing and reading
 * therefore recurse through each nested type's writeToParcel and CREATOR. Each writeToParcel emits
 * values in constructor order, and the matching Creator must read them back in exactly that order,
 * because a Parcel stores no field names.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CDPUserDNAModel(
    @SerializedName("memberNickName") private val memberNickName: String?,
    @SerializedName("segment") val segment: Segment?,
    @SerializedName("routine") private val routine: Routine?,
    @SerializedName("timeSlots") private val timeSlots: List<Slot>?,
    @SerializedName("daySlots") private val daySlots: List<Slot>?,
    @SerializedName("keywords") private val keywords: List<Slot>?,
    @SerializedName("statusCode") private val statusCode: String?,
    @SerializedName("message") private val message: String?,
    @SerializedName("description") private val description: String?,
    @SerializedName("descriptions") private val descriptions: List<String>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CDPUserDNAModel> = Creator()
    }

    class Creator : Parcelable.Creator<CDPUserDNAModel> {
        override fun createFromParcel(parcel: Parcel): CDPUserDNAModel {
            // Kotlin evaluates these arguments left to right, so each read takes values from the
            // parcel in the order writeToParcel wrote them. For each list, the first int is the
            // presence flag and the second is the element count. A lone 0 gives null, while 1
            // followed by 0 gives an empty list.
            return CDPUserDNAModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Segment.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Routine.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Slot>(size).apply { repeat(size) { add(Slot.CREATOR.createFromParcel(parcel)) } }
                },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Slot>(size).apply { repeat(size) { add(Slot.CREATOR.createFromParcel(parcel)) } }
                },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Slot>(size).apply { repeat(size) { add(Slot.CREATOR.createFromParcel(parcel)) } }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CDPUserDNAModel?> = arrayOfNulls(size)
    }

    /**
     * Returning 0 declares that no file descriptors or other special objects are in the parcel.
     */
    override fun describeContents(): Int = 0

    // Nullable values are preceded by a 1/0 flag telling whether they are present.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Strings carry no flag: writeString records null itself and readString returns it, so
        // null strings round-trip without a marker.
        writeString(memberNickName)
        segment?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
        routine?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
        // For example, two time slots write 1, then 2, then the two Slot records, while a null
        // list writes only 0. Reordering these lines requires the same reordering in Creator, or
        // every later value is misread.
        timeSlots?.let { writeInt(1); writeInt(it.size); it.forEach { slot -> slot.writeToParcel(this, flags) } } ?: writeInt(0)
        daySlots?.let { writeInt(1); writeInt(it.size); it.forEach { slot -> slot.writeToParcel(this, flags) } } ?: writeInt(0)
        keywords?.let { writeInt(1); writeInt(it.size); it.forEach { slot -> slot.writeToParcel(this, flags) } } ?: writeInt(0)
        writeString(statusCode)
        writeString(message)
        writeString(description)
        // writeStringList pairs with createStringArrayList in Creator, and a null list comes back
        // as null.
        writeStringList(descriptions)
    }

    /**
     * All five fields are strings, written and read in declaration order with no presence flags.
     */
    data class Segment(
        @SerializedName("dnaCode") private val dnaCode: String?,
        @SerializedName("dnaName") val dnaName: String?,
        @SerializedName("dnaImage") val dnaImage: String?,
        @SerializedName("description") private val description: String?,
        @SerializedName("openingDate") private val openingDate: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Segment> = Creator()
        }
        class Creator : Parcelable.Creator<Segment> {
            override fun createFromParcel(parcel: Parcel) = Segment(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<Segment>(size)
        }
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(dnaCode)
            writeString(dnaName)
            writeString(dnaImage)
            writeString(description)
            writeString(openingDate)
        }
    }

    /**
     * totalPageView is a non-null Int, so it is written without a flag, while sections uses the
     * same flag-then-count layout as the outer Slot lists.
     */
    data class Routine(
        @SerializedName("mostViewed") private val mostViewed: String?,
        @SerializedName("recommend") private val recommend: String?,
        @SerializedName("totalPageView") private val totalPageView: Int,
        @SerializedName("sections") private val sections: List<Slot>?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Routine> = Creator()
        }
        class Creator : Parcelable.Creator<Routine> {
            override fun createFromParcel(parcel: Parcel) = Routine(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Slot>(size).apply { repeat(size) { add(Slot.CREATOR.createFromParcel(parcel)) } }
                }
            )
            override fun newArray(size: Int) = arrayOfNulls<Routine>(size)
        }
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(mostViewed)
            writeString(recommend)
            writeInt(totalPageView)
            // The reader in Creator checks this flag first and reads a count only when the flag is
            // 1.
            sections?.let { writeInt(1); writeInt(it.size); it.forEach { s -> s.writeToParcel(this, flags) } } ?: writeInt(0)
        }
    }

    /**
     * The same Slot shape serves the time, day, keyword and section lists. pageView is written
     * without a flag, while the nullable rank and ratio each get their own flag.
     */
    data class Slot(
        @SerializedName("keyword") private val keyword: String?,
        @SerializedName("timeCode") private val timeCode: String?,
        @SerializedName("dayCode") private val dayCode: String?,
        @SerializedName("pageView") private val pageView: Int,
        @SerializedName("rank") private val rank: Int?,
        @SerializedName("ratio") private val ratio: Int?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Slot> = Creator()
        }
        class Creator : Parcelable.Creator<Slot> {
            override fun createFromParcel(parcel: Parcel) = Slot(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<Slot>(size)
        }
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(keyword)
            writeString(timeCode)
            writeString(dayCode)
            writeInt(pageView)
            // With rank = 3 and ratio = null this writes 1, 3, 0, and Creator reads each flag
            // before it decides whether to read a value.
            rank?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            ratio?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        }
    }
}
