/*
 * Handles a toggle of the subscription push setting on the Setting screen. It first decides
 * whether notifications are on at all, then either forwards the toggle to updateSubscriptionPush
 * together with the server's subscribe flag or shows an alarm-settings error message.
 */
package kr.torrivex.yhnews;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kr.torrivex.yhnews.model.APSSettingsModel;
import app.viewmodel.PushSettingsViewModel;

public final class SubscribeSettingHandler extends Lambda implements Function1 {
    public final Setting this$0;
    public final APSSettingsModel $model;

    public SubscribeSettingHandler(Setting setting, APSSettingsModel model) {
        super(1);
        this.this$0 = setting;
        this.$model = model;
    }

    @Override
    public final Object invoke(Object value) {
        APSSettingsModel.Data data;
        Boolean useNotification;
        // The argument must be a Boolean; the cast throws on anything else.
        boolean enabled = ((Boolean) value).booleanValue();
        Setting setting = this.this$0;
        setting.getSettingsViewModel();
        APSSettingsModel loadSettings = PushSettingsViewModel.Companion.loadSettings(setting);
        // Stored push settings win; only when none are loaded, or they hold no data, does the code
        // read USE_NOTIFICATION from the YHN_APP preferences, defaulting to true.
        if (loadSettings != null && (data = loadSettings.getData()) != null) {
            useNotification = Boolean.valueOf(data.isUseNotification());
        } else {
            Boolean defaultValue = Boolean.TRUE;
            SharedPreferences sharedPreferences = setting.getSharedPreferences("YHN_APP", 0);
            useNotification = sharedPreferences == null ? null : Boolean.valueOf(sharedPreferences.getBoolean("USE_NOTIFICATION", true));
            if (useNotification == null) {
                useNotification = defaultValue;
            }
        }
        if (useNotification.booleanValue()) {
            // The flag stays false unless the device is online and the captured model reports
            // subscribe on; for example, being offline gives updateSubscriptionPush(enabled,
            // false) whatever the model says.
            boolean subscribed = false;
            if (app.weburl.WebUrlUtils.isNetworkConnected(this.this$0)) {
                APSSettingsModel model = this.$model;
                if (model != null) {
                    APSSettingsModel.Data modelData = model.getData();
                    APSSettingsModel.Data.Service service = modelData == null ? null : modelData.getService();
                    if (service != null && service.isSubscribe()) {
                        subscribed = true;
                    }
                }
            }
            this.this$0.updateSubscriptionPush(enabled, subscribed);
        } else {
            this.this$0.showMessage(this.this$0.getString(R.string.error_setting_failed_to_handle_alarm_settings), true);
        }
        return Unit.INSTANCE;
    }
}
