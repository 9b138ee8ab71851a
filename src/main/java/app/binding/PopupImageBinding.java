/*
 * Binds a popup image layout: mapBindings() fills three slots, ImageBaseBinding gets the image in
 * slot 1, and the root ConstraintLayout in slot 0 is kept here. invalidateAll() sets bit 0x2;
 * executeBindings() snapshots and clears the flags under the lock, then sets clickListener on the
 * root layout when bit 0x1 or 0x2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import kr.torrivex.yhnews.R;

public final class PopupImageBinding extends ImageBaseBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.iv_image, 1);
        VIEWS_WITH_IDS.put(R.id.iv_close, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Every bit is set until the first pass, so hasPendingBindings() starts true.
     */
    public long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the same lock keeps bits set during the pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // invalidateAll() sets 2, and 2 & 0x3 = 2, so the pass after construction applies the listener to the
        // root layout.
        if ((dirtyFlags & 0x3) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public PopupImageBinding(@NonNull View _root) {
        this(_root, mapBindings(null, _root, 3, null, VIEWS_WITH_IDS));
    }

    private PopupImageBinding(View _root, Object[] bindings) {
        super(null, _root, (ImageView) bindings[1]);
        final ImageView closeView = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag served mapBindings() and is cleared once read.
        this.rootLayout.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

}
