/*
 * Cancel listener that, when its bottom sheet is cancelled, dismisses it explicitly and then runs
 * the caller's callback; the kind 0 branch and the default branch do the same work.
 */
package app.consent;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.functions.Function0;

/**
 * Cancel handler for a BottomSheetDialog dialog: dismiss, then run the callback.
 */
public final class DialogCancelCallbackListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final BottomSheetDialog dialog;
    /**
     * Required: onCancel invokes it without a null check, so a null callback makes cancelling
     * throw NullPointerException.
     */
    public final Function0 callback;

    public DialogCancelCallbackListener(BottomSheetDialog dialog, Function0 callback, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int kind = this.kind;
        Function0 callback = this.callback;
        AppCompatDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                // Dismiss is requested even though the sheet is already being cancelled, and only
                // then does the callback run.
                dialog.dismiss();
                callback.invoke();
                break;
            default:
                dialog.dismiss();
                callback.invoke();
                break;
        }
    }
}
