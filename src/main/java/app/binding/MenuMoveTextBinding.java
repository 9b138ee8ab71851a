/*
 * Binds a menu row with a title and an icon, kept by the base class, plus the root
 * ConstraintLayout kept here. A pass puts the base class's mCallback on the root whenever bit 0x1
 * or 0x2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import kr.torrivex.yhnews.R;

public final class MenuMoveTextBinding extends MenuMoveTextBaseBinding {

    public long mDirtyFlags = -1;

    public final ConstraintLayout root;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();

        VIEWS_WITH_IDS.put(R.id.menu_move_text_tv_title, 1);
        VIEWS_WITH_IDS.put(R.id.menu_move_text_iv_new, 2);
    }

    public MenuMoveTextBinding(View view) {
        // Three slots: 0 is the root, 1 is the title and 2 is the icon.
        this(view, mapBindings(null, view, 3, null, VIEWS_WITH_IDS));
    }

    // The layout's views are mapped once and shared by the super call and the root lookup.
    private MenuMoveTextBinding(View view, Object[] bindings) {
        // The base constructor takes the ImageView before the TextView, so slot 2 comes first
        // here.
        super(null, view, (ImageView)
                bindings[2]
                , (TextView)
                        bindings[1]);

        root = (ConstraintLayout) bindings[0];
        // The mapping tag on the root is cleared once the view is held in a field.
        root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 passes the 0x3 test in executeBindings(), so a full rebind attaches the root's listener.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed together under the lock, so a change during the pass
            // leads to another one.
            mDirtyFlags = 0;
        }
        // mCallback has no setter that raises a bit. A new value reaches the root only on the next
        // pass that finds bit 0x1 or 0x2 set, such as after invalidateAll().
        android.view.View.OnClickListener clickListenerA = this.mCallback;
        if ((dirtyFlags & 0x3L) != 0) {
            this.root.setOnClickListener(clickListenerA);
        }
    }
}
