/*
 * Opens the system app-details settings screen for this app, using a package: URI built from the
 * activity's package name. Both type branches start the same intent. b runs perform and returns
 * jb.n_2.a.
 */
package kr.torrivex.yhnews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

public final class OpenSettingsAction extends vb.k_2 implements ub.a_2 {
    public final int type;
    public final FragmentActivity activity;

    public OpenSettingsAction(FragmentActivity activity, int type) {
        super(0);
        this.type = type;
        this.activity = activity;
    }

    public final void perform() {
        int type = this.type;
        Context context = this.activity;
        switch (type) {
            case 0:
                {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            .setData(Uri.parse("package:" + context.getPackageName()));
                    // Starting from an activity context means no FLAG_ACTIVITY_NEW_TASK is needed,
                    // and the null is the options Bundle.
                    context.startActivity(intent, null);
                    return;
                }
            default:
                {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            .setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent, null);
                    return;
                }
        }
    }

    @Override
    public final Object b() {
        perform();
        return jb.n_2.a;
    }
}
