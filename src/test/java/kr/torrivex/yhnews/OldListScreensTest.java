/*
 * Drives three list activities with Robolectric, against ApiStubServer and the YNASqlite database:
 * the all-menu screen storing a favourite, the scrap list and the push history. Rows are written
 * to the database first, and the test's connection is closed before the screen is built. The lists
 * fill from server replies that come in on other threads, so waitUntil idles the main looper until
 * each adapter reaches the expected count. tearDown stops the server and clears the database
 * singleton so that tests share no state.
 */
package kr.torrivex.yhnews;

import static kr.torrivex.yhnews.OldScreenTestSupport.context;
import static kr.torrivex.yhnews.OldScreenTestSupport.openOldDatabase;
import static kr.torrivex.yhnews.OldScreenTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kr.torrivex.yhnews.custom.PushListAdapter;
import kr.torrivex.yhnews.custom.ScrapListAdapter;
import kr.torrivex.yhnews.model.PushModel;
import kr.torrivex.yhnews.utils.YNASqlite;
import stub.server.ApiStubServer;

/** The old list screens: all-menu favourites, scraps, push history. */
@RunWith(RobolectricTestRunner.class)
public class OldListScreensTest {
    /**
     * Article ids the server has content for. The push test adds a third id that it does not have.
     */
    private static final String FIRST = "AKR20261216000100001";
    private static final String SECOND = "AKR20261216000200002";
    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = OldScreenTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        OldScreenTestSupport.stopServer(server);
        OldScreenTestSupport.resetOldDatabase();
    }

    @Test
    public void allMenuKeepsAFavouriteAndOpensTheScraps() throws Exception {
        // The all-menu screen builds its sections from the stored "appmenudata", so that value
        // must be saved before the activity is created.
        OldScreenTestSupport.saveServerMenu(server);
        AllMenuActivity activity = Robolectric.buildActivity(AllMenuActivity.class,
                new Intent(context(), AllMenuActivity.class)).create().start().resume().get();
        // Before any favourite exists, "Politics" appears once, as its own section.
        assertEquals(1, texts(activity.findViewById(R.id.lay_parent), "Politics").size());

        // Clicks the bookmark icon that the activity keeps for section 0100201 in
        // mSectionBookMarkImageMap, which should store it as a favourite.
        activity.mSectionBookMarkImageMap.get("0100201").performClick();

        assertTrue(YNASqlite.getInstance(context()).isFavoriteMenu("0100201"));
        // the favourites grid lists it now, beside its section
        assertEquals(2, texts(activity.findViewById(R.id.lay_parent), "Politics").size());
        // Economy still appears once, so only the clicked section was added to the favourites
        // grid.
        assertEquals(1, texts(activity.findViewById(R.id.lay_parent), "Economy").size());

        ((View) texts(activity.findViewById(R.id.lay_parent), "My scraps").get(0).getParent()).performClick();
        // Robolectric does not launch the activity, so the effect of the click is read from the
        // next started intent.
        assertEquals(ScrapListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrapListShowsTheServersArticlesAndDeletesThem() throws Exception {
        // Both scraps are stored with empty titles and bodies. Their times of 1 and 2 decide the
        // order, so SECOND, with the larger time, should be listed first.
        YNASqlite db = openOldDatabase();
        db.insertScrap(FIRST, "", "", "", "", 1L);
        db.insertScrap(SECOND, "", "", "", "", 2L);
        db.singletonClose();

        ScrapListActivity activity = Robolectric.buildActivity(ScrapListActivity.class,
                new Intent(context(), ScrapListActivity.class)).create().start().resume().get();
        ScrapListAdapter adapter = (ScrapListAdapter) ((ListView) activity.findViewById(R.id.lv_scrap)).getAdapter();
        // The adapter fills only after the server's content replies arrive on other threads.
        // waitUntil idles the main looper until both rows are present.
        waitUntil(() -> adapter.getCount() == 2);
        // newest scrap first, titled from the server's content
        assertEquals(SECOND, adapter.getItem(0).getCID());
        // Item 1 is FIRST, the older scrap. Its title was stored empty, so this text must come
        // from the server.
        assertEquals("Parliament passes budget bill", adapter.getItem(1).getTITLE());

        // Enters edit mode and selects all. The delete button's label then carries the number of
        // selected rows, which is 2.
        activity.findViewById(R.id.tv_edit).performClick();
        activity.findViewById(R.id.btn_all_select).performClick();
        assertEquals("삭제 2", ((TextView) activity.findViewById(R.id.btn_delete)).getText().toString());
        // Delete asks for confirmation in an AlertDialog, and the delete happens only when its
        // positive button is pressed.
        activity.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After the delete, the database holds no scraps, the empty view is shown and the adapter
        // is cleared.
        assertEquals(0, openOldDatabase().getScrapCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void pushListShowsStoredPushesFromTheServerAndMarksThemRead() throws Exception {
        // Three unread pushes are stored. The third has no article on the server.
        YNASqlite db = openOldDatabase();
        db.insertNotification(push(FIRST, "20261216091000"));
        db.insertNotification(push(SECOND, "20261216074500"));
        db.insertNotification(push("AKR20261201000000009", "20261201000000")); // not on the server
        db.singletonClose();

        PushListActivity activity = Robolectric.buildActivity(PushListActivity.class,
                new Intent(context(), PushListActivity.class)).create().start().resume().get();
        PushListAdapter adapter = (PushListAdapter) ((ListView) activity.findViewById(R.id.lv_push)).getAdapter();
        // The list shows two rows, not three, because the push whose article the server lacks is
        // left out.
        waitUntil(() -> adapter.getCount() == 2);

        // FIRST's datetime string sorts after SECOND's, so FIRST is listed first.
        assertEquals(FIRST, adapter.getItem(0).getCID());
        assertEquals("Heavy snow warning for the east coast", adapter.getItem(1).getTITLE());
        // shown as new this time, stored as read
        assertEquals("N", adapter.getItem(0).getIS_READ());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_empty).getVisibility());
        // The loaded rows still show "N", but the stored unread count drops to 0, so the screen
        // marks the pushes read in the database after loading them.
        assertEquals(0, openOldDatabase().getNotReadNotificationCount());
    }

    /**
     * Builds an unread push with action "C" and a body made from its id.
     */
    private static PushModel.Data push(String cid, String date) {
        PushModel.Data data = new PushModel.Data();
        data.setCID(cid);
        data.setBODY("body " + cid);
        data.setDATETIME(date);
        data.setACTION("C");
        data.setIS_READ("N");
        return data;
    }

    /** The text views at or below view that show the given text. */
    private static List<TextView> texts(View view, String text) {
        List<TextView> found = new ArrayList<>();
        // Walks the tree depth first and collects every matching view in order; the result is an
        // empty list if nothing matches. contentEquals compares the text against any CharSequence,
        // including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(texts(group.getChildAt(i), text));
        }
        return found;
    }
}
