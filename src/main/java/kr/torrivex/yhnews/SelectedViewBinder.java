package kr.torrivex.yhnews;

import java.util.List;

import databind.ViewDataHolder;
import app.binding.TabLayoutBaseBinding;
import app.binding.TabLayoutBinding;

/**
 * Binds a tab row whose magazine tab is always shown selected.
 */
public final class SelectedViewBinder extends BindableViewHolder {
    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void bind(BreakingNewsData breakingNewsData, int position, List list,
            androidx.lifecycle.d0_2 selectedState) {
        ViewDataHolder binding = this.binding;
        TabLayoutBaseBinding tabBinding;
        if (binding instanceof TabLayoutBaseBinding) {
            tabBinding = (TabLayoutBaseBinding) binding;
        } else {
            tabBinding = null;
        }
        // Bindings that are not TabLayoutBaseBinding are left untouched.
        if (tabBinding != null) {
            NotificationClickListener listener = new NotificationClickListener(selectedState, breakingNewsData, position, 6);
            // Assumes any TabLayoutBaseBinding here is a TabLayoutBinding. Another subclass throws
            // ClassCastException.
            TabLayoutBinding tabBindingImpl = (TabLayoutBinding) tabBinding;
            tabBindingImpl.interactor = listener;
            // Dirty bit 2 is set under the binding's own lock, before notifyChange and
            // requestRebind run.
            synchronized (tabBindingImpl) {
                tabBindingImpl.dirtyFlags |= 2L;
            }
            tabBindingImpl.notifyChange();
            tabBindingImpl.requestRebind();
            tabBinding.magazineTab.setSelected(true);
        }
    }

    public SelectedViewBinder(ViewDataHolder binding) {
        super(binding);
    }
}
