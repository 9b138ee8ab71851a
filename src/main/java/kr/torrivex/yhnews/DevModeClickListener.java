/*
 * One listener class serves every developer-screen button and picks its behaviour from the action
 * index given at construction. The actions show or copy the login user id, the push token or the
 * device id, reset stored flags in the YHN_APP preferences, or clear notices. Each reset also sets
 * exitDialogEnabled, which makes the close action show an exit dialog instead of finishing at
 * once.
 */
package kr.torrivex.yhnews;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import util.ClipboardUtils;
import kr.torrivex.yhnews.utils.YNAAppInfo;

public final class DevModeClickListener implements View.OnClickListener {
    public final int action;
    public final DevMode devMode;

    public DevModeClickListener(DevMode devMode, int action) {
        this.action = action;
        this.devMode = devMode;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        DevMode devMode = this.devMode;

        // Actions 0 to 8 have their own cases. Any other value falls through to default, which
        // shows the user id.
        switch (action) {
            case 0:
                // Any of the reset actions below sets this flag to true, so closing then goes
                // through the exit dialog instead of a plain finish.
                if (devMode.exitDialogEnabled) {
                    devMode.showExitDialog();
                } else {
                    devMode.finish();
                }
                break;

            case 1:
                String userId = devMode.getLoginViewModel().getUserId();
                // An empty id means no one is logged in, so a notice dialog is shown instead of
                // copying.
                if (userId.length() > 0) {
                    String title = devMode.getString(R.string.dev_mode_user_id);
                    ClipboardUtils.copy(devMode, title, userId, devMode.dialogController);
                } else {
                    String title2 = devMode.getString(R.string.dev_mode_user_id);
                    String message = devMode.getString(R.string.dev_mode_no_login);
                    devMode.showMessageDialog(title2, message);
                }
                break;

            case 2:
                String title3 = devMode.getString(R.string.dev_mode_push_token);
                // The raw push token is the dialog body. Case 3 copies the same value instead of
                // showing it.
                devMode.showMessageDialog(title3, devMode.getPushToken());
                break;

            case 3:
                String title4 = devMode.getString(R.string.dev_mode_push_token);
                String message2 = devMode.getPushToken();
                ClipboardUtils.copy(devMode, title4, message2, devMode.dialogController);
                break;

            case 4:
                // Sets the consent flag to false. apply writes in the background, so the change is
                // visible in memory at once but may not be on disk yet.
                SharedPreferences prefs = devMode.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isAgree_personalInfo", false);
                editor.apply();

                devMode.exitDialogEnabled = true;

                String title5 = devMode.getString(R.string.alarm_title);
                String message3 = devMode.getString(R.string.dev_mode_deletion_message);
                devMode.showMessageDialog(title5, message3);
                break;

            case 5:
                SharedPreferences prefs4 = devMode.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor4 = prefs4.edit();
                // Sets three flags to false. Each one uses its own editor and apply, so they are
                // saved as three separate writes, not one combined edit.
                editor4.putBoolean("set_push_setting", false);
                editor4.apply();

                SharedPreferences prefs5 = devMode.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor5 = prefs5.edit();
                editor5.putBoolean("set_first_start_to_be", false);
                editor5.apply();

                SharedPreferences prefs6 = devMode.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor6 = prefs6.edit();
                editor6.putBoolean("HAS_SHOWN_TUTORIAL", false);
                editor6.apply();

                devMode.exitDialogEnabled = true;

                String title6 = devMode.getString(R.string.alarm_title);
                String message4 = devMode.getString(R.string.dev_mode_deletion_message);
                devMode.showMessageDialog(title6, message4);
                break;

            case 6:
                // Launches the notice clearing on a fresh main-thread scope
                kotlinx.coroutines.BuildersKt.launch(
                        kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
                                kotlinx.coroutines.JobKt.Job(null).plus(kotlinx.coroutines.Dispatchers.getMain())),
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> NoticeClearerKt.clearNotices(devMode, continuation));
                // The scope has its own Job and is not tied to the activity, and launch returns at
                // once. So the confirmation dialog can appear before clearNotices finishes.
                devMode.exitDialogEnabled = true;

                String title7 = devMode.getString(R.string.alarm_title);
                String message5 = devMode.getString(R.string.dev_mode_deletion_message);
                devMode.showMessageDialog(title7, message5);
                break;

            case 7:
                String title8 = devMode.getString(R.string.dev_mode_device_id);
                String deviceId = YNAAppInfo.getDeviceId(devMode);
                devMode.showMessageDialog(title8, deviceId);
                break;

            case 8:
                String title9 = devMode.getString(R.string.dev_mode_device_id);
                String message6 = YNAAppInfo.getDeviceId(devMode);
                ClipboardUtils.copy(devMode, title9, message6, devMode.dialogController);
                break;

            default:
                // Same empty check as case 1, but the id is shown in a dialog instead of being
                // copied.
                String userId2 = devMode.getLoginViewModel().getUserId();
                if (userId2.length() > 0) {
                    String title10 = devMode.getString(R.string.dev_mode_user_id);
                    devMode.showMessageDialog(title10, userId2);
                } else {
                    String title11 = devMode.getString(R.string.dev_mode_user_id);
                    String message7 = devMode.getString(R.string.dev_mode_no_login);
                    devMode.showMessageDialog(title11, message7);
                }
                break;
        }
    }
}
