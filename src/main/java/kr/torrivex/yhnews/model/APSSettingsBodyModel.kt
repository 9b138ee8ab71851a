/*
 * Models a settings request body whose SerializedName keys map it to JSON for Gson, and lets the
 * same data be passed as a Parcelable. The outer model nests Etiquette, Service and Platform, and
 * Platform in turn nests two Version objects. Each writeToParcel writes fields in a fixed order,
 * and the matching Creator must read them back in exactly that order. Nested objects that may be
 * null are preceded by an int marker, 0 for null and 1 for present, so the reader knows whether to
 * call the nested CREATOR.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class APSSettingsBodyModel(
    @SerializedName("deviceId")
    private var deviceId: String? = null,
    @SerializedName("nation")
    private var nation: String? = null,
    @SerializedName("isUseNotification")
    private var isUseNotification: Boolean = false,
    @SerializedName("etiquette")
    private var etiquette: Etiquette? = null,
    @SerializedName("sound")
    val sound: String? = null,
    @SerializedName("service")
    private var service: Service? = null,
    @SerializedName("token")
    private var token: String? = null,
    @SerializedName("topics")
    private var topics: List<String>? = null,
    @SerializedName("platform")
    private var platform: Platform? = null
) : Parcelable {

    /**
     * Order is deviceId, nation, notification flag, etiquette, sound, service, token, topics,
     * platform. For example, with etiquette and platform null and service set, the output is two
     * strings, a flag int, 0, sound, 1 plus five Service values, token, the topic list, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(nation)
        // Parcel has no boolean writer here, so true becomes 1 and false 0; the reader turns any
        // non-zero int back into true.
        parcel.writeInt(if (isUseNotification) 1 else 0)

        // The 0/1 marker precedes the nested object; without it the reader could not tell whether
        // Etiquette fields follow.
        if(null == etiquette) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            etiquette?.writeToParcel(parcel, flags)
        }

        parcel.writeString(sound)

        if(null == service) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            service?.writeToParcel(parcel, flags)
        }


        parcel.writeString(token)
        // writeStringList handles a null list itself, and createStringArrayList in the Creator
        // gives null back for it, so no marker is written.
        parcel.writeStringList(topics)

        if(null == platform) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            platform?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delivery switches for one service type, each boolean stored as an int in the parcel.
     */
    data class Service(
        @SerializedName("isBreaking")
        private var isBreaking: Boolean = false,
        @SerializedName("isSubscribe")
        private var isSubscribe: Boolean = false,
        @SerializedName("isMarketing")
        private var isMarketing: Boolean = false,
        @SerializedName("serviceType")
        private var serviceType: String? = null,
        @SerializedName("isUse")
        private var isUse: Boolean = false,
    ) : Parcelable {

        /**
         * Four ints and one string in fixed order: three flags, serviceType, then isUse, mirrored
         * by Creator.createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isBreaking) 1 else 0)
            parcel.writeInt(if (isSubscribe) 1 else 0)
            parcel.writeInt(if (isMarketing) 1 else 0)
            parcel.writeString(serviceType)
            parcel.writeInt(if (isUse) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Service> {
            override fun createFromParcel(parcel: Parcel): Service {
                return Service(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Service?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Service> = Creator()
        }
    }

    /**
     * Time window settings; the two date strings go through writeString, which accepts null, so no
     * null markers are needed.
     */
    data class Etiquette(
        @SerializedName("isUse")
        val isUse: Boolean,
        @SerializedName("startEtiquetteDate")
        val startEtiquetteDate: String?,
        @SerializedName("endEtiquetteDate")
        val endEtiquetteDate: String?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isUse) 1 else 0)
            parcel.writeString(startEtiquetteDate)
            parcel.writeString(endEtiquetteDate)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Etiquette> {
            override fun createFromParcel(parcel: Parcel): Etiquette {
                return Etiquette(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Etiquette?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Etiquette> = Creator()
        }
    }

    /**
     * A family and version string pair, written only from inside Platform rather than directly by
     * the outer model.
     */
    data class Version(
        @SerializedName("family")
        private var family: String?,
        @SerializedName("version")
        private var version: String?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(family)
            parcel.writeString(version)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Version> {
            override fun createFromParcel(parcel: Parcel): Version {
                return Version(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Version?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Version> = Creator()
        }
    }

    /**
     * Both Version fields are nullable, so each gets its own 0/1 marker ahead of its two strings.
     */
    data class Platform(
        @SerializedName("app")
        private var app: Version?,
        @SerializedName("os")
        private var os: Version?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if(null == app) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                app?.writeToParcel(parcel, flags)
            }

            if(null == os) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                os?.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Platform> {
            override fun createFromParcel(parcel: Parcel): Platform {
                // The two conditions are written the opposite way round but mean the same: marker
                // 0 yields null, anything else reads a Version.
                return Platform(
                    if(parcel.readInt() == 0) null else Version.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt() != 0) Version.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Platform?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Platform> = Creator()
        }
    }

    class Creator : Parcelable.Creator<APSSettingsBodyModel> {
        override fun createFromParcel(parcel: Parcel): APSSettingsBodyModel {
            // Arguments are read in constructor order, which matches the write order; a marker of
            // 0 skips the nested CREATOR, leaving the cursor at the next field.
            return APSSettingsBodyModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else Etiquette.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if(parcel.readInt() == 0) null else Service.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.createStringArrayList(),
                if(parcel.readInt() != 0) Platform.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<APSSettingsBodyModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Static CREATOR field required by Android to rebuild the object from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<APSSettingsBodyModel> = Creator()
    }
}
