package kr.torrivex.yhnews

/**
 * The do-not-disturb toggle: while notifications are on it sends USE_REJECTION_TIME, and
 * SettingRejectionCallback stores the answer; otherwise it tells why nothing changes.
 */
class EtiquetteToggleCallback(@JvmField val setting: Setting) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        setting.putNotificationSetting("USE_REJECTION_TIME", checked, SettingRejectionCallback(setting, checked))
    }
}
