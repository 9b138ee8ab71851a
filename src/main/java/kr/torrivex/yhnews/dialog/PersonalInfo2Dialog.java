/*
 * Shows a non-cancelable consent alert with agree, disagree and a button that opens url in a
 * viewer app. As in the other alerts here, the listeners are attached after show, so no press
 * closes the dialog by itself. The agree and disagree listeners must call hideDialog.
 */
package kr.torrivex.yhnews.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Old consent to the privacy policy at url: disagreeListener or agreeListener; the neutral button
 * opens the policy and leaves the dialog open.
 */
public class PersonalInfo2Dialog {
    private AlertDialog mDialog;

    public void showDialog(Context context, String url, View.OnClickListener disagreeListener, View.OnClickListener agreeListener) {
        mDialog = new AlertDialog.Builder(context)
                .setTitle("개인정보 수집 및 이용 동의")
                .setMessage("서비스 이용을 위해 개인정보 처리방침에 동의해 주세요.")
                .setPositiveButton("동의", null)
                .setNegativeButton("동의 안 함", null)
                .setNeutralButton("전문 보기", null)
                .setCancelable(false)
                .create();
        mDialog.show();
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(agreeListener);
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(disagreeListener);
        // The dialog stays up while the viewer runs, so coming back returns the user to the same
        // choice.
        mDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(
                v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }

    public void hideDialog() {
        // This does nothing when no dialog was shown or it is already closed.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
