/*
 * Binds a title bar whose close icon receives clickListener during executeBindings(). The
 * view-based constructor maps three slots: the root in slot 0, the close icon in slot 1 and the
 * title in slot 2. It then sets every flag, clears the root and icon tags, tags the root with this
 * binding and calls invalidateAll(). Each pass applies the listener when the flags hold bit 0 or
 * bit 1, then clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.R;

public final class TitleClosableBindingImpl extends TitleClosableBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at 0, and the constructor does not call invalidateAll(), so hasPendingBindings() reports nothing pending until invalidateAll()
     * runs.
     */
    public long dirtyFlags;
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        
        // After invalidateAll() the flags are 2, and 2 & 3 = 2, so the listener, possibly null, is
        // applied.
        long flag0 = dirtyFlags & CLICK_LISTENER_MASK;
        if (flag0 != 0) {
            this.closeIcon.setOnClickListener(clickListener);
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

    public TitleClosableBindingImpl(Object _bindingComponent, View _root, ConstraintLayout rootLayout, ImageView closeIcon, TextView titleText) {
        super(_bindingComponent, _root, rootLayout,  closeIcon,  titleText );
    }

    /**
     * Bit 1, value 2; bit 0 is the listener's bit, and nothing in this class sets it on its own.
     */
    private final static long FLAG_INVALIDATE_ALL = 1 << 1;
    // Listener bit together with the invalidate-all bit.
    private final static long CLICK_LISTENER_MASK = FLAG_INVALIDATE_ALL | (1 << 0);

    static {
        // Only the title, slot 2, is mapped by id here.
        viewIdMap.put(R.id.title_closable_tv_title, 2);
    }

    public TitleClosableBindingImpl(View view) {
        // Three slots: root, close icon and title; there are no includes.
        this(view, mapBindings(null, view, 3, null, viewIdMap));
    }

    private TitleClosableBindingImpl(View view, Object[] bindings) {
        this(null, view, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        // Sets all bits before invalidateAll() narrows them to 2.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.closeIcon.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();

    }
}
