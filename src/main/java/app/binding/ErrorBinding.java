/*
 * Binds the error layout and keeps the action view's click listener in step with clickListener.
 * setClickListener() stores the listener, sets dirty bit 1, notifies observers and requests a
 * rebind. executeBindings() then copies and clears the flags under the lock and applies the
 * listener to actionText when bit 1 or bit 2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import kr.torrivex.yhnews.R;

public final class ErrorBinding extends ErrorBaseBinding  {

    public long dirtyFlags = -1;

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.error_iv_bubble, 2);
        VIEWS_WITH_IDS.put(R.id.error_iv_exclamation, 3);
        VIEWS_WITH_IDS.put(R.id.error_tv_message, 4);
        VIEWS_WITH_IDS.put(R.id.error_tv_message_desc, 5);
    }

    public ErrorBinding(View view) {
        this(view, mapBindings(null, view, 6, null, VIEWS_WITH_IDS));
    }

    private ErrorBinding(View view, Object[] bindings) {
        // Slot 4 (error_tv_message) becomes messageText and slot 5 (error_tv_message_desc) becomes
        // messageDescText. Slot 1, which has no id entry, becomes actionText.
        super(null, view, (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[1]);

        this.actionText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies and resets the flags in one locked step, so a setClickListener() call made during
        // the pass leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        android.view.View.OnClickListener clickListener = this.clickListener;

        // Mask 3 is bit 1 from setClickListener plus bit 2 from invalidateAll(). The initial -1 sets both.
        if ((dirtyFlags & 3L) != 0) {
            this.actionText.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }
}
