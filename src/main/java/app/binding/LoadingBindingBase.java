package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.widget.YNAIndeternimateView;

import b1.e_2;

/**
 * Both views are fixed at construction. Subclasses choose which array slot feeds each one.
 */
public abstract class LoadingBindingBase extends e_2 {

    public final ConstraintLayout loadingLayout;
    public final YNAIndeternimateView progressBar;

    public LoadingBindingBase(Object bindingComponent, View root, ConstraintLayout loadingLayout, YNAIndeternimateView progressBar
            ) {
        super(bindingComponent, root, 0
            );
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
    }

}
