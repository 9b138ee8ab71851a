package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * The listeners are public fields, but writing them directly sets no dirty bit. Use the setters so
 * the next executeBindings() rebinds the icons.
 */
public abstract class TitleBarBindingBase extends ViewDataBinding {

    public final ConstraintLayout titleLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleText;
    public View.OnClickListener rightClickListener;
    public View.OnClickListener leftClickListener;

    public TitleBarBindingBase(Object bindingComponent, View root, ConstraintLayout titleLayout, ImageView leftIcon, ImageView rightIcon, TextView titleText
            ) {
        super(bindingComponent, root, 0
            );
        this.titleLayout = titleLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }

    /**
     * @param rightClickListener the rightClickListener to set
     */
    public abstract void setRightClickListener(android.view.View.OnClickListener rightClickListener);
    /**
     * @param leftClickListener the leftClickListener to set
     */
    public abstract void setLeftClickListener(android.view.View.OnClickListener leftClickListener);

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
