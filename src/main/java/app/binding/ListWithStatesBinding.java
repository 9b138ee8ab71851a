/*
 * Binds a list screen with four included state layouts: mapBindings() fills six slots, with the
 * root ConstraintLayout at 0, the includes at 1 to 4 and the RecyclerView at 5. Each include is
 * registered as a contained binding. The class has no bindings of its own, so executeBindings(),
 * invalidateAll() and hasPendingBindings() all fan out to the four includes in the same order:
 * title, empty, error, loading.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;


import kr.torrivex.yhnews.R;

public final class ListWithStatesBinding extends ListBaseBinding {

    public static final IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new IncludedLayouts(6);
        String[] _includes0 = new String[]{"item_title_back", "item_empty", "item_error", "item_loading"};
        // All four include tags sit in the root's slot 0 and map, in order, to slots 1 to 4.
        INCLUDES.setIncludes(0, _includes0, new int[]{1, 2, 3, 4}, new int[]{R.layout.item_title_back, R.layout.item_empty, R.layout.item_error, R.layout.item_loading});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rv_list, 5);
    }

    public long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing here reads the flags, so they are simply cleared before the include passes
            // run.
            dirtyFlags = 0L;
        }
        executeBindingsOn(titleInclude);
        executeBindingsOn(emptyInclude);
        executeBindingsOn(errorInclude);
        executeBindingsOn(loadingInclude);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 marks this binding pending even though no pass reads it.
            dirtyFlags = 16L;
        }
        titleInclude.invalidateAll();
        emptyInclude.invalidateAll();
        errorInclude.invalidateAll();
        loadingInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Stops at the first include with pending work.
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        if (emptyInclude.hasPendingBindings()) {
            return true;
        }
        if (errorInclude.hasPendingBindings()) {
            return true;
        }
        if (loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public ListWithStatesBinding(@NonNull View _root) {
        // Six slots: 0 for the root, 1 to 4 for the includes, 5 for rv_list.
        this(_root, mapBindings(null, _root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private ListWithStatesBinding(View _root, Object[] bindings) {
        // Slots go to the base as empty 2, error 3, loading 4, list 5 and title 1.
        super(null, _root, (EmptyStateBaseBinding) bindings[2], (ErrorBaseBinding) bindings[3],
                (LoadingBindingBase) bindings[4], (RecyclerView) bindings[5], (TitleBarBindingBase) bindings[1]);
        // Each include is tied to this binding before invalidateAll() cascades into them.
        ViewDataBinding emptyBinding = this.emptyInclude;
        if (emptyBinding != null) {
            setContainedBinding(emptyBinding);
        }
        ViewDataBinding errorBinding = this.errorInclude;
        if (errorBinding != null) {
            setContainedBinding(errorBinding);
        }
        ViewDataBinding loadingBinding = this.loadingInclude;
        if (loadingBinding != null) {
            setContainedBinding(loadingBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding titleBinding = this.titleInclude;
        if (titleBinding != null) {
            setContainedBinding(titleBinding);
        }
        // Lets DataBindingUtil.getBinding() on the root return this instance.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

}
