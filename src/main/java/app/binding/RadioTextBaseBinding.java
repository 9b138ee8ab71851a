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
    public final TextView tvCount;
    public final TextView tvSubtitle;
    public final TextView tvTitle;
    public final YNARadioButton radioButton;

    /**
     * The order is radioButton, tvTitle, tvSubtitle, tvCount. The three TextViews are positional,
     * so swapping them still compiles but puts text in the wrong view.
     */
    public RadioTextBaseBinding(Object bindingComponent, View root, YNARadioButton radioButton,
                                   TextView tvTitle, TextView tvSubtitle, TextView tvCount) {
        super(bindingComponent, root, defaultVersion);
        this.radioButton = radioButton;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvCount = tvCount;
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
