/*
 * Abstract base for a layout with a ConstraintLayout root, a container and two item slots. It is
 * built in one of two shapes: plain TextViews in a ConstraintLayout, or ToggleItemBaseBinding
 * includes in a LinearLayout. The item fields are typed Object, so a caller must cast them to the
 * shape its constructor used.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DualLayoutBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final ViewGroup container;
    public final Object titleView;
    public final Object descriptionView;

    public DualLayoutBinding(Object bindingComponent, View view, androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                                androidx.constraintlayout.widget.ConstraintLayout container, TextView titleView,
                                TextView descriptionView) {
        // The last ViewDataBinding argument is the count of local observable fields. This shape
        // passes 0 and the include shape passes 2.
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.container = container;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    public DualLayoutBinding(Object bindingComponent, View view, androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                                LinearLayout container, ToggleItemBaseBinding titleView,
                                ToggleItemBaseBinding descriptionView) {
        super(bindingComponent, view, 2);
        this.rootLayout = rootLayout;
        this.container = container;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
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
