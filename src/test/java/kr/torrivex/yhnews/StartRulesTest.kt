/*
 * Checks two pieces of stored state that the start relies on, both read back from the YHN_APP
 * preferences. The first test takes the "menu" object from the api-data.json resource next to
 * ApiStubServer and stores it as MOBILE_APP_CONFIG. It then expects the home URL built from that
 * menu, and the home and login URLs after a web domain prefix is set. The second test passes a
 * settings model to PushSettingsViewModel.saveSettings and then to saveSettingsToPrefs, and reads
 * back the flat keys that those calls leave behind.
 */
package kr.torrivex.yhnews

import android.content.Context
import app.viewmodel.PushSettingsViewModel
import app.weburl.WebUrlUtils
import com.google.gson.JsonParser
import kr.torrivex.yhnews.data.PushType
import kr.torrivex.yhnews.data.QASharedData
import kr.torrivex.yhnews.model.APSSettingsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.ApiStubServer

/** The rules the start rests on: the home and login URLs it routes with, and the push settings it keeps. */
@RunWith(RobolectricTestRunner::class)
class StartRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use calls getSharedPreferences again; mode 0 opens the same private file
     * that the app code writes.
     */
    private val prefs get() = context.getSharedPreferences("YHN_APP", 0)

    @Test
    fun storedMenuGivesHomeAndLoginUrlsOnTheQaHostsWithOneAppQuery() {
        // The resource is resolved relative to ApiStubServer's package, and the !! fails the test
        // if it is absent; toString turns the menu object back into JSON text.
        val menu = JsonParser.parseReader(ApiStubServer::class.java.getResourceAsStream("api-data.json")!!.reader())
            .asJsonObject.get("menu").toString()
        // apply writes to disk asynchronously, but the in-memory value is visible at once to the
        // WebUrlUtils calls below.
        prefs.edit().putString("MOBILE_APP_CONFIG", menu).apply()
        // withAppQuery appends ?app=aos, so the stored menu's home URL is expected to carry no
        // query of its own.
        assertEquals("https://m.news.example/?app=aos", WebUrlUtils.withAppQuery(WebUrlUtils.getHomeUrl(context)))

        // After "qa-" is set, both URLs already come back with ?app=aos, and the two hosts change
        // in different ways: "m." becomes "qa-m." but "join." becomes "qa.join.".
        QASharedData.setWebDomainPrefix(context, "qa-")
        assertEquals("https://qa-m.news.example/?app=aos", WebUrlUtils.getHomeUrl(context))
        assertEquals("https://qa.join.news.example/login?app=aos", WebUrlUtils.getLoginUrl(context))
    }

    @Test
    fun savedPushSettingsBecomeTheLocalPreferences() {
        // Etiquette is off, with "10:30 PM" to "07:00 AM" as its hours; sound ALARM_SOUND_03; and
        // one breaking topic, WEATHER, switched on.
        val settings = APSSettingsModel(data = APSSettingsModel.Data(
            isUseNotification = true,
            etiquette = APSSettingsModel.Data.Etiquette(false, "10:30 PM", "07:00 AM"),
            sound = "ALARM_SOUND_03",
            topics = APSSettingsModel.Data.Topics(APSSettingsModel.Data.TopicsResult.BreakingList(
                listOf(APSSettingsModel.Data.Breaking(true, "Weather", PushType.WEATHER.topic, null))))))
        // The assertions below hold only after both calls, made in this order.
        PushSettingsViewModel.saveSettings(context, settings)
        // the screen it is called from (not started: only its preferences are used)
        PushSettingsViewModel.saveSettingsToPrefs(Robolectric.buildActivity(Splash::class.java).get())
        // Each default is the opposite of the expected value, so a key that was never written
        // fails the assertion.
        assertFalse(prefs.getBoolean("USE_REJECTION_TIME", true))
        // The 12-hour times are expected as 24-hour HHmm text: "10:30 PM" gives "2230" and "07:00
        // AM" gives "0700".
        assertEquals("2230", prefs.getString("START_TIME", ""))
        assertEquals("0700", prefs.getString("END_TIME", ""))
        // ALARM_SOUND_03 is expected to be stored as the int 2.
        assertEquals(2, prefs.getInt("ALARM_SOUND", -1))
        // no service block: breaking push on, subscription and marketing off
        assertTrue(prefs.getBoolean("USE_PUSH", false))
        assertFalse(prefs.getBoolean("USE_MARKETING_PUSH", true))
        // WEATHER appears in the topic list with true, so its flag is on; SPORTS is not in the
        // list, so it is expected off.
        assertTrue(prefs.getBoolean(PushType.WEATHER.name, false))
        assertFalse(prefs.getBoolean(PushType.SPORTS.name, true))
    }

}
