/*
 * Covers the notice list and detail screens, the suggestion screen with its write and answer tabs,
 * and the push service, all against ApiStubServer. setUp stores the server's menu and a device
 * uuid for which the server has an answered suggestion. The screens load over the network, so
 * waitUntil idles the main looper until their adapters, fragments or toasts show the results.
 * Fragments are looked up in the fl_content container, and toast text is read from the tvSample
 * view inside the toast's own layout. tearDown stops the server and clears the database singleton.
 */
package kr.torrivex.yhnews;

import static kr.torrivex.yhnews.OldScreenTestSupport.context;
import static kr.torrivex.yhnews.OldScreenTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import kr.torrivex.yhnews.custom.NoticeListAdapter;
import kr.torrivex.yhnews.fragment.SuggestionAnswerFragment;
import kr.torrivex.yhnews.fragment.SuggestionListAdapter;
import kr.torrivex.yhnews.fragment.SuggestionWriteFragment;
import kr.torrivex.yhnews.utils.YNAChannel;
import stub.server.ApiStubServer;

/** The old notice and suggestion screens, and the old push service. */
@RunWith(RobolectricTestRunner.class)
public class OldNoticeSuggestionPushTest {
    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = OldScreenTestSupport.startServer();
        OldScreenTestSupport.saveServerMenu(server);
        // the device whose suggestion the server has answered
        SharedData.saveSharedData(context(), "uuid", "stub-device-1");
    }

    @After
    public void tearDown() throws Exception {
        OldScreenTestSupport.stopServer(server);
        OldScreenTestSupport.resetOldDatabase();
    }

    @Test
    public void noticeListLoadsAndAnHtmlNoticeOpensAsHtml() throws Exception {
        SettingNoticeListActivity list = Robolectric.buildActivity(SettingNoticeListActivity.class,
                new Intent(context(), SettingNoticeListActivity.class)).setup().get();
        ListView view = list.findViewById(R.id.lv_notice);
        NoticeListAdapter adapter = (NoticeListAdapter) view.getAdapter();
        // The server returns three notices. Loading them also stores last_notice_date, which is
        // then checked to be above zero.
        waitUntil(() -> adapter.getCount() == 3);
        assertTrue((long) SharedData.getSharedData(context(), "last_notice_date", 0L) > 0);

        // Clicks position 1, the HTML notice. Robolectric records the resulting intent instead of
        // starting the activity, so that intent is used to build the detail activity.
        shadowOf(view).performItemClick(1);
        Intent open = shadowOf(list).getNextStartedActivity();
        SettingNoticeDetailActivity detail = Robolectric.buildActivity(SettingNoticeDetailActivity.class, open).setup().get();
        assertEquals("Maintenance", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-12-12", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        WebView body = detail.findViewById(R.id.wb_notice);
        // The body reaches the WebView through loadDataWithBaseURL with its markup intact, not as
        // plain text.
        assertEquals("<p>Maintenance on Sunday, 02:00 to 04:00.</p>", shadowOf(body).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void suggestionIsSentAnEmptyOneIsRefusedAndTheAnswersAreListed() throws Exception {
        ActivityController<SettingSuggestionActivity> controller = Robolectric.buildActivity(SettingSuggestionActivity.class,
                new Intent(context(), SettingSuggestionActivity.class)).setup();
        SettingSuggestionActivity activity = controller.get();
        // Waits until the write tab's fragment is attached, which is the tab the screen starts on.
        waitUntil(() -> content(activity) instanceof SuggestionWriteFragment);
        // the server's answer is not read yet
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_new).getVisibility());

        // Sending with an empty content field only shows the toast.
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("작성 내역이 없습니다.", toast());
        // an empty suggestion leaves the 3-minute slot free
        ((EditText) activity.findViewById(R.id.et_content)).setText("Bigger photos, please.");
        // Sent with text this time. The completion toast appears after the server replies, so the
        // test polls for it.
        activity.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> "보내기 완료".equals(toast()));
        // Queries the server directly by device id to confirm that it kept the text.
        assertTrue(OldScreenTestSupport.http("GET", server.url() + "/api/v1/comment/list?deviceid=stub-device-1", null)
                .contains("Bigger photos, please."));

        // the list is loaded again, with the new suggestion
        waitUntil(() -> activity.mSuggetionListData.size() == 2);
        // Switches to tab 2. Idling the main looper lets the fragment change finish before the
        // answers ListView is looked up.
        activity.findViewById(R.id.rl_tab_2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView answers = activity.findViewById(R.id.lv);
        SuggestionListAdapter adapter = (SuggestionListAdapter) answers.getAdapter();
        // Two suggestions appear: the answered one that the server already had, and the one just
        // sent.
        assertEquals(2, adapter.getCount());
        // Row 0, built straight from the adapter outside any layout pass, is the answered
        // suggestion. Tapping its question shows the reply text.
        View answered = adapter.getView(0, null, answers);
        assertEquals("답변 있음", ((TextView) answered.findViewById(R.id.tv_answer_state)).getText().toString());
        answered.findViewById(R.id.lay_question).performClick();
        assertEquals("Dark mode is in the settings now.", ((TextView) answered.findViewById(R.id.tv_reply_q_content)).getText().toString());
        // Opening the answer hides the iv_new mark that was visible when the screen started.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_new).getVisibility());
    }

    @Test
    public void suggestionFromAReplyPushOpensTheAnswerAndLaterTheWriteTab() throws Exception {
        // Passes the extra that a reply push carries, with suggestion id "7". The screen should
        // then open on the answer tab.
        Intent intent = new Intent(context(), SettingSuggestionActivity.class).putExtra("TARGET_URL_TO_DETAIL", "7");
        ActivityController<SettingSuggestionActivity> controller = Robolectric.buildActivity(SettingSuggestionActivity.class, intent).setup();
        waitUntil(() -> content(controller.get()) instanceof SuggestionAnswerFragment);
        ListView answers = controller.get().findViewById(R.id.lv);
        View row = answers.getAdapter().getView(0, null, answers);
        // lv_answer is already visible in row 0 without a tap, so the answer is open when the
        // screen arrives.
        assertEquals(View.VISIBLE, row.findViewById(R.id.lv_answer).getVisibility());

        // the fragment manager rebuilds the answer tab when the screen is recreated
        controller.recreate();
        // After recreate, controller.get() returns the new activity instance, so it is fetched
        // again and the test waits for its restored fragment.
        SettingSuggestionActivity activity = controller.get();
        waitUntil(() -> content(activity) != null);

        // Goes back to the write tab, and idles the main looper so the fragment switch completes
        // before et_content is looked up.
        activity.findViewById(R.id.tv_tab_1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_content)).setText("Thanks.");
        activity.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> "보내기 완료".equals(toast()));
        // After sending, the screen should show the write fragment with the field cleared. The
        // extra idle and the assertion check that this still holds once the remaining main-thread
        // work has run.
        waitUntil(() -> content(activity) instanceof SuggestionWriteFragment
                && ((EditText) activity.findViewById(R.id.et_content)).getText().length() == 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(content(activity) instanceof SuggestionWriteFragment);
    }

    @Test
    public void oldPushServiceStoresAContentPushAndNotifiesWithTheArticle() throws Exception {
        // Push is switched on in the app's settings, and YNAChannel.setChannel is called before
        // the first delivery.
        SharedData.saveSharedData(context(), SharedData.Setting.USE_PUSH.name(), true);
        YNAChannel.setChannel(context());
        // Picasso gets its context from its provider in the manifest; the picture can't be had, so
        // the app's own large icon stays
        OldScreenTestSupport.installManifestProviders();
        // The first notification, so count is 1. It is a content push keyed by contentsid, with an
        // image URL for which the server has no picture.
        Notification notification = push(1, "CONTENT", "contentsid", "AKR20261216000100001", server.url() + "/photo/none_P4.jpg");

        // Takes the intent that the notification's PendingIntent would start.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("AKR20261216000100001", open.getStringExtra("TARGET_URL_TO_DETAIL"));
        assertTrue(open.getBooleanExtra("isFromNotiOrWidget", false));
        assertEquals("Snow", shadowOf(notification).getContentTitle().toString());
        // The service also stores the push in the old database as unread.
        assertEquals(1, OldScreenTestSupport.openOldDatabase().getNotReadNotificationCount());

        // a type this version doesn't know opens the app
        notification = push(2, "EVENT", "seq", "1", "");
        // The second notification, so count is 2. An EVENT push keyed by seq opens IntroActivity.
        assertEquals(IntroActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The push server's delivery, started on the old service as the host starts it. */
    private static Notification push(int count, String type, String idKey, String id, String image) throws Exception {
        // Builds the delivery as an intent with the messaging RECEIVE action, aimed at the
        // service, and carries the message fields as extras.
        Intent delivery = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setClass(context(), MyFirebaseMessagingService.class)
                .putExtra("pushtype", type).putExtra(idKey, id)
                .putExtra("title", "Snow").putExtra("body", "Heavy snow warning for the east coast")
                .putExtra("datetime", "20261216091000").putExtra("image", image).putExtra("action", "C");
        // startCommand hands the intent straight to the created service.
        Robolectric.buildService(MyFirebaseMessagingService.class, delivery).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification can be posted after work on other threads, so the test waits until
        // count notifications exist. It then fetches the notification by id count, which relies on
        // the service posting the first under id 1 and the second under id 2.
        waitUntil(() -> shadowOf(manager).getAllNotifications().size() == count);
        return shadowOf(manager).getNotification(count);
    }

    /**
     * Returns null until a fragment is attached to fl_content.
     */
    private static Fragment content(SettingSuggestionActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static String toast() {
        // Returns null while no toast has been shown yet.
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvSample)).getText().toString();
    }
}
