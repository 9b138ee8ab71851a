/*
 * Checks under Robolectric that NotificationHelper keeps a channel whose sound is a raw resource
 * URI, and that rebuilding it after a new ALARM_SOUND preference moves it to a new channel id and
 * deletes the old one. A second test reads getNotificationStatus before and after the shadow
 * manager turns the app's notifications off.
 */
package kr.torrivex.yhnews.notification

import android.app.Application
import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import app.support.NotificationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The breaking-news channel that the application makes on start, and the notification status. */
@RunWith(RobolectricTestRunner::class)
class NotificationChannelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val channels = NotificationManagerCompat.from(app)

    /**
     * The sound is matched by resource id, not by name: the expected URI is the package name
     * followed by the raw resource's numeric id.
     */
    private fun rawSound(name: String) =
        "android.resource://${app.packageName}/${app.resources.getIdentifier(name, "raw", app.packageName)}"

    @Test
    fun channelIsMadeOnStartAndMadeAgainWithANewAlarmSound() {
        val first = NotificationHelper.getChannelId(app)
        assertEquals(rawSound("alarm_sound_01"), channels.getNotificationChannel(first)!!.sound.toString())

        // the settings screen saves the chosen sound, then rebuilds the channel (FinishSettingsCoroutine)
        app.getSharedPreferences("YHN_APP", 0).edit().putInt("ALARM_SOUND", 3).commit()
        // A stored value of 3 is expected to select alarm_sound_04, one past it.
        NotificationHelper.createNotificationChannels(app, true)

        val second = NotificationHelper.getChannelId(app)
        assertNotEquals(first, second)
        assertNull(channels.getNotificationChannel(first))
        assertEquals(rawSound("alarm_sound_04"), channels.getNotificationChannel(second)!!.sound.toString())
    }

    @Test
    fun statusReportsOffWhenTheAppsNotificationsAreOff() {
        // Robolectric starts with notifications enabled, which should read as 0, and disabled
        // should read as 1.
        assertEquals(0, NotificationHelper.getNotificationStatus(app))
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertEquals(1, NotificationHelper.getNotificationStatus(app))
    }
}
