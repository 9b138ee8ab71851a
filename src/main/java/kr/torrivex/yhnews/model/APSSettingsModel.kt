/*
 * Gson-mapped, Parcelable model of a settings response: an envelope (status, timestamp, desc, id)
 * around a Data record with device, notification, etiquette, service, badge and topic settings.
 * The "breaking" topic field can arrive as an array of objects or an array of plain strings.
 * TopicsResult keeps either shape as one of two variants. TopicDeserializer and TopicSerializer
 * convert between JSON arrays and those variants once they are registered with Gson as adapters
 * for TopicsResult.
 */
package kr.torrivex.yhnews.model

import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.lang.reflect.Type

@Parcelize
data class APSSettingsModel(
    @SerializedName("status")
    val status: Int = -1,

    @SerializedName("timestamp")
    val timestamp: Long = -1,

    @SerializedName("desc")
    val desc: String? = null,

    @SerializedName("data")
    val data: Data? = null,

    @SerializedName("id")
    val id: String = ""


) : Parcelable {

    /**
     * Fields are var, so a settings object can be edited in place before it is sent back or passed
     * on.
     */
    @Parcelize
    data class Data(
        @SerializedName("deviceId")
        var deviceId: String? = null,

        @SerializedName("nation")
        var nation: String? = null,

        @SerializedName("isUseNotification")
        var isUseNotification: Boolean = false,

        @SerializedName("etiquette")
        var etiquette: Etiquette? = null,

        @SerializedName("sound")
        var sound: String? = null,

        @SerializedName("service")
        var service: Service? = null,

        @SerializedName("breakingBadgeCount")
        var breakingBadgeCount: Int = 0,

        @SerializedName("alarmBadgeCount")
        var alarmBadgeCount: Int = 0,

        @SerializedName("token")
        var token: String? = null,

        @SerializedName("_id")
        var _id: String = "",

        @SerializedName("topics")
        var topics: Topics? = null

    ) : Parcelable {

        @Parcelize
        data class Service(
            @SerializedName("isBreaking")
            var isBreaking: Boolean = false,

            @SerializedName("isSubscribe")
            var isSubscribe: Boolean = false,

            @SerializedName("isMarketing")
            var isMarketing: Boolean = false,

            @SerializedName("serviceType")
            var serviceType: String? = null
        ) : Parcelable

        @Parcelize
        data class Etiquette(
            @SerializedName("isUse")
            var isUse: Boolean,

            @SerializedName("startEtiquetteDate")
            var startEtiquetteDate: String?,

            @SerializedName("endEtiquetteDate")
            var endEtiquetteDate: String?
        ) : Parcelable

        @Parcelize
        data class Topics(
            @SerializedName("breaking")
            var breaking: TopicsResult?
        ) : Parcelable

        /**
         * Exactly two variants exist, so `when` checks over TopicsResult can be exhaustive without
         * an else branch.
         */
        sealed class TopicsResult : Parcelable {
            @Parcelize
            data class BreakingList(var topics: List<Breaking>?) : TopicsResult()

            @Parcelize
            data class StringList(var topics: List<String>?) : TopicsResult()

            /**
             * Gives callers the object list without a type check: a StringList yields null here,
             * not an empty list.
             */
            val breakingList: List<Breaking>?
                get() = if (this is BreakingList) topics else null
        }


        @Parcelize
        data class Breaking(
            @SerializedName("isUse")
            var isUse: Boolean,

            @SerializedName("name")
            var name: String?,

            @SerializedName("value")
            var value: String?,

            @SerializedName("description")
            var description: String?
        ) : Parcelable

        /**
         * Chooses the variant from the array's contents, since the JSON carries no type tag.
         */
        class TopicDeserializer : JsonDeserializer<TopicsResult> {
            override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext
            ): TopicsResult? {
                val breakingList = mutableListOf<Breaking>()
                val stringList = mutableListOf<String>()
                // A missing or JSON-null value leaves jsonArray null and ends as an empty
                // StringList; a non-array value makes asJsonArray throw.
                val jsonArray = if (json != null && !json.isJsonNull) json.asJsonArray else null
                jsonArray?.forEach { element ->
                    if (element.isJsonObject) {
                        // Object elements are mapped field by field through the context, using
                        // Breaking's @SerializedName keys.
                        breakingList.add(context.deserialize(element.asJsonObject, Breaking::class.java))
                    } else {
                        // Any non-object element is read with asString, so a number such as 5
                        // becomes "5".
                        stringList.add(element.asString)
                    }
                }

                // One object anywhere in the array picks BreakingList, and the strings gathered
                // alongside it are dropped: ["a", {"name":"x"}] gives a BreakingList of one item.
                // An empty array gives an empty StringList.
                return if (breakingList.isNotEmpty()) TopicsResult.BreakingList(breakingList)
                else TopicsResult.StringList(stringList)
            }
        }

        class TopicSerializer : JsonSerializer<TopicsResult> {
            override fun serialize(
                src: TopicsResult?,
                typeOfSrc: Type?,
                context: JsonSerializationContext
            ): JsonElement {
                // Both variants, and a null one, are written as a plain JSON array with no type
                // marker.
                val jsonArray = JsonArray()
                when (src) {
                    is TopicsResult.BreakingList -> {
                        src.topics?.forEach { breaking ->
                            jsonArray.add(context.serialize(breaking, Breaking::class.java))
                        }
                    }
                    is TopicsResult.StringList -> {
                        src.topics?.forEach { topic ->
                            jsonArray.add(topic)
                        }
                    }
                    // A null src, like null topics inside either variant, produces an empty array.
                    null -> {}
                }

                // An empty BreakingList is also written as [] and therefore reads back as an empty
                // StringList.
                return jsonArray
            }
        }
    }
}
