package app.binding;

import android.view.View;

/**
 * Base for a toggle row: a toggle button, title and description. ToggleItemBinding applies
 * clickListener to its root.
 */
public abstract class ToggleItemBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE = 0;

    public final kr.torrivex.yhnews.widget.YNAToggleButton toggle;
    public final android.widget.TextView description;
    public final android.widget.TextView title;
    /**
     * Not final. Subclasses read it in executeBindings(), so a new value shows only after a rebind pass.
     */
    public android.view.View.OnClickListener clickListener;

    public ToggleItemBaseBinding(Object bindingComponent, View view, kr.torrivex.yhnews.widget.YNAToggleButton toggle,
                                    android.widget.TextView description, android.widget.TextView title) {
        super(bindingComponent, view, 0);
        this.toggle = toggle;
        this.description = description;
        this.title = title;
    }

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
