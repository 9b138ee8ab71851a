/*
 * Shows a non-cancelable notice whose confirm button runs the caller's listener in place of the
 * default one. The dialog therefore stays up until that listener calls hideDialog.
 */
package kr.torrivex.yhnews.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Old notice on the device identifier the app uses; its one button goes on (listener).
 */
public class PersonalInfoDialog {
    private AlertDialog mDialog;

    public void showDialog(Context context, View.OnClickListener listener) {
        mDialog = new AlertDialog.Builder(context)
                .setTitle("기기 식별정보 이용 안내")
                .setMessage("알림뉴스 발송과 맞춤 서비스를 위해 기기 식별정보(ANDROID_ID)를 이용합니다.")
                .setPositiveButton("확인", null)
                .setCancelable(false)
                .create();
        mDialog.show();
        // Set after show, because the button does not exist before then.
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener);
    }

    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
