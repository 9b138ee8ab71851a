/*
 * Binds the alert layout, which embeds two copies of the same toggle item layout as child
 * bindings. mapBindings fills 14 slots: slot 0 is the root, slots 2 and 3 hold the included toggle
 * bindings, and slots 4 to 13 come from viewIdMap. The constructor registers both children, tags
 * the root with this binding and calls invalidateAll(), which marks this binding and both children
 * dirty. executeBindings() only forwards the pass to the two children, and hasPendingBindings() is
 * true while this binding or either child still has work.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import kr.torrivex.yhnews.R;

public final class AlertBindingImpl extends DualLayoutBinding {

    public static final SparseIntArray viewIdMap;
    /**
     * Sized for the 14 binding slots; the static block records which slot hosts the includes.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includeBinding = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
    public long dirtyFlags = -1L;

    static {
        androidx.databinding.ViewDataBinding.IncludedLayouts includes;
        includes = includeBinding;
        String[] includeLayoutNames = new String[] {"item_setting_item_toggle", "item_setting_item_toggle"};
        // Slot 1 is the container, and its two includes land in slots 2 and 3, each inflated from
        // the toggle item layout; the name, index and layout arrays are read position by position,
        // so they must stay the same length.
        includes.setIncludes(1, includeLayoutNames, new int[] {2,3}, new int[] {kr.torrivex.yhnews.R.layout.item_setting_item_toggle, kr.torrivex.yhnews.R.layout.item_setting_item_toggle});
        // Maps view ids to slots 4 through 13; slots 0 to 3 are filled from the root, the
        // container and the includes instead.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.alert_ll_root, 4);
        viewIdMap.put(R.id.alert_sv_content, 5);
        viewIdMap.put(R.id.alert_ll_content, 6);
        viewIdMap.put(R.id.alert_tv_title, 7);
        viewIdMap.put(R.id.alert_tv_content, 8);
        viewIdMap.put(R.id.alert_cl_button, 9);
        viewIdMap.put(R.id.alert_tv_positive, 10);
        viewIdMap.put(R.id.alert_ll_hidden, 11);
        viewIdMap.put(R.id.alert_toggle_hidden, 12);
        viewIdMap.put(R.id.alert_tv_hidden, 13);
    }

    public AlertBindingImpl(View view) {
        // Walks the inflated tree once and puts each found view or included binding into its slot;
        // the count must exceed the highest slot used, 13.
        this(view, mapBindings(null, view, 14, includeBinding, viewIdMap));
    }

    private AlertBindingImpl(View view, Object[] bindings) {
        // The casts throw ClassCastException if the layout puts a different view type at a mapped
        // position; slot 3 is passed before slot 2.
        super(null, view, 
               (ConstraintLayout)bindings[0],
               (LinearLayout)bindings[4],
               (ToggleItemBaseBinding)bindings[3],
               (ToggleItemBaseBinding)bindings[2]);
        // Views without a field in the binding are still type-checked.
        ConstraintLayout buttonLayout = (ConstraintLayout)bindings[9];
        LinearLayout contentLayout = (LinearLayout)bindings[6];
        LinearLayout hiddenLayout = (LinearLayout)bindings[11];
        NestedScrollView contentScroll = (NestedScrollView)bindings[5];
        ToggleButton hiddenToggle = (ToggleButton)bindings[12];
        TextView contentText = (TextView)bindings[8];
        TextView hiddenText = (TextView)bindings[13];
        TextView positiveText = (TextView)bindings[10];
        TextView titleText = (TextView)bindings[7];
       ((ConstraintLayout)bindings[0]).setTag(null);
            // Registers each included binding held by the base class as contained in this one; the
            // null checks cover an include that did not map.
            androidx.databinding.ViewDataBinding titleBinding = (ToggleItemBaseBinding)titleView;
            if (titleBinding != null) {
                setContainedBinding(titleBinding);
            }
        androidx.databinding.ViewDataBinding descriptionBinding = (ToggleItemBaseBinding)descriptionView;
            if (descriptionBinding != null) {
                setContainedBinding(descriptionBinding);
            }
       ((LinearLayout)bindings[1]).setTag(null);

        // Tags the root with this binding under the data binding id, so the binding can be
        // recovered from the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step; the value read is not used further
        // because this layout binds no variables itself.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Runs each child's pending bindings inside this pass, so the children update together
        // with the alert.
        executeBindingsOn(((ViewDataBinding) descriptionView));
        executeBindingsOn(((ViewDataBinding) titleView));
    }

    @Override
    public final boolean hasPendingBindings() {
            synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
        // A pending child makes the whole alert count as pending, even when this binding's own
        // flags are clear.
        if (((ViewDataBinding) descriptionView).hasPendingBindings()) {
            return true;
        }
        if (((ViewDataBinding) titleView).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = FLAG_INVALIDATE_ALL;
        }
        // Invalidating the alert also invalidates both children before requestRebind() runs.
        ((ViewDataBinding) descriptionView).invalidateAll();
        ((ViewDataBinding) titleView).invalidateAll();
            requestRebind();
    }

    /**
     * Bit 2, value 4, is the only flag value that invalidateAll() writes; any nonzero value counts
     * as pending.
     */
    private final static long FLAG_INVALIDATE_ALL = 1 << 2;

}
