/*
 * Handles the result after putNotificationSetting reports back on the USE_REJECTION_TIME setting.
 * It receives a retry flag and an error. With no error it refreshes the toggles and stores the
 * value locally. With an error and retry true it sends the same request again with a new callback.
 * Otherwise it sets the toggle back.
 */
package kr.torrivex.yhnews;

import android.content.SharedPreferences;

import app.binding.SettingsBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingRejectionCallback extends Lambda implements Function2 {

    public final Setting setting;
    public final boolean rejectionEnabled;

    public SettingRejectionCallback(Setting setting, boolean rejectionEnabled) {
        super(2);
        this.setting = setting;
        this.rejectionEnabled = rejectionEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean retry = (Boolean) obj;
        Throwable error = (Throwable) obj2;
        Setting setting = this.setting;
        SettingsBinding binding = setting.viewModelBinding;
        // With no binding nothing is updated, not even the stored preference.
        if (binding != null) {
            boolean enabled = this.rejectionEnabled;
            if (error == null) {
                setting.refreshToggleStates();
                SharedPreferences.Editor editor = setting.getSharedPreferences("YHN_APP", 0).edit();
                editor.putBoolean("USE_REJECTION_TIME", enabled);
                editor.apply();
            } else if (Intrinsics.areEqual(retry, Boolean.TRUE)) {
                setting.putNotificationSetting("USE_REJECTION_TIME", enabled, new SettingRejectionCallback(setting, enabled));
            } else {
                // Revert the toggle when the change could not be saved
                binding.tbAlarmEtiquette.setCheckedSilently(!enabled);
            }
        }
        return Unit.INSTANCE;
    }
}
