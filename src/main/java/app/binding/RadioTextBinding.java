/*
 * Binds a radio-button row. The View constructor maps four id slots (title, radio, description,
 * button) plus the root in slot 0, passes the four to the base class and keeps the root here.
 * executeBindings() copies and clears dirtyFlags under the lock, then sets the root's click
 * listener from clickListener when bit 1 or 2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.widget.YNARadioButton;

public final class RadioTextBinding extends RadioTextBaseBinding  {

    /**
     * All bits start set, so the first executeBindings() pass applies the listener.
     */
    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.tv_title, 1);
        VIEWS_WITH_IDS.put(R.id.rb_radio, 2);
        VIEWS_WITH_IDS.put(R.id.tv_description, 3);
        VIEWS_WITH_IDS.put(R.id.tv_button, 4);
    }

    public RadioTextBinding(View view) {
        this(view, mapBindings(null, view, 5, null, VIEWS_WITH_IDS));
    }

    private RadioTextBinding(View view, Object[] bindings) {
        // Slot order differs from argument order: slot 2 is the radio button, followed by slots 4,
        // 3 and 1 for the button, description and title TextViews.
        super(null, view, (YNARadioButton) bindings[2], (TextView) bindings[4],
                (TextView) bindings[3], (TextView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Runs after dirtyFlags has been initialised to -1 and overwrites it with 2, so the first
        // pass still passes the mask-3 test.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        android.view.View.OnClickListener clickListener = this.clickListener;

        // Mask 3 covers bit 1 and the full-rebind bit 2 that invalidateAll() sets. The listener read above is
        // passed through even when null.
        if ((dirtyFlags & 3L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
}
