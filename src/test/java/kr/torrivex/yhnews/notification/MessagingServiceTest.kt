/*
 * Tests MessagingService by building its delivery intents and calling handleIntent on a worker
 * thread, then idling the main looper so that anything posted there runs. Push settings are stored
 * as JSON under PUSH_SETTINGS in YHN_APP before delivery. Results are read from three places: the
 * notifications posted to the NotificationManager shadow, the push table in Room through
 * PushRepository, and the count keys in the preferences. The database singleton is closed and its
 * INSTANCE field cleared after each test, because Robolectric gives every test a new application.
 */
package kr.torrivex.yhnews.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kr.torrivex.yhnews.Splash
import kr.torrivex.yhnews.data.PushRepository
import kr.torrivex.yhnews.data.YNARoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.concurrent.thread

/**
 * Pushes handed to the app's messaging service as the push server's delivery intent, through the
 * stand-in's own entry, off the main thread as the stand-in runs it.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("YHN_APP", 0)
    /**
     * A getter, so every read sees what has been posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @After
    fun closeDatabase() {
        YNARoom.YNADatabase.getDatabase(app).close()
        YNARoom.YNADatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Lists C rows only, through the same listing the data tests check.
     */
    private fun storedPushes() = runBlocking(Dispatchers.IO) {
        PushRepository(YNARoom.YNADatabase.getDatabase(app).getPushDao()).getNotifications("C", false).map { it.noti_cid }
    }

    private fun saveSettings(use: Boolean = true, breaking: Boolean = true, subscribe: Boolean = false, marketing: Boolean = false) {
        // For example, use = false gives
        // {"data":{"isUseNotification":false,"service":{"isBreaking":true,"isSubscribe":false,"isMarketing":false}}}.
        val service = """{"isBreaking":$breaking,"isSubscribe":$subscribe,"isMarketing":$marketing}"""
        prefs.edit().putString("PUSH_SETTINGS", """{"data":{"isUseNotification":$use,"service":$service}}""").commit()
    }

    private fun deliver(category: String, contentsId: String, vararg extras: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_RECEIVE)
            .putExtra("category", category).putExtra("contentsId", contentsId)
            .putExtra("title", "title $contentsId").putExtra("body", "body $contentsId")
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // Each delivery uses a new service, so only what the prefs and the database keep carries
        // over from one push to the next.
        val service = Robolectric.setupService(MessagingService::class.java)
        // join waits for the worker thread to finish; idle then runs what it posted to the main
        // thread.
        thread { service.handleIntent(intent) }.join()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun breakingPushIsStoredOnceAndItsNotificationOpensThePushedLink() {
        // A relative path, so the test relies on running from the module's directory.
        val image = File("src/main/res/drawable/ic_app_notification_white.png").readBytes()
        // Bound to loopback on a free port; it sends the image with its exact length.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/photo.png") { it.sendResponseHeaders(200, image.size.toLong()); it.responseBody.use { out -> out.write(image) } }
            start()
        }
        saveSettings()
        val link = "https://www.news.example/view/AKR1"
        val imageUrl = "http://localhost:${server.address.port}/photo.png"
        try {
            // The delivery is inside try because the image is fetched during handleIntent, so the
            // server has to stay up until both deliveries are done and must be stopped even if one
            // fails.
            repeat(2) { deliver("urgency", "AKR1", "landingUri" to link, "image" to imageUrl) }
        } finally {
            server.stop(0)
        }

        assertEquals(listOf("AKR1"), storedPushes())
        val notification = notifications.single()
        assertEquals("title AKR1", notification.title())
        assertEquals("body AKR1", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // the pushed image (24 px), not the app icon that stands in when there is none (48 px)
        assertEquals(24, (notification.getLargeIcon().loadDrawable(app) as BitmapDrawable).bitmap.width)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Splash::class.java.name, tap.component!!.className)
        assertEquals(link, tap.dataString)
        assertTrue(tap.getBooleanExtra("isFromNotiOrWidget", false))
        // the start's route step hands the link on to the main screen
        val splash = Robolectric.buildActivity(Splash::class.java, tap).get()
        splash.handleIntentExtras()
        val opened = shadowOf(splash).nextStartedActivity
        assertEquals("kr.torrivex.yhnews.MainWeb", opened.component!!.className)
        assertEquals(link, opened.dataString)
    }

    @Test
    fun pushIsDroppedWhenThePushSettingsSaySo() {
        // A1 is dropped with no settings stored at all, A2 because notifications are off, A3
        // because breaking is off, and E1 because marketing is off.
        deliver("urgency", "A1")
        saveSettings(use = false)
        deliver("urgency", "A2")
        saveSettings(breaking = false, marketing = true, subscribe = true)
        deliver("urgency", "A3")
        saveSettings(marketing = false)
        deliver("event", "E1")
        // a subscription push needs a signed-in user as well as the opt-in
        saveSettings(subscribe = true)
        deliver("package", "P1")

        assertTrue(notifications.isEmpty())
        assertTrue(storedPushes().isEmpty())
    }

    @Test
    fun repeatedBreakingPushIdIsDroppedButRepeatedInquiriesAreNot() {
        saveSettings()
        // Both deliveries of A1 share one id and both of Q1 share another.
        repeat(2) { deliver("urgency", "A1") }
        repeat(2) { deliver("inquiry", "Q1") }

        // The breaking count rises once and the inquiry count twice, so the repeated-id check
        // applies to the urgency push but not to the inquiry.
        assertEquals(1, prefs.getInt("NOTIFICATION_COUNT_BREAK_NEWS", 0))
        assertEquals(2, prefs.getInt("NOTIFICATION_COUNT_CUSTOMER_CENTER", 0))
    }

    @Test
    fun newTokenIsSavedForTheNextSettingsSync() {
        // the push server hands a new token to the service that the manifest registers for messaging
        val query = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.packageName)
        // Checks the manifest registration that the next lines rely on.
        assertEquals(MessagingService::class.java.name, app.packageManager.queryIntentServices(query, 0).single().serviceInfo.name)
        val delivery = Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, "token-2")
        // Called on the test thread, unlike deliver, since no notification or post follows.
        Robolectric.setupService(MessagingService::class.java).handleIntent(delivery)

        assertEquals("token-2", prefs.getString("push_token", null))
    }

    @Test
    fun eachTypeHasItsOwnStoreBadgeAndTapType() {
        saveSettings(marketing = true)
        // Set true beforehand, so that clearing it can be seen below.
        prefs.edit().putBoolean("SUCCESS_PUSH_SETTING_LEGACY_DISABLED", true).commit()
        ShadowBuild.setManufacturer("samsung")
        deliver("urgency", "C1")
        deliver("ticket", "S1")
        deliver("inquiry", "H1")
        deliver("direct", "D1")
        deliver("", "I1")
        deliver("weekly", "U1")
        deliver("etc", "E1")

        // only C is kept in the push history
        assertEquals(listOf("C1"), storedPushes())
        // I posts nothing and clears the legacy flag; the others post, each with its tap type
        val tapTypes = notifications.associate { it.title() to it.extras.getInt("PUSH_DATA_EXTRA_TYPE") }
        assertEquals(mapOf("title C1" to 0, "title S1" to 1, "title H1" to 2, "title D1" to 4, "title U1" to -1, "title E1" to 0), tapTypes)
        assertFalse(prefs.getBoolean("SUCCESS_PUSH_SETTING_LEGACY_DISABLED", true))
        // breaking (C and etc), subscription and inquiry raise their own badge; D and US none
        assertEquals(2, prefs.getInt("NOTIFICATION_COUNT_BREAK_NEWS", 0))
        assertEquals(1, prefs.getInt("NOTIFICATION_COUNT_ALARM", 0))
        assertEquals(1, prefs.getInt("NOTIFICATION_COUNT_CUSTOMER_CENTER", 0))
        // the launcher badge shows the total of the three counts, one more for the push just in
        val badge = shadowOf(app).broadcastIntents.last { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }
        // 2 breaking, 1 subscription and 1 inquiry give 4; last takes the broadcast sent after the
        // final delivery.
        assertEquals(4, badge.getIntExtra("badge_count", 0))
        assertEquals(Splash::class.java.name, badge.getStringExtra("badge_count_class_name"))
    }

    @Test
    fun oldestNotificationGoesWhenTwentyAreShown() {
        saveSettings()
        for (i in 1..21) {
            deliver("inquiry", "Q$i")
            // Moves the main looper's clock one second between pushes, so each is posted later
            // than the one before.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        }

        // 21 pushes were delivered, but only 20 are shown: Q1, the first, is the one gone.
        assertEquals(20, notifications.size)
        assertFalse(notifications.any { it.title() == "title Q1" })
    }
}
