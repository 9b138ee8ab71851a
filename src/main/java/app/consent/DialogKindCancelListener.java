/*
 * Cancel listener for an android.app.Dialog that dismisses it and runs a callback when it is
 * cancelled; both branches of the kind switch behave alike.
 */
package app.consent;

import android.app.Dialog;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogKindCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Dialog dialog;
    /**
     * Must be non-null: onCancel calls it unchecked, so null throws NullPointerException on
     * cancel.
     */
    public final Function0 callback;

    public DialogKindCancelListener(Dialog dialog, Function0 callback, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int kind = this.kind;
        Function0 callback = this.callback;
        Dialog dialog = this.dialog;
        switch (kind) {
            case 0:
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
