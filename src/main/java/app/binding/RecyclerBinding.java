/*
 * Binds a layout whose outer view is itself a RecyclerView. mapBindings is asked for one slot with
 * no id table, and slot 0 becomes recyclerView in RecyclerBindingBase. No expression is bound, so
 * the flag methods only record and clear a pending pass.
 */
package app.binding;

import kr.torrivex.yhnews.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor does not call invalidateAll(). Flags start at 0, and executeBindings() only clears them because nothing is
 * bound.
 */
public final class RecyclerBinding extends RecyclerBindingBase {

    public RecyclerBinding(Object bindingComponent, View root, RecyclerView bindings0) {
        super(bindingComponent, root , (androidx.recyclerview.widget.RecyclerView) bindings0
            );
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags;

    public RecyclerBinding(View view) {
        // With size 1 and no id table, only slot 0 is filled. The outer view must therefore be a
        // RecyclerView, or the cast in the private constructor throws.
        this(view, mapBindings(null, view, 1, null, null));
    }

    private RecyclerBinding(View view, Object[] bindings) {
        this(null, view, (RecyclerView) bindings[0]);
        // Transient; invalidateAll() sets 0x1 right after.
        this.mDirtyFlags = -1L;
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();

    }
}
