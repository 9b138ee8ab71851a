package app.binding;

import android.view.View;

public abstract class SplashBaseBinding extends androidx.databinding.ViewDataBinding {


    // views
    public final ErrorBaseBinding errorBinding;

    /**
     * errorBinding is a nested binding, filled from slot 1 by SplashBinding.
     */
    public SplashBaseBinding(Object bindingComponent, View root, ErrorBaseBinding errorBinding) {
        super(bindingComponent, root, 1);
        this.errorBinding = errorBinding;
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
