/*
 * Runs the old settings activities one at a time against ApiStubServer after its menu has been
 * stored. Each test checks what a screen keeps in SharedData, what it sends to the server, and
 * which activity or dialog it opens. device() reads back what the server holds for this device
 * after user sync. Robolectric starts no activities, so each chooser is built from the intent the
 * alert screen asked for, and its result is handed back with receiveResult. tearDown stops the
 * server and clears the database singleton.
 */
package kr.torrivex.yhnews;

import static kr.torrivex.yhnews.OldScreenTestSupport.context;
import static kr.torrivex.yhnews.OldScreenTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import kr.torrivex.yhnews.utils.YNAAppInfo;
import stub.server.ApiStubServer;

/** The old settings screens: the list, push settings with their two choosers, dark mode, font size, version. */
@RunWith(RobolectricTestRunner.class)
public class OldSettingScreensTest {
    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = OldScreenTestSupport.startServer();
        OldScreenTestSupport.saveServerMenu(server);
    }

    @After
    public void tearDown() throws Exception {
        OldScreenTestSupport.stopServer(server);
        OldScreenTestSupport.resetOldDatabase();
    }

    /**
     * setup() takes the screen through create, start and resume to visible, with no extras in the
     * intent.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(context(), type)).setup().get();
    }

    @Test
    public void settingListMarksNewsAndKeepsTheHiddenAiChoice() {
        // Stored before the screen starts, so the AI row is expected to show.
        SharedData.saveSharedData(context(), "is_ai_setting_start", true);
        SettingListActivity activity = start(SettingListActivity.class);

        // the server's notice is newer than the last visit, its version newer than the app's
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_notice_n).getVisibility());
        // The version marker and the AI row are both expected to be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_ver_n).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_ai_setting).getVisibility());

        activity.findViewById(R.id.lay_ai_setting).performClick();
        // The AI row opens an androidx AlertDialog with a list. Choosing position 2 stores 2 under
        // is_ai_setting_value.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(choices).performItemClick(2);
        assertEquals(2, SharedData.getSharedData(context(), "is_ai_setting_value", -1));

        // Robolectric does not start the alarm row's screen, so the row is checked through the
        // next started intent.
        activity.findViewById(R.id.lay_alarm).performClick();
        assertEquals(SettingAlertActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingListAndNoticeListOpenBeforeAnyMenuIsStored() {
        // Overwrites the menu stored in setUp with an empty string. Both screens must still open,
        // and the notice adapter is empty right after setup.
        SharedData.saveSharedData(context(), "appmenudata", "");

        SettingListActivity list = start(SettingListActivity.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.lay_notice).getVisibility());
        SettingNoticeListActivity notices = start(SettingNoticeListActivity.class);
        assertEquals(0, ((ListView) notices.findViewById(R.id.lv_notice)).getAdapter().getCount());
    }

    /**
     * Posts the app code and YNAAppInfo's device id to /user/get and returns the resultData object
     * of the reply.
     */
    private JsonObject device() throws Exception {
        String reply = OldScreenTestSupport.http("POST", server.url() + "/user/get",
                "appcode=AND_PHONE_General_KR&deviceid=" + YNAAppInfo.getDeviceId(context()));
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("resultData");
    }

    /** What the intro screen keeps after its /user/sync. */
    private static void savedAsAfterIntro() {
        // Stores a token, push switched on, the TODAY topic, and a do-not-disturb window from
        // "2200" to "0700" as HHmm strings.
        SharedData.saveSharedData(context(), "push_token", "token-1");
        SharedData.saveSharedData(context(), SharedData.Setting.USE_PUSH.name(), true);
        SharedData.saveSharedData(context(), SharedData.PushType.TODAY.name(), true);
        SharedData.saveSharedData(context(), SharedData.Setting.USE_REJECTION_TIME.name(), true);
        SharedData.saveSharedData(context(), SharedData.Setting.START_TIME.name(), "2200");
        SharedData.saveSharedData(context(), SharedData.Setting.END_TIME.name(), "0700");
    }

    @Test
    public void alertSettingsAreKeptAndSentOnUserSync() throws Exception {
        savedAsAfterIntro();
        SettingAlertActivity activity = start(SettingAlertActivity.class);
        // The push type label is filled after a server reply, so the test waits for it.
        waitUntil(() -> !text(activity, R.id.tv_push_type).isEmpty());
        assertEquals("이 시각 예시앱", text(activity, R.id.tv_push_type));

        // a new start of the do-not-disturb time
        activity.findViewById(R.id.tv_etiquette_start).performClick();
        // Sets the picker to 23:30 and confirms. The screen stores this as "2330" and sends it to
        // the server.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(23, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "2330".equals(SharedData.getSharedData(context(), SharedData.Setting.START_TIME.name(), "")));
        // the end goes first on the wire (openingtimefrom), as the intro sends it
        assertEquals("0700", device().get("OPENINGTIME_FROM").getAsString());
        assertEquals("2330", device().get("OPENINGTIME_TO").getAsString());

        // Turning do-not-disturb off stores false, sends "0000" as OPENINGTIME_FROM, and disables
        // the start time field.
        activity.findViewById(R.id.sw_etiquette_enable).performClick();
        waitUntil(() -> !(boolean) SharedData.getSharedData(context(), SharedData.Setting.USE_REJECTION_TIME.name(), true));
        assertEquals("0000", device().get("OPENINGTIME_FROM").getAsString());
        assertFalse(activity.findViewById(R.id.tv_etiquette_start).isEnabled());

        // Turning push off sends PUSH_YN "N". FAVORITE_DIV still carries the topic list, with the
        // TODAY topic stored above, and the type row is disabled.
        activity.findViewById(R.id.sw_push_enable).performClick();
        waitUntil(() -> !(boolean) SharedData.getSharedData(context(), SharedData.Setting.USE_PUSH.name(), true));
        assertEquals("N", device().get("PUSH_YN").getAsString());
        assertEquals("NOTICE;ETC;TODAY", device().get("FAVORITE_DIV").getAsString());
        assertFalse(activity.findViewById(R.id.rl_push_type).isEnabled());

        // the OS page of the app's notification channel
        activity.findViewById(R.id.rl_device_setting).performClick();
        // The device settings row opens the system's channel notification settings, with the app's
        // package passed as an extra.
        Intent os = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, os.getAction());
        assertEquals(context().getPackageName(), os.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void typeChooserReturnsTheTopicsThatAreSent() throws Exception {
        savedAsAfterIntro();
        ActivityController<SettingAlertActivity> alert = Robolectric.buildActivity(SettingAlertActivity.class,
                new Intent(context(), SettingAlertActivity.class)).setup();
        waitUntil(() -> !text(alert.get(), R.id.tv_push_type).isEmpty());
        alert.get().findViewById(R.id.rl_push_type).performClick();
        // The intent that the alert screen passed to startActivityForResult. The chooser is built
        // from it below.
        Intent request = shadowOf(alert.get()).getNextStartedActivityForResult().intent;

        SettingAlertTypeChooseActivity chooser = Robolectric.buildActivity(SettingAlertTypeChooseActivity.class, request).setup().get();
        // sw1 is on, matching the TODAY topic stored above. The result below shows that sw1 is
        // TODAY and sw3 is WEATHER.
        assertTrue(((android.widget.Switch) chooser.findViewById(R.id.sw1)).isChecked());
        // Turns WEATHER on and TODAY off, then tries to turn WEATHER off. WEATHER is the only
        // topic left, so it stays on.
        chooser.findViewById(R.id.sw3).performClick();
        // the last topic can't be turned off
        chooser.findViewById(R.id.sw1).performClick();
        chooser.findViewById(R.id.sw3).performClick();
        assertTrue(((android.widget.Switch) chooser.findViewById(R.id.sw3)).isChecked());
        // finish() delivers the result. FROM 2 identifies the type chooser, and PushTypeDATA
        // carries the topics joined with ";".
        chooser.finish();
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals(2, result.getIntExtra("FROM", 0));
        assertEquals("NOTICE;ETC;WEATHER", result.getStringExtra("PushTypeDATA"));

        // Handing the result to the alert screen stores WEATHER on and TODAY off, sends the new
        // list and relabels the type row.
        shadowOf(alert.get()).receiveResult(request, Activity.RESULT_OK, result);
        waitUntil(() -> (boolean) SharedData.getSharedData(context(), SharedData.PushType.WEATHER.name(), false));
        assertFalse((boolean) SharedData.getSharedData(context(), SharedData.PushType.TODAY.name(), true));
        assertEquals("NOTICE;ETC;WEATHER", device().get("FAVORITE_DIV").getAsString());
        assertEquals("날씨", text(alert.get(), R.id.tv_push_type));
    }

    @Test
    public void soundChooserKeepsTheSoundAndTheAlertScreenShowsIt() throws Exception {
        savedAsAfterIntro();
        ActivityController<SettingAlertActivity> alert = Robolectric.buildActivity(SettingAlertActivity.class,
                new Intent(context(), SettingAlertActivity.class)).setup();
        alert.get().findViewById(R.id.rl_sound).performClick();
        Intent request = shadowOf(alert.get()).getNextStartedActivityForResult().intent;

        // the device can play every sound the list offers
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        SettingAlertSoundChooseActivity chooser = Robolectric.buildActivity(SettingAlertSoundChooseActivity.class, request).setup().get();
        ListView list = chooser.findViewById(R.id.lv);
        // Row 2 is stored as ALARM_SOUND 2. Selecting the last row then stores -1.
        shadowOf(list).performItemClick(2);
        assertEquals(2, SharedData.getSharedData(context(), SharedData.Setting.ALARM_SOUND.name(), 0));
        // the last row is the device's own sound
        shadowOf(list).performItemClick(list.getCount() - 1);
        assertEquals(-1, SharedData.getSharedData(context(), SharedData.Setting.ALARM_SOUND.name(), 0));
        chooser.finish();
        Intent result = shadowOf(chooser).getResultIntent();
        // FROM 3 identifies the sound chooser. Given -1, the alert screen shows the label for the
        // device's own sound.
        assertEquals(3, result.getIntExtra("FROM", 0));

        shadowOf(alert.get()).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("기본 알림음", text(alert.get(), R.id.tv_sound));
    }

    @Test
    public void darkModeRowKeepsAndAppliesTheMode() {
        SettingDarkModActivity activity = start(SettingDarkModActivity.class);
        // rl_check_2 selects dark mode and rl_check_3 selects light mode. Each click stores the
        // mode's name under darkmode_setting and sets the process-wide night mode.
        activity.findViewById(R.id.rl_check_2).performClick();
        assertEquals("DARK_MODE", SharedData.getSharedData(context(), "darkmode_setting", ""));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        activity.findViewById(R.id.rl_check_3).performClick();
        assertEquals("LIGHT_MODE", SharedData.getSharedData(context(), "darkmode_setting", ""));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);   // the process-wide mode, for the next tests
    }

    @Test
    public void fontSizeIsKeptAndShownOnThePreviewPage() {
        SettingFontSizeActivity activity = start(SettingFontSizeActivity.class);
        WebView preview = activity.findViewById(R.id.wv);
        // The preview page is loaded when the screen is created.
        assertTrue(shadowOf(preview).getLastLoadedUrl().endsWith("/hybrid/preview/font-size01"));

        ((SeekBar) activity.findViewById(R.id.seekbar)).setProgress(4);
        // A progress of 4 is stored as TEXT_SIZE 4, while the page's script receives 5. The value
        // passed is the progress plus one.
        assertEquals(4, SharedData.getSharedData(context(), SharedData.DesignSetting.TEXT_SIZE.name(), 2));
        assertEquals("javascript:articleOpt.fontSize(5);", shadowOf(preview).getLastEvaluatedJavascript());
    }

    @Test
    public void versionScreenOffersTheUpdateAndItsTapsSetTheQaAndAiFlags() {
        SettingVerActivity activity = start(SettingVerActivity.class);
        // The current version label and the update button's version are both checked.
        assertEquals("현재 버전 : 6.1.17", text(activity, R.id.tv_ver));
        assertEquals("버전 7.2.00 업데이트 하기", text(activity, R.id.btn_goUpdate));
        // The update button opens a market: URI for the app's package.
        activity.findViewById(R.id.btn_goUpdate).performClick();
        assertEquals("market://details?id=kr.torrivex.yhnews",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Ten taps on the icon open a chain of three list dialogs, each choice opening the next.
        // The choices set is_qa, is_qa_web and is_url_show, in that order.
        for (int i = 0; i < 10; i++) activity.findViewById(R.id.iv_icon).performClick();
        chooseInLatestDialog(1);     // app QA
        chooseInLatestDialog(0);     // web as released
        chooseInLatestDialog(1);     // URL shown
        assertTrue((boolean) SharedData.getSharedData(context(), "is_qa", false));
        assertFalse((boolean) SharedData.getSharedData(context(), "is_qa_web", true));
        assertTrue((boolean) SharedData.getSharedData(context(), "is_url_show", false));
        // The QA label is shown once is_qa is on.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_app_qa).getVisibility());

        // Four taps on tv_bottom leave is_ai_setting_start false, and the fifth tap sets it.
        for (int i = 0; i < 4; i++) activity.findViewById(R.id.tv_bottom).performClick();
        assertFalse((boolean) SharedData.getSharedData(context(), "is_ai_setting_start", false));
        activity.findViewById(R.id.tv_bottom).performClick();
        assertTrue((boolean) SharedData.getSharedData(context(), "is_ai_setting_start", false));
    }

    /**
     * Picks a row in the newest dialog, which is the one the previous choice opened.
     */
    private static void chooseInLatestDialog(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(which);
    }

    /**
     * Reads the text of the TextView with the given id as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
