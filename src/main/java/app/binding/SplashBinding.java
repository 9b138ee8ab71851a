package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SplashBinding extends SplashBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdToIndex;
    static {
        // Slot 1 pairs with item_error, matching the ErrorBaseBinding cast. Slots 2 and 3 are the
        // logo and comp views, which are mapped but not passed on.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        String[] layoutNames = {"item_error"};
        includedLayouts.setIncludes(0, layoutNames, new int[]{1}, new int[]{kr.torrivex.yhnews.R.layout.item_error});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.splash_iv_logo, 2);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id.splash_iv_comp, 3);
    }

    public SplashBinding(View rootView) {
        this(rootView, mapBindings(null, rootView, 4, includedLayouts, viewIdToIndex));
    }

    // bindings holds the layout's views, indexed as mapped in viewIdToIndex
    private SplashBinding(View rootView, Object[] bindings) {
        super((Object) null, rootView, (ErrorBaseBinding) bindings[1]);
        androidx.databinding.ViewDataBinding errorBinding1 = this.errorBinding;
        if (errorBinding1 != null) {
            // The included error binding is tied to this one when it is present.
            setContainedBinding(errorBinding1);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        rootView.setTag(kr.torrivex.yhnews.R.id.dataBinding, this);
        invalidateAll();

    }

    // 가변 업데이트를 위한 플래그.
    public long dirtyFlags = -1L;


    /**
     * Executes the pending bindings of the included error layout.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is no flag check, so every pass runs the pending bindings of the included error binding.
            dirtyFlags = 0;
        }
        executeBindingsOn(errorBinding);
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
        // Pending work in the included binding counts as pending here.
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A full rebind also resets the included binding.
            dirtyFlags = 0x2L;
        }
        errorBinding.invalidateAll();
        requestRebind();
    }
}
