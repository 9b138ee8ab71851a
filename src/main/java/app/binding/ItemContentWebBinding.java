/*
 * Binds a content item that includes one nested layout: mapBindings() fills three slots, with the
 * container at slot 1 and the included ContentBaseBinding at slot 2, which is registered as a
 * contained binding. The class has no bindings of its own, so executeBindings() only clears its
 * flags and runs the include's pass. invalidateAll() and hasPendingBindings() also cascade to the
 * include.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;


import kr.torrivex.yhnews.R;

public final class ItemContentWebBinding extends ItemContentBaseBinding {

    public static final IncludedLayouts INCLUDES;

    static {
        INCLUDES = new IncludedLayouts(3);
        String[] _includes0 = new String[]{"item_content_web"};
        // Slot 1 holds the item_content_web include tag, whose binding lands in slot 2.
        INCLUDES.setIncludes(1, _includes0, new int[]{2}, new int[]{R.layout.item_content_web});
    }

    @NonNull
    public final FrameLayout webContainer;

    public long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No snapshot is kept because none of this binding's own views depends on the flags.
            dirtyFlags = 0L;
        }
        executeBindingsOn(contentInclude);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Marks the include dirty too, so executeBindingsOn() in the next pass finds work there.
        contentInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if either this binding or the include has unapplied changes.
        if (contentInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public ItemContentWebBinding(@NonNull View _root) {
        this(_root, mapBindings(null, _root, 3, INCLUDES, null));
    }

    private ItemContentWebBinding(View _root, Object[] bindings) {
        super(null, _root, (ConstraintLayout) bindings[1], (ContentBaseBinding) bindings[2]);
        this.container.setTag(null);
        ViewDataBinding contentBinding = this.contentInclude;
        if (contentBinding != null) {
            // The include is tied to this binding before invalidateAll() below cascades into it.
            setContainedBinding(contentBinding);
        }
        // Slot 0 is the root FrameLayout.
        this.webContainer = (FrameLayout) bindings[0];
        this.webContainer.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

}
