package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import b1.e_2;

abstract public class TitleBackBaseBinding extends e_2 {

    @NonNull
    public final TextView titleView;

    /**
     * Not applied on assignment; ItemRetryBinding pushes it to titleView during a pass when its
     * dirty bits select it.
     */
    public View.OnClickListener clickListener;

    public TitleBackBaseBinding(
            Object _bindingComponent,
            View _root,
            @NonNull TextView titleView
    ) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
    }

}
