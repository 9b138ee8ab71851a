/*
 * Wraps the single subscription-push received value so it can be parcelled.
 */
package kr.torrivex.yhnews.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppStatusSubscriptionNewsPush(
    private val received: String? // nullable
) : Parcelable
{
    // A null value prints as received=null.
    override fun toString(): String {
        val result = "AppStatusSubscriptionNewsPush(received=$received)"
        return result
    }
}
