/*
 * Handles a change of the push on/off switch on the Setting screen, receiving the new value as a
 * Boolean. It sends the change only when notifications as a whole are enabled, reading that flag
 * from the loaded push settings or, failing that, from shared preferences. Otherwise it shows an
 * error message and sends nothing. The request carries the breaking-news flag taken from the model
 * given at construction.
 */
package kr.torrivex.yhnews;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kr.torrivex.yhnews.model.APSSettingsModel;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.viewmodel.PushSettingsViewModel;

public final class PushSettingToggleAction extends Lambda implements Function1 {
    public final APSSettingsModel model;
    public final Setting setting;

    public PushSettingToggleAction(Setting setting, APSSettingsModel aPSSettingsModel) {
        super(1);
        this.setting = setting;
        this.model = aPSSettingsModel;
    }

    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Setting setting = this.setting;
        setting.getSettingsViewModel();
        // The loaded settings win over the stored preference; a null result or null data falls
        // through to the else branch.
        APSSettingsModel loadSettings = PushSettingsViewModel.Companion.loadSettings(setting);
        APSSettingsModel.Data data;
        boolean isUseNotification;
        if (loadSettings != null && (data = loadSettings.getData()) != null) {
            isUseNotification = data.isUseNotification();
        } else {
            // Fall back to the locally stored notification switch
            Boolean defaultValue = Boolean.TRUE;
            SharedPreferences sharedPreferences = setting.getSharedPreferences("YHN_APP", 0);
            Boolean storedValue;
            if (sharedPreferences == null) {
                storedValue = null;
            } else {
                storedValue = sharedPreferences.getBoolean("USE_NOTIFICATION", true);
            }
            // A missing preferences object counts as enabled, and so does a missing key, which
            // reads as the default true.
            isUseNotification = storedValue != null ? storedValue : defaultValue;
        }
        // Stays false when the model, its data or its service is null, so the request then reports
        // breaking news as off.
        boolean z = false;
        if (isUseNotification) {
            APSSettingsModel aPSSettingsModel = this.model;
            APSSettingsModel.Data modelData;
            APSSettingsModel.Data.Service service;
            if (aPSSettingsModel != null && (modelData = aPSSettingsModel.getData()) != null && (service = modelData.getService()) != null) {
                z = service.isBreaking();
            }
            setting.putPushService("USE_PUSH", booleanValue, new SettingCallback(setting, booleanValue, z, 0));
        } else {
            setting.showMessage(setting.getString(R.string.error_setting_failed_to_handle_alarm_settings), true);
        }
        return Unit.INSTANCE;
    }
}
