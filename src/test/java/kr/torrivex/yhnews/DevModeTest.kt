/*
 * Drives the developer settings screen under Robolectric and checks its effects through the
 * YHN_APP preferences file, the Room notice table and the clipboard. Each test seeds state first
 * and then calls open(). That builds the activity through its whole lifecycle and takes the data
 * binding from the content view, so assertions reach the widgets by binding field. The tests turn
 * exitDialogEnabled off after setup and then check that a change turns it back on. A back press
 * must then leave the activity unfinished with a dialog showing.
 */
package kr.torrivex.yhnews

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.DevSettingsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kr.torrivex.yhnews.data.NoticeRepository
import kr.torrivex.yhnews.data.NoticeTable
import kr.torrivex.yhnews.data.QASharedData
import kr.torrivex.yhnews.data.YNARoom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The developer screen: its spinner and switches change the QA settings, its rows reset flags,
 * clear the notice database and copy the token, and leaving after a change asks to restart.
 */
@RunWith(RobolectricTestRunner::class)
class DevModeTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The screen clears and writes keys in this same file, as the later asserts on it show, so
     * values seeded or read here are the ones the screen sees.
     */
    private val prefs = context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)

    /**
     * setup() runs create, start, resume and visible. The first child of android.R.id.content is
     * the layout root, and DataBindingUtil returns the binding already attached to it; the !!
     * fails fast if the layout was not inflated through data binding. executePendingBindings
     * flushes bound values so the widgets show the stored settings before any assertion.
     */
    private fun open(): Pair<DevMode, DevSettingsBinding> {
        val activity = Robolectric.buildActivity(DevMode::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<DevSettingsBinding>(root)!!
        binding.executePendingBindings()
        return activity to binding
    }

    /**
     * Returns null when no dialog has been shown or it lacks alert_tv_title, so the assertEquals
     * then fails instead of throwing.
     */
    private fun latestDialogTitle(): CharSequence? =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.alert_tv_title)?.text

    @Test
    fun spinnerAndSwitchesChangeQaSettingsAndLeavingAsksToRestart() {
        // Seeded before the activity exists, so the spinner's first selection comes from storage.
        QASharedData.setWebDomainPrefix(context, "qa-")
        val (activity, binding) = open()
        // the stored prefix is selected without being applied again
        assertEquals(2, binding.webModeSpinner.selectedItemPosition)
        // Robolectric's spinner reports the restored selection twice (once from its setSelection
        // shadow, once after layout); a device reports it once, and the screen swallows that one.
        activity.exitDialogEnabled = false

        // Choosing position 1 stores the prefix "re-" and clears the QA flag. idle() runs whatever
        // the selection posted to the main looper before the prefix is read.
        binding.webModeSpinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("re-", QASharedData.getWebDomainPrefix(context))
        assertFalse(QASharedData.isQA(context))

        // A user change turns exitDialogEnabled back on. Resetting it just before the MAW QA
        // switch shows that the switch alone re-enables it.
        assertTrue(activity.exitDialogEnabled)
        activity.exitDialogEnabled = false
        binding.mawQaSwitch.isChecked = true
        assertTrue(QASharedData.isMawQA(context))
        assertTrue(activity.exitDialogEnabled)
        binding.showWebUrlSwitch.isChecked = true
        assertTrue(QASharedData.isQAShowWebUrl(context))
        binding.backgroundFreshTimeSwitch.isChecked = true
        assertTrue(QASharedData.isMinimizedBackgroundFreshTime(context))
        // The key must be stored as an empty string: with getString's null default, an absent key
        // would fail this.
        assertEquals("", prefs.getString("PUSH_SETTINGS", null))

        // With a change pending, back is intercepted: the activity stays open and the alarm-titled
        // dialog appears instead.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(context.getString(R.string.alarm_title), latestDialogTitle())
    }

    @Test
    fun rowsResetFlagsClearNoticesAndCopyTheToken() {
        // commit() writes synchronously, so the flags are saved before the screen opens.
        prefs.edit().putBoolean("set_push_setting", true).putBoolean("HAS_SHOWN_TUTORIAL", true)
            .putBoolean("isAgree_personalInfo", true).putString("push_token", "token-1").commit()
        val database = YNARoom.YNADatabase.getDatabase(context)
        val notices = NoticeRepository(database.getNoticeDao())
        // runBlocking waits for the suspend insert, so notice 7 exists before the screen can clear
        // it.
        runBlocking { notices.insert(NoticeTable(notice_id = 7)) }
        val (activity, binding) = open()
        activity.exitDialogEnabled = false

        // getBoolean's true default means a removed key would read true and fail; the rows must
        // store false explicitly.
        binding.viewSix.performClick()
        assertFalse(prefs.getBoolean("set_push_setting", true))
        assertFalse(prefs.getBoolean("HAS_SHOWN_TUTORIAL", true))
        binding.viewFour.performClick()
        assertFalse(prefs.getBoolean("isAgree_personalInfo", true))

        // The clear finishes asynchronously. The loop polls selectNotice(7) on Dispatchers.IO
        // every 20 ms for up to 5 s, idling the looper between tries, and the final assert fails
        // if the row is still there.
        binding.viewSeven.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5000
        while (runBlocking(Dispatchers.IO) { notices.selectNotice(7) }.isNotEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(runBlocking(Dispatchers.IO) { notices.selectNotice(7) }.isEmpty())

        // viewFive copies the stored push_token as the first item of the primary clip.
        binding.viewFive.performClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("token-1", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // data was cleared, so leaving asks to restart
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        // Resets the Room state this test used; the other test classes do the same after touching
        // the database.
        OldScreenTestSupport.resetRoom()
    }
}
