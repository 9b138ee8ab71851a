/*
 * Binds a DrawerLayout whose content comes from an included item_content_web layout, held as a
 * ContentBaseBinding. This binding has no values of its own, so the pending check, invalidation
 * and rebind are each forwarded to that child. The View constructor maps four slots and registers
 * the child with setContainedBinding, so the child's rebinds run through this binding.
 */
package app.binding;

import android.widget.FrameLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import android.util.SparseIntArray;
import android.view.View;

import kr.torrivex.yhnews.R;

public final class DrawerContentBinding extends DrawerBaseBinding  {

    /**
     * Has no initializer, so it starts at 0, and the public constructor does not call invalidateAll().
     */
    public long dirtyFlags;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        String[] includes = new String[1];
        includes[0] = "item_content_web";
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include sits under slot 0, the DrawerLayout root. Its binding for
        // R.layout.item_content_web is placed in slot 1, the slot the private constructor casts to
        // ContentBaseBinding.
        INCLUDES.setIncludes(0, includes, new int[]{1}, new int[]{R.layout.item_content_web});
    }
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.fl_tutorial, 2);
        VIEWS_WITH_IDS.put(R.id.web_base_fl_menu, 3);
    }

    public DrawerContentBinding(Object bindingComponent, View view,
                                android.widget.FrameLayout flLeft, ContentBaseBinding contentBinding,
                                android.widget.FrameLayout flRight, androidx.drawerlayout.widget.DrawerLayout root) {
        super(bindingComponent, view, flLeft, contentBinding, flRight, root);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so a clean parent still reports work queued in
        // the include.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 2;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // This binding applies nothing of its own; executeBindings() only clears the flags and hands off to
            // the include.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(contentBinding);
    }

    public DrawerContentBinding(View view) {
        this(view, mapBindings(null, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private DrawerContentBinding(View view, Object[] bindings) {
        // Slot 2 (fl_tutorial) becomes flLeft and slot 3 (web_base_fl_menu) becomes flRight,
        // following VIEWS_WITH_IDS.
        this(null, view, (FrameLayout) bindings[2], (ContentBaseBinding) bindings[1], (FrameLayout) bindings[3], (DrawerLayout) bindings[0]);
        this.dirtyFlags = -1L;
        // Registers only a non-null include, making this binding its container so the child's
        // rebind requests go through this one.
        if(this.contentBinding != null) {
        setContainedBinding(this.contentBinding);
        }
        this.drawerLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
