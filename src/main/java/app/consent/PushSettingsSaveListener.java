/*
 * Save handler for a push-settings dialog: it saves the settings model, reads the subscription and
 * marketing toggles, writes them into that model and into shared preferences, and shows a toast
 * when notifications are off in the app or on the device. It ends by handing the toggle values,
 * the dialog and the callback to a ConsentSyncJob instead of closing the dialog itself. A missing
 * settings or login view model aborts early: the dialog is dismissed and the callback gets false.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.t0_2;

import a0.PrefsReader;
import app.support.NotificationHelper;
import app.theme.SharedUtilsKt;
import app.viewmodel.LoginViewModel;
import app.viewmodel.PushSettingsViewModel;
import kr.torrivex.yhnews.MainWeb;
import kr.torrivex.yhnews.MainWebCallback;
import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.data.SharedData;
import kr.torrivex.yhnews.model.APSSettingsModel;
import kr.torrivex.yhnews.widget.YNAToggleButton;
import o7.g_2;
import ub.ConsentCallback;

public final class PushSettingsSaveListener implements View.OnClickListener {
    /**
     * Nullable; null aborts the click before anything is saved.
     */
    public final PushSettingsViewModel settingsManager;
    public final g_2 dialog;
    /**
     * Gets false on either early abort; may be null.
     */
    public final ConsentCallback callback;
    public final Context context;
    public final APSSettingsModel settings;
    /**
     * Nullable; null aborts after saveSettings has run but before the toggles are read.
     */
    public final LoginViewModel service;

    public PushSettingsSaveListener(PushSettingsViewModel settingsManager, g_2 dialog, MainWebCallback callback, MainWeb context, APSSettingsModel settings, LoginViewModel service) {
        this.settingsManager = settingsManager;
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
        this.settings = settings;
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        ConsentCallback callback = this.callback;
        g_2 dialog = this.dialog;
        Context context = this.context;
        PushSettingsViewModel settingsManager = this.settingsManager;
        // No settings view model: nothing is written, the dialog closes and the callback receives
        // false.
        if (settingsManager == null) {
            dialog.dismiss();
            if (callback != null) callback.invoke(Boolean.FALSE);
            return;
        }
        APSSettingsModel settings = this.settings;
        // Runs before the toggle values are copied into settings further down.
        PushSettingsViewModel.saveSettings(context, settings);
        LoginViewModel service = this.service;
        // Settings were already saved above, but the dialog still closes with false and no sync
        // job starts.
        if (service == null) {
            dialog.dismiss();
            if (callback != null) callback.invoke(Boolean.FALSE);
            return;
        }
        // Each toggle is a row holding a YNAToggleButton under tb_toggle; a missing row counts as
        // off.
        View subscribeYnatb = dialog.findViewById(R.id.alert_toggle_subscription);
        boolean useSubscriptionPush = false;
        if (subscribeYnatb != null) {
            useSubscriptionPush = ((YNAToggleButton) subscribeYnatb.findViewById(R.id.tb_toggle)).isChecked();
        }
        View marketingYnatb = dialog.findViewById(R.id.alert_toggle_marketing);
        boolean useMarketingPush = false;
        if (marketingYnatb != null) {
            useMarketingPush = ((YNAToggleButton) marketingYnatb.findViewById(R.id.tb_toggle)).isChecked();
        }
        APSSettingsModel.Data.Service service2;
        APSSettingsModel.Data data2;
        // A null settings, data or service skips the model update, but the preference writes below
        // still happen.
        if (!(settings == null || (data2 = settings.getData()) == null || (service2 = data2.getService()) == null)) {
            service2.setSubscribe(useSubscriptionPush);
        }
        APSSettingsModel.Data.Service service3;
        APSSettingsModel.Data data3;
        if (!(settings == null || (data3 = settings.getData()) == null || (service3 = data3.getService()) == null)) {
            service3.setMarketing(useMarketingPush);
        }
        SharedData.Companion companion = SharedData.Companion;
        // Mode 0 is Context.MODE_PRIVATE; each key goes through its own editor and apply, which
        // writes without blocking.
        SharedPreferences.Editor editor = context.getSharedPreferences("YHN_APP", 0).edit();
        editor.putBoolean("USE_SUBSCRIPTION_PUSH", useSubscriptionPush);
        editor.apply();
        SharedPreferences.Editor editor2 = context.getSharedPreferences("YHN_APP", 0).edit();
        editor2.putBoolean("USE_MARKETING_PUSH", useMarketingPush);
        editor2.apply();

        // True when getNotificationStatus returns 0 or less; any positive status makes it false.
        boolean pushPermission = NotificationHelper.getNotificationStatus(context) <= 0;
        APSSettingsModel settings2 = PushSettingsViewModel.loadSettings(context);
        APSSettingsModel.Data data4;
        boolean isSettingPushMsg;
        // The app-level switch comes from the freshly loaded settings when that model and its data
        // exist.
        if (settings2 != null && (data4 = settings2.getData()) != null) {
            isSettingPushMsg = data4.isUseNotification();
        } else {
            // Fall back to the stored preference, defaulting to the device state
            Boolean defaultValue = pushPermission;
            Boolean stored = null;
            SharedPreferences sharedPreferences = context.getSharedPreferences("YHN_APP", 0);
            if (sharedPreferences != null) {
                stored = PrefsReader.readBoolean(defaultValue, sharedPreferences, "USE_NOTIFICATION");
            }
            // A null from readBoolean, or no preferences at all, leaves the device state as the
            // answer.
            isSettingPushMsg = stored != null ? stored : defaultValue;
        }

        String text;
        // The app switch is checked first. With the app switch on and a status of 1, the text is
        // the device-off message; with both on it stays empty and no toast is shown.
        if (!isSettingPushMsg) {
            text = context.getString(R.string.error_alarm_app_notification_off);
        } else if (!pushPermission) {
            text = context.getString(R.string.error_alarm_device_notification_off);
        } else {
            text = "";
        }
        if (text.length() > 0) {
            // The cast needs context to be an Activity; any other context throws
            // ClassCastException.
            Activity activity = (Activity) context;
            View decorView = activity.getWindow().getDecorView();
            SharedUtilsKt.showToast(context, decorView, text, false, true, 0);
        }
        // Passes a ConsentSyncJob carrying both toggle values, the dialog and the callback to
        // s8.a_2.q0; on this path the dialog is not dismissed here.
        s8.a_2.q0(t0_2.e(service), le.h0_2.b, new ConsentSyncJob(settingsManager, context, service, useSubscriptionPush, useMarketingPush, dialog, callback, null), 2);
    }
}
