/*
 * Room row of push_table that is also Parcelable. An id of 0 lets Room generate the key on insert,
 * and the read flag is stored as a String.
 */
package kr.torrivex.yhnews.data

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(
    tableName = "push_table"
)
data class PushTable(
    @PrimaryKey(
        autoGenerate = true
    )
    var id: Int = 0,
    var noti_cid: String? = null,
    var noti_title: String? = null,
    var noti_date: String? = null,
    var noti_img_url: String? = null,
    var noti_action: String? = null,
    var noti_is_read: String? = null,
    var noti_time: Long = 0
): Parcelable
