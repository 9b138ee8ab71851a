/*
 * Binds a loading overlay layout. A clickable ConstraintLayout and a progress view are kept by
 * LoadingBindingBase, while the outer view only has its tag cleared. Nothing is bound, so the flag
 * methods just mark and clear a pending pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import kr.torrivex.yhnews.R;

public final class LoadingBinding extends LoadingBindingBase {

    /**
     * Three ids fill slots 1 to 3, so mapBindings is given 4.
     */
    public static final SparseIntArray sViewsById;
    static {
        sViewsById = new SparseIntArray();
        sViewsById.put(R.id.cl_loading, 1);
        sViewsById.put(R.id.pb_loading, 2);
        sViewsById.put(R.id.cl_loading_clickable, 3);
    }

    public LoadingBinding(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsById));
    }
    private LoadingBinding(View root, Object[] bindings) {
        // Slot 3 (cl_loading_clickable) becomes loadingLayout and slot 2 (pb_loading) becomes
        // progressBar. Both casts throw if the layout uses other types.
        super(null, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (kr.torrivex.yhnews.widget.YNAIndeternimateView) bindings[2]
            );
        // Slot 0 must be a ConstraintLayout for the cast to succeed, even though it is held only
        // as a View.
        View mbindingParentLayout = (ConstraintLayout) bindings[0];
        mbindingParentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Field initializers run after super(), so mDirtyFlags is all ones at this point; this
        // call replaces it with 0x1.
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
