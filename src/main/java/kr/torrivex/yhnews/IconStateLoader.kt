/*
 * Loads two tab icon images through Glide, waiting on each in turn, and combines whichever ones
 * arrived into a state list drawable. The number of states added and the drawable are then handed
 * to a main-thread coroutine, together with the icon view and the size.
 */
package kr.torrivex.yhnews

import kotlin.jvm.internal.Ref

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * Loads the normal ([info] first) and selected ([info] second) tab icons and builds a selector for [icon].
 */
suspend fun IconStateLoader(
    activity: MainWeb,
    info: MutableList<String?>,
    icon: ImageView,
    img: Int
){
    val imageHeightSize = img
    var unselected: Drawable? = null
    var selected: Drawable? = null

    try {
        val unselectedFutureTarget = Glide.with(activity)
            .load(info[0])
            .submit()

        // get blocks the calling thread for up to five seconds; any failure or timeout leaves the
        // drawable null.
        unselected = unselectedFutureTarget.get(5, TimeUnit.SECONDS) as Drawable?
    } catch (e: Throwable) {
        // Ignore
    }

    try {
        val selectedFutureTarget = Glide.with(activity)
            .load(info[1])
            .submit()

        selected = selectedFutureTarget.get(5, TimeUnit.SECONDS) as Drawable?
    } catch (e: Throwable) {
        // Ignore
    }

    // This ends as 3 with both images, 2 with only the selected one, 1 with only the normal one,
    // and 0 with neither.
    var stateCount = 0

// define selector icon.
    val states = StateListDrawable()
    // The selected and pressed states are added before the plain enabled state because a
    // StateListDrawable uses the first entry that matches.
    if (selected != null) {
// selected icon set
        states.addState(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_selected),
            selected
        )

// pressed icon set
        states.addState(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
            selected
        )
        stateCount = 2
    }

    if (unselected != null) {
// normal icon set
        states.addState(intArrayOf(android.R.attr.state_enabled), unselected)
        stateCount++
    }

    withContext(Dispatchers.Main) {
        val count = Ref.IntRef().apply { element = stateCount }
        TabIconCoroutine(count, icon, states, activity, imageHeightSize, null).invoke(this, null)
    }
}
