package app.binding;

import android.view.View;
import android.widget.TextView;

import kr.torrivex.yhnews.widget.YNARadioButton;

public abstract class RadioTextBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int defaultVersion;

    static {
        defaultVersion = 0;
    }
    // views
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final TextView tvButton;
    public final YNARadioButton radioButton;

    /**
     * The order is radioButton, tvButton, tvDescription, tvTitle. The three TextViews are
     * positional, so swapping them still compiles but puts text in the wrong view.
     */
    public RadioTextBaseBinding(Object bindingComponent, View root, YNARadioButton radioButton,
                                   TextView tvButton, TextView tvDescription, TextView tvTitle) {
        super(bindingComponent, root, defaultVersion);
        this.radioButton = radioButton;
        this.tvButton = tvButton;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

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
