/*
 * Builds the footer binding either from views already in hand or by mapping an inflated root,
 * where slot 0 is the root, slot 1 the description text and slot 2 the icon list. Only the
 * view-based path sets the flags, clears the root tag, tags the root with this binding and calls
 * invalidateAll(). The five-argument constructor does none of these steps.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.torrivex.yhnews.R;

/**
 * Footer binding built from views supplied by the caller. It holds no variables, so executeBindings() rebinds
 * nothing.
 */
public final class MenuFooterBindingImpl extends MenuFooterBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at 0, and the constructor does not call invalidateAll(), so hasPendingBindings() is false until invalidateAll() runs.
     */
    public long dirtyFlags;
    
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

    public MenuFooterBindingImpl(Object _bindingComponent, View _root, ConstraintLayout rootLayout, RecyclerView iconList, TextView descText) {
        super(_bindingComponent, _root, rootLayout,  iconList,  descText );
    }

    /**
     * Bit 0, value 1, is the only flag; executeBindings() clears it and binds nothing.
     */
    private final static long FLAG_INVALIDATE_ALL = 1 << 0;

    static {
        viewIdMap.put(R.id.menu_tv_footer_desc, 1);
        viewIdMap.put(R.id.menu_rv_footer_icons, 2);
    }

    public MenuFooterBindingImpl(View view) {
        // Three slots: the root, the description text at slot 1 and the icon list at slot 2; there
        // are no includes.
        this(view, mapBindings(null, view, 3, null, viewIdMap));
    }

    private MenuFooterBindingImpl(View view, Object[] bindings) {
        // Slot 2 goes to iconList and slot 1 to descText, because the argument order follows the
        // super constructor and not the slot numbers.
        this(null, view, (ConstraintLayout) bindings[0], (RecyclerView) bindings[2], (TextView) bindings[1]);
        // Sets every bit first, and invalidateAll() then narrows the value to 1, so work stays
        // pending until the first executeBindings().
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();

    }
}
