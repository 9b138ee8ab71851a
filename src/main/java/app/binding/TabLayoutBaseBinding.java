package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TabLayoutBaseBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public android.view.View.OnClickListener mCallback;

    public final ConstraintLayout tabContainer;

    public final LinearLayout magazineTab;

    public final LinearLayout listTab;

    /**
     * listTab comes before magazineTab and both are LinearLayout, so swapped arguments compile but
     * bind the wrong tab.
     */
    public TabLayoutBaseBinding(Object bindingComponent, View root, ConstraintLayout tabContainer, LinearLayout listTab, LinearLayout magazineTab) {
        // Passes 0, as do the other bases without child bindings. MainBaseBinding passes 1 and
        // ItemListBaseBinding 2, equal to their child binding counts.
        super(bindingComponent, root, 0);
        this.tabContainer = tabContainer;
        this.listTab = listTab;
        this.magazineTab = magazineTab;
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
