package kr.torrivex.yhnews.data

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "favorite_menu_table")
data class FavoriteMenuTable(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(defaultValue = "0") var id: Int = 0,
    var bookmarkId: String? = null) : Parcelable
