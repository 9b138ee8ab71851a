/*
 * Defines the Room table of saved articles; each column is named after its property, and Parcelize
 * lets a row be put into a Bundle or Intent.
 */
package kr.torrivex.yhnews.data

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * An id of 0 counts as unset, so Room assigns a new key when the row is inserted.
 */
@Parcelize
@Entity(tableName = "scrapTable")
data class ScrapTable(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "scrap_id")
    var id:Int = 0,
    @ColumnInfo(name = "scrap_cid")
    var scrap_cid: String? = null,
    @ColumnInfo(name = "scrap_title")
    var scrap_title: String? = null,
    @ColumnInfo(name = "scrap_img")
    var scrap_img: String? = null,
    @ColumnInfo(name = "date_time")
    var date_time: String? = null,
    @ColumnInfo(name = "scrap_time")
    var scrap_time: Long = 0,
    @ColumnInfo(name = "scrap_body")
    var scrap_body: String? = null
) : Parcelable
