/*
 * Binds an alert layout whose outer LinearLayout sits in slot 0 and whose scroll view, title,
 * message and two button labels sit in slots 1 to 5. The public view constructor has mapBindings
 * fill a six-slot array from the id table, then hands the array to the private constructor. That
 * constructor passes slot 0 to LinearBaseBinding and casts the rest only to check their types. No
 * value is bound, so the flag methods only record and clear a pending pass.
 */
package app.binding;

import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.torrivex.yhnews.R;

/**
 * The constructor does not call invalidateAll(), so flags start at 0. executeBindings() only clears them because this layout
 * binds no expressions.
 */
public final class AlertMessageBinding extends LinearBaseBinding {

    /**
     * Ids fill slots 1 to 5 and slot 0 is not listed, so 6, the highest slot plus one, is the size
     * passed to mapBindings.
     */
    public static final SparseIntArray sViewsById;
    static {
        sViewsById = new SparseIntArray();
        sViewsById.put(R.id.alert_sv_message, 1);
        sViewsById.put(R.id.alert_tv_title, 2);
        sViewsById.put(R.id.alert_tv_message, 3);
        sViewsById.put(R.id.alert_tv_negative, 4);
        sViewsById.put(R.id.alert_tv_positive, 5);
    }

    public AlertMessageBinding(Object bindingComponent, View root, LinearLayout bindings0) {
        super(bindingComponent, root , (android.widget.LinearLayout) bindings0
            );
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
    public long mDirtyFlags;

    public AlertMessageBinding(View view) {
        this(view, mapBindings(null, view, 6, null, sViewsById));
    }

    private AlertMessageBinding(View view, Object[] bindings) {
        this(null, view, (LinearLayout) bindings[0]);
        // Only transient: invalidateAll() three lines down replaces it with 0x1, so a new binding
        // reports pending work until its first executeBindings().
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Registers this binding on the root under R.id.dataBinding, the tag the library reads to
        // find the binding for a view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
        // views the binding does not keep are still type-checked
        NestedScrollView scrollView = (NestedScrollView) bindings[1];
        TextView firstLabel = (TextView) bindings[3];
        TextView secondLabel = (TextView) bindings[4];
        TextView thirdLabel = (TextView) bindings[5];
        TextView messageText = (TextView) bindings[2];
    }
}
