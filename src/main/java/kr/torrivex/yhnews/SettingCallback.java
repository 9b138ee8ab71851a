/*
 * Two-argument Kotlin callback that takes a Boolean result and a Throwable from a push-setting
 * request and updates the Setting screen. mode picks the toggle: 0 handles tbBreakingNews, 1
 * tbMarketing, any other value tbSubscription. invoke casts both arguments and passes them to
 * handleResult, and every branch does nothing once the screen's viewModelBinding is null.
 */
package kr.torrivex.yhnews;

import app.binding.SettingsBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SettingCallback extends Lambda implements Function2 {
    public final int mode;
    public final Setting setting;
    public final boolean enabled;
    public final boolean flag;

    public SettingCallback(Setting setting, boolean enabled, boolean flag, int mode) {
        super(2);
        this.mode = mode;
        this.setting = setting;
        this.enabled = enabled;
        this.flag = flag;
    }

    /**
     * Mode 0 refreshes all toggles when no error arrives; on an error it retries on a TRUE result
     * and otherwise reverts the switch. Modes 1 and above act only when an error is present: a
     * TRUE result calls the matching update method with the stored enabled and flag, otherwise the
     * switch goes back to !enabled.
     */
    public final void handleResult(Boolean result, Throwable error) {
        switch (mode) {
            case 0:
                {
                    SettingsBinding binding = setting.viewModelBinding;
                    if (binding != null) {
                        if (error == null) {
                            setting.refreshToggleStates();
                        } else if (Boolean.TRUE.equals(result)) {
                            // A new mode 0 callback with the same values is passed, so each retry
                            // result lands in this same branch again.
                            setting.putPushService("USE_PUSH", enabled, new SettingCallback(setting, enabled, flag, 0));
                        } else {
                            // Revert the switch to its previous state.
                            binding.tbBreakingNews.setCheckedSilently(!enabled);
                        }
                    }
                    return;
                }
            case 1:
                {
                    SettingsBinding binding = setting.viewModelBinding;
                    if (binding != null && error != null) {
                        if (Boolean.TRUE.equals(result)) {
                            setting.updateMarketingPush(enabled, flag);
                        } else {
                            binding.tbMarketing.setCheckedSilently(!enabled);
                        }
                    }
                    return;
                }
            default:
                {
                    SettingsBinding binding = setting.viewModelBinding;
                    if (binding != null && error != null) {
                        if (Boolean.TRUE.equals(result)) {
                            setting.updateSubscriptionPush(enabled, flag);
                        } else {
                            binding.tbSubscription.setCheckedSilently(!enabled);
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                handleResult((Boolean) o, (Throwable) o1);
                return unit;
            case 1:
                handleResult((Boolean) o, (Throwable) o1);
                return unit;
            default:
                handleResult((Boolean) o, (Throwable) o1);
                return unit;
        }
    }
}
