/*
 * Binds a title bar made of a ConstraintLayout, left and right icons and a title text, where only
 * the icons get click listeners. Each setter stores its listener, ORs in its own bit and requests
 * a pass. executeBindings() snapshots and clears the flags, then attaches each listener only when
 * its bit or the full-rebind bit is set. The title text is held but never bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.R;

/**
 * Bits: 0x1 is the right listener, 0x2 the left listener, and 0x4 a full rebind. The constructor
 * does not call invalidateAll(), so icons get no listener until a setter or invalidateAll() runs.
 */
public final class TitleBarBinding extends TitleBarBindingBase {

    /**
     * Only the title text is found by id, at slot 3. Slots 0 to 2 are not in this table, and
     * mapBindings gets 4.
     */
    public static final SparseIntArray sViewsById;
    static {
        sViewsById = new SparseIntArray();
        sViewsById.put(R.id.title_back_tv_title, 3);
    }

    /**
     * Arguments are positional and must match TitleBarBindingBase; the private constructor passes
     * slots 0, 1, 2 and 3 in that order.
     */
    public TitleBarBinding(Object bindingComponent, View root, ConstraintLayout titleLayout
            , ImageView leftIcon, ImageView rightIcon, TextView titleText) {
        super(bindingComponent, root 
            , (androidx.constraintlayout.widget.ConstraintLayout) titleLayout
            , (android.widget.ImageView) leftIcon
            , (android.widget.ImageView) rightIcon
            , (android.widget.TextView) titleText
            );
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the same lock as the read, so a setter that runs after the snapshot
            // keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener rightClickListener = this.rightClickListener;
        android.view.View.OnClickListener leftClickListener = this.leftClickListener;

        // Example: after setRightClickListener alone, dirtyFlags is 0x1. 0x1 & 0x5 = 0x1 rebinds
        // the right icon, while 0x1 & 0x6 = 0 leaves the left icon as it was.
        long specialF0005LFlag = dirtyFlags & 0x5L;

        if ((dirtyFlags & 0x6L) != 0) {
            // A null leftClickListener clears the icon's click listener through
            // setOnClickListener(null).
            this.leftIcon.setOnClickListener(leftClickListener);
        }
        if (specialF0005LFlag != 0) {
            this.rightIcon.setOnClickListener(rightClickListener);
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
            // Assigns rather than ORs. 0x4 alone satisfies both masks in executeBindings().
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    /**
     * @param rightClickListener the rightClickListener to set
     */
    @Override
    public final void setRightClickListener(android.view.View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        synchronized(this) {
            // ORs, so a pending left bit 0x2 survives and both icons rebind in one pass if both
            // setters ran.
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
    /**
     * @param leftClickListener the leftClickListener to set
     */
    @Override
    public final void setLeftClickListener(android.view.View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags;

    public TitleBarBinding(View view) {
        this(view, mapBindings(null, view, 4, null, sViewsById));
    }

    private TitleBarBinding(View view, Object[] bindings) {
        this(null, view, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        // Replaced at once by invalidateAll(), whose 0x4 makes the first pass bind both icons. The
        // listeners are null unless a setter runs before that pass.
        this.mDirtyFlags = -1L;
        this.titleLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();

    }
}
