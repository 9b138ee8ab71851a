/*
 * Holds a RecyclerView and offers inflate(), which builds the binding for
 * R.layout.item_setting_list_sub through DataBindingUtil. No observable fields or variables are
 * handled.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VISIBILITY = 0;
    public final RecyclerView recyclerView;

    public RecyclerBindingBase(Object bindingComponent, View root, RecyclerView recyclerView
            ) {
        super(bindingComponent, root, 0
            );
        this.recyclerView = recyclerView;
    }

    // No observable fields or variables: nothing to track or set by id.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * DataBindingUtil.inflate returns the binding for that layout, cast to RecyclerBindingBase by
     * the return type, and the cast throws if that binding is another type. attachToParent decides
     * whether the inflated root is added to parent.
     */
    public static RecyclerBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, kr.torrivex.yhnews.R.layout.item_setting_list_sub, parent, attachToParent);
    }
}
