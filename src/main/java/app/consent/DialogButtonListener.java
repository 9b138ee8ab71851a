/*
 * Click listener that closes its bottom sheet and then hands control to the caller's callback.
 * Every kind value, the default branch included, takes exactly the same path, so the selector
 * changes nothing about what happens on a click.
 */
package app.consent;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.functions.Function0;

/**
 * Button handler for a BottomSheetDialog dialog: dismiss first, then run the optional callback.
 */
public final class DialogButtonListener implements View.OnClickListener {
    /**
     * Selector set at construction; no case of the switch in onClick differs from another, so any
     * int behaves the same.
     */
    public final int kind;
    public final BottomSheetDialog dialog;
    /**
     * Nullable; with null, a click only dismisses the sheet.
     */
    public final Function0 callback;

    public DialogButtonListener(BottomSheetDialog dialog, Function0 callback, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Function0 callback = this.callback;
        AppCompatDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                // Dismissal runs before the callback in every branch, so the callback always
                // starts after dismiss has been requested.
                dialog.dismiss();
                if (callback != null) callback.invoke();
                break;
            case 1:
                dialog.dismiss();
                if (callback != null) callback.invoke();
                break;
            case 2:
                dialog.dismiss();
                if (callback != null) callback.invoke();
                break;
            default:
                dialog.dismiss();
                if (callback != null) callback.invoke();
                break;
        }
    }
}
