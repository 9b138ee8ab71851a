package kr.torrivex.yhnews

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import com.google.gson.JsonParser
import kr.torrivex.yhnews.model.MobileAppMenuModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.ApiStubServer

/** Each yhapp:// link and each kind of web link, routed by the menu's patterns to its screen or out of the app. */
@RunWith(RobolectricTestRunner::class)
class AppLinkRulesTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // A plain Activity is enough to start intents from. Its shadow records each intent it
        // starts.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val menu = JsonParser.parseReader(ApiStubServer::class.java.getResourceAsStream("api-data.json")!!.reader())
            .asJsonObject.get("menu").toString()
        activity.getSharedPreferences("YHN_APP", 0).edit().putString("MOBILE_APP_CONFIG", menu).apply()
        // Applies the parsed menu, so the domain and path patterns the tests rely on are known
        // before any link opens.
        AppLinkRules.applyMenuModel(MobileAppMenuModel.parseMobileAppMenuModel(menu))
        // The screens the links open, as the manifest names them
        val pm = shadowOf(activity.packageManager)
        // Each name is registered as an activity of this package, so intents naming these screens
        // resolve under Robolectric.
        for (name in listOf("MainWeb", "SubWeb", "LoginWeb", "PopupWeb", "Setting", "Alarm", "BreakNews")) {
            pm.addOrUpdateActivity(ActivityInfo().apply {
                packageName = activity.packageName
                this.name = "kr.torrivex.yhnews.$name"
            })
        }
    }

    private fun open(link: String): Intent? {
        // Asserts that the link was handled, then returns the intent it started, or null if
        // nothing was started.
        assertTrue(AppLinkRules.openUrlWithDefaults(activity, Uri.parse(link), null, null, 0))
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * The screen's short class name, or null when the intent names no component.
     */
    private fun screen(intent: Intent?) = intent?.component?.className?.removePrefix("kr.torrivex.yhnews.")

    @Test
    fun appLinksOpenTheirScreens() {
        val mypage = open("yhapp://mypage")
        assertEquals("SubWeb", screen(mypage))
        // In-app web URLs get app=aos appended to their query.
        assertEquals("https://join.news.example/mypage?app=aos", mypage!!.dataString)

        // targeturl is percent-encoded. LoginWeb receives the decoded URL as its data and
        // loginautoclose as a boolean extra.
        val login = open("yhapp://login?targeturl=https%3A%2F%2Fm.news.example%2Fview%2FAKR1&loginautoclose=true")
        assertEquals("LoginWeb", screen(login))
        assertEquals("https://m.news.example/view/AKR1", login!!.dataString)
        assertTrue(login.getBooleanExtra("loginautoclose", false))
        // A target outside the allowed domains gives the login page
        val foreignTarget = open("yhapp://login?targeturl=https%3A%2F%2Fevil.example%2F")
        assertTrue(foreignTarget!!.dataString!!.startsWith("https://join.news.example/login"))

        assertEquals("Setting", screen(open("yhapp://setting")))
        val sound = open("yhapp://setting/alarm/sound")
        assertEquals("Setting", screen(sound))
        // The path after the setting host is passed to Setting in the intent's data.
        assertEquals("/alarm/sound", sound!!.data!!.path)
        assertEquals("Alarm", screen(open("yhapp://notification")))
        assertEquals("BreakNews", screen(open("yhapp://breakingnews")))
        val home = open("yhapp://home/yviewer")
        assertEquals("MainWeb", screen(home))
        // home opens MainWeb with CLEAR_TOP set, so an existing main screen is brought forward.
        assertTrue(home!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertNull(open("yhapp://unknown"))
    }

    @Test
    fun webLinksGoByTheMenuPatterns() {
        val article = open("https://m.news.example/view/AKR20260101000100001")
        assertEquals("SubWeb", screen(article))
        assertEquals("https://m.news.example/view/AKR20260101000100001?app=aos", article!!.dataString)
        // Article pages carry the ad banner extra. Photo pages carry no such extra at all.
        assertTrue(article.getBooleanExtra("EXTRA_GOOGLE_AD_BANNER_VISIBLE", false))
        assertFalse(open("https://m.news.example/photo/1")!!.hasExtra("EXTRA_GOOGLE_AD_BANNER_VISIBLE"))

        assertEquals("MainWeb", screen(open("https://m.news.example/section/economy")))
        val foreign = open("https://elsewhere.example/page")
        // A host outside the menu's domains opens in PopupWeb with its URL unchanged.
        assertEquals("PopupWeb", screen(foreign))
        assertEquals("https://elsewhere.example/page", foreign!!.dataString)

        // A black-listed link leaves the app instead of loading in it
        val ad = open("https://ads.news.example/banner")
        // ACTION_VIEW with no component, so another app is left to open it.
        assertEquals(Intent.ACTION_VIEW, ad!!.action)
        assertNull(ad.component)
    }

    @Test
    fun intentLinksLeaveTheAppOrOpenTheirFallback() {
        // A tel: link leaves the app as an ACTION_VIEW intent that keeps the number as its data.
        val tel = open("tel:0212345678")
        assertEquals(Intent.ACTION_VIEW, tel!!.action)
        assertEquals("tel:0212345678", tel.dataString)

        // No app takes the intent: the browser fallback URL opens
        shadowOf(activity.application).checkActivities(true)
        // With checkActivities on, a start fails when nothing resolves. The test browser handles
        // only https views, so only the fallback URL can open.
        val browser = ComponentName(activity.packageName, "test.Browser")
        shadowOf(activity.packageManager).addActivityIfNotPresent(browser)
        shadowOf(activity.packageManager).addIntentFilterForActivity(browser,
            android.content.IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val link = "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;" +
            "S.browser_fallback_url=https%3A%2F%2Fscanner.example%2F;end"
        assertTrue(AppLinkRules.openUrlWithDefaults(activity, Uri.parse(link), null, null, 0))
        // Drains every started intent. The last one must be the decoded fallback page.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertEquals("https://scanner.example/", started.last().dataString)
    }
}
