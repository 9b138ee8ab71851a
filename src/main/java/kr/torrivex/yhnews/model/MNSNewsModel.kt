/*
 * Holds a response with a description, a list of descriptions, a message and a status code, plus a
 * nested bookmark result keyed by string. Both types cross Android parcels by writing their fields
 * in a fixed order that their CREATOR reads back in the same order. The nested deserializer lets
 * Gson build a bookmark result either from an object of per-key entries or from a single string.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class MNSNewsModel(
    @SerializedName("description") private val description: String?,
    @SerializedName("descriptions") private val descriptions: List<String>?,
    @SerializedName("message") private val message: String?,
    @SerializedName("statusCode") val statusCode: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The field order here is the parcel layout, and createFromParcel reads the four values back
     * in exactly this order, so changing only one side would put values into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeStringList(descriptions)
        out.writeString(message)
        out.writeString(statusCode)
    }

    companion object CREATOR : Parcelable.Creator<MNSNewsModel> {
        override fun createFromParcel(parcel: Parcel): MNSNewsModel {
            return MNSNewsModel(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MNSNewsModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Bookmark state per key.
     */
    data class BookmarkResult(
        val bookmark: HashMap<String, Boolean>?
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * The layout is a presence flag of 1 or 0, then, when the map is present, the entry count
         * followed by each key and its flag as 1 or 0. A null map writes only the 0. Example:
         * {a=true} writes 1, 1, "a", 1.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            bookmark?.let {
                out.writeInt(1)
                out.writeInt(it.size)
                for ((k, v) in it) {
                    out.writeString(k)
                    out.writeInt(if (v) 1 else 0)
                }
            } ?: run {
                out.writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<BookmarkResult> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): BookmarkResult {

                // Mirrors writeToParcel: a zero flag gives a null map, otherwise size key/flag
                // pairs are read. Keys come back as nullable strings, hence the unchecked cast
                // below.
                val bookmark = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    HashMap<String?, Boolean>(size).apply {
                        repeat(size) {
                            this[parcel.readString()] = parcel.readInt() != 0
                        }
                    }
                } else {
                    null
                }

                return BookmarkResult(
                    bookmark as HashMap<String, Boolean>?
                )
            }

            override fun newArray(size: Int): Array<BookmarkResult?> {
                return arrayOfNulls(size)
            }
        }

    }

    class BookmarkContentDeserializer : JsonDeserializer<BookmarkResult> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): BookmarkResult {
            val bookmark = hashMapOf<String, Boolean>()
            if (json.isJsonObject) {
                val jsonObject = if (json.isJsonNull) null else json.asJsonObject
                jsonObject?.entrySet()?.forEach {
                    // Each entry value is read as an object and its isBookmark flag is used, while
                    // a null value, a null flag or a missing flag gives false. Example:
                    // {"a":{"isBookmark":true},"b":{}} gives {a=true, b=false}.
                    bookmark[it.key] =
                        it.value?.let { v ->
                            (if (v.isJsonNull) null else v.asJsonObject)?.run {
                                get("isBookmark")?.takeUnless { it.isJsonNull }?.asBoolean
                            } ?: false
                        } ?: false
                }
            } else {
                // Any non-object element is taken as one bookmarked key, so the string "x" gives
                // {x=true}.
                bookmark[json.asString] = true
            }
            return BookmarkResult(
                bookmark
            )
        }
    }
}
