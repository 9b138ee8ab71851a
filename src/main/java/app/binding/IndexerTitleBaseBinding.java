package app.binding;

import android.view.View;
import android.widget.TextView;

import b1.e_2;

public abstract class IndexerTitleBaseBinding extends e_2 {

    public static final int NONE = 0;

    public final TextView titleText;

    /**
     * Holds only the title view; the 0 passed up matches having no child bindings.
     */
    public IndexerTitleBaseBinding(Object bindingComponent, View root, TextView titleText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
    }

}
