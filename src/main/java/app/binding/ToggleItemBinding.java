/*
 * Binds a toggle row. Three id slots plus the root are mapped; the toggle and two TextViews go to
 * ToggleItemBaseBinding and the ConstraintLayout root stays here. Each rebind pass copies and
 * clears dirtyFlags under the lock. When bit 1 or 2 is set, it installs the base clickListener on
 * the root, so the whole row takes clicks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import kr.torrivex.yhnews.R;

public final class ToggleItemBinding extends ToggleItemBaseBinding  {

    /**
     * All bits start set, so the first executeBindings() pass applies the listener.
     */
    public long dirtyFlags = -1;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.tv_title, 1);
        VIEWS_WITH_IDS.put(R.id.tv_description, 2);
        VIEWS_WITH_IDS.put(R.id.tb_toggle, 3);
    }

    public ToggleItemBinding(View view) {
        this(view, mapBindings(null, view, 4, null, VIEWS_WITH_IDS));
    }

    private ToggleItemBinding(View view, Object[] bindings) {
        // Slot 3 (tb_toggle), slot 2 (tv_description) and slot 1 (tv_title) follow the base
        // constructor's toggle, description, title order.
        super(null, view, (kr.torrivex.yhnews.widget.YNAToggleButton) bindings[3], (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[1]);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning the base clickListener field marks nothing dirty, so this bit 2 is what
            // makes the next pass install the listener again.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        android.view.View.OnClickListener clickListener = this.clickListener;

        // Mask 3 is bit 1 plus the full-rebind bit 2 from invalidateAll().
        if ((dirtyFlags & 3L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
}
