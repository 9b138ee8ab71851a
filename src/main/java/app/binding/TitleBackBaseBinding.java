/*
 * Declares one non-null title TextView and a public click listener for subclasses such as
 * ItemRetryBinding, which sets the listener on titleView in its pass; no observable fields or
 * variables exist.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

abstract public class TitleBackBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    public View.OnClickListener clickListener;

    public TitleBackBaseBinding(
            Object _bindingComponent,
            View _root,
            @NonNull TextView titleView
    ) {
        // No observed local fields are registered.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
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
