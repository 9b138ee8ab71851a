/*
 * Retry action that sends the stored topic map to Setting.putBreakingTopics again; mode 0 and
 * every other mode do the same, and invoke returns Unit.
 */
package kr.torrivex.yhnews;

import java.util.Map;

public final class SettingRetryAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Setting setting;
    /**
     * The same map object is reused on each invoke, so a retry repeats the request with the topics
     * captured at construction.
     */
    public final Map topics;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                Setting setting = this.setting;
                setting.putBreakingTopics(this.topics);
                return kotlin.Unit.INSTANCE;
            default:
                Setting setting2 = this.setting;
                setting2.putBreakingTopics(this.topics);
                return kotlin.Unit.INSTANCE;
        }
    }

    public SettingRetryAction(Setting setting, Map map, int i) {
        super(0);
        this.mode = i;
        this.setting = setting;
        this.topics = map;
    }
}
