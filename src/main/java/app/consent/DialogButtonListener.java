package app.consent;

import android.view.View;

import h.l0_2;
import o7.g_2;
import ub.Callback2;

/**
 * Button handler for a g_2 dialog: dismiss first, then run the optional callback.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final g_2 dialog;
    public final Callback2 callback;

    public DialogButtonListener(g_2 dialog, Callback2 callback, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Callback2 callback = this.callback;
        l0_2 dialog = this.dialog;
        // Kinds 0, 1, 2 and any other value all take the same path. A null callback is skipped.
        switch (kind) {
            case 0:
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
