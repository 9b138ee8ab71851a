package recycler

import androidx.recyclerview.widget.RecyclerView
import kr.torrivex.yhnews.Alarm
import kr.torrivex.yhnews.AlarmListAdapter

/**
 * Kind 1: when the alarm list is scrolled to its end and no page is loading, the next page of the
 * archive is asked for.
 */
class PagingScrollListener(private val kind: Int, private val alarm: Alarm) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val adapter = recyclerView.adapter as? AlarmListAdapter ?: return
        if (adapter.isLoading || recyclerView.canScrollVertically(1)) return
        adapter.isLoading = true
        alarm.loadPage(adapter, null, null)
    }
}
