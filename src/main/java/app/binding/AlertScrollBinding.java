package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.R;

/**
 * The constructor does not call j(). Flags start at 0, so h() is false until j() is called.
 */
public final class AlertScrollBinding extends DualLayoutBinding {

    public static final SparseIntArray sViewsById;
    static {
        sViewsById = new SparseIntArray();
        sViewsById.put(R.id.alert_ll_root, 1);
        sViewsById.put(R.id.alert_tv_title, 2);
        sViewsById.put(R.id.alert_sv_content, 3);
        sViewsById.put(R.id.alert_ll_content, 4);
        sViewsById.put(R.id.alert_tv_content, 5);
        sViewsById.put(R.id.alert_iv_content, 6);
        sViewsById.put(R.id.alert_cl_button, 7);
        sViewsById.put(R.id.alert_tv_negative, 8);
        sViewsById.put(R.id.alert_tv_positive, 9);
        sViewsById.put(R.id.alert_cl_button_collapse, 10);
        sViewsById.put(R.id.alert_tv_negative_collapse, 11);
        sViewsById.put(R.id.alert_tv_positive_collapse, 12);
    }

    public AlertScrollBinding(Object bindingComponent, View root, ConstraintLayout bindings1
            , ConstraintLayout bindings2, TextView bindings3, TextView bindings4) {
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings2
                , (android.widget.TextView) bindings3
                , (android.widget.TextView) bindings4
                );
    }

    @Override
    public final void e() {
        // There are no bound expressions, so a pass only clears the pending flags.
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
            // 0x1 is the only bit. It keeps h() true until the next e().
            mDirtyFlags = 0x1L;
        }
        m();
    }

    // dirty flag
    public long mDirtyFlags;
}
