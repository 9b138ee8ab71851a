/*
 * Parcelable Room row of notice_table. It is keyed by notice_id, which defaults to -1, and id is
 * an ordinary column that defaults to 0.
 */
package kr.torrivex.yhnews.data

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "notice_table")
data class NoticeTable(
    @ColumnInfo(defaultValue = "0") var id: Int = 0,
    @PrimaryKey var notice_id: Int = -1) : Parcelable
