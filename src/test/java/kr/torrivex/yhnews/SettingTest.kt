package kr.torrivex.yhnews

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.api.RetrofitFactory
import app.viewmodel.PushSettingsViewModel
import com.google.gson.JsonParser
import com.google.android.material.timepicker.MaterialTimePicker
import kr.torrivex.yhnews.model.APSSettingsBodyModel
import kr.torrivex.yhnews.model.APSSettingsModel
import kr.torrivex.yhnews.utils.YNAAppInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.server.ApiStubServer

/**
 * The settings screen as yhapp://setting opens it, against the stand-in server: the list from the
 * push settings, the toggles and times that PUT to the server and read back, the topics of the
 * breaking-news page, dark mode and font size, and the taps that open the developer screen.
 */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
    private lateinit var server: ApiStubServer
    /** The last screen that open started. */
    private var screen: org.robolectric.android.controller.ActivityController<Setting>? = null

    @Before
    fun start() {
        startServer()
        // The device is online
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Starts the stand-in server with the device's settings as the start registers them. */
    private fun startServer() {
        server = ApiStubServer.start()
        System.setProperty(RetrofitFactory.BASE_URL_PROPERTY, server.url())
        val device = YNAAppInfo.getDeviceId(context)
        val body = APSSettingsBodyModel(isUseNotification = true, token = "push-token")
        val settings = RetrofitFactory.createV2Api(context).postSettingsInit("", device, "KR", body).execute().body()
        PushSettingsViewModel.saveSettings(context, settings)
    }

    @After
    fun stop() {
        System.clearProperty(RetrofitFactory.BASE_URL_PROPERTY)
        server.stop()
        // the app's view model opened the database of this test's app
        OldScreenTestSupport.resetRoom()
    }

    private fun serverSettings(): APSSettingsModel.Data =
        RetrofitFactory.createV2Api(context).getSettings("", YNAAppInfo.getDeviceId(context), "KR").execute().body()!!.data!!

    /**
     * Opens link as the app does (AppLinkRules from a screen) and returns the screen it starts;
     * before runs once the host is up (the developer screen's first spinner selection clears the cookies).
     */
    private fun open(link: String, before: () -> Unit = {}): Setting {
        val host = Robolectric.buildActivity(DevMode::class.java).setup().get()
        before()
        AppLinkRules.openUrlWithDefaults(host, Uri.parse(link), null, null, 0)
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(Setting::class.java.name, intent.component!!.className)
        // Not made visible: the loading view's endless animation would ask for frames without end
        screen = Robolectric.buildActivity(Setting::class.java, intent).create().start().postCreate(null).resume()
        return screen!!.get()
    }

    /**
     * Runs the main looper's waiting tasks, a bounded number: the loading view's endless animation
     * keeps asking for frames, so the looper never goes idle while it shows.
     */
    private fun pump() {
        val looper = shadowOf(Looper.getMainLooper())
        var n = 0
        while (!looper.isIdle && n++ < 500) looper.runOneTask()
    }

    /** Runs the main looper until done holds (the screen's jobs run on other threads). */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            pump()
            Thread.sleep(20)
        }
        pump()
        assertTrue(done())
    }

    private fun openMain(before: () -> Unit = {}): Setting {
        val setting = open("yhapp://setting", before)
        // the version row is written once the settings have loaded
        waitFor { setting.viewModelBinding!!.tvAppVersionDescription.text.isNotEmpty() }
        return setting
    }

    @Test
    fun notificationsToggleIsSavedOnTheServerAndShownSoAgain() {
        val setting = openMain()
        val binding = setting.viewModelBinding!!
        assertEquals(context.getString(R.string.setting_app_version_prefix) + "7.2.00", binding.tvAppVersion.text.toString())
        assertTrue(binding.tbAlarm.isChecked)

        binding.tbAlarm.isChecked = false
        waitFor { !PushSettingsViewModel.loadSettings(context)!!.data!!.isUseNotification }
        assertFalse(prefs.getBoolean("USE_NOTIFICATION", true))
        assertFalse(serverSettings().isUseNotification)

        val again = openMain()
        assertFalse(again.viewModelBinding!!.tbAlarm.isChecked)
    }

    @Test
    fun breakingPushIsPutAndMarketingAndSubscriptionAskForLogin() {
        val binding = openMain().viewModelBinding!!
        val before = serverSettings().service!!.isBreaking

        binding.tbBreakingNews.isChecked = !before
        waitFor { PushSettingsViewModel.loadSettings(context)!!.data!!.service!!.isBreaking != before }
        assertEquals(!before, serverSettings().service!!.isBreaking)
        assertEquals(!before, prefs.getBoolean("USE_PUSH", before))

        // logged out: the marketing and the subscription toggles go back and the login popup shows
        for (toggle in listOf(binding.tbMarketing, binding.tbSubscription)) {
            toggle.isChecked = true
            pump()
            assertFalse(toggle.isChecked)
            val title = ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.alert_tv_title)!!.text
            assertEquals(context.getString(R.string.popup_title_login), title.toString())
        }
        assertFalse(serverSettings().service!!.isMarketing)
        assertFalse(serverSettings().service!!.isSubscribe)
    }

    @Test
    fun etiquetteTimeIsPutAndSaved() {
        val setting = openMain()
        val binding = setting.viewModelBinding!!
        binding.executePendingBindings()
        // the start row opens the picker; a new time is confirmed
        binding.tvAlarmEtiquetteStartTime.performClick()
        pump()
        val picker = setting.supportFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
        picker.hour = 7
        picker.minute = 30
        picker.requireDialog().findViewById<View>(R.id.material_timepicker_ok_button)!!.performClick()
        waitFor { prefs.getString("START_TIME", null) == "0730" }
        assertEquals("07:30 AM", serverSettings().etiquette!!.startEtiquetteDate!!.uppercase())
        // the row shows the new time
        assertTrue(binding.tvAlarmEtiquetteStartTime.text.contains("07:30"))
    }

    @Test
    fun breakingTopicsArePutOnBack() {
        val setting = open("yhapp://setting/breakingnews")
        val list = setting.settingListBinding!!.recyclerView
        waitFor { list.adapter != null && list.adapter!!.itemCount > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val row = list.findViewHolderForAdapterPosition(0) as SettingViewHolder
        val toggle = row.itemView.findViewById<View>(R.id.tb_toggle) as android.widget.CompoundButton
        val was = toggle.isChecked
        toggle.isChecked = !was
        pump()
        assertEquals(1, setting.pendingTopics.size)

        setting.onBackPressedDispatcher.onBackPressed()
        waitFor { setting.isFinishing }
        val first = serverSettings().topics!!.breaking!!.breakingList!![0]
        assertEquals(!was, first.isUse)
    }

    /** Opens link's sub list and returns its row at index, laid out. */
    private fun subRow(setting: Setting, index: Int): View {
        val list = setting.settingListBinding!!.recyclerView
        waitFor { list.adapter != null && list.adapter!!.itemCount > index }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun alarmSoundIsPutAndTheChannelMadeAgainWithIt() {
        val setting = open("yhapp://setting/alarm/sound")
        subRow(setting, 2).findViewById<CompoundButton>(R.id.rb_radio)!!.isChecked = true
        // frames are laid out before Back: the list is bound again with the choice
        repeat(3) { pump(); subRow(setting, 2) }
        setting.onBackPressedDispatcher.onBackPressed()
        waitFor { setting.isFinishing }
        assertEquals(2, prefs.getInt("ALARM_SOUND", 0))
        val sound = app.config.AlarmSound.entries[2].name
        assertEquals(sound, serverSettings().sound)
        assertEquals(context.resources.getStringArray(R.array.alarm_sound_value)[2],
            openMain().viewModelBinding!!.tvAlarmSoundMove.text.toString())
        val channel = context.getSystemService(android.app.NotificationManager::class.java)!!.notificationChannels.single()
        val file = context.resources.getStringArray(R.array.alarm_sound_value_file_name)[2]
        val id = context.resources.getIdentifier(file, "raw", context.packageName)
        assertEquals(Uri.parse("android.resource://${context.packageName}/$id"), channel.sound)
    }

    @Test
    fun darkModeChoiceIsStoredAndApplied() {
        val setting = open("yhapp://setting/darkmode")
        try {
            subRow(setting, 1).findViewById<CompoundButton>(R.id.rb_radio)!!.isChecked = true
            // only the posted choice is run, not the recreate that the new night mode asks for
            val looper = shadowOf(Looper.getMainLooper())
            var n = 0
            while (prefs.getString("darkmode_setting", null) == null && n++ < 20) looper.runOneTask()
            assertEquals("DARK_MODE", prefs.getString("darkmode_setting", null))
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            AppCompatDelegate::class.java.getDeclaredField("sDefaultNightMode").apply { isAccessible = true }
                .setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        }
    }

    @Test
    fun pagesAreDarkenedInDarkModeAndNotInLightMode() {
        var darkening: Boolean? = null
        val settings = object : org.robolectric.fakes.RoboWebSettings() {
            override fun setAlgorithmicDarkeningAllowed(allow: Boolean) { darkening = allow }
        }
        val page = object : android.webkit.WebView(context) { override fun getSettings() = settings }
        app.theme.SharedUtils.switchACLIfNeeded(page, "DARK_MODE")
        assertEquals(true, darkening)
        app.theme.SharedUtils.switchACLIfNeeded(page, "LIGHT_MODE")
        assertEquals(false, darkening)
    }

    @Test
    fun fontSizeAndFiveTapsOpenDevMode() {
        val setting = openMain()
        val binding = setting.viewModelBinding!!
        binding.executePendingBindings()
        binding.tvFontSizeSmallest.performClick()
        assertEquals(0, prefs.getInt("TEXT_SIZE", 2))
        assertTrue(binding.settingLlFontSize.getChildAt(0).isSelected)
        // the preview page answers the size script: the chosen size is the selected index
        shadowOf(binding.wvFontTypePreview).lastEvaluatedJavascriptCallback.onReceiveValue(null)
        assertEquals(0, setting.settingsViewModel.selectedIndex.value.value)

        repeat(5) { binding.settingIvUser.performClick() }
        assertEquals(DevMode::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)

    }

    /** The menu and config of the stand-in server's data, kept as the start keeps them (text changes it first). */
    private fun saveMenu(change: (String) -> String = { it }) {
        val menu = JsonParser.parseReader(ApiStubServer::class.java.getResourceAsStream("api-data.json")!!.reader())
            .asJsonObject.get("menu").toString()
        ((context as YonhapApplication).settingsViewModelLazy.value as PushSettingsViewModel).saveMobileAppMenu(context, change(menu))
    }

    @Test
    fun versionRowTellsTheLatestAndOffersTheStoreForANewerOne() {
        // the server's version is the app's
        saveMenu()
        var binding = openMain().viewModelBinding!!
        assertEquals(context.getString(R.string.setting_app_version_latest), binding.tvAppVersionDescription.text.toString())
        assertEquals(View.GONE, binding.settingTvAppUpdate.visibility)

        // a newer version is served
        saveMenu { it.replace("\"VERSION_NUMBER\":\"7.2.00\"", "\"VERSION_NUMBER\":\"7.3.00\"") }
        val setting = openMain()
        binding = setting.viewModelBinding!!
        assertEquals(context.getString(R.string.setting_app_version_old), binding.tvAppVersionDescription.text.toString())
        assertEquals(View.VISIBLE, binding.settingTvAppUpdate.visibility)
        binding.executePendingBindings()
        binding.settingTvAppUpdate.performClick()
        val store = shadowOf(setting).nextStartedActivity
        assertEquals("com.android.vending", store.`package`)
        assertEquals(Uri.parse("market://details?id=kr.torrivex.yhnews"), store.data)
    }

    @Test
    fun dnaRowShowsTheUsersDnaWhenLoggedIn() {
        saveMenu()
        val setting = openMain { WebScreens.signIn() }
        val binding = setting.viewModelBinding!!
        assertEquals("Reader", binding.settingTvUserName.text.toString())
        val dna = RetrofitFactory.createV2Api(context, RetrofitFactory.v2BaseUrl(context), 58)
            .getYNAUserDNASegment(setting.loginViewModel.accessToken).execute().body()!!.segment!!.dnaName
        waitFor { binding.settingTvUserDesc.text.toString() == dna }
    }

    @Test
    fun userRowOpensTheLoginPageOrMyPage() {
        saveMenu()
        // logged out: the login page
        var setting = openMain()
        setting.viewModelBinding!!.settingTvUserName.performClick()
        assertEquals(LoginWeb::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)

        // logged in: my page
        setting = openMain { WebScreens.signIn() }
        setting.viewModelBinding!!.settingTvUserName.performClick()
        val page = shadowOf(setting).nextStartedActivity
        assertEquals(SubWeb::class.java.name, page.component!!.className)
        assertTrue(page.dataString!!.contains("mypage"))
    }

    @Test
    fun logoutFromTheSettingsLogsOut() {
        saveMenu()
        val setting = openMain { WebScreens.signIn() }
        val binding = setting.viewModelBinding!!
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.settingTvLogout.visibility)
        // the member login that a web screen's sync made, and the token it keeps
        val token = setting.loginViewModel.accessToken
        assertTrue(setting.loginViewModel.callMemberAuth(token, true).isSuccessful)
        setting.settingsViewModel.savedStateHandle["KEY_YNA_ACCESS_TOKEN"] = token
        binding.settingTvLogout.performClick()
        // the preview page is told to log the session out at the join host
        val script = shadowOf(binding.wvFontTypePreview).lastEvaluatedJavascript
        assertTrue(script.contains("fetch(\"https://join.news.example/cum/v1/logout\""))
        assertTrue(script.contains("yna-refresh-token=" + setting.loginViewModel.accessToken))
        assertTrue(script.contains("window.inapp.logout(false)"))
        // the page ends the session; shown again, the screen is logged out and its DNA image gone
        CookieManager.getInstance().removeAllCookies(null)
        binding.wvFontTypePreview.logout(false)
        // the member server took the logout, and the kept token is gone
        assertNull(setting.settingsViewModel.savedStateHandle.get<String>("KEY_YNA_ACCESS_TOKEN"))
        assertEquals(404, setting.loginViewModel.callMemberAuth(token, false).code())
        screen!!.pause().resume()
        assertEquals(context.getString(R.string.menu_user_info_join), binding.settingTvUserName.text.toString())
        assertEquals(View.GONE, binding.tvUserInfoThumb.visibility)
        assertEquals(View.GONE, binding.settingTvLogout.visibility)
    }

    @Test
    fun deviceNotificationsOffAreToldAndLeadToTheSystemSettings() {
        shadowOf(context.getSystemService(NotificationManager::class.java)!!).setNotificationsEnabled(false)
        val setting = openMain()
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals(context.getString(R.string.error_setting_device_notification_off),
            dialog.findViewById<TextView>(R.id.alert_tv_message)!!.text.toString())
        dialog.findViewById<View>(R.id.alert_tv_positive)!!.performClick()
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(setting).nextStartedActivity.action)
    }

    @Test
    fun aServerErrorShowsTheErrorDialogAndItsRetrySendsAgain() {
        server.stop()
        val setting = open("yhapp://setting")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals(context.getString(R.string.error_setting_failed_to_load_push_setting),
            dialog.findViewById<TextView>(R.id.alert_tv_message)!!.text.toString())
        // the server is back: the retry asks again and the list is built
        startServer()
        dialog.findViewById<View>(R.id.alert_tv_positive)!!.performClick()
        waitFor { setting.viewModelBinding!!.tvAppVersionDescription.text.isNotEmpty() }
    }

    @Test
    fun aServerErrorOnAToggleShowsOneDialogPutsItBackAndItsRetrySendsAgain() {
        val binding = openMain().viewModelBinding!!
        val before = binding.tbBreakingNews.isChecked
        server.stop()
        binding.tbBreakingNews.isChecked = !before
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        repeat(20) { pump(); Thread.sleep(20) }
        // the toggle goes back without asking the server for the old value (which failed again and again)
        assertEquals(before, binding.tbBreakingNews.isChecked)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals(context.getString(R.string.error_setting_failed_to_put_push_service_setting),
            dialog.findViewById<TextView>(R.id.alert_tv_message)!!.text.toString())
        // the same for the notification toggle
        binding.tbAlarm.isChecked = false
        repeat(20) { pump(); Thread.sleep(20) }
        assertTrue(binding.tbAlarm.isChecked)
        assertEquals(2, ShadowDialog.getShownDialogs().size)

        startServer()
        dialog.findViewById<View>(R.id.alert_tv_positive)!!.performClick()
        waitFor { serverSettings().service!!.isBreaking != before }
    }
}
