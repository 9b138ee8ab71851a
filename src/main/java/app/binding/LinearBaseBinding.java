/*
 * Abstract binding that holds only a LinearLayout root. It has zero local observable fields and no
 * variables, so subclasses have no values to bind and only track dirty state.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearBaseBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout rootLayout;

    public LinearBaseBinding(Object bindingComponent, View view, LinearLayout rootLayout) {
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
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
