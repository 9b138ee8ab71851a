package app.binding;

import android.view.View;

public abstract class SplashBaseBinding extends b1.e_2 {


    // views
    public final ErrorBaseBinding errorBinding;

    /**
     * errorBinding is a nested binding, filled from slot 1 by SplashBinding.
     */
    public SplashBaseBinding(Object bindingComponent, View root, ErrorBaseBinding errorBinding) {
        super(bindingComponent, root, 1);
        this.errorBinding = errorBinding;
    }
}
