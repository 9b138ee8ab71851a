package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import kr.torrivex.yhnews.R;

public final class MainBinding extends MainBaseBinding {

    public long mDirtyFlags;

    public static final IncludedLayouts INCLUDES =
            new IncludedLayouts(
                    3);

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        final String[] includes0 = new String[] { "item_content_web" };

        // Slot 1 is filled from item_content_web; INCLUDES holds 3 slots and the menu frame takes
        // slot 2.
        INCLUDES.setIncludes(0, includes0, new int[] { 1 }, new int[] { R.layout.item_content_web });

        VIEWS_WITH_IDS = new SparseIntArray();

        VIEWS_WITH_IDS.put(R.id.main_fl_menu, 2);
    }

    public MainBinding(Object bindingComponent, View view, ContentBaseBinding contentBinding, FrameLayout menuFrame, DrawerLayout drawerLayout) {
        super(bindingComponent, view, contentBinding, menuFrame, drawerLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The included content binding is marked as well, so both rebind together.
            mDirtyFlags = 0x2;
        }
        contentBinding.invalidateAll();
        requestRebind();

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the content binding count as pending for this one.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing of its own to apply, so only the flags are cleared before the child
            // runs.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(contentBinding);
    }

    public MainBinding(View view) {
        this(view, mapBindings(null, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private MainBinding(View view, Object[] bindings) {
        this(null, view, (ContentBaseBinding) bindings[1], (FrameLayout) bindings[2], (DrawerLayout) bindings[0]);
        // -1L has all 64 bits set (0xFFFFFFFFFFFFFFFFL), so every dirty flag
        // starts raised on a fresh binding.
        this.mDirtyFlags = -1L;
        // The included binding taken from slot 1 may be null, so the back-link to
        // this parent is set only when it exists.
        if(this.contentBinding != null) {
        setContainedBinding(this.contentBinding);
        }
        // This clears only the plain tag of the view in slot 0, passed as the
        // drawer root. That tag has already been matched against the expected
        // string above and is not read again in this method.
        this.drawerLayout.setTag(null);
        // This keyed tag lives in a separate slot from the plain tag cleared
        // above, so clearing one does not touch the other. invalidateAll() is called only
        // after the dirty flags, the back-link from the included binding and this
        // keyed tag are all in place.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
        // Constructor order differs from slot order: slot 1 is the included
        // content binding, slot 2 the frame and slot 0 the drawer. Each cast
        // names its type, so a swapped slot fails with ClassCastException rather
        // than binding the wrong view.
    }
}
