package app.consent;

import android.view.View;

import h.l0_2;
import o7.g_2;
import ub.Callback2;

/**
 * Button handler that dismisses the dialog only when dismissOnClick is set.
 */
public final class DialogConditionalDismissListener implements View.OnClickListener {
    public final int kind;
    public final boolean dismissOnClick;
    public final g_2 dialog;
    public final Callback2 callback;

    public DialogConditionalDismissListener(boolean dismissOnClick, g_2 dialog, Callback2 callback, int kind) {
        this.kind = kind;
        this.dismissOnClick = dismissOnClick;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Callback2 callback = this.callback;
        boolean dismissOnClick = this.dismissOnClick;
        l0_2 dialog = this.dialog;
        // All kinds behave the same. With dismissOnClick false the dialog stays open, but the
        // callback still runs when it is non-null.
        switch (kind) {
            case 0:
                if (dismissOnClick) dialog.dismiss();
                if (callback != null) callback.invoke();
                break;
            case 1:
                if (dismissOnClick) dialog.dismiss();
                if (callback != null) callback.invoke();
                break;
            case 2:
                if (dismissOnClick) dialog.dismiss();
                if (callback != null) callback.invoke();
                break;
            default:
                if (dismissOnClick) dialog.dismiss();
                if (callback != null) callback.invoke();
                break;
        }
    }
}
