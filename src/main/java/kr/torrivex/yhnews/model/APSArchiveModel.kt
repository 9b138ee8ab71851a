/*
 * Holds a response made of a status, a timestamp, a description and an optional Data payload,
 * whose nested classes take their JSON keys from Gson SerializedName annotations, and carries that
 * whole tree through Android Parcels. Each class writes its fields in a fixed order in
 * writeToParcel and reads them back in the same order in its Parcel constructor, and its CREATOR
 * hands that constructor to the framework. A nullable nested object or list is preceded by an int
 * flag, 0 for null and 1 for present, and a list adds its size before its items. Because Parcel
 * values carry no field names, changing the order or a flag in one method but not its partner
 * shifts every later read.
 */
package kr.torrivex.yhnews.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class APSArchiveModel(
        private val status: Int,
        private val timestamp: Long,
        private val desc: String?,
        private val data: Data?
) : Parcelable {
    /**
     * Reads the int, long and string in the order writeToParcel writes them, then a presence flag.
     * Only a nonzero flag makes it go on to read Data's fields from the same Parcel.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readLong(),
            source.readString(),
            source.readInt().let { if (it == 0) null else Data(source) }
    )

    /**
     * Returns 0, meaning the parceled content holds no special objects such as file descriptors;
     * every nested class does the same.
     */
    override fun describeContents()  = 0

    /**
     * with(dest) makes the Parcel the receiver, so the bare write calls go to dest and the this
     * passed to data.writeToParcel is dest itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(status)
        writeLong(timestamp)
        writeString(desc)
        // Writing a single 0 with nothing after it lets the constructor stop before reading any
        // Data fields. Writing 1 tells it that Data's fields follow directly.
        if(data == null) {
            writeInt(0)
        } else {
            writeInt(1)
            data.writeToParcel(this, flags)
        }
    }

    /**
     * Only data gets a getter here; status, timestamp and desc are reachable only through the data
     * class's generated members.
     */
    fun getData() = data

    /**
     * Payload with a total count and three lists. Each field is nullable, so any JSON key that is
     * absent stays null.
     */
    data class Data(
            @SerializedName("totalCount")
            private val totalCount: Int?,

            @SerializedName("archiveList")
            private val archiveList: List<Archive>?,

            @SerializedName("alarmList")
            private val alarmList: List<Archive>?,

            @SerializedName("breakingList")
            private val breakingList: List<BreakingNews>?
    ) : Parcelable {
        /**
         * Each field is read as a flag, then its value. A list is read as a flag, a count, then
         * that many items. For example, an archiveList of two items appears as 1, 2, then two
         * Archive records back to back. An empty list appears as 1, 0 and comes back as an empty
         * list, not null.
         */
        constructor(source: Parcel) : this(
                source.readInt().let { if (it == 0) null else source.readInt() },
                source.readInt().let {
                    if(it == 0) {
                        null
                    } else {
                        // The count sets the ArrayList's initial capacity and bounds the loop.
                        // Items carry no separators, so reading a different number than was
                        // written misaligns everything after.
                        val count = source.readInt()
                        ArrayList<Archive>(count).apply {
                            for(n in 0 until count) {
                                add(Archive(source))
                            }
                        }
                    }
                },
                source.readInt().let {
                    if(it == 0) {
                        null
                    } else {
                        val count = source.readInt()
                        // alarmList uses the same Archive element type and the same flag, count
                        // and items layout as archiveList.
                        ArrayList<Archive>(count).apply {
                            for(n in 0 until count) {
                                add(Archive(source))
                            }
                        }
                    }
                },
                source.readInt().let {
                    if(it == 0) {
                        null
                    } else {
                        val count = source.readInt()
                        ArrayList<BreakingNews>(count).apply {
                            for(n in 0 until count) {
                                add(BreakingNews(source))
                            }
                        }
                    }
                }
        )

        override fun describeContents() = 0

        /**
         * Writes the four fields in the order the constructor reads them: totalCount, archiveList,
         * alarmList, breakingList.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            if(totalCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(totalCount)
            }

            if(archiveList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size has to come before the items so the reader knows how many Archive
                // records to consume.
                writeInt(archiveList.size)

                for(item in archiveList) {
                    item.writeToParcel(this, flags)
                }
            }

            if(alarmList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(alarmList.size)

                for(item in alarmList) {
                    item.writeToParcel(this, flags)
                }
            }

            if(breakingList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(breakingList.size)

                for(item in breakingList) {
                    item.writeToParcel(this, flags)
                }
            }
        }

        fun getTotalCount() = totalCount

        fun getAlarmList() = alarmList

        fun getBreakingList() = breakingList

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                override fun createFromParcel(source: Parcel): Data = Data(source)
                override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Every parameter has a default, so an instance can be built with no arguments. In that case
     * shareCount is 0, isUse is true and the rest are null.
     */
    data class BreakingNews(
            private val contentsId: String? = null,
            private val url: String? = null,
            private val categories: List<Category>? = null,
            private val nation: String? = null,
            private val title: String? = null,
            private val shareCount: Int = 0,
            private val images: Images? = null,
            private val createdAt: String? = null,
            private val sendAt: String? = null,
            private val isUse: Boolean = true
    ): Parcelable {
        /**
         * Read order is two strings, a flagged Category list, two strings, shareCount as an int, a
         * flagged Images, two strings, then isUse stored as an int.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readInt().let {
                    if(it == 0) {
                        null
                    } else {
                        val count = source.readInt()
                        ArrayList<Category>(count).apply {
                            for(n in 0 until count) {
                                add(Category(source))
                            }
                        }
                    }
                },
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt().let {
                    if(it == 0) {
                        null
                    } else {
                        Images(source)
                    }
                },
                source.readString(),
                source.readString(),
                source.readInt() != 0
        )


        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(contentsId)
            writeString(url)
            // The categories list uses the same flag, size and items layout as the lists in Data.
            if(categories == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(categories.size)

                for(item in categories) {
                    item.writeToParcel(this, flags)
                }
            }

            writeString(nation)
            writeString(title)
            writeInt(shareCount)

            // Images writes its own fields after the flag and needs no inner flag for its string
            // list, because writeStringList records null itself.
            if(images == null) {
                writeInt(0)
            } else {
                writeInt(1)
                images.writeToParcel(this, flags)
            }

            writeString(createdAt)
            writeString(sendAt)
            // The Boolean travels as 1 or 0. The constructor treats any nonzero value as true.
            writeInt(if(isUse) 1 else 0)
        }

        fun getContentsId() = contentsId

        fun getUrl() = url

        fun getCategories() = categories

        fun getTitle() = title

        fun getShareCount() = shareCount

        fun getImages() = images

        fun getSendAt() = sendAt

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BreakingNews> {
                override fun newArray(size: Int): Array<BreakingNews?> = arrayOfNulls(size)
                override fun createFromParcel(source: Parcel): BreakingNews = BreakingNews(source)
            }
        }
    }

    data class Images(
            private val contentsImage: String?,
            private val notificationImage: String?,
            private val referenceImage: List<String>?
    ): Parcelable {
        /**
         * createStringArrayList reads what writeStringList wrote, so a null referenceImage comes
         * back as null rather than as an empty list.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.createStringArrayList()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(contentsImage)
            writeString(notificationImage)
            writeStringList(referenceImage)
        }

        fun getContentsImage() = contentsImage

        fun getNotificationImage() = notificationImage

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Images> {
                override fun newArray(size: Int): Array<Images?> = arrayOfNulls(size)
                override fun createFromParcel(source: Parcel): Images = Images(source)
            }
        }
    }

    data class Category(
            private val category: String?,
            private val categoryName: String?
    ) : Parcelable {
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString()
        )

        override fun describeContents()  = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(category)
            writeString(categoryName)
        }

        fun getCategory() = category

        fun getCategoryName() = categoryName

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
                override fun createFromParcel(source: Parcel): Category = Category(source)
                override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * A single archive entry mapped from JSON. The keys _id and id are kept as two separate
     * fields, and newsMeta is the only field that is not a string.
     */
    data class Archive(
            @SerializedName("userNo")
            private val userNo: String?,
            @SerializedName("listType")
            private val listType: String?,
            @SerializedName("title")
            private val title: String?,
            @SerializedName("body")
            private val body: String?,
            @SerializedName("url")
            private val url: String?,
            @SerializedName("image")
            private val image: String?,
            @SerializedName("icon")
            private val icon: String?,
            @SerializedName("sound")
            private val sound: String?,
            @SerializedName("contentsId")
            private val contentsId: String?,
            @SerializedName("_id")
            private val _id: String?,
            @SerializedName("deviceId")
            private val deviceId: String?,
            @SerializedName("nation")
            private val nation: String?,
            @SerializedName("category")
            private val category: String?,
            @SerializedName("token")
            private val token: String?,
            @SerializedName("createdAt")
            private val createdAt: String?,
            @SerializedName("updatedAt")
            private val updatedAt: String?,
            @SerializedName("sendAt")
            private val sendAt: String?,
            @SerializedName("newsMeta")
            private val newsMeta: NewsMeta?,
            @SerializedName("categoryName")
            private val categoryName: String?,
            @SerializedName("id")
            private val id: String?
    ) : Parcelable {
        // Reads seventeen strings from userNo through sendAt, then a flagged NewsMeta, then
        // categoryName and id, matching writeToParcel.
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt().let { if (it == 0) null else NewsMeta(source) },
                source.readString(),
                source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(userNo)
            writeString(listType)
            writeString(title)
            writeString(body)
            writeString(url)
            writeString(image)
            writeString(icon)
            writeString(sound)
            writeString(contentsId)
            writeString(_id)
            writeString(deviceId)
            writeString(nation)
            writeString(category)
            writeString(token)
            writeString(createdAt)
            writeString(updatedAt)
            writeString(sendAt)

            // NewsMeta sits between sendAt and categoryName in both methods. Moving it in only one
            // of them would shift the final two strings.
            if(newsMeta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                newsMeta.writeToParcel(this, flags)
            }



            writeString(categoryName)
            writeString(id)
        }

        fun getBody() = body

        fun getSendAt() = sendAt

        fun getTitle() = title

        fun getCategory() = category

        fun getCategoryName() = categoryName

        fun getUrl() = url

        // Returns the id field, not _id.
        fun getId() = id

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Archive> = object : Parcelable.Creator<Archive> {
                override fun createFromParcel(source: Parcel): Archive = Archive(source)
                override fun newArray(size: Int): Array<Archive?> = arrayOfNulls(size)
            }
        }
    }

    data class NewsMeta(

            @SerializedName("shareCount")
            private val shareCount: ShareCount?,

            @SerializedName("_id")
            private val _id: String?,

            @SerializedName("contentsId")
            private val contentsId: String?,

            @SerializedName("id")
            private val id: String?
    ) : Parcelable {
        /**
         * Reads a flagged ShareCount first, then _id, contentsId and id, matching the write order
         * below.
         */
        constructor(source: Parcel) : this(
                source.readInt().let { if (it == 0) null else ShareCount(source) },
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            if(shareCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                shareCount.writeToParcel(this, flags)
            }

            writeString(_id)
            writeString(contentsId)
            writeString(id)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NewsMeta> = object : Parcelable.Creator<NewsMeta> {
                override fun createFromParcel(source: Parcel): NewsMeta = NewsMeta(source)
                override fun newArray(size: Int): Array<NewsMeta?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * total is a non-null Int, so it is parceled as a bare int with no presence flag.
     */
    data class ShareCount(
            @SerializedName("total")
            private val total: Int
    ) : Parcelable {
        constructor(source: Parcel) : this(
                source.readInt()
        )

        override fun describeContents()  = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(total)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShareCount> = object : Parcelable.Creator<ShareCount> {
                override fun createFromParcel(source: Parcel): ShareCount = ShareCount(source)
                override fun newArray(size: Int): Array<ShareCount?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Lets the framework rebuild the top-level model and, through its constructor, every nested
     * object in one pass over the Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<APSArchiveModel> = object : Parcelable.Creator<APSArchiveModel> {
            override fun createFromParcel(source: Parcel): APSArchiveModel = APSArchiveModel(source)
            override fun newArray(size: Int): Array<APSArchiveModel?> = arrayOfNulls(size)
        }
    }
}
