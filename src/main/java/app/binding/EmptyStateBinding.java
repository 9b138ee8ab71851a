/*
 * Concrete empty-state binding. The View constructor maps three slots (root at 0, iv_empty at 1,
 * tv_empty at 2) and hands them to the base class. No values are bound, so executeBindings() only
 * resets dirtyFlags, while invalidateAll() sets it to 1 and schedules a rebind through
 * requestRebind().
 */
package app.binding;

import android.widget.TextView;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import android.util.SparseIntArray;
import android.view.View;

import kr.torrivex.yhnews.R;

public final class EmptyStateBinding extends EmptyStateBaseBinding  {

    /**
     * Starts at 0, and this constructor does not call invalidateAll(), so hasPendingBindings() reports clean until invalidateAll() runs.
     */
    public long dirtyFlags;

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.iv_empty, 1);
        VIEWS_WITH_IDS.put(R.id.tv_empty, 2);
    }

    public EmptyStateBinding(Object bindingComponent, View view,
                             androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView icon, android.widget.TextView message) {
        super(bindingComponent, view, rootLayout, icon, message);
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
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    public EmptyStateBinding(View view) {
        this(view, mapBindings(null, view, 3, null, VIEWS_WITH_IDS));
    }

    private EmptyStateBinding(View view, Object[] bindings) {
        this(null, view, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        // invalidateAll() replaces this value with 1 three lines below, so a freshly mapped
        // binding has a pending pass until executeBindings() clears it.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Stores the binding on the inflated view under R.id.dataBinding so it can be found from
        // the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();

    }
}
