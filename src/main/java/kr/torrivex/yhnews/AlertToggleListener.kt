package kr.torrivex.yhnews

import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import app.viewmodel.SingleUseEvent
import kr.torrivex.yhnews.widget.YNAToggleButton

/**
 * A breaking-news topic row's toggle: the row's item takes the new state and is posted to the
 * settings screen, which keeps it until Back.
 */
class AlertToggleListener(
    @JvmField val item: SettingInfo,
    @JvmField val holder: SettingViewHolder,
    @JvmField val toggle: YNAToggleButton,
    @JvmField val liveData: MutableLiveData<Any?>?
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        item.checked = isChecked
        liveData?.value = SingleUseEvent(item)
    }
}
