/*
 * Base for the menu footer binding, exposing the root layout, the icon list and the description
 * text as final fields. It passes zero local fields to ViewDataBinding and accepts no variables,
 * so setVariable() always returns false.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MenuFooterBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final RecyclerView iconList;
    public final TextView descText;
    
    /**
     * Each view field is assigned once here; the subclass chooses which mapped slot feeds each
     * one.
     */
    public MenuFooterBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, RecyclerView iconList, TextView descText) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.iconList = iconList;
        this.descText = descText;
    } 

    public static final int NO_FLAG = 0;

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
