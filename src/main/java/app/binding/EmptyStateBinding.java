package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import kr.torrivex.yhnews.R;

public final class EmptyStateBinding extends EmptyStateBaseBinding  {

    /**
     * Starts at 0, and this constructor does not call j(), so h() reports clean until j() runs.
     */
    public long dirtyFlags;

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.iv_empty, 1);
        VIEWS_WITH_IDS.put(R.id.tv_empty, 2);
    }

    public EmptyStateBinding(Object bindingComponent, View view,
                             androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView icon, android.widget.TextView message) {
        super(bindingComponent, view, rootLayout, icon, message);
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
                // Bit 1 is the only bit this class uses.
                dirtyFlags = 1;
        }
        m();
    }

    @Override
    public final void e() {
        synchronized(this) {
            // Nothing is bound to views here, so a pass only clears the flag.
            this.dirtyFlags = 0;
        }
    }
}
