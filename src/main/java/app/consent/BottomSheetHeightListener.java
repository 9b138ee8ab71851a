/*
 * Sets a bottom sheet's collapsed height from a layout once that layout has been laid out.
 * Registered as a layout-change listener, it fires on the next layout pass, detaches itself, and
 * copies the layout's height into the sheet's peek height.
 */
package app.consent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetHeightListener implements View.OnLayoutChangeListener {
    public final BottomSheetBehavior bottomSheet;
    public final ConstraintLayout layout;
    public final int mode;

    public BottomSheetHeightListener(ConstraintLayout constraintLayout, BottomSheetBehavior bottomSheetBehavior, int mode) {
        this.mode = mode;
        this.layout = constraintLayout;
        this.bottomSheet = bottomSheetBehavior;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (mode) {
            case 0: {
                // Removing itself first makes the listener one-shot, so later layout passes do not
                // reset the peek height.
                view.removeOnLayoutChangeListener(this);
                this.bottomSheet.setPeekHeight(this.layout.getHeight());
                break;
            }
            default: {
                view.removeOnLayoutChangeListener(this);
                this.bottomSheet.setPeekHeight(this.layout.getHeight());
            }
        }
    }
}
