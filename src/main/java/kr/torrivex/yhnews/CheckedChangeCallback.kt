package kr.torrivex.yhnews

import android.widget.CompoundButton

/**
 * The notification toggle of the settings list (kind 13): it sends USE_NOTIFICATION, and
 * PushToggleCallback stores the answer, asks again on a retry or puts the toggle back.
 */
class CheckedChangeCallback(
    @JvmField val setting: Setting,
    @JvmField val kind: Int,
    @JvmField val toggle: CompoundButton
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        setting.putNotificationSetting("USE_NOTIFICATION", checked, PushToggleCallback(setting, checked))
    }
}
