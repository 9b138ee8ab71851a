/*
 * Binds a tab row: it gives the data binding a click listener built from the item, position and
 * shared selection state, applies it right away, then marks the list tab selected; rows with
 * another binding type are skipped.
 */
package kr.torrivex.yhnews;

import java.util.List;

import androidx.databinding.ViewDataBinding;
import app.binding.TabLayoutBaseBinding;
import app.binding.TabLayoutBinding;

/**
 * Binds a tab row whose list tab is always shown selected.
 */
public final class SelectedViewBinder extends BindableViewHolder {
    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void bind(BreakingNewsData breakingNewsData, int position, List list,
            androidx.lifecycle.MutableLiveData selectedState) {
        ViewDataBinding binding = this.binding;
        TabLayoutBaseBinding tabBinding;
        if (binding instanceof TabLayoutBaseBinding) {
            tabBinding = (TabLayoutBaseBinding) binding;
        } else {
            tabBinding = null;
        }
        if (tabBinding != null) {
            // A new listener per bind captures this row's current item and position, not those of
            // a recycled row.
            NotificationClickListener listener = new NotificationClickListener(selectedState, breakingNewsData, position, 6);
            TabLayoutBinding tabBindingImpl = (TabLayoutBinding) tabBinding;
            tabBindingImpl.mCallback = listener;
            // Dirty bit 2 is set under the binding's own lock, before notifyChange and
            // executePendingBindings run.
            synchronized (tabBindingImpl) {
                tabBindingImpl.mDirtyFlags |= 2L;
            }
            tabBindingImpl.notifyChange();
            // Runs pending bindings now instead of on the next frame, so the new callback is in
            // place before the row is shown.
            tabBindingImpl.executePendingBindings();
            tabBinding.listTab.setSelected(true);
        }
    }

    public SelectedViewBinder(ViewDataBinding binding) {
        super(binding);
    }
}
