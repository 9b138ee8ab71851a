package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b1.e_2;

public abstract class MenuMoveTextBaseBinding extends e_2 {

    public static final int NONE = 0;

    public android.view.View.OnClickListener mCallback;

    public final ImageView menuIcon;

    public final TextView titleText;

    /**
     * menuIcon precedes titleText; MenuMoveTextBinding passes slot 2 then slot 1 to match.
     */
    public MenuMoveTextBaseBinding(Object bindingComponent, View root, ImageView menuIcon, TextView titleText) {
        super(bindingComponent, root, 0);
        this.menuIcon = menuIcon;
        this.titleText = titleText;
    }

}
