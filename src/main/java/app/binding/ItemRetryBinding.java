/*
 * Binds a retry item: a FrameLayout root in slot 0 and a TextView in slot 1, which goes to
 * TitleBackBaseBinding. invalidateAll() sets dirty bit 0x2 and requests a rebind;
 * executeBindings() snapshots and clears the bits under the lock and, when bit 0x1 or 0x2 is set,
 * puts clickListener on titleView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

import kr.torrivex.yhnews.R;

public final class ItemRetryBinding extends TitleBackBaseBinding {

    @NonNull
    public final FrameLayout container;

    public long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Clearing within the lock keeps bits set later for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 3 covers bit 0x1 and the 0x2 set by invalidateAll(); after invalidateAll(), 2 & 3 = 2, so the next pass
        // applies the listener.
        if ((dirtyFlags & 3) != 0) {
            this.titleView.setOnClickListener(clickListener);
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

    public ItemRetryBinding(@NonNull View _root) {
        // There are no includes and no id map: the two tagged views fill both slots.
        this(_root, mapBindings(null, _root, 2, null, null));
    }

    private ItemRetryBinding(View _root, Object[] bindings) {
        super(null, _root, (TextView) bindings[1]);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        // The tags on both views served mapBindings() and are cleared once read.
        this.titleView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

}
