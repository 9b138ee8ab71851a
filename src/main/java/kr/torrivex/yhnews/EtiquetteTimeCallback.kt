package kr.torrivex.yhnews

import app.dates.formatDate
import app.dates.parseDate
import java.util.Locale

/**
 * The answer to a do-not-disturb time that was sent (index 0 the start, 1 the end): on success the
 * row shows the new time, as bindAlarmSettings writes it.
 */
class EtiquetteTimeCallback(@JvmField val setting: Setting, @JvmField val index: Int) :
        (Int?, Int?, Throwable?) -> Unit {

    override fun invoke(hour: Int?, minute: Int?, error: Throwable?) {
        if (error != null || hour == null || minute == null) return
        val binding = setting.viewModelBinding ?: return
        val text = "%02d%02d".format(hour, minute).parseDate("HHmm")?.let { formatDate(it, "a hh:mm", Locale.KOREA) } ?: return
        (if (index == 0) binding.tvAlarmEtiquetteStartTime else binding.tvAlarmEtiquetteEndTime).text = text
        setting.refreshToggleStates()
    }
}
