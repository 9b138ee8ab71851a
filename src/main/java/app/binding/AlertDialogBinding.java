package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.torrivex.yhnews.R;

/**
 * Dialog layout with a LinearLayout root. The scroll view, title, message, negative and positive
 * views sit in slots 1–5 by id.
 */
public final class AlertDialogBinding extends LinearBaseBinding  {

    /**
     * Starts at 0, and this constructor does not call j().
     */
    public long dirtyFlags;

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
    public final boolean h() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void j() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        m();
    }

    @Override
    public final void e() {
        synchronized(this) {
            // No variables are bound, so a pass only clears the flag.
            this.dirtyFlags = 0;
        }
    }
}
