package app.binding;

import android.view.View;

import b1.e_2;

/**
 * Base for layouts with no bound views. localFieldCount is passed up unchanged.
 */
public abstract class EmptyLayoutBinding extends e_2 {

    public static final int DEFAULT_STATE = 0;

    public EmptyLayoutBinding(Object bindingComponent, View root, int localFieldCount
            ) {
        super(bindingComponent, root, localFieldCount
            );
    }

}
