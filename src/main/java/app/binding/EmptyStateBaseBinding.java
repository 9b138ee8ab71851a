/*
 * Abstract binding that holds an empty-state layout's ConstraintLayout root, icon and message
 * views. It declares no variables or observable fields, so subclasses only manage dirty flags and
 * rebind scheduling.
 */
package app.binding;

import android.view.View;

public abstract class EmptyStateBaseBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageView icon;
    public final android.widget.TextView message;

    public EmptyStateBaseBinding(Object bindingComponent, View view, androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                                    android.widget.ImageView icon, android.widget.TextView message) {
        // Passes zero local observable fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.message = message;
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
