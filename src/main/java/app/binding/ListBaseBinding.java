/*
 * Declares a list screen's parts: a RecyclerView and four included bindings for a title bar, an
 * empty state, an error state and a loading state. A subclass supplies them from its view array
 * and drives the includes' passes. This base adds no observable fields or variables, and inflate()
 * builds an unattached binding from a layout resource.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

abstract public class ListBaseBinding extends ViewDataBinding {

    @NonNull
    public final EmptyStateBaseBinding emptyInclude;
    @NonNull
    public final ErrorBaseBinding errorInclude;
    @NonNull
    public final LoadingBindingBase loadingInclude;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBarBindingBase titleInclude;

    public ListBaseBinding(
            Object _bindingComponent,
            View _root,
            @NonNull EmptyStateBaseBinding emptyInclude,
            @NonNull ErrorBaseBinding errorInclude,
            @NonNull LoadingBindingBase loadingInclude,
            @NonNull RecyclerView recyclerView,
            @NonNull TitleBarBindingBase titleInclude
    ) {
        // Reserves four observed local field slots; onFieldChange() still ignores every change.
        super(_bindingComponent, _root, 4);
        this.emptyInclude = emptyInclude;
        this.errorInclude = errorInclude;
        this.loadingInclude = loadingInclude;
        this.recyclerView = recyclerView;
        this.titleInclude = titleInclude;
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

    public static ListBaseBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attach set to false, the returned root is not attached to any
        // view group.
        return androidx.databinding.DataBindingUtil.inflate(inflater, kr.torrivex.yhnews.R.layout.activity_alarm, null, false);
    }
}
