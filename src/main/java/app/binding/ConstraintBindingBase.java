/*
 * Holds the outer ConstraintLayout for bindings whose layout keeps only that view, and tells
 * ViewDataBinding it has no observable fields or variables. The 0 passed to super is the count of
 * observable local fields to track.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBindingBase extends ViewDataBinding {

    public final ConstraintLayout constraintLayout;

    public ConstraintBindingBase(Object bindingComponent, View root, ConstraintLayout constraintLayout
            ) {
        super(bindingComponent, root, 0
            );
        this.constraintLayout = constraintLayout;
    }

    // No observable fields or variables: nothing to track or set by id.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports every variable id as unknown, so setVariable never changes
        // state.
        return false;
    }
}
