/*
 * Shows short toasts: defaultShow uses the platform's plain text toast, while show and
 * showNegative inflate one of two custom layouts, put the message into its tvSample text view and
 * display that view.
 */
package kr.torrivex.yhnews.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kr.torrivex.yhnews.R;

public class YNAToast {
    public static void defaultShow(Context ctx, String msg){
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Activity mActivity, String msg){
        createToast(mActivity, msg);
    }

    public static void showNegative(Activity mActivity, String msg){
        createToastNegative(mActivity, msg);
    }

    private static void createToast(Activity mActivity, String msg){
        // Inflating with a null root drops the layout root's own parameters. The layout must
        // contain a TextView with id tvSample, or setText below throws.
        View layout = mActivity.getLayoutInflater().inflate(R.layout.item_toast, null);
        TextView tv = (TextView) layout.findViewById(R.id.tvSample);
        Toast toast = new Toast(mActivity);

        tv.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);//setting the view of custom toast layout
        toast.show();
    }

    private static void createToastNegative(Activity mActivity, String msg){
        // Same steps as createToast with the negative layout, which needs the same tvSample id.
        View layout = mActivity.getLayoutInflater().inflate(R.layout.item_toast_negative, null);
        TextView tv = (TextView) layout.findViewById(R.id.tvSample);
        Toast toast = new Toast(mActivity);

        tv.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);//setting the view of custom toast layout
        toast.show();
    }
}
