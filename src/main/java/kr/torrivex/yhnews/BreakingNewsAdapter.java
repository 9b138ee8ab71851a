package kr.torrivex.yhnews;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ArticleListItemBaseBinding;
import app.binding.IndexerTitleBaseBinding;
import app.binding.MagazineBaseBinding;
import app.binding.TabLayoutBaseBinding;

import java.util.List;

/**
 * List adapter for breaking news. The viewType stored in each BreakingNewsData picks the row
 * layout.
 */
public final class BreakingNewsAdapter extends d2.m0_2 {
    public final androidx.lifecycle.d0_2 liveData;

    public BreakingNewsAdapter(androidx.lifecycle.d0_2 mutableLiveData) {
        super(new BreakingNewsDiffCallback());
        this.liveData = mutableLiveData;
    }

    /**
     * The type comes straight from the item, so it must be one of the values f expects.
     */
    @Override
    public final int c(int position) {
        return ((BreakingNewsData) i(position)).viewType;
    }

    /**
     * Binds by the holder's own current position rather than the argument, and passes the full
     * current list and the shared live data.
     */
    @Override
    public final void d(d2.v1_2 viewHolder, int position) {
        BindableViewHolder bindableViewHolder = (BindableViewHolder) viewHolder;
        int iBindingAdapterPosition = bindableViewHolder.c();
        BreakingNewsData breakingNewsData = (BreakingNewsData) i(iBindingAdapterPosition);
        List currentList = this.c.f;
        bindableViewHolder.bind(breakingNewsData, iBindingAdapterPosition, currentList, this.liveData);
    }

    /**
     * Partial rebind that reads only the first payload. The bookmark payload toggles just the
     * icon's selected state, and the margin payload updates magazine rows only. Any other payload,
     * an empty list, or a margin payload on another holder type falls through to a full bind.
     */
    @Override
    public final void e(d2.v1_2 viewHolder, int position, List list) {
        BindableViewHolder bindableViewHolder = (BindableViewHolder) viewHolder;
        String payload = !list.isEmpty() ? list.get(0).toString() : null;
        if (x8.h_2.d(payload, "BREAK_NEWS_LIST_PAYLOAD_BOOKMARK_UPDATE")) {
            BreakingNewsData breakingNewsData = (BreakingNewsData) i(bindableViewHolder.c());
            if (bindableViewHolder instanceof BreakingNewsBinder) {
                b1.e_2 androidBinding = ((BreakingNewsBinder) bindableViewHolder).binding;
                ArticleListItemBaseBinding articleListItemBaseBinding = androidBinding instanceof ArticleListItemBaseBinding ? (ArticleListItemBaseBinding) androidBinding : null;
                if (articleListItemBaseBinding != null) {
                    // A missing item counts as not bookmarked.
                    boolean selected = breakingNewsData != null ? breakingNewsData.bookmark : false;
                    ImageView imageView = articleListItemBaseBinding.thumbView;
                    // setSelected is skipped when the state already matches.
                    if (imageView.isSelected() != selected) {
                        imageView.setSelected(selected);
                        return;
                    }
                }
                // Returns without a full bind even when the binding is not an
                // ArticleListItemBaseBinding.
                return;
            }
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
        } else if (x8.h_2.d(payload, "BREAK_NEWS_LIST_PAYLOAD_MAGAZINE_INFO_BOTTOM_MARGIN_UPDATE")) {
            i(bindableViewHolder.c());
            if (bindableViewHolder instanceof BreakingNewsViewHolder) {
                ((BreakingNewsViewHolder) bindableViewHolder).updateBottomMargin();
                return;
            }
        }
        d(bindableViewHolder, position);
    }

    /**
     * 16 is the header, 17 the indexer title and 19 the magazine row. Every other type, 18
     * included, inflates the plain article row.
     */
    @Override
    public final d2.v1_2 f(RecyclerView recyclerView, int viewType) {
        BindableViewHolder holder;
        if (viewType == 16) {
            LayoutInflater layoutInflaterW = s8.a_2.W(recyclerView);
            int i2 = TabLayoutBaseBinding.INITIAL_VALUE;
            androidx.databinding.DataBinderMapperImpl mapper = b1.b_2.a;
            holder = new SelectedViewBinder((TabLayoutBaseBinding) b1.e_2.i(layoutInflaterW, R.layout.item_break_news_list_header, recyclerView, false, null));
        } else if (viewType == 17) {
            LayoutInflater layoutInflaterW2 = s8.a_2.W(recyclerView);
            int i3 = IndexerTitleBaseBinding.INITIAL_VALUE;
            androidx.databinding.DataBinderMapperImpl mapper2 = b1.b_2.a;
            holder = new BreakingNewsTitleBinder((IndexerTitleBaseBinding) b1.e_2.i(layoutInflaterW2, R.layout.item_break_news_list_indexer, recyclerView, false, null));
        } else if (viewType == 19) {
            LayoutInflater layoutInflaterW3 = s8.a_2.W(recyclerView);
            int i4 = MagazineBaseBinding.INITIAL_VALUE;
            androidx.databinding.DataBinderMapperImpl mapper3 = b1.b_2.a;
            holder = new BreakingNewsViewHolder((MagazineBaseBinding) b1.e_2.i(layoutInflaterW3, R.layout.item_break_news_magazine_data, recyclerView, false, null));
        } else {
            LayoutInflater layoutInflaterW4 = s8.a_2.W(recyclerView);
            int i5 = ArticleListItemBaseBinding.INITIAL_VALUE;
            androidx.databinding.DataBinderMapperImpl mapper4 = b1.b_2.a;
            holder = new BreakingNewsBinder((ArticleListItemBaseBinding) b1.e_2.i(layoutInflaterW4, R.layout.item_break_news_list_data, recyclerView, false, null));
        }
        return holder;
    }

    /**
     * attachHolder receives the holder itself as its argument.
     */
    @Override
    public final void h(d2.v1_2 viewHolder) {
        BindableViewHolder bindableViewHolder = (BindableViewHolder) viewHolder;
        bindableViewHolder.attachHolder(bindableViewHolder);
    }
}
