/*
 * Completion callback for a push-notification toggle request, invoked with a retry flag and an
 * error. On success it refreshes the toggle states and saves USE_NOTIFICATION locally. On an error
 * with a true flag it resends the same request with a fresh callback. Otherwise it uses
 * setCheckedSilently to set tbAlarm to the opposite of the requested state.
 */
package kr.torrivex.yhnews;

import android.content.SharedPreferences;

import app.binding.SettingsBaseBinding;

public final class PushToggleCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final Setting setting;
    public final boolean enabled;

    public PushToggleCallback(Setting setting, boolean enabled) {
        super(2);
        this.setting = setting;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object result, Object error) {
        Boolean shouldRetry = (Boolean) result;
        Throwable throwable = (Throwable) error;
        Setting setting = this.setting;
        SettingsBaseBinding settingBinding = setting.viewModelBinding;
        // With no binding, the result is ignored, including any error.
        if (settingBinding != null) {
            boolean enabled = this.enabled;
            if (throwable == null) {
                setting.refreshToggleStates();
                SharedPreferences.Editor editor = setting.getSharedPreferences("YHN_APP", 0).edit();
                editor.putBoolean("USE_NOTIFICATION", enabled);
                editor.apply();
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(shouldRetry, Boolean.TRUE)) {
                setting.putNotificationSetting("USE_NOTIFICATION", enabled, new PushToggleCallback(setting, enabled));
            } else {
                settingBinding.tbAlarm.setCheckedSilently(!enabled);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
