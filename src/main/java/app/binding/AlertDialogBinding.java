/*
 * Binds an alert dialog layout whose root is a LinearLayout. The View constructor runs mapBindings
 * over six slots and passes only the root to the base class. The binding has no variables or
 * listeners, so a rebind pass only clears dirtyFlags. invalidateAll() marks the flags and
 * requestRebind() schedules that pass.
 */
package app.binding;

import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.torrivex.yhnews.R;

public final class AlertDialogBinding extends LinearBaseBinding  {

    /**
     * Starts at 0, and this constructor does not call invalidateAll().
     */
    public long dirtyFlags;

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root and
     * is found without an id, which is why the array size passed below is 6 for five ids.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.alert_sv_message, 1);
        VIEWS_WITH_IDS.put(R.id.alert_tv_title, 2);
        VIEWS_WITH_IDS.put(R.id.alert_tv_message, 3);
        VIEWS_WITH_IDS.put(R.id.alert_tv_negative, 4);
        VIEWS_WITH_IDS.put(R.id.alert_tv_positive, 5);
    }

    public AlertDialogBinding(Object bindingComponent, View view,
                              LinearLayout rootLayout) {
        super(bindingComponent, view, rootLayout);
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

    public AlertDialogBinding(View view) {
        this(view, mapBindings(null, view, 6, null, VIEWS_WITH_IDS));
    }

    private AlertDialogBinding(View view, Object[] bindings) {
        this(null, view, (LinearLayout) bindings[0]);
        // invalidateAll() replaces this -1 with 1 three lines below, so hasPendingBindings()
        // reports true until the first executeBindings() runs.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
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
