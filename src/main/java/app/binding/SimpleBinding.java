package app.binding;

import android.view.View;

/**
 * Base for layouts that expose no view fields. Only the shared constructor arguments pass through.
 */
public abstract class SimpleBinding extends androidx.databinding.ViewDataBinding {

    public SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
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
