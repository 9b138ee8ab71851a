package app.binding;

import android.view.View;

/**
 * Base for a toggle row: a toggle button, title and description. ToggleItemBinding applies
 * clickListener to its root.
 */
public abstract class ToggleItemBaseBinding extends b1.e_2 {

    public static final int NONE = 0;

    public final kr.torrivex.yhnews.widget.YNAToggleButton toggle;
    public final android.widget.TextView description;
    public final android.widget.TextView title;
    /**
     * Not final. Subclasses read it in e(), so a new value shows only after a rebind pass.
     */
    public android.view.View.OnClickListener clickListener;

    public ToggleItemBaseBinding(Object bindingComponent, View view, kr.torrivex.yhnews.widget.YNAToggleButton toggle,
                                    android.widget.TextView description, android.widget.TextView title) {
        super(bindingComponent, view, 0);
        this.toggle = toggle;
        this.description = description;
        this.title = title;
    }
}
