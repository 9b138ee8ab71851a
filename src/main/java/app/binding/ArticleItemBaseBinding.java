/*
 * Holds the views of an article row for binding: six non-null views handed in by a subclass, plus
 * one public click listener that the subclass applies during its binding pass. There are no
 * observable fields or variables, so setVariable() rejects every id and field changes never ask
 * for a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

abstract public class ArticleItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView newBadgeView;
    @NonNull
    public final View lineView;
    @NonNull
    public final TextView categoryView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;

    /**
     * Assigning this field marks nothing dirty; ArticleItemBinding copies it onto its root only in
     * a pass whose dirty bits select it.
     */
    public View.OnClickListener clickListener;

    public ArticleItemBaseBinding(
            Object _bindingComponent,
            View _root,
            @NonNull ImageView iconView,
            @NonNull ImageView newBadgeView,
            @NonNull View lineView,
            @NonNull TextView categoryView,
            @NonNull TextView timeView,
            @NonNull TextView titleView
    ) {
        // The 0 is the count of observed local fields, so no field listeners are registered.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.newBadgeView = newBadgeView;
        this.lineView = lineView;
        this.categoryView = categoryView;
        this.timeView = timeView;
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
