package app.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Binding exposing one TextView. The base gets zero as its last argument.
 */
public abstract class SingleTextBinding extends b1.e_2 {

    public final TextView descText;
    
    public SingleTextBinding(Object _bindingComponent, View _root, TextView descText) {
        super(_bindingComponent, _root, 0);
        this.descText = descText;
    } 

    public static final int NO_FLAG = 0;

}
