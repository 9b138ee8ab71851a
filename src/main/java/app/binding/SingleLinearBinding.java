package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import b1.e_2;
import kr.torrivex.yhnews.R;

public final class SingleLinearBinding extends EmptyLayoutBinding {

    public SingleLinearBinding(View root) {
        // Array size 1 with no id map, so only slot 0, the root, is filled.
        this(root, e_2.l(root, 1, null, null));
    }
    private SingleLinearBinding(View root, Object[] bindings) {
        super(null, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        j();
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
