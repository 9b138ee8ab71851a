package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingBinding extends ItemListBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdToIndex;
    static {
        // Slots 1 and 2 pair with item_title_back and item_loading, matching the casts in the
        // constructor. Slot 3 is setting_fl_content, and 4 matches the array size passed below.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        String[] layoutNames = {"item_title_back", "item_loading"};
        includedLayouts.setIncludes(0, layoutNames, new int[]{1,
                        2}, new int[]{kr.torrivex.yhnews.R.layout.item_title_back,
                        kr.torrivex.yhnews.R.layout.item_loading});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.setting_fl_content, 3);
    }

    public SettingBinding(View rootView) {
        this(rootView, mapBindings(null, rootView, 4, includedLayouts, viewIdToIndex));
    }

    // bindings holds the layout's views, indexed as mapped in viewIdToIndex
    private SettingBinding(View rootView, Object[] bindings) {
        super((Object) null, rootView, (FrameLayout) bindings[3], (LoadingBindingBase) bindings[2],
                (TitleBarBindingBase) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each included binding that is present is tied to this one.
        androidx.databinding.ViewDataBinding loadingSideBinding = this.sideBinding;
        if (loadingSideBinding != null) {
            setContainedBinding(loadingSideBinding);
        }
        androidx.databinding.ViewDataBinding titleSideBinding = this.titleBinding;
        if (titleSideBinding != null) {
            setContainedBinding(titleSideBinding);
        }
        rootView.setTag(kr.torrivex.yhnews.R.id.dataBinding, this);
        invalidateAll();

    }

    // 가변 업데이트를 위한 플래그.
    public long dirtyFlags = -1L;


    /**
     * Executes the pending bindings of the included layouts.
     */
    @Override
    public final void executeBindings() {
        // Clears this binding's flags without checking them, then runs the pending bindings of both included
        // bindings, whether or not they have pending changes.
        synchronized(this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(titleBinding);
        executeBindingsOn(sideBinding);
    }
    /*
     * 이 함수는 대기 가능한 데이터 업데이트가 있는 경우에만 true를 반환합니다.
      */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (sideBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // A full rebind of this layout also resets both included bindings.
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        titleBinding.invalidateAll();
        sideBinding.invalidateAll();
        requestRebind();
    }
}
