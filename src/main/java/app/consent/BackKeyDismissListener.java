/*
 * Key listener that keeps the back key from closing a dialog that was marked non-cancelable.
 */
package app.consent;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final boolean cancelable;

    public BackKeyDismissListener(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK, so returning true here consumes back presses when cancelable
        // is false, and every other key falls through.
        return keyCode == 4 && !cancelable;
    }
}
