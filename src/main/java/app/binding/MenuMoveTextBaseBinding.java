/*
 * Abstract base for a menu row with an icon and a title. It also holds a public callback field
 * that the subclass's pass reads.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MenuMoveTextBaseBinding extends ViewDataBinding {

    public static final int NONE = 0;

    /**
     * A plain field with no setter here, so writing it raises no dirty bit on its own.
     */
    public android.view.View.OnClickListener mCallback;

    public final ImageView menuIcon;

    public final TextView titleText;

    public MenuMoveTextBaseBinding(Object bindingComponent, View root, ImageView menuIcon, TextView titleText) {
        // The 0 is the count of observable local fields to track.
        super(bindingComponent, root, 0);
        this.menuIcon = menuIcon;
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
