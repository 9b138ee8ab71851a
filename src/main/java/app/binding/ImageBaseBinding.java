package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import b1.e_2;

abstract public class ImageBaseBinding extends e_2 {

    @NonNull
    public final ImageView imageView;

    /**
     * Applied only by a subclass pass with the matching dirty bit set, not on assignment.
     */
    public View.OnClickListener clickListener;

    public ImageBaseBinding(
            Object _bindingComponent,
            View _root,
            @NonNull ImageView imageView
    ) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
    }

}
