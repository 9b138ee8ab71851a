/*
 * Abstract binding for an error layout with message, description and action TextViews, plus a
 * click listener field that subclasses apply during a rebind. setClickListener is left to
 * subclasses so each can mark its own dirty bits.
 */
package app.binding;

import android.view.View;

public abstract class ErrorBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView messageText;
    public final android.widget.TextView messageDescText;
    public final android.widget.TextView actionText;
    /**
     * Public and not final, so writing it directly bypasses setClickListener and sets no dirty
     * bit.
     */
    public View.OnClickListener clickListener;

    public ErrorBaseBinding(Object bindingComponent, View view, android.widget.TextView messageText,
                               android.widget.TextView messageDescText, android.widget.TextView actionText) {
        super(bindingComponent, view, 0);
        this.messageText = messageText;
        this.messageDescText = messageDescText;
        this.actionText = actionText;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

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
