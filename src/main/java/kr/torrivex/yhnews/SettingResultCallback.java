package kr.torrivex.yhnews;

import android.webkit.ValueCallback;

/**
 * Ignores the received string and sets index as the selected index in the common view model (the
 * app-wide settingsViewModel).
 */
public final class SettingResultCallback implements ValueCallback {
    public final Setting setting;
    public final int index;

    public SettingResultCallback(Setting setting, int index) {
        this.setting = setting;
        this.index = index;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        Setting setting = this.setting;
        ((androidx.lifecycle.MutableLiveData) setting.getSettingsViewModel().selectedIndex.getValue()).setValue(index);
    }
}
