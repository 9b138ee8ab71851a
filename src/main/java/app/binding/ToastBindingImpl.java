package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.R;

/**
 * Toast layout binding. Nothing is bound, so executeBindings() only clears the pending bits.
 */
public final class ToastBindingImpl extends SimpleBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    public ToastBindingImpl(View view) {
        // Three slots: slot 0 is cast to ConstraintLayout, and slots 1 and 2 come from viewIdMap.
        this(view, mapBindings(null, view, 3, null, viewIdMap));
    }

    private ToastBindingImpl(View view, Object[] bindings) {
        super(null, view, 0);
        // Views without a field in the binding are still type-checked.
        CardView contentCard = (CardView)bindings[1];
        TextView contentText = (TextView)bindings[2];
        // Zero local fields, since the binding observes nothing.
       ((ConstraintLayout)bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
            synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = FLAG_INVALIDATE_ALL;
                }
            requestRebind();
    }

    /**
     * Only bit 0 exists. It is set by invalidateAll() at construction and cleared by the first executeBindings().
     */
    private final static long FLAG_INVALIDATE_ALL = 1 << 0;

    static {
        viewIdMap.put(R.id.toast_cv_content, 1);
        viewIdMap.put(R.id.toast_tv_content, 2);
    }

}
