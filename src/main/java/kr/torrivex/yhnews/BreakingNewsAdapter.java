/*
 * Renders the breaking news list in a RecyclerView, choosing the layout and holder from each
 * item's viewType and diffing updates with BreakingNewsDiffCallback. A full bind passes the item,
 * its position, the whole current list and the shared live data to the holder's bind method. A
 * partial bind reacts to two string payloads: a bookmark update only flips the bookmark icon's
 * selected state, and a magazine margin update only recomputes the magazine item's bottom margin.
 * Any other payload, or a holder type the matched payload does not handle, falls back to a full
 * bind.
 */
package kr.torrivex.yhnews;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ArticleListItemBaseBinding;
import app.binding.IndexerTitleBaseBinding;
import app.binding.MagazineBaseBinding;
import app.binding.TabLayoutBaseBinding;

import java.util.List;

public final class BreakingNewsAdapter extends ListAdapter<BreakingNewsData, RecyclerView.ViewHolder> {
    /**
     * Passed unchanged to every holder on a full bind; the adapter itself never reads it.
     */
    public final MutableLiveData liveData;

    public BreakingNewsAdapter(MutableLiveData mutableLiveData) {
        super(new BreakingNewsDiffCallback());
        this.liveData = mutableLiveData;
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's own viewType drives both this method and onCreateViewHolder: 16, 17 and 19
        // pick dedicated layouts, and any other value picks the list data layout.
        return ((BreakingNewsData) getItem(position)).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindableViewHolder bindableViewHolder = (BindableViewHolder) viewHolder;
        // The item is looked up by the holder's binding adapter position rather than by the
        // position argument.
        int iBindingAdapterPosition = bindableViewHolder.getBindingAdapterPosition();
        BreakingNewsData breakingNewsData = (BreakingNewsData) getItem(iBindingAdapterPosition);
        List currentList = getCurrentList();
        bindableViewHolder.bind(breakingNewsData, iBindingAdapterPosition, currentList, this.liveData);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List list) {
        BindableViewHolder bindableViewHolder = (BindableViewHolder) viewHolder;
        // Only the first payload is inspected; an empty payload list gives null, which matches
        // neither constant and leads to a full bind.
        String payload = !list.isEmpty() ? list.get(0).toString() : null;
        if (kotlin.jvm.internal.Intrinsics.areEqual(payload, "BREAK_NEWS_LIST_PAYLOAD_BOOKMARK_UPDATE")) {
            BreakingNewsData breakingNewsData = (BreakingNewsData) getItem(bindableViewHolder.getBindingAdapterPosition());
            if (bindableViewHolder instanceof BreakingNewsBinder) {
                ViewDataBinding androidBinding = ((BreakingNewsBinder) bindableViewHolder).binding;
                ArticleListItemBaseBinding articleListItemBaseBinding = androidBinding instanceof ArticleListItemBaseBinding ? (ArticleListItemBaseBinding) androidBinding : null;
                if (articleListItemBaseBinding != null) {
                    // A missing item counts as not bookmarked, so the icon is deselected.
                    boolean selected = breakingNewsData != null ? breakingNewsData.bookmark : false;
                    ImageView imageView = articleListItemBaseBinding.iconView;
                    // setSelected is called only when the state changes; either way the method
                    // returns without a full bind.
                    if (imageView.isSelected() != selected) {
                        imageView.setSelected(selected);
                        return;
                    }
                }
                return;
            }
            // For magazine items the bookmark state is shown on the ivShare view, not on iconView.
            if (bindableViewHolder instanceof BreakingNewsViewHolder) {
                MagazineBaseBinding magazineBaseBinding = ((BreakingNewsViewHolder) bindableViewHolder).getBinding();
                if (magazineBaseBinding != null) {
                    boolean selected2 = breakingNewsData != null ? breakingNewsData.bookmark : false;
                    ImageView imageView2 = magazineBaseBinding.ivShare;
                    if (imageView2.isSelected() != selected2) {
                        imageView2.setSelected(selected2);
                        return;
                    }
                }
                return;
            }
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(payload, "BREAK_NEWS_LIST_PAYLOAD_MAGAZINE_INFO_BOTTOM_MARGIN_UPDATE")) {
            if (bindableViewHolder instanceof BreakingNewsViewHolder) {
                ((BreakingNewsViewHolder) bindableViewHolder).updateBottomMargin();
                return;
            }
        }
        // Reached for unknown payloads, an empty payload list, or a holder type that the matched
        // payload does not handle.
        onBindViewHolder(bindableViewHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        BindableViewHolder holder;
        // Every layout is inflated with attachToParent false because RecyclerView adds the item
        // view itself; any viewType other than 16, 17 or 19, including 18, gets an article list
        // item.
        if (viewType == 16) {
            LayoutInflater layoutInflaterW = LayoutInflater.from(recyclerView.getContext());
            holder = new SelectedViewBinder((TabLayoutBaseBinding) DataBindingUtil.inflate(layoutInflaterW, R.layout.item_break_news_list_header, recyclerView, false));
        } else if (viewType == 17) {
            LayoutInflater layoutInflaterW2 = LayoutInflater.from(recyclerView.getContext());
            holder = new BreakingNewsTitleBinder((IndexerTitleBaseBinding) DataBindingUtil.inflate(layoutInflaterW2, R.layout.item_break_news_list_indexer, recyclerView, false));
        } else if (viewType == 19) {
            LayoutInflater layoutInflaterW3 = LayoutInflater.from(recyclerView.getContext());
            holder = new BreakingNewsViewHolder((MagazineBaseBinding) DataBindingUtil.inflate(layoutInflaterW3, R.layout.item_break_news_magazine_data, recyclerView, false));
        } else {
            LayoutInflater layoutInflaterW4 = LayoutInflater.from(recyclerView.getContext());
            holder = new BreakingNewsBinder((ArticleListItemBaseBinding) DataBindingUtil.inflate(layoutInflaterW4, R.layout.item_break_news_list_data, recyclerView, false));
        }
        return holder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        BindableViewHolder bindableViewHolder = (BindableViewHolder) viewHolder;
        bindableViewHolder.attachHolder(bindableViewHolder);
    }
}
