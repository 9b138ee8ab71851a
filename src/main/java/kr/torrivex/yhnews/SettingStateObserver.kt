package kr.torrivex.yhnews

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.theme.SharedUtils
import app.viewmodel.SingleUseEvent
import kr.torrivex.yhnews.model.APSSettingBreakingNewsTopicBodyModel

/**
 * Takes the choices made on the settings' sub pages (posted by their rows as SingleUseEvent of
 * SettingInfo): an alarm sound (type 0) waits in pendingSetting and a breaking-news topic (type 1)
 * in pendingTopics until Back sends them; a dark mode (type 2) is stored and applied at once.
 */
class SettingStateObserver(@JvmField val kind: Int, @JvmField val setting: Setting) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val item = (value as? SingleUseEvent)?.contentIfNotHandled as? SettingInfo ?: return
        when (item.type) {
            0 -> {
                setting.pendingSetting = item
                check(item)
            }

            1 -> {
                val topic = item.topic ?: return
                // "I" subscribes the topic and "D" drops it.
                setting.pendingTopics[topic] =
                    APSSettingBreakingNewsTopicBodyModel(topic, if (item.checked) "I" else "D")
            }

            else -> {
                // The row index of dark_mode_value, as Setting reads the stored mode back.
                val mode = when (item.id) {
                    1 -> "DARK_MODE"
                    2 -> "LIGHT_MODE"
                    else -> "DEFAULT_MODE"
                }
                setting.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit {
                    putString("darkmode_setting", mode)
                }
                check(item)
                SharedUtils.setThemeMode(mode)
            }
        }
    }

    /** Marks item as the one chosen row of its list. */
    private fun check(item: SettingInfo) {
        val list: RecyclerView = setting.settingListBinding?.recyclerView ?: return
        val adapter = list.adapter as? SettingItemAdapter ?: return
        adapter.currentList.forEach { it.checked = it === item }
        adapter.notifyDataSetChanged()
    }
}

