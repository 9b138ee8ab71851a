package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SplashBinding extends SplashBaseBinding  {

    public static final h.c_2 includedLayouts;
    public static final SparseIntArray viewIdToIndex;
    static {
        // Slot 1 pairs with item_error, matching the ErrorBaseBinding cast. Slots 2 and 3 are the
        // logo and comp views, which are mapped but not passed on.
        includedLayouts = new h.c_2(4);
        String[] layoutNames = {"item_error"};
        includedLayouts.P(0, new int[]{1},
                new int[]{kr.torrivex.yhnews.R.layout.item_error}, layoutNames);
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.splash_iv_logo, 2);
        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.splash_iv_comp, 3);
    }

    public SplashBinding(View rootView) {
        this(rootView, b1.e_2.l(rootView, 4, includedLayouts, viewIdToIndex));
    }

    // bindings holds the layout's views, indexed as mapped in viewIdToIndex
    private SplashBinding(View rootView, Object[] bindings) {
        super((Object) null, rootView, (ErrorBaseBinding) bindings[1]);
        b1.e_2 errorBinding1 = this.errorBinding;
        if (errorBinding1 != null) {
            // j is set to this binding on the included binding when it is present.
            errorBinding1.j = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        rootView.setTag(kr.torrivex.yhnews.R.id_2.dataBinding, this);
        j();

    }

    // 가변 업데이트를 위한 플래그.
    public long dirtyFlags = -1L;


    /**
     * Executes the pending bindings of the included error layout.
     */
    @Override
    public final void e() {
        synchronized(this) {
            // There is no flag check, so every pass runs f() on the included error binding.
            dirtyFlags = 0;
        }
        errorBinding.f();
    }
    /*
     * 이 함수는 대기 가능한 데이터 업데이트가 있는 경우에만 true를 반환합니다.
      */
    @Override
    public final boolean h() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (errorBinding.h()) {
            return true;
        }
        return false;
    }

    @Override
    public final void j() {
        synchronized(this) {
            // A full rebind also resets the included binding.
            dirtyFlags = 0x2L;
        }
        errorBinding.j();
        m();
    }
}
