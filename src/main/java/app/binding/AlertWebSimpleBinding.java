package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.torrivex.yhnews.R;

/**
 * The constructor does not call j(), so flags start at 0. e() has nothing to bind and only clears
 * flags.
 */
public final class AlertWebSimpleBinding extends LinearBaseBinding {

    /**
     * Maps ids to slots 1..4. The root LinearLayout is passed in directly.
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
