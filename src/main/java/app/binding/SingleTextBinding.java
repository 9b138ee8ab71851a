/*
 * Base binding that exposes one description text view as a final field, tracks zero local fields
 * and accepts no variables, so setVariable() always returns false and no field change triggers a
 * rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBinding extends androidx.databinding.ViewDataBinding {

    public final TextView descText;
    
    public SingleTextBinding(Object _bindingComponent, View _root, TextView descText) {
        super(_bindingComponent, _root, 0);
        this.descText = descText;
    } 

    public static final int NO_FLAG = 0;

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
