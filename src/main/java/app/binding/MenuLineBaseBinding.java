/*
 * Declares a menu line binding that holds a single non-null line view and has no observable fields
 * or variables.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

abstract public class MenuLineBaseBinding extends ViewDataBinding {

    @NonNull
    public final View lineView;

    /**
     * Takes the root first and the binding component last, unlike the other bases here, then
     * passes them to ViewDataBinding in its usual order.
     */
    public MenuLineBaseBinding(View _root, @NonNull View lineView, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.lineView = lineView;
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
