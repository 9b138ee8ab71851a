/*
 * Function0 action that saves one SettingInfo through Setting.putPushSetting when invoked and
 * returns Unit. Each branch of both nested switches makes that same single call, so variant does
 * not change the result; variant 0 also reads Setting.INITIAL_VALUE first.
 */
package kr.torrivex.yhnews;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingItemAction extends Lambda implements Function0 {
    public final int variant;
    public final SettingInfo item;
    public final Setting setting;

    public SettingItemAction(Setting setting2, SettingInfo settingInfo, int i) {
        super(0);
        this.variant = i;
        this.setting = setting2;
        this.item = settingInfo;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                switch (this.variant) {
                    case 0:
                        int i = Setting.INITIAL_VALUE;
                        // The item and setting are fixed at construction, so each invocation saves
                        // the same SettingInfo object again.
                        this.setting.putPushSetting(this.item);
                        return Unit.INSTANCE;
                    default:
                        this.setting.putPushSetting(this.item);
                        return Unit.INSTANCE;
                }
            default:
                switch (this.variant) {
                    case 0:
                        this.setting.putPushSetting(this.item);
                        return Unit.INSTANCE;
                    default:
                        this.setting.putPushSetting(this.item);
                        return Unit.INSTANCE;
                }
        }
    }
}
