/*
 * Binds a one-icon menu item: the ImageView is passed to the base class and the root FrameLayout
 * is kept here. Each pass puts the current click listener on the root.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import kr.torrivex.yhnews.R;

public final class MenuMoveIconBinding extends ImageButtonBaseBinding {

    /**
     * Starts with all bits set, but the constructor's invalidateAll() replaces this with 0x2.
     */
    public long mDirtyFlags = -1;

    public final FrameLayout root;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();

        VIEWS_WITH_IDS.put(R.id.menu_move_icon_iv_content, 1);
    }

    public MenuMoveIconBinding(View view) {
        // Two slots: 0 is the root frame and 1 is the icon found by id.
        this(view, mapBindings(null, view, 2, null, VIEWS_WITH_IDS));
    }

    // The layout's views are mapped once and shared by the super call and the root lookup.
    private MenuMoveIconBinding(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[1]);

        root = (FrameLayout) bindings[0];
        root.setTag(null);
        // The keyed tag lets DataBindingUtil.getBinding(view) return this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 passes the 0x3 test in executeBindings(), so a full rebind always reattaches the root's click
            // listener.
            mDirtyFlags = 0x2;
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
        // The flags are taken and zeroed together under the lock, so a change made during the pass
        // is kept for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read once, and whatever it holds, including null, goes to the root.
        android.view.View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            root.setOnClickListener(clickListener);
        }
    }
}
