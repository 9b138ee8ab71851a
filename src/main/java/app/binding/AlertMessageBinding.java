package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.torrivex.yhnews.R;

/**
 * The constructor does not call j(), so flags start at 0. e() only clears them because this layout
 * binds no expressions.
 */
public final class AlertMessageBinding extends LinearBaseBinding {

    /**
     * Maps ids to slots 1..5. The root LinearLayout is passed in directly.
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
