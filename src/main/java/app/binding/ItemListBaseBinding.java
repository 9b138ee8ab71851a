package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import b1.e_2;

public abstract class ItemListBaseBinding extends e_2 {

    public static final int NONE = 0;

    public final FrameLayout listContainer;

    public final TitleBarBindingBase titleBinding;

    public final LoadingBindingBase sideBinding;

    /**
     * sideBinding comes before titleBinding; the 2 passed up matches these two child bindings.
     */
    public ItemListBaseBinding(Object bindingComponent, View root, FrameLayout listContainer, LoadingBindingBase sideBinding, TitleBarBindingBase titleBinding) {
        super(bindingComponent, root, 2);
        this.listContainer = listContainer;
        this.sideBinding = sideBinding;
        this.titleBinding = titleBinding;
    }

}
