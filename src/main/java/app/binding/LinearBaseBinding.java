package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Base for layouts whose only exposed view is a LinearLayout root.
 */
public abstract class LinearBaseBinding extends b1.e_2 {

    public final LinearLayout rootLayout;

    public LinearBaseBinding(Object bindingComponent, View view, LinearLayout rootLayout) {
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
    }
}
