/*
 * Fills a list row with the title of a breaking-news item when the row's binding is a title
 * binding; rows with any other binding are left unchanged.
 */
package kr.torrivex.yhnews;

import java.util.List;

import androidx.databinding.ViewDataBinding;
import app.binding.IndexerTitleBaseBinding;
import kr.torrivex.yhnews.model.APSArchiveModel;

public final class BreakingNewsTitleBinder extends BindableViewHolder {
    /**
     * The title stays null when the item or its data is missing, and setText(null) then clears the
     * text instead of keeping a reused row's old title.
     */
    @Override
    public final void bind(BreakingNewsData breakingNewsData, int position, List list,
            androidx.lifecycle.MutableLiveData selectedState) {
        ViewDataBinding binding = this.binding;
        boolean isTitleBinding = binding instanceof IndexerTitleBaseBinding;
        String title = null;
        IndexerTitleBaseBinding titleBinding;
        if (isTitleBinding) {
            titleBinding = (IndexerTitleBaseBinding) binding;
        } else {
            titleBinding = null;
        }
        if (titleBinding != null) {
            if (breakingNewsData != null) {
                APSArchiveModel.BreakingNews data = breakingNewsData.data;
                if (data != null) {
                    title = data.getTitle();
                }
            }
            titleBinding.titleText.setText(title);
        }
    }

    /**
     * Passes the binding to the base holder, and bind reads it back through the inherited binding
     * field.
     */
    public BreakingNewsTitleBinder(ViewDataBinding binding) {
        super(binding);
    }
}
