/*
 * Base for bindings that keep no views of their own. Subclasses pass the count of observable local
 * fields straight to ViewDataBinding. Field changes and variable sets are always refused.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;

    /**
     * localFieldCount sizes ViewDataBinding's tracking of observable fields; SingleLinearBinding
     * passes 0.
     */
    public EmptyLayoutBinding(Object bindingComponent, View root, int localFieldCount
            ) {
        super(bindingComponent, root, localFieldCount
            );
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
}
