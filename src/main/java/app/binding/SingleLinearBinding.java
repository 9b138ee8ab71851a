/*
 * Binds a layout that is a single LinearLayout with no ids or expressions. mapBindings fills one
 * slot, the outer view's tag is cleared, and the binding is registered on the root. The flag
 * methods only mark and clear a pending pass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import kr.torrivex.yhnews.R;

public final class SingleLinearBinding extends EmptyLayoutBinding {

    public SingleLinearBinding(View root) {
        this(root, mapBindings(null, root, 1, null, null));
    }
    private SingleLinearBinding(View root, Object[] bindings) {
        super(null, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The field initializer ran after super(), so the flags are all ones here; this call sets
        // 0x1.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
