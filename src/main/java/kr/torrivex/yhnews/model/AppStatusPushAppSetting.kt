/*
 * Holds the app's own push settings (received, start and end time, sound) as nullable strings,
 * carried across a Parcel by the generated Parcelize code.
 */
package kr.torrivex.yhnews.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppStatusPushAppSetting(
    private val received: String?, // nullable
    private val startTime: String?, // nullable
    private val endTime: String?, // nullable
    private val sound: String? // nullable
) : Parcelable
{
    // String templates print a null field as the word null, so this never throws on missing
    // values.
    override fun toString(): String {
        val result = "AppStatusPushAppSetting(received=$received, startTime=$startTime, endTime=$endTime, sound=$sound)"
        return result
    }
}
