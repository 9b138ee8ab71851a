package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.R;

/**
 * The constructor does not call j(), so flags start at 0. e() has nothing to bind and only clears
 * flags.
 */
public final class AlertWebBinding extends ConstraintBindingBase {

    /**
     * Maps ids to slots 1..9. The root ConstraintLayout is passed in directly rather than taken
     * from a slot.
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
    public final void e() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean h() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void j() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        m();
    }

    // dirty flag
    public long mDirtyFlags;
}
