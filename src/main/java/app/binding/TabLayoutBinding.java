package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.R;

public final class TabLayoutBinding extends TabLayoutBaseBinding {

    public long mDirtyFlags;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();

        VIEWS_WITH_IDS.put(R.id.tv_tab_magazine, 3);
        VIEWS_WITH_IDS.put(R.id.tv_tab_list, 4);
    }

    /**
     * The flags start at 0 and this constructor does not call j(), so nothing is pending until j()
     * runs or a flag is set.
     */
    public TabLayoutBinding(Object bindingComponent, View view, ConstraintLayout tabContainer, LinearLayout magazineTab, LinearLayout listTab) {
        super(bindingComponent, view, tabContainer, magazineTab, listTab);
    }

    @Override
    public final void j() {
        synchronized (this) {
            // 0x4 satisfies both the 0x5 and 0x6 masks in e(), so a full rebind touches both tabs.
            mDirtyFlags = 0x4;
        }
        m();
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void e() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear under the lock, so a change marked mid-pass waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mCallback is read once; the list tab gets whatever it holds at this pass, including
        // null.
        android.view.View.OnClickListener clickListenerA = this.mCallback;
        if ((dirtyFlags & 0x5L) != 0) {
            this.magazineTab.setOnClickListener(((android.view.View.OnClickListener) null));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.listTab.setOnClickListener(clickListenerA);
        }
    }
}
