package kr.torrivex.yhnews;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import app.config.ConfigHolder;
import kr.torrivex.yhnews.model.APSSettingsModel;
import app.support.NotificationHelper;
import app.dates.DatesKt;
import app.theme.SharedUtils;
import app.viewmodel.LoginViewModel;
import app.viewmodel.PushSettingsViewModel;

public final class SettingClickListener implements View.OnClickListener {
    /**
     * Expected 0 to 13; any other value, including negatives, runs the breaking-news branch.
     */
    public final int action;
    public final Setting setting;

    public SettingClickListener(Setting setting, int action) {
        this.action = action;
        this.setting = setting;
    }

    @Override
    public final void onClick(View view) {
        // The action is read once per click, and since the fields are final a listener never
        // changes behaviour.
        int action = this.action;
        Uri uri = null;
        Setting setting = this.setting;
        switch (action) {
            case 0:
                {
                    setting.onBackPressed();
                    return;
                }
            case 1:
                {
                    String target = "yhapp://".concat(setting.getLoginViewModel().isLoggedIn() ? "mypage" : "login");
                    if (target != null) {
                        uri = Uri.parse(target);
                    }
                    if (uri == null) {
                        uri = Uri.EMPTY;
                    }
                    setting.openUrl(uri);
                    return;
                }
            case 2:
                {
                    // ResultCallback with action 0 is passed as the logout callback. When it runs,
                    // it stores SHOW_USER_SUBSCRIPTION_MARKETING_PUSH_SETTING as true in YHN_APP.
                    // The logout script runs in the screen's font preview web view.
                    LoginViewModel.logoutWeb$default(setting.getLoginViewModel(), setting,
                            setting.viewModelBinding != null ? setting.viewModelBinding.wvFontTypePreview : null,
                            new ResultCallback(setting, 0), 4);
                    // Google accounts also have to be signed out of the social login
                    if (Objects.equals(setting.getLoginViewModel().getLoginProvider(), "Google")
                            || Objects.equals(setting.getLoginViewModel().getLoginProvider(), "GG")) {
                        // The getter's result is unused; whichever of the two provider names
                        // matched, sign-out goes through the object SharedUtils.getStateId returns
                        // for GG.
                        setting.getLoginViewModel();
                        SharedUtils.getStateId("GG").logout();
                    }
                    return;
                }
            case 3:
                {
                    // Server settings win whenever they and their data are loaded; the stored
                    // preference is read only when either is missing. Example: nothing loaded and
                    // no USE_NOTIFICATION key gives true, so the sound screen opens.
                    setting.getSettingsViewModel();
                    APSSettingsModel model = PushSettingsViewModel.Companion.loadSettings(setting);
                    APSSettingsModel.Data data;
                    boolean useNotification;
                    if (model != null && (data = model.getData()) != null) {
                        useNotification = data.isUseNotification();
                    } else {
                        // no server settings: use the locally stored switch, on by default
                        Boolean fallback = Boolean.TRUE;
                        SharedPreferences sharedPreferences = setting.getSharedPreferences("YHN_APP", 0);
                        Boolean stored;
                        // stored is null only when the preferences object is null, since
                        // getBoolean with a default returns a primitive.
                        if (sharedPreferences == null) {
                            stored = null;
                        } else {
                            stored = sharedPreferences.getBoolean("USE_NOTIFICATION", true);
                        }
                        useNotification = stored != null ? stored : fallback;
                    }
                    if (useNotification) {
                        Uri targetUri = Uri.parse("yhapp://setting/alarm/sound");
                        if (targetUri == null) {
                            targetUri = Uri.EMPTY;
                        }
                        // Opened through AppLinkRules with the activity's launcher, unlike action
                        // 1, which calls setting.openUrl.
                        AppLinkRules.openUrlWithDefaults(setting, targetUri, setting.getLauncher(), null, 24);
                    } else {
                        // When notifications are off nothing opens; only this error message is
                        // shown.
                        setting.showMessage(setting.getString(R.string.error_setting_failed_to_handle_alarm_settings), true);
                    }
                    return;
                }
            case 4:
                {
                    NotificationHelper.openNotificationSettings(setting);
                    return;
                }
            case 5:
                {
                    setting.getSettingsViewModel();
                    // Same on-or-off check as action 3 before the time picker is shown.
                    APSSettingsModel model = PushSettingsViewModel.Companion.loadSettings(setting);
                    APSSettingsModel.Data data;
                    boolean useNotification;
                    if (model != null && (data = model.getData()) != null) {
                        useNotification = data.isUseNotification();
                    } else {
                        Boolean fallback = Boolean.TRUE;
                        SharedPreferences sharedPreferences = setting.getSharedPreferences("YHN_APP", 0);
                        Boolean stored;
                        if (sharedPreferences == null) {
                            stored = null;
                        } else {
                            stored = sharedPreferences.getBoolean("USE_NOTIFICATION", true);
                        }
                        useNotification = stored != null ? stored : fallback;
                    }
                    if (useNotification) {
                        setting.getSettingsViewModel();
                        // Settings are loaded again to read the etiquette start time; a missing
                        // model, data or etiquette gives null, which hhmm turns into an empty
                        // picker time.
                        APSSettingsModel currentModel = PushSettingsViewModel.Companion.loadSettings(setting);
                        APSSettingsModel.Data currentData;
                        APSSettingsModel.Data.Etiquette etiquette;
                        String startEtiquetteDate;
                        if (currentModel != null && (currentData = currentModel.getData()) != null
                                && (etiquette = currentData.getEtiquette()) != null) {
                            startEtiquetteDate = etiquette.getStartEtiquetteDate();
                        } else {
                            startEtiquetteDate = null;
                        }
                        // The picker gets the stored start time as HHmm, e.g. 09:30 PM becomes
                        // 2130, together with START_TIME and EtiquetteTimeCallback action 0.
                        setting.showTimePicker(hhmm(startEtiquetteDate), "START_TIME", new EtiquetteTimeCallback(setting, 0));
                    } else {
                        setting.showMessage(setting.getString(R.string.error_setting_failed_to_handle_alarm_settings), true);
                    }
                    return;
                }
            case 6:
                {
                    setting.getSettingsViewModel();
                    // Actions 3, 5, 6 and the default branch each repeat this check in full, so a
                    // change to the rule must be made in all four.
                    APSSettingsModel model = PushSettingsViewModel.Companion.loadSettings(setting);
                    APSSettingsModel.Data data;
                    boolean useNotification;
                    if (model != null && (data = model.getData()) != null) {
                        useNotification = data.isUseNotification();
                    } else {
                        Boolean fallback = Boolean.TRUE;
                        SharedPreferences sharedPreferences = setting.getSharedPreferences("YHN_APP", 0);
                        Boolean stored;
                        if (sharedPreferences == null) {
                            stored = null;
                        } else {
                            stored = sharedPreferences.getBoolean("USE_NOTIFICATION", true);
                        }
                        useNotification = stored != null ? stored : fallback;
                    }
                    if (useNotification) {
                        setting.getSettingsViewModel();
                        // Mirrors action 5 for the end time: a stored 07:05 AM opens the picker at
                        // 0705, paired with END_TIME and EtiquetteTimeCallback action 1.
                        APSSettingsModel currentModel = PushSettingsViewModel.Companion.loadSettings(setting);
                        APSSettingsModel.Data currentData;
                        APSSettingsModel.Data.Etiquette etiquette;
                        String endEtiquetteDate;
                        if (currentModel != null && (currentData = currentModel.getData()) != null
                                && (etiquette = currentData.getEtiquette()) != null) {
                            endEtiquetteDate = etiquette.getEndEtiquetteDate();
                        } else {
                            endEtiquetteDate = null;
                        }
                        setting.showTimePicker(hhmm(endEtiquetteDate),
                                "END_TIME", new EtiquetteTimeCallback(setting, 1));
                    } else {
                        setting.showMessage(setting.getString(R.string.error_setting_failed_to_handle_alarm_settings), true);
                    }
                    return;
                }
            case 7:
                {
                    // Dark mode opens only when the loaded app config allows it; otherwise a popup
                    // with a title, a description and a close button is shown, its remaining
                    // arguments null.
                    if (ConfigHolder.config.app.darkModeAvailable) {
                        Uri targetUri = Uri.parse("yhapp://setting/darkmode");
                        if (targetUri == null) {
                            targetUri = Uri.EMPTY;
                        }
                        AppLinkRules.openUrlWithDefaults(setting, targetUri, setting.getLauncher(), null, 24);
                    } else {
                        setting.showPopup(setting.getString(R.string.setting_dark_mode_under_construction_title),
                                setting.getString(R.string.setting_dark_mode_under_construction_description),
                                setting.getString(R.string.popup_button_close), null, null, null, null, true);
                    }
                    return;
                }
            case 8:
                {
                    // Actions 8 to 12 map in order to changeFontSize arguments 0 to 4, so action
                    // 10 passes 2.
                    setting.changeFontSize(0);
                    return;
                }
            case 9:
                {
                    setting.changeFontSize(1);
                    return;
                }
            case 10:
                {
                    setting.changeFontSize(2);
                    return;
                }
            case 11:
                {
                    setting.changeFontSize(3);
                    return;
                }
            case 12:
                {
                    setting.changeFontSize(4);
                    return;
                }
            case 13:
                {
                    // five taps, each within a second of the last, open the developer mode screen
                    long currentTimeMillis = System.currentTimeMillis();
                    int tapCount;
                    // A gap of at most 1000 ms extends the run and a longer gap restarts it at 0.
                    // Example: after a pause, taps at 0, 400, 800, 1200 and 1600 ms give counts 0
                    // to 4, so the fifth opens DevMode and the count goes back to 0.
                    if (currentTimeMillis - setting.lastDevModeTapTime <= 1000L) {
                        tapCount = setting.devModeTapCount + 1;
                    } else {
                        tapCount = 0;
                    }
                    setting.devModeTapCount = tapCount;
                    // The time is saved on every tap, so a slow tap starts a new run from itself.
                    setting.lastDevModeTapTime = currentTimeMillis;
                    if (tapCount == 4) {
                        setting.devModeTapCount = 0;
                        Intent intent = new Intent(setting, DevMode.class);
                        // DevMode starts as a new activity over the settings screen, with no
                        // options bundle.
                        setting.startActivity(intent, null);
                    }
                    return;
                }
            default:
                {
                    // Default branch: the same notification check as action 3, then the
                    // breaking-news alert screen.
                    setting.getSettingsViewModel();
                    APSSettingsModel model = PushSettingsViewModel.Companion.loadSettings(setting);
                    APSSettingsModel.Data data;
                    boolean useNotification;
                    if (model != null && (data = model.getData()) != null) {
                        useNotification = data.isUseNotification();
                    } else {
                        Boolean fallback = Boolean.TRUE;
                        SharedPreferences sharedPreferences = setting.getSharedPreferences("YHN_APP", 0);
                        Boolean stored;
                        if (sharedPreferences == null) {
                            stored = null;
                        } else {
                            stored = sharedPreferences.getBoolean("USE_NOTIFICATION", true);
                        }
                        useNotification = stored != null ? stored : fallback;
                    }
                    if (useNotification) {
                        // Uses the same AppLinkRules call as the sound and dark mode screens,
                        // differing only in the URI.
                        Uri targetUri = Uri.parse("yhapp://setting/breakingnews");
                        if (targetUri == null) {
                            targetUri = Uri.EMPTY;
                        }
                        AppLinkRules.openUrlWithDefaults(setting, targetUri, setting.getLauncher(), null, 24);
                    } else {
                        setting.showMessage(setting.getString(R.string.error_setting_failed_to_handle_alarm_settings), true);
                    }
                    return;
                }
        }
    }

    /**
     * A stored time ("09:30 PM", pattern "hh:mm a") as the picker's "HHmm"; empty when there is none
     * or it can't be read.
     */
    private static String hhmm(String stored) {
        java.util.Date date = stored == null ? null : DatesKt.parseDate(stored, "hh:mm a");
        // Formatting uses the default locale and time zone; a 12:15 AM entry becomes 0015 and
        // 12:15 PM becomes 1215.
        return date == null ? "" : DatesKt.formatDate(date, "HHmm", java.util.Locale.getDefault(), java.util.TimeZone.getDefault());
    }
}
