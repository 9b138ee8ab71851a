package kr.torrivex.yhnews;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import s8.ContextRunner;
import app.binding.ArticleItemBaseBinding;
import app.binding.ItemListLoadingBinding;

/**
 * RecyclerView adapter whose rows are AlarmData; the loading row and the alarm rows share one list
 * and are told apart only by each item's viewType.
 */
public final class AlarmListAdapter extends d2.m0_2 {
    public androidx.lifecycle.d0_2 liveData;
    public long lastRefreshTime;
    public int pageNumber;
    public int pageSize;
    public boolean isLoading;

    public AlarmListAdapter(d2.u_2 diffCallback) {
        super(diffCallback);
    }

    @Override
    public final int c(int position) {
        // Every item must be AlarmData; any other element type in the list throws
        // ClassCastException here.
        return ((AlarmData) i(position)).viewType;
    }

    @Override
    public final void d(d2.v1_2 holder, int position) {
        BindingViewHolder typedHolder = (BindingViewHolder) holder;
        int curPosition = typedHolder.c();
        AlarmData data = (AlarmData) i(curPosition);
        List currentList = c.f;
        x8.h_2.h(currentList, "getCurrentList(...)");
        typedHolder.bind(data, curPosition, currentList, lastRefreshTime, liveData);
    }

    @Override
    public final d2.v1_2 f(RecyclerView parent, int viewType) {
        x8.h_2.i(parent, "parent");
        // 49 is the view type of the loading row
        if (viewType == 49) {
            LayoutInflater inflater = ContextRunner.getLayoutInflater(parent);
            ItemListLoadingBinding binding = (ItemListLoadingBinding) b1.e_2.i(inflater, R.layout.item_list_loading, parent, false, null);
            x8.h_2.h(binding, "inflate(...)");
            return new BreakingNewsHolder(binding);
        } else {
            LayoutInflater inflater = ContextRunner.getLayoutInflater(parent);
            ArticleItemBaseBinding binding = (ArticleItemBaseBinding) b1.e_2.i(inflater, R.layout.item_alarm_list, parent, false, null);
            x8.h_2.h(binding, "inflate(...)");
            return new AlarmViewBinder(binding);
        }
    }
}
