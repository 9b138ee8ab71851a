/*
 * Base binding for a title bar with a close icon, exposing the root layout, close icon and title
 * text as final fields. It tracks no local fields and setVariable() accepts nothing, while the
 * public clickListener field carries the listener the subclass applies.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class TitleClosableBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView closeIcon;
    public final TextView titleText;
    /**
     * Read by the subclass during executeBindings(); writing it does not itself set a dirty bit or
     * request a rebind.
     */
    public View.OnClickListener clickListener;
    
    public TitleClosableBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, ImageView closeIcon, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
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
