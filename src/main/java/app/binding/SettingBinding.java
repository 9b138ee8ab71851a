package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingBinding extends ItemListBaseBinding  {

    public static final h.c_2 includedLayouts;
    public static final SparseIntArray viewIdToIndex;
    static {
        // Slots 1 and 2 pair with item_title_back and item_loading, matching the casts in the
        // constructor. Slot 3 is setting_fl_content, and 4 matches the array size passed below.
        includedLayouts = new h.c_2(4);
        String[] layoutNames = {"item_title_back", "item_loading"};
        includedLayouts.P(0, new int[]{1,
                        2}, new int[]{kr.torrivex.yhnews.R.layout.item_title_back,
                        kr.torrivex.yhnews.R.layout.item_loading}, layoutNames);
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(kr.torrivex.yhnews.R.id_2.setting_fl_content, 3);
    }

    public SettingBinding(View rootView) {
        this(rootView, b1.e_2.l(rootView, 4, includedLayouts, viewIdToIndex));
    }

    // bindings holds the layout's views, indexed as mapped in viewIdToIndex
    private SettingBinding(View rootView, Object[] bindings) {
        super((Object) null, rootView, (FrameLayout) bindings[3], (LoadingBindingBase) bindings[2],
                (TitleBackBaseBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // j is set to this binding on each included binding that is present.
        b1.e_2 loadingSideBinding = this.sideBinding;
        if (loadingSideBinding != null) {
            loadingSideBinding.j = this;
        }
        b1.e_2 titleSideBinding = this.titleBinding;
        if (titleSideBinding != null) {
            titleSideBinding.j = this;
        }
        rootView.setTag(kr.torrivex.yhnews.R.id_2.dataBinding, this);
        j();

    }

    // 가변 업데이트를 위한 플래그.
    public long dirtyFlags = -1L;


    /**
     * Executes the pending bindings of the included layouts.
     */
    @Override
    public final void e() {
        // Clears this binding's flags without checking them, then runs f() on both included
        // bindings, whether or not they have pending changes.
        synchronized(this) {
            dirtyFlags = 0;
        }
        titleBinding.f();
        sideBinding.f();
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
        // Pending work in either included binding also counts.
        if (titleBinding.h()) {
            return true;
        }
        if (sideBinding.h()) {
            return true;
        }
        return false;
    }

    @Override
    public final void j() {
        // A full rebind of this layout also resets both included bindings.
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        titleBinding.j();
        sideBinding.j();
        m();
    }
}
