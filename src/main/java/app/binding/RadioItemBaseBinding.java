/*
 * Abstract binding for a radio item with a radio button, a title and a public click-listener
 * field; it observes no fields and accepts no variables.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import kr.torrivex.yhnews.widget.YNARadioButton;

public abstract class RadioItemBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int defaultVersion;

    static {
        defaultVersion = 0;
    }
    // views
    public final TextView tvTitle;
    public final YNARadioButton radioButton;

    public RadioItemBaseBinding(Object bindingComponent, View root, YNARadioButton radioButton, TextView tvTitle) {
        super(bindingComponent, root, defaultVersion);
        this.radioButton = radioButton;
        this.tvTitle = tvTitle;
    }

    /**
     * No setter sets a dirty bit for this field, so RadioItemBinding applies a direct write to
     * clRoot only on a pass after invalidateAll().
     */
    public View.OnClickListener clickListener;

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
