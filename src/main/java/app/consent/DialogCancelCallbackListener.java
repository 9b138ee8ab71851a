package app.consent;

import android.content.DialogInterface;

import h.l0_2;
import o7.g_2;
import ub.Callback2;

/**
 * Cancel handler for a g_2 dialog: dismiss, then run the callback.
 */
public final class DialogCancelCallbackListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final g_2 dialog;
    public final Callback2 callback;

    public DialogCancelCallbackListener(g_2 dialog, Callback2 callback, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int kind = this.kind;
        Callback2 callback = this.callback;
        l0_2 dialog = this.dialog;
        // All kinds behave the same. The callback is invoked without a null check, so it must be
        // non-null.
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
