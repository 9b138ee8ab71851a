/*
 * Holds the two views a loading layout exposes, a ConstraintLayout and a progress view, both fixed
 * at construction. It reports zero observable local fields and refuses field changes and
 * variables, so subclasses only manage their dirty flags.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.widget.YNAIndeternimateView;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBindingBase extends ViewDataBinding {

    public final ConstraintLayout loadingLayout;
    public final YNAIndeternimateView progressBar;

    public LoadingBindingBase(Object bindingComponent, View root, ConstraintLayout loadingLayout, YNAIndeternimateView progressBar
            ) {
        super(bindingComponent, root, 0
            );
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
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
