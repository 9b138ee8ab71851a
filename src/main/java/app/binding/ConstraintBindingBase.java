package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import b1.e_2;

/**
 * Holds the root ConstraintLayout. It always passes 0 as the local field count.
 */
public abstract class ConstraintBindingBase extends e_2 {

    public final ConstraintLayout constraintLayout;

    public ConstraintBindingBase(Object bindingComponent, View root, ConstraintLayout constraintLayout
            ) {
        super(bindingComponent, root, 0
            );
        this.constraintLayout = constraintLayout;
    }

}
