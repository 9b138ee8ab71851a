/*
 * Binds a web-content alert layout: a title, a web view and two button rows with negative and
 * positive labels. The public view constructor has mapBindings fill ten slots from the id table.
 * The private constructor then hands only slot 0, a ConstraintLayout, to ConstraintBindingBase and
 * casts the rest only to check their types. No expression is bound, so the flag methods only mark
 * and clear a pending pass.
 */
package app.binding;

import android.widget.TextView;
import android.widget.LinearLayout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.R;

/**
 * The constructor does not call invalidateAll(), so flags start at 0. executeBindings() has nothing to bind and only clears
 * flags.
 */
public final class AlertWebBinding extends ConstraintBindingBase {

    /**
     * Nine ids take slots 1 to 9, so mapBindings gets 10, the highest slot plus one.
     */
    public static final SparseIntArray sViewsById;
    static {
        sViewsById = new SparseIntArray();
        sViewsById.put(R.id.alert_ll_root, 1);
        sViewsById.put(R.id.alert_tv_title, 2);
        sViewsById.put(R.id.alert_wv_content, 3);
        sViewsById.put(R.id.alert_cl_button, 4);
        sViewsById.put(R.id.alert_tv_negative, 5);
        sViewsById.put(R.id.alert_tv_positive, 6);
        sViewsById.put(R.id.alert_cl_button_collapse, 7);
        sViewsById.put(R.id.alert_tv_negative_collapse, 8);
        sViewsById.put(R.id.alert_tv_positive_collapse, 9);
    }

    public AlertWebBinding(Object bindingComponent, View root, ConstraintLayout bindings0) {
        super(bindingComponent, root 
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings0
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

    public AlertWebBinding(View view) {
        this(view, mapBindings(null, view, 10, null, sViewsById));
    }

    private AlertWebBinding(View view, Object[] bindings) {
        this(null, view, (ConstraintLayout) bindings[0]);
        // Replaced right away by invalidateAll(), which sets 0x1 and requests a pass.
        this.mDirtyFlags = -1L;
        // constraintLayout is slot 0, as stored by ConstraintBindingBase; its tag is cleared once
        // mapBindings has found it.
        this.constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
        // views the binding does not keep are still type-checked
        ConstraintLayout firstButtonLayout = (ConstraintLayout) bindings[4];
        ConstraintLayout secondButtonLayout = (ConstraintLayout) bindings[7];
        LinearLayout topLayout = (LinearLayout) bindings[1];
        TextView firstLabel = (TextView) bindings[5];
        TextView secondLabel = (TextView) bindings[8];
        TextView thirdLabel = (TextView) bindings[6];
        TextView fourthLabel = (TextView) bindings[9];
        TextView titleText = (TextView) bindings[2];
        // Slot 3 is alert_wv_content, and the layout must hold a YNAWebView there or construction
        // throws.
        kr.torrivex.yhnews.webkit.YNAWebView webView = (kr.torrivex.yhnews.webkit.YNAWebView) bindings[3];
    }
}
