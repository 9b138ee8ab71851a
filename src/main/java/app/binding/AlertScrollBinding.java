/*
 * Binds a scrolling alert layout with a title, a content block holding text and an image, and two
 * button rows, each with a negative and a positive label. The public view constructor has
 * mapBindings fill thirteen slots and passes them to the private constructor. That constructor
 * hands four of them to DualLayoutBinding and casts the others only to check their types.
 * executeBindings() binds nothing, so the flag methods only mark and clear a pending pass.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.torrivex.yhnews.R;

/**
 * The constructor does not call invalidateAll(). Flags start at 0, so hasPendingBindings() is false until invalidateAll() is called.
 */
public final class AlertScrollBinding extends DualLayoutBinding {

    /**
     * Twelve ids fill slots 1 to 12, so mapBindings is given 13, the highest slot plus one. Slot 0
     * is not listed here and is still read by the constructor.
     */
    public static final SparseIntArray sViewsById;
    static {
        sViewsById = new SparseIntArray();
        sViewsById.put(R.id.alert_ll_root, 1);
        sViewsById.put(R.id.alert_tv_title, 2);
        sViewsById.put(R.id.alert_sv_content, 3);
        sViewsById.put(R.id.alert_ll_content, 4);
        sViewsById.put(R.id.alert_tv_content, 5);
        sViewsById.put(R.id.alert_iv_content, 6);
        sViewsById.put(R.id.alert_cl_button, 7);
        sViewsById.put(R.id.alert_tv_negative, 8);
        sViewsById.put(R.id.alert_tv_positive, 9);
        sViewsById.put(R.id.alert_cl_button_collapse, 10);
        sViewsById.put(R.id.alert_tv_negative_collapse, 11);
        sViewsById.put(R.id.alert_tv_positive_collapse, 12);
    }

    /**
     * Arguments are positional and must line up with DualLayoutBinding's parameters. Swapping the
     * two ConstraintLayouts or the two TextViews still compiles but stores the wrong view in each
     * field.
     */
    public AlertScrollBinding(Object bindingComponent, View root, ConstraintLayout bindings1
            , ConstraintLayout bindings2, TextView bindings3, TextView bindings4) {
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings2
                , (android.widget.TextView) bindings3
                , (android.widget.TextView) bindings4
                );
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit. It keeps hasPendingBindings() true until the next executeBindings().
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags;

    public AlertScrollBinding(View view) {
        this(view, mapBindings(null, view, 13, null, sViewsById));
    }

    private AlertScrollBinding(View view, Object[] bindings) {
        // Slots passed in order: 10 is alert_cl_button_collapse, 0 has no entry in the table, 12
        // is alert_tv_positive_collapse and 2 is alert_tv_title. Each cast throws
        // ClassCastException at construction if the layout puts another view type in that slot.
        this(null, view, (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[0], (TextView) bindings[12], (TextView) bindings[2]);
        // Overwritten three lines down by invalidateAll(), which sets 0x1.
        this.mDirtyFlags = -1L;
        // container is a DualLayoutBinding field filled through the super call just made. Its tag
        // is cleared once mapBindings has located the view.
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
        // views the binding does not keep are still type-checked
        ConstraintLayout firstButtonLayout = (ConstraintLayout) bindings[7];
        ImageView iconView = (ImageView) bindings[6];
        LinearLayout bodyLayout = (LinearLayout) bindings[4];
        LinearLayout topLayout = (LinearLayout) bindings[1];
        NestedScrollView scrollView = (NestedScrollView) bindings[3];
        TextView firstLabel = (TextView) bindings[5];
        TextView secondLabel = (TextView) bindings[8];
        TextView thirdLabel = (TextView) bindings[11];
        TextView fourthLabel = (TextView) bindings[9];
    }
}
