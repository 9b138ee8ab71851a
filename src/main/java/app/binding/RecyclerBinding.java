package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor does not call j(). Flags start at 0, and e() only clears them because nothing is
 * bound.
 */
public final class RecyclerBinding extends RecyclerBindingBase {

    public RecyclerBinding(Object bindingComponent, View root, RecyclerView bindings0) {
        super(bindingComponent, root , (androidx.recyclerview.widget.RecyclerView) bindings0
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
