/*
 * Shows a non-cancelable alert whose two buttons are rewired after show to the caller's listeners,
 * so neither closes the dialog by itself. Each call replaces mDialog, so hideDialog closes only
 * the latest dialog this instance showed.
 */
package kr.torrivex.yhnews.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Old two-button alert. The buttons run the caller's listeners and leave closing to them
 * (hideDialog); the dialog cannot be cancelled.
 */
public class TwoBtnDialog {
    private AlertDialog mDialog;

    public void showDialog(Context context, String title, String msg, String btn1, String btn2,
                           View.OnClickListener listener1, View.OnClickListener listener2) {
        mDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(btn1, null)
                .setNegativeButton(btn2, null)
                .setCancelable(false)
                .create();
        mDialog.show();
        // listener1 goes with btn1 on the positive button, and listener2 with btn2 on the negative
        // one.
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener1);
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(listener2);
    }

    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
