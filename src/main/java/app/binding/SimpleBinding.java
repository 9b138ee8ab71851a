package app.binding;

import android.view.View;

/**
 * Base for layouts that expose no view fields. Only the shared constructor arguments pass through.
 */
public abstract class SimpleBinding extends b1.e_2 {

    public SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    } 

}
