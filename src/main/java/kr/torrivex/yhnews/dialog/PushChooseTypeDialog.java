/*
 * Puts one switch per push type into a vertical layout, checks each from the boolean pref named
 * after that type, and shows them in a non-cancelable alert. Nothing is saved here. The confirm
 * button carries the switch list in its tag, so the caller's listener can read it from the clicked
 * view and then close the dialog with hideDialog.
 */
package kr.torrivex.yhnews.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import java.util.ArrayList;

import kr.torrivex.yhnews.SharedData;

/**
 * Old chooser of push topics: one switch per SharedData.PushType, in its order, set from prefs.
 * The button's tag holds the list of switches for the listener.
 */
public class PushChooseTypeDialog {
    /**
     * Labels are paired with PushType by index, so this array needs at least as many entries as
     * the enum, in the same order.
     */
    private static final String[] LABELS = {"이 시각 주요뉴스", "주말픽", "날씨", "정치", "사회", "경제", "스포츠", "세계"};
    private AlertDialog mDialog;

    public void showDialog(Context context, String btn, View.OnClickListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ArrayList<Switch> switches = new ArrayList<>();
        for (int i = 0; i < SharedData.PushType.values().length; i++) {
            Switch sw = new Switch(context);
            sw.setText(LABELS[i]);
            // The pref key is the enum constant's name, and an unset pref counts as off.
            sw.setChecked((Boolean) SharedData.getSharedData(context, SharedData.PushType.values()[i].name(), false));
            layout.addView(sw);
            switches.add(sw);
        }
        mDialog = new AlertDialog.Builder(context)
                .setTitle("받을 알림뉴스를 선택하세요")
                .setView(layout)
                .setPositiveButton(btn, null)
                .setCancelable(false)
                .create();
        mDialog.show();
        Button button = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The list is in PushType.values() order, so index i of the tag belongs to type i.
        button.setTag(switches);
        button.setOnClickListener(listener);
    }

    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
