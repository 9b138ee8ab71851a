package app.binding;

import android.view.View;
import android.widget.TextView;

import kr.torrivex.yhnews.widget.YNARadioButton;

public abstract class RadioItemBaseBinding extends b1.e_2 {

    public static final int defaultVersion;

    static {
        defaultVersion = 0;
    }
    // views
    public final TextView tvTitle;
    public final YNARadioButton radioButton;

    /**
     * radioButton comes before tvTitle; RadioItemBinding passes slots 2 and 1, in that order.
     */
    public RadioItemBaseBinding(Object bindingComponent, View root, YNARadioButton radioButton, TextView tvTitle) {
        super(bindingComponent, root, defaultVersion);
        this.radioButton = radioButton;
        this.tvTitle = tvTitle;
    }

    public View.OnClickListener clickListener;
}
