package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import b1.e_2;

abstract public class MenuLineBaseBinding extends e_2 {

    @NonNull
    public final View lineView;

    /**
     * Parameter order differs from the other bases: the binding component comes last.
     */
    public MenuLineBaseBinding(View _root, @NonNull View lineView, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.lineView = lineView;
    }

}
