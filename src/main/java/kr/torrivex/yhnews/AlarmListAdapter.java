/*
 * Shows alarm entries in a RecyclerView, with ListAdapter diffing list updates. Each item's own
 * viewType picks the row: type 49 gets a loading row and every other type gets an alarm row.
 * Binding passes each holder several values: the item, its position, the whole current list,
 * lastRefreshTime and liveData. Those two fields therefore need to be set before rows bind for
 * holders to see them.
 */
package kr.torrivex.yhnews;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ArticleItemBaseBinding;
import app.binding.SingleLinearBinding;

public final class AlarmListAdapter extends ListAdapter<AlarmData, RecyclerView.ViewHolder> {
    public MutableLiveData liveData;
    public long lastRefreshTime;
    public int pageNumber;
    public int pageSize;
    public boolean isLoading;

    /**
     * ListAdapter uses diffCallback to compare the old and new lists each time a list is
     * submitted.
     */
    public AlarmListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public final int getItemViewType(int position) {
        // Row type comes straight from the item, so the item decides between the loading and alarm
        // rows.
        return ((AlarmData) getItem(position)).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder typedHolder = (BindingViewHolder) holder;
        // The holder's current adapter position, not the position argument, drives both the item
        // lookup and the index passed to bind.
        int curPosition = typedHolder.getBindingAdapterPosition();
        AlarmData data = (AlarmData) getItem(curPosition);
        List currentList = getCurrentList();
        typedHolder.bind(data, curPosition, currentList, lastRefreshTime, liveData);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // 49 is the view type of the loading row
        if (viewType == 49) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            SingleLinearBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_list_loading, parent, false);
            return new BreakingNewsHolder(binding);
        } else {
            // Every view type other than 49 falls back to the alarm row. attachToRoot is false
            // because RecyclerView adds the view itself.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ArticleItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_alarm_list, parent, false);
            return new AlarmViewBinder(binding);
        }
    }
}
