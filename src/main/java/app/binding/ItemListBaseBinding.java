/*
 * Abstract base for a settings layout that holds a list container plus two included bindings, a
 * title bar and a loading view. It takes no variables and reacts to no field changes.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ItemListBaseBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final FrameLayout listContainer;

    public final TitleBarBindingBase titleBinding;

    public final LoadingBindingBase sideBinding;

    public ItemListBaseBinding(Object bindingComponent, View root, FrameLayout listContainer, LoadingBindingBase sideBinding, TitleBarBindingBase titleBinding) {
        // Two local field slots are reserved in the base binding.
        super(bindingComponent, root, 2);
        this.listContainer = listContainer;
        // The constructor takes sideBinding before titleBinding. Their types differ, so a swap
        // fails to compile.
        this.sideBinding = sideBinding;
        this.titleBinding = titleBinding;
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

    public static ItemListBaseBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates activity_setting without a parent, so the root gets no layout params from a
        // container.
        return androidx.databinding.DataBindingUtil.inflate(inflater, kr.torrivex.yhnews.R.layout.activity_setting, null, false);
    }
}
