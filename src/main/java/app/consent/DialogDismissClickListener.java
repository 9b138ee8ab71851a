/*
 * Click listener for a plain android.app.Dialog that dismisses it and then runs an optional
 * callback; kinds 0 through 5 and the default branch all perform the same two steps.
 */
package app.consent;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Any int is accepted: 0 to 5 have their own cases and everything else reaches default, but
     * all seven branches are identical.
     */
    public final int kind;
    public final Dialog dialog;
    /**
     * Nullable; with null the click only dismisses the dialog.
     */
    public final Function0 callback;

    public DialogDismissClickListener(Dialog dialog, Function0 callback, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Function0 callback = this.callback;
        Dialog dialog = this.dialog;
        switch (kind) {
            case 0:
                // Dismiss precedes the callback in each branch, so the callback runs after
                // dismissal has been requested.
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
            case 3:
                dialog.dismiss();
                if (callback != null) callback.invoke();
                break;
            case 4:
                dialog.dismiss();
                if (callback != null) callback.invoke();
                break;
            case 5:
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
