/*
 * Syncs the device's push-notification settings with the server during splash startup, using the
 * "YHN_APP" shared preferences to record which steps have already succeeded. invoke first runs a
 * settings-load coroutine and a notification-permission coroutine on the main thread, and either
 * can end the run early. Otherwise it sends blocking Retrofit requests chosen by the stored flags.
 * Flags such as set_push_setting, set_first_start_to_be and the SUCCESS_* keys send later runs
 * down different branches, so the order in which they are written matters. It then makes sure a
 * settings model is saved locally and copies breaking-news topic choices into per-PushType
 * preference flags.
 */
package kr.torrivex.yhnews

import app.config.AlarmSound
import app.dates.formatHourMinute
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.api.RetrofitFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel.PushSettingsViewModel
import kr.torrivex.yhnews.data.PushType
import kr.torrivex.yhnews.model.APSSettingsBodyModel
import kr.torrivex.yhnews.model.APSSettingsModel
import kr.torrivex.yhnews.utils.YNAAppInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Holds only the Splash activity, which supplies the preferences, the view models and the context
 * for building the API clients.
 */
class PushSettingsSyncCoroutine(private val splash: Splash) {

    /**
     * Returns true only when the notification-permission step reports true, and false on every
     * other path. The coroutine steps run on Dispatchers.Main, while each call.execute() runs
     * synchronously on whatever dispatcher the caller uses.
     */
    suspend operator fun invoke(): Boolean {
        val loadSuccess = withContext(
            Dispatchers.Main,
            LoadSettingCoroutine(splash, null) as suspend CoroutineScope.() -> Boolean
        )
        // A true result from the load step skips all syncing and flag writes, including setting
        // viewModel.pending.
        if (loadSuccess) {
            return false
        }
        val prefs = splash.getSharedPreferences("YHN_APP", 0)
        val pushSettingStored = prefs.getBoolean("set_push_setting", false)
        val firstStart = prefs.getBoolean("set_first_start_to_be", false)
        // First run, before set_push_setting has been written: register the device with
        // notifications switched on, unless the permission step ends the run.
        if (!pushSettingStored) {
            val success = withContext(Dispatchers.Main) { NotificationPermissionCoroutine(splash) }
            if (success) {
                return true
            }
            val accessToken = splash.loginViewModel.accessToken
            // For a token "abc" this yields "Bearer abc". A null or empty token sends an empty
            // header value.
            val auth = if (!accessToken.isNullOrEmpty()) "Bearer %s".format(accessToken) else ""
            val devId = YNAAppInfo.getDeviceId(splash)
            val pushToken = prefs.getString("push_token", "") ?: ""
            // The response is not inspected and no flag records its success, so the flow continues
            // to the local-settings steps either way.
            val call =
                RetrofitFactory.createV2Api(splash)
                    .postSettingsInit(
                        authorization = auth,
                        deviceId = devId,
                        language = "KR",
                        body = APSSettingsBodyModel(
                            isUseNotification = true,
                            token = pushToken,
                            platform = APSSettingsBodyModel.Platform(
                                app = APSSettingsBodyModel.Version("", "7.2.00"),
                                os = APSSettingsBodyModel.Version(
                                    "Android",
                                    Build.VERSION.RELEASE
                                )
                            )
                        )
                    )
            // A failed request is turned into an error response instead of throwing
            try {
                call.execute()
            } catch (e: Exception) {
                Response.error<APSSettingsModel>(
                    404,
                    (e.message ?: "Unexpected exception").toResponseBody("text/plain".toMediaType())
                )
            }
        } else {
            // The legacy update is retried on every run until one succeeds, because only a
            // successful response writes this flag.
            val successLegacyDisable = prefs.getBoolean("SUCCESS_PUSH_SETTING_LEGACY_DISABLED", false)
            if (!successLegacyDisable) {
                val devId = YNAAppInfo.getDeviceId(splash)
                val pushToken = prefs.getString("push_token", "") ?: ""
                val useRejectionTime = prefs.getBoolean("USE_REJECTION_TIME", true)
                // With USE_REJECTION_TIME false, the window is sent as start "2400" and end "0000"
                // no matter what times are stored.
                val startTime = if (useRejectionTime) prefs.getString("START_TIME", "2200") ?: "2200" else "2400"
                val endTime = if (useRejectionTime) prefs.getString("END_TIME", "0600") ?: "0600" else "0000"
                // Topics always start with NOTICE and ETC, and enabled types are appended in
                // PushType.entries order. For example, two enabled types A and B give
                // "NOTICE;ETC;A;B".
                var pushTypes = "NOTICE;ETC"
                for (pushType in PushType.entries) {
                    if (prefs.getBoolean(pushType.name, false)) {
                        pushTypes = pushTypes + ";" + pushType.name
                    }
                }
                val call =
                    RetrofitFactory.createApi(splash, false)
                        .getAppInfoUpdate(
                            "AND_PHONE_General_KR",
                            devId,
                            pushToken,
                            "7.2.00",
                            "Android",
                            Build.VERSION.RELEASE,
                            endTime,
                            startTime,
                            pushTypes,
                            "N"
                        )
                // The same exception-to-error conversion as the first request, except that the
                // response here is checked for success.
                val response = try {
                    call.execute()
                } catch (e: Exception) {
                    Response.error<String>(
                        404,
                        (e.message ?: "Unexpected exception").toResponseBody("text/plain".toMediaType())
                    )
                }
                if (response.isSuccessful) {
                    prefs.edit().putBoolean("SUCCESS_PUSH_SETTING_LEGACY_DISABLED", true).apply()
                }
            }
            // set_first_start_to_be is written only by the block below, once the full settings
            // POST has succeeded. After that, every run takes this branch and sends the setup PUT
            // again, because nothing clears the flag.
            if (firstStart) {
                val pushEnabled = prefs.getBoolean("USE_NOTIFICATION", true)
                val accessToken = splash.loginViewModel.accessToken
                val auth = if (!accessToken.isNullOrEmpty()) "Bearer %s".format(accessToken) else ""
                val devId = YNAAppInfo.getDeviceId(splash)
                val pushToken = prefs.getString("push_token", "") ?: ""
                val call =
                    RetrofitFactory.createV2Api(splash)
                        .putSettingsSetup(
                            authorization = auth,
                            deviceId = devId,
                            language = "KR",
                            body = APSSettingsBodyModel(
                                isUseNotification = pushEnabled,
                                token = pushToken,
                                platform = APSSettingsBodyModel.Platform(
                                    app = APSSettingsBodyModel.Version("", "7.2.00"),
                                    os = APSSettingsBodyModel.Version(
                                        "Android",
                                        Build.VERSION.RELEASE
                                    )
                                )
                            )
                        )
                // The PUT result is discarded, so a failure here changes no flag and does not stop
                // the later steps.
                try {
                    call.execute()
                } catch (e: Exception) {
                    Response.error<APSSettingsModel>(
                        404,
                        (e.message ?: "Unexpected exception").toResponseBody("text/plain".toMediaType())
                    )
                }
            } else {
                // This is launched and not awaited. The splash launch runs on Main while the
                // settings POST below continues on the caller's dispatcher.
                // SplashLaunchCoroutine is missing, and what it launched can't be told from this one
                // call; it stays out (README).
                // splash.viewModel.viewModelScope.launch(Dispatchers.Main) {
                //     SplashLaunchCoroutine(splash)()
                // }
                var pushEnabledStored = prefs.getBoolean("SUCCESS_PUSH_SETTING_ENABLED", false)
                // The full settings POST is skipped once SUCCESS_PUSH_SETTING_ENABLED has been
                // stored by an earlier successful run.
                if (!pushEnabledStored) {
                    val accessToken = splash.loginViewModel.accessToken
                    val auth = if (!accessToken.isNullOrEmpty()) "Bearer %s".format(accessToken) else ""
                    val devId = YNAAppInfo.getDeviceId(splash)
                    val pushToken = prefs.getString("push_token", "") ?: ""
                    val pushNotification = prefs.getBoolean("USE_PUSH", true)
                    val useRejectionTime = prefs.getBoolean("USE_REJECTION_TIME", true)
                    // The stored "HHmm" string is formatted and upper-cased. If formatting gives
                    // null or an empty string, the fixed "10:00 PM" text is used instead.
                    val startTime = formatHourMinute(prefs.getString("START_TIME", "2200") ?: "2200")
                        ?.uppercase()
                        .let { if (it.isNullOrEmpty()) "10:00 PM" else it }
                    val endTime = formatHourMinute(prefs.getString("END_TIME", "0600") ?: "0600")
                        ?.uppercase()
                        .let { if (it.isNullOrEmpty()) "06:00 AM" else it }
                    val etiquette = APSSettingsBodyModel.Etiquette(
                        isUse = useRejectionTime,
                        startEtiquetteDate = startTime,
                        endEtiquetteDate = endTime
                    )
                    // A negative stored index is clamped to 0, so -1 selects the first AlarmSound
                    // entry.
                    val alarmIndex = prefs.getInt("ALARM_SOUND", 0)
                    val alarmSound = AlarmSound.entries[if (alarmIndex < 0) 0 else alarmIndex].name
                    val service = APSSettingsBodyModel.Service(pushNotification)
                    val topics = mutableListOf<String>()
                    // Unlike the legacy call, this list holds each enabled type's topic value
                    // rather than its name, and NOTICE and ETC are not added.
                    for (pushType in PushType.entries) {
                        val enabled = prefs.getBoolean(pushType.name, false)
                        if (enabled) {
                            topics.add(pushType.topic)
                        }
                    }
                    val call =
                        RetrofitFactory.createV2Api(splash)
                            .postSettings(
                                authorization = auth,
                                deviceId = devId,
                                language = "KR",
                                body = APSSettingsBodyModel(
                                    deviceId = devId,
                                    nation = "KR",
                                    isUseNotification = prefs.getBoolean("USE_NOTIFICATION", true),
                                    etiquette = etiquette,
                                    sound = alarmSound,
                                    service = service,
                                    token = pushToken,
                                    topics = topics,
                                    platform = APSSettingsBodyModel.Platform(
                                        app = APSSettingsBodyModel.Version("", "7.2.00"),
                                        os = APSSettingsBodyModel.Version(
                                            "Android",
                                            Build.VERSION.RELEASE
                                        )
                                    )
                                )
                            )
                    val response = try {
                        call.execute()
                    } catch (e: Exception) {
                        Response.error<APSSettingsModel>(
                            404,
                            (e.message ?: "Unexpected exception").toResponseBody("text/plain".toMediaType())
                        )
                    }
                    // pushEnabledStored is updated in memory as well, so the check below can
                    // promote this run to the first-start state without reading the preferences
                    // again.
                    if (response.isSuccessful) {
                        prefs.edit().putBoolean("SUCCESS_PUSH_SETTING_ENABLED", true).apply()
                        pushEnabledStored = true
                    }
                }
                // True either from an earlier run or from the POST just above. Setting
                // set_first_start_to_be moves later runs to the setup PUT branch.
                if (pushEnabledStored) {
                    prefs.edit().putBoolean("set_first_start_to_be", true).apply()
                }
            }
        }
        // settingsModel is captured before any fetch. When it is null, the fetched or default
        // model is saved, but the topic copying below is skipped on this run.
        val settingsModel = PushSettingsViewModel.loadSettings(splash)
        if (settingsModel == null) {
            val response = PushSettingsViewModel.fetchSettings(splash, splash.loginViewModel.accessToken)
            // An unsuccessful fetch falls back to Splash.createDefaultSettings, so something is
            // always passed to saveSettings.
            val model = if (response.isSuccessful) response.body() else Splash.createDefaultSettings(splash)
            PushSettingsViewModel.saveSettings(splash, model)
        }
        // Only the first pass copies the saved settings into preferences, after the model has been
        // saved above.
        if (!pushSettingStored) {
            PushSettingsViewModel.saveSettingsToPrefs(splash)
        }
        // Mirror the stored breaking-news topic choices into the local push type flags
        val breakingList = settingsModel?.data?.topics?.breaking?.breakingList
        if (breakingList != null) {
            for (breaking in breakingList) {
                // Topic values with no matching PushType are ignored. If a type appears more than
                // once, the last entry's isUse wins, because each entry is applied in turn.
                val pushType = PushType.entries.firstOrNull { it.topic == breaking.value }
                if (pushType != null) {
                    prefs.edit().putBoolean(pushType.name, breaking.isUse).apply()
                }
            }
        }
        // set_push_setting is written last, after the settings have been saved and copied, so
        // every later run takes the stored-settings branch.
        if (!pushSettingStored) {
            prefs.edit().putBoolean("set_push_setting", true).apply()
        }
        // Both paths that run to completion end here: pending is raised on the splash view model
        // and false is returned.
        splash.viewModel.pending = true
        return false
    }
}
