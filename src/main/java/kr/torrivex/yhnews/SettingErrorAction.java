package kr.torrivex.yhnews;

import android.net.Uri;

import app.support.NotificationHelper;

public final class SettingErrorAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final Setting setting;

    public SettingErrorAction(Setting setting, int type) {
        super(0);
        this.type = type;
        this.setting = setting;
    }

    public final void perform() {
        int type = this.type;
        Setting setting = this.setting;
        switch (type) {
            case 2:
                NotificationHelper.openNotificationSettings(setting);
                return;
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                setting.finish();
                return;
            default:
                {
                    // 11 and above lead to the login screen
                    Uri uri = Uri.parse("yhapp://login");
                    // Falling back to Uri.EMPTY keeps the argument passed to openUrl non-null.
                    if (uri == null) {
                        uri = Uri.EMPTY;
                    }
                    setting.openUrl(uri);
                    return;
                }
        }
    }

    @Override
    public final Object invoke() {
        perform();
        return kotlin.Unit.INSTANCE;
    }
}
