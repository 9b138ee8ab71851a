package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import kr.torrivex.yhnews.R;

public final class IndexerTitleBinding extends IndexerTitleBaseBinding {

    public long mDirtyFlags = -1;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();

        VIEWS_WITH_IDS.put(R.id.indexer_title, 1);
    }

    public IndexerTitleBinding(View view) {
        // Two slots: 0 is the root and 1 the title text from VIEWS_WITH_IDS.
        this(view, mapBindings(null, view, 2, null, VIEWS_WITH_IDS));
    }

    // The layout's views are mapped once and shared by the super call and the root lookup.
    private IndexerTitleBinding(View view, Object[] bindings) {
        super(null, view, (TextView)
                bindings[1]);

        ConstraintLayout root = (ConstraintLayout) bindings[0];
        root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit; since executeBindings() binds nothing, this just marks the binding pending.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no listeners or values to apply, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
