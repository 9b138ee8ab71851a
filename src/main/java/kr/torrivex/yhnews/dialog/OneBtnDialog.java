/*
 * Shows a non-cancelable one-button alert whose click goes straight to the caller's listener.
 * mDialog keeps the latest dialog so hideDialog can close it.
 */
package kr.torrivex.yhnews.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Old one-button alert. The button runs the caller's listener, which closes it (hideDialog).
 */
public class OneBtnDialog {
    private AlertDialog mDialog;

    public void showDialog(Context context, String title, String msg, String btn, View.OnClickListener listener) {
        mDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(btn, null)
                .setCancelable(false)
                .create();
        mDialog.show();
        // The button exists only after show. Replacing its click listener stops the dialog from
        // dismissing itself on a press.
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener);
    }

    public void hideDialog() {
        // This does nothing when no dialog was shown or it is already closed.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
