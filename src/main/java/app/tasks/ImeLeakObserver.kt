package app.tasks

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.m0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ImeLeakObserver(
    activity: m0_2
) : LifecycleEventObserver {

    @JvmField
    val activity: Activity = activity

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only destruction is handled; every other event returns at once.
        if (event != Lifecycle.Event.ON_DESTROY) return

        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val imeState = imeHolder.value
        // With no lock for this manager there is nothing to check, so nothing happens.
        val lock = imeState.lockFor(imm) ?: return

        // Only acts when the served view is no longer attached to a window: the manager's next served
        // view is cleared, and isActive then lets it drop the detached one.
        synchronized(lock) {
            val servedView = imeState.viewFor(imm) ?: return
            if (servedView.isAttachedToWindow) return
            if (!imeState.clearNextServedView(imm)) return
        }

        imm.isActive
    }

    companion object {
        val imeHolder: Lazy<ImeState> = lazy(ImeStates.INSTANCE)
    }
}
