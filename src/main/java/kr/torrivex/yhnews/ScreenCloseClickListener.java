/*
 * Click listener that runs a stored no-argument callback, here a SettingNavigator, when a close
 * control is tapped.
 */
package kr.torrivex.yhnews;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ScreenCloseClickListener implements View.OnClickListener {
    public final int index;
    public final Function0 callback;

    /**
     * Every index, whether 0, 1, 2 or any other, ends by invoking the callback when it is
     * non-null, so the index changes only which branch runs.
     */
    public ScreenCloseClickListener(SettingNavigator settingNavigator, int index) {
        this.index = index;
        this.callback = settingNavigator;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        Function0 callback = this.callback;
        switch (index) {
            case 0:
                int alarmFlag = Alarm.INIT_FLAG;
                // A null callback makes the click a no-op instead of throwing.
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            case 1:
                int breakNewsFlag = BreakNews.INIT_FLAG;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            case 2:
                int popupFlag = WebPopupFragment.NONE_FLAG;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            default:
                int splashFlag = Splash.INIT_FLAG;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
        }
    }
}
