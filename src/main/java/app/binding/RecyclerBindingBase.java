package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b1.e_2;

/**
 * Holds the RecyclerView. It always passes 0 as the local field count.
 */
public abstract class RecyclerBindingBase extends e_2 {

    public static final int DEFAULT_VISIBILITY = 0;
    public final RecyclerView recyclerView;

    public RecyclerBindingBase(Object bindingComponent, View root, RecyclerView recyclerView
            ) {
        super(bindingComponent, root, 0
            );
        this.recyclerView = recyclerView;
    }

}
