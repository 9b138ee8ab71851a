package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import h.c_2;
import kr.torrivex.yhnews.R;

public final class MainBinding extends MainBaseBinding {

    public long mDirtyFlags;

    public static final c_2 INCLUDES =
            new c_2(
                    3);

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        final String[] includes0 = new String[] { "item_content_web" };

        // Slot 1 is filled from item_content_web; INCLUDES holds 3 slots and the menu frame takes
        // slot 2.
        INCLUDES.P(
                0, new int[] { 1 }, new int[] { R.layout.item_content_web }, includes0);

        VIEWS_WITH_IDS = new SparseIntArray();

        VIEWS_WITH_IDS.put(R.id.main_fl_menu, 2);
    }

    public MainBinding(Object bindingComponent, View view, ContentBaseBinding contentBinding, FrameLayout menuFrame, DrawerLayout drawerLayout) {
        super(bindingComponent, view, contentBinding, menuFrame, drawerLayout);
    }

    @Override
    public final void j() {
        synchronized (this) {
            // The included content binding is marked as well, so both rebind together.
            mDirtyFlags = 0x2;
        }
        contentBinding.j();
        m();

    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the content binding count as pending for this one.
        if (contentBinding.h()) {
            return true;
        }

        return false;
    }

    @Override
    public final void e() {
        synchronized (this) {
            // There is nothing of its own to apply, so only the flags are cleared before the child
            // runs.
            mDirtyFlags = 0;
        }
        // batch finished
        contentBinding.f();
    }
}
