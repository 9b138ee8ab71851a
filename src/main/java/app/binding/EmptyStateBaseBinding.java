package app.binding;

import android.view.View;

/**
 * Base holding the root, icon and message views of an empty-state layout. It declares no listener
 * fields.
 */
public abstract class EmptyStateBaseBinding extends b1.e_2 {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageView icon;
    public final android.widget.TextView message;

    public EmptyStateBaseBinding(Object bindingComponent, View view, androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                                    android.widget.ImageView icon, android.widget.TextView message) {
        // Passes 0 as the third argument, as the other single-layout bases here do.
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.message = message;
    }
}
