/*
 * Holds the device-level notification settings (received, badge, importance, sound) as nullable
 * strings that Parcelize can carry across a Parcel.
 */
package kr.torrivex.yhnews.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppStatusPushDeviceSetting(
    private val received: String?, // nullable
    private val badgeEnabled: String?, // nullable
    private val importance: String?, // nullable
    private val sound: String? // nullable
) : Parcelable
{
    // Null fields appear as null in the text, so the output shows which settings were missing.
    override fun toString(): String {
        val result = "AppStatusPushDeviceSetting(received=$received, badgeEnabled=$badgeEnabled, importance=$importance, sound=$sound)"
        return result
    }
}
