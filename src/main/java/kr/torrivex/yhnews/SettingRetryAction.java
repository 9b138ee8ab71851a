package kr.torrivex.yhnews;

import java.util.Map;

/**
 * Retry action that writes the captured topics map through putBreakingTopics. Every mode does the
 * same.
 */
public final class SettingRetryAction extends vb.k_2 implements ub.a_2 {
    public final int mode;
    public final Setting setting;
    public final Map topics;

    @Override
    public final Object b() {
        switch (mode) {
            case 0:
                Setting setting = this.setting;
                int initialValue = Setting.INITIAL_VALUE;
                setting.putBreakingTopics(this.topics);
                return jb.n_2.a;
            default:
                Setting setting2 = this.setting;
                int initialValue2 = Setting.INITIAL_VALUE;
                setting2.putBreakingTopics(this.topics);
                return jb.n_2.a;
        }
    }

    public SettingRetryAction(Setting setting, Map map, int i) {
        super(0);
        this.mode = i;
        this.setting = setting;
        this.topics = map;
    }
}
