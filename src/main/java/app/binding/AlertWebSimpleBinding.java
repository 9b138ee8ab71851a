/*
 * Binds a simple web alert with an outer LinearLayout in slot 0 and, from the id table, a title, a
 * web view and negative and positive labels in slots 1 to 4. Only the outer layout is kept,
 * through LinearBaseBinding. The other views are cast only to check their types, and the flag
 * methods track only whether a pass is pending.
 */
package app.binding;

import android.widget.TextView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.torrivex.yhnews.R;

/**
 * The constructor does not call invalidateAll(), so flags start at 0. executeBindings() has nothing to bind and only clears
 * flags.
 */
public final class AlertWebSimpleBinding extends LinearBaseBinding {

    /**
     * Four ids in slots 1 to 4, so mapBindings is given 5.
     */
    public static final SparseIntArray sViewsById;
    static {
        sViewsById = new SparseIntArray();
        sViewsById.put(R.id.alert_tv_title, 1);
        sViewsById.put(R.id.alert_wv_content, 2);
        sViewsById.put(R.id.alert_tv_negative, 3);
        sViewsById.put(R.id.alert_tv_positive, 4);
    }

    public AlertWebSimpleBinding(Object bindingComponent, View root, LinearLayout bindings0) {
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

    public AlertWebSimpleBinding(View view) {
        this(view, mapBindings(null, view, 5, null, sViewsById));
    }

    private AlertWebSimpleBinding(View view, Object[] bindings) {
        this(null, view, (LinearLayout) bindings[0]);
        // Transient: invalidateAll() just below sets 0x1, so hasPendingBindings() is true until
        // the first pass.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
        // views the binding does not keep are still type-checked
        TextView firstLabel = (TextView) bindings[3];
        TextView secondLabel = (TextView) bindings[4];
        TextView titleText = (TextView) bindings[1];
        kr.torrivex.yhnews.webkit.YNAWebView webView = (kr.torrivex.yhnews.webkit.YNAWebView) bindings[2];
    }
}
