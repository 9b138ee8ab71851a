package app.binding;

import android.widget.TextView;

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
     * The flags start at 0 and this constructor does not call invalidateAll(), so nothing is pending until invalidateAll()
     * runs or a flag is set.
     */
    public TabLayoutBinding(Object bindingComponent, View view, ConstraintLayout tabContainer, LinearLayout listTab, LinearLayout magazineTab) {
        super(bindingComponent, view, tabContainer, listTab, magazineTab);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 satisfies both the 0x5 and 0x6 masks in executeBindings(), so a full rebind touches both tabs.
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear under the lock, so a change marked mid-pass waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mCallback is read once; the magazine tab gets whatever it holds at this pass, including
        // null.
        android.view.View.OnClickListener clickListenerA = this.mCallback;
        if ((dirtyFlags & 0x5L) != 0) {
            this.listTab.setOnClickListener(((android.view.View.OnClickListener) null));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.magazineTab.setOnClickListener(clickListenerA);
        }
    }

    public TabLayoutBinding(View view) {
        this(view, mapBindings(null, view, 5, null, VIEWS_WITH_IDS));
    }

    private TabLayoutBinding(View view, Object[] bindings) {
        this(null, view, (ConstraintLayout) bindings[0], (LinearLayout) bindings[2], (LinearLayout) bindings[1]);
        // views the binding does not keep are still type-checked
        TextView listLabel = (TextView) bindings[4];
        TextView magazineLabel = (TextView) bindings[3];
        this.mDirtyFlags = -1L;
        this.tabContainer.setTag(null);
        // The two tab layouts have their plain tags cleared as well as the root's,
        // so all three views that were passed in end up with no plain tag.
        this.listTab.setTag(null);
        this.magazineTab.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
        // Here the binding is built before the leftover casts, so a wrong type in
        // slot 3 or 4 throws after construction but before the tags are cleared
        // and the binding is stored.
    }
}
