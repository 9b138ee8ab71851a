/*
 * Robolectric tests drive the intro, main and article screens against an ApiStubServer that is
 * started before each test and stopped after it. The tests check what the screens leave behind:
 * the intents they start, the values stored through SharedData, and the rows in the YNASqlite
 * database. The old database is reset after every test, so notification, notice and scrap rows do
 * not carry over from one test to the next.
 */
package kr.torrivex.yhnews;

import static kr.torrivex.yhnews.OldScreenTestSupport.context;
import static kr.torrivex.yhnews.OldScreenTestSupport.openOldDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import kr.torrivex.yhnews.model.NoticeModel;
import kr.torrivex.yhnews.model.PushModel;
import kr.torrivex.yhnews.utils.YNASqlite;
import stub.server.ApiStubServer;

/** The old start and web screens: intro, home page, article. */
@RunWith(RobolectricTestRunner.class)
public class OldStartAndWebScreensTest {
    /**
     * The same article id is used for the seeded notification, the foreign share link and the
     * detail screen's extra. This lets the assertions match the URLs that are built from it.
     */
    private static final String CID = "AKR20261216000100001";
    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = OldScreenTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // The server is stopped before the database is reset. Both steps run even when a test
        // fails, so every test starts with no rows.
        OldScreenTestSupport.stopServer(server);
        OldScreenTestSupport.resetOldDatabase();
    }

    @Test
    public void introLoadsMenuAndNoticesRegistersAndGoesToMain() throws Exception {
        // Notification permission is granted up front. The run therefore follows the path where
        // the app already holds it.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class,
                new Intent(context(), IntroActivity.class)).create().start().resume().get();

        // the consent dialogs (device id, then privacy) are answered as a user who agrees
        Intent next = null;
        // Bounded polling with a 15 second deadline. Each pass runs the main looper, taps the
        // positive button of any AlertDialog that is showing, and checks for a started activity.
        // The 20 ms sleep gives work on other threads time to finish. If the deadline passes
        // first, next stays null and assertNotNull fails.
        long end = System.currentTimeMillis() + 15000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // These values are written to shared preferences while the intro runs: the menu, the
        // notice list, the push token and the consent flags.
        assertTrue(((String) SharedData.getSharedData(context(), "appmenudata", "")).contains("MOBILE_APP_MENU"));
        NoticeModel notices = new Gson().fromJson((String) SharedData.getSharedData(context(), "notice_popup_list_data", ""), NoticeModel.class);
        // the forced update notice targets an older version than this one and is dropped
        assertEquals(2, notices.getDATA().size());
        assertFalse(((String) SharedData.getSharedData(context(), "push_token", "")).isEmpty());
        assertTrue((Boolean) SharedData.getSharedData(context(), "isAgree_personalInfo", false));
        assertTrue((Boolean) SharedData.getSharedData(context(), "set_push_setting", false));
        // the server's answer to /user/sync is applied: push on, the default topics
        assertTrue((Boolean) SharedData.getSharedData(context(), SharedData.Setting.USE_PUSH.name(), false));
        assertTrue((Boolean) SharedData.getSharedData(context(), SharedData.PushType.WEATHER.name(), false));
        assertFalse((Boolean) SharedData.getSharedData(context(), SharedData.PushType.SPORTS.name(), true));
    }

    @Test
    public void mainLoadsHomeOpensBottomScreensAndFollowsUnreadPushes() {
        // One unread notification (IS_READ "N") is stored before MainActivity starts. The bottom
        // badge should then show on the first resume. singletonClose releases the shared instance
        // so the activity opens its own.
        YNASqlite db = openOldDatabase();
        PushModel.Data push = new PushModel.Data();
        push.setCID(CID);
        push.setDATETIME("20261216091000");
        push.setIS_READ("N");
        db.insertNotification(push);
        db.singletonClose();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class)).create().start().resume();
        MainActivity activity = controller.get();
        // The home page must be the main index URL with app=aos in its query.
        String home = shadowOf((WebView) activity.findViewById(R.id.wb_main)).getLastLoadedUrl();
        assertTrue(home.startsWith(MainActivity.WEBVIEW_MAIN_INDEX_URL) && home.contains("app=aos"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_bottom_noti_new).getVisibility());

        // getNextStartedActivity removes the intent it returns. Each assertion therefore sees only
        // the intent from its own click.
        activity.findViewById(R.id.lay_bottom_btn2).performClick();
        assertEquals(PushListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.lay_bottom_btn3).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), search.getComponent().getClassName());
        // Search is not a screen of its own. It opens NewsDetailActivity with the full search URL
        // and GOTO 3.
        assertEquals(MainActivity.WEBVIEW_MAIN_INDEX_URL + MainActivity.WEBVIEW_SEARCH_URL, search.getStringExtra("TARGET_URL_TO_DETAIL"));
        assertEquals(3, search.getIntExtra("GOTO", 0));
        activity.findViewById(R.id.lay_bottom_btn4).performClick();
        assertEquals(SettingListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The notifications are marked read while the activity is paused. The badge turns GONE
        // after the resume, so its visibility is worked out again on resume.
        controller.pause();
        YNASqlite read = openOldDatabase();
        read.updateReadNotification();
        read.singletonClose();
        controller.resume();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_bottom_noti_new).getVisibility());
    }

    @Test
    public void mainSendsAForeignLinkOutThoughItsQueryHoldsAnArticleAddress() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class)).create().start().resume().get();
        WebView web = activity.findViewById(R.id.wb_main);
        // The host is foreign, but the query parameter u carries an article address on the main
        // index host. The WebViewClient must still handle it as an outside link: it returns true
        // and starts ACTION_VIEW with the exact URL.
        String share = "https://www.facebook.com/sharer/sharer.php?u=" + MainActivity.WEBVIEW_MAIN_INDEX_URL + "/view/" + CID;

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, share));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(share, out.getDataString());
    }

    @Test
    public void mainShowsTheNoticePopupsInTurnThenTheSuggestionReply() {
        // Notice 101 is ONCE and plain text; notice 102 is ALWAYS and HTML. The suggestion reply
        // value "7" adds a third dialog after both notices.
        SharedData.saveSharedData(context(), "notice_popup_list_data", "{\"DATA\":["
                + "{\"NOTICE_SEQ\":101,\"POPUP_TYPE\":\"ONCE\",\"BODY_TYPE\":\"01\",\"TITLE\":\"First\",\"BODY\":\"b\",\"BUTTON1_NAME\":\"Close\",\"BUTTON1_ACTION_TYPE\":\"CLOSE\"},"
                + "{\"NOTICE_SEQ\":102,\"POPUP_TYPE\":\"ALWAYS\",\"BODY_TYPE\":\"02\",\"TITLE\":\"Second\",\"BODY\":\"<p>b</p>\",\"BUTTON1_NAME\":\"OK\",\"BUTTON1_ACTION_TYPE\":\"CLOSE\"}]}");
        SharedData.saveSharedData(context(), "suggestionnewreplypopup", "7");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class)).create().start().resume().get();

        // The dialogs show one at a time. Each positive click is followed by idling the looper so
        // the next dialog can appear, and the titles must come in this order.
        for (String title : new String[]{"First", "Second", "의견보내기"}) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(title, shadowOf(dialog).getTitle().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent suggestion = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingSuggestionActivity.class.getName(), suggestion.getComponent().getClassName());
        assertEquals("7", suggestion.getStringExtra("TARGET_URL_TO_DETAIL"));
        // Only the ONCE notice is recorded as read after its button is tapped. The ALWAYS notice
        // stays unread, so it will show again.
        assertTrue(openOldDatabase().isReadNotice(101));
        assertFalse(YNASqlite.getInstance(context()).isReadNotice(102));
    }

    @Test
    public void detailLoadsTheArticleScrapsAndSharesIt() throws Exception {
        // The server menu is stored before setup, because the detail screen reads it when it is
        // created.
        OldScreenTestSupport.saveServerMenu(server);
        Intent intent = new Intent(context(), NewsDetailActivity.class).putExtra("GOTO", 3).putExtra("TARGET_URL_TO_DETAIL", CID);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.wb_main);
        ShadowWebView shadowWeb = shadowOf(web);
        String url = shadowWeb.getLastLoadedUrl();
        assertTrue(url.startsWith(MainActivity.WEBVIEW_MAIN_INDEX_URL + "/view/" + CID + "?app=aos"));
        // onPageStarted is called by hand so that the activity sees the article page as started.
        shadowWeb.getWebViewClient().onPageStarted(web, url, null);

        // the page answers contentInfo.appAOS() with the article
        String info = "[{\"CID\":\"" + CID + "\",\"TITLE\":\"%EC%98%88%EC%82%B0%EC%95%88\",\"BODY\":\"Body\",\"IMG\":\"/photo/1.jpg\",\"DATETIME\":\"20261216091000\"}]";
        // The scrap button runs contentInfo.appAOS() in the page. The test then passes info to the
        // callback, acting as the page's answer.
        activity.findViewById(R.id.lay_bottom_btn5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:contentInfo.appAOS();", shadowWeb.getLastEvaluatedJavascript());
        shadowWeb.getLastEvaluatedJavascriptCallback().onReceiveValue(info);
        shadowOf(Looper.getMainLooper()).idle();
        // The JSON answer is stored as a scrap, with its BODY field kept.
        assertTrue(openOldDatabase().isScrapped(CID));
        assertEquals("Body", YNASqlite.getInstance(context()).selectScrapModel().getDATA().get(0).getBODY());
        YNASqlite.getInstance(context()).singletonClose();

        // Sharing runs the same script again and receives the same answer. The result is a chooser
        // that wraps the ACTION_SEND-style intent.
        activity.findViewById(R.id.lay_bottom_btn6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowWeb.getLastEvaluatedJavascriptCallback().onReceiveValue(info);
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is built from the CID, without the app=aos query of the loaded URL.
        assertEquals("https://m.news.example/view/" + CID, share.getStringExtra(Intent.EXTRA_TEXT));
        // The percent-encoded TITLE must come out decoded as the subject.
        assertEquals("예산안", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void detailOpensWhenTheFooterBannerOptionHasNoViewFlag() throws Exception {
        OldScreenTestSupport.saveServerMenu(server);
        String menu = (String) SharedData.getSharedData(context(), "appmenudata", "");
        // The regex removes the first "VIEW_YN":"N" entry, with its comma, that comes right before
        // "UNIT_ID". The lookahead keeps UNIT_ID in place. For example,
        // {"VIEW_YN":"N","UNIT_ID":…} becomes {"UNIT_ID":…}, so that banner option has no view
        // flag.
        SharedData.saveSharedData(context(), "appmenudata", menu.replaceFirst("\"VIEW_YN\"\\s*:\\s*\"N\"\\s*,\\s*(?=\"UNIT_ID\")", ""));
        Intent intent = new Intent(context(), NewsDetailActivity.class).putExtra("GOTO", 3).putExtra("TARGET_URL_TO_DETAIL", CID);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // Without the flag, the detail screen must still load the article.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.wb_main)).getLastLoadedUrl().contains(CID));
    }
}
