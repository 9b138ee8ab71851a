/*
 * Click listener for a bottom sheet button that runs an optional callback and closes the sheet
 * only when that was requested at construction. Every kind value runs identical steps, so the
 * selector does not change behaviour.
 */
package app.consent;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.functions.Function0;

public final class DialogConditionalDismissListener implements View.OnClickListener {
    public final int kind;
    /**
     * When false, the sheet stays on screen after the click and only the callback runs.
     */
    public final boolean dismissOnClick;
    public final BottomSheetDialog dialog;
    /**
     * Nullable; with null, a click at most dismisses the sheet.
     */
    public final Function0 callback;

    public DialogConditionalDismissListener(boolean dismissOnClick, BottomSheetDialog dialog, Function0 callback, int kind) {
        this.kind = kind;
        this.dismissOnClick = dismissOnClick;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Function0 callback = this.callback;
        boolean dismissOnClick = this.dismissOnClick;
        AppCompatDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                // Order holds in every branch: any dismissal comes first, then the callback; for
                // example dismissOnClick true with a callback dismisses, then invokes, while false
                // with a null callback does nothing at all.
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
