/*
 * Abstract base for a layout with one kept TextView. It declares no observable fields or
 * variables, so no field change or variable id is ever taken.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IndexerTitleBaseBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final TextView titleText;

    public IndexerTitleBaseBinding(Object bindingComponent, View root, TextView titleText) {
        // The 0 is the count of observable local fields this binding tracks.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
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
