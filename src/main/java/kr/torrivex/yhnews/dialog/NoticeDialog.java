/*
 * Reads the saved notice list, keeps either the FORCE notices or all others, and shows them as a
 * chain of non-cancelable alerts taken from the front of that list. The list is shared by every
 * alert in the chain, and each button either shows the rest of it or hands control to the
 * listener, which stops the chain. mForce tells showNext which callback reports an empty queue.
 */
package kr.torrivex.yhnews.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kr.torrivex.yhnews.SharedData;
import kr.torrivex.yhnews.model.NoticeModel;
import kr.torrivex.yhnews.utils.YNASqlite;

/**
 * Old notice popups, from the list the intro saved in prefs (notice_popup_list_data). Shown one
 * after another: showDialogOnlyForce the FORCE ones, then onGo1; showDialogNonForce the others
 * (a ONCE notice is remembered as read once shown), then onGo4. A button with action LINK ends in
 * onGo2(link), SHUTDOWN in onGo3, MOVE or WEBVIEW in onGo1(link) (both end the queue); any other
 * action (CLOSE) shows the next one.
 */
public class NoticeDialog {

    public interface GoToNextNoticeDialogListener {
        void onGo1(String url);

        void onGo2(String url);

        void onGo3();

        void onGo4();
    }

    /**
     * This is set by the last show call and read by showNext when the list runs out.
     */
    private boolean mForce;

    public void showDialogOnlyForce(Context context, GoToNextNoticeDialogListener listener) {
        mForce = true;
        showNext(context, load(context, true), listener);
    }

    public void showDialogNonForce(Context context, GoToNextNoticeDialogListener listener) {
        mForce = false;
        showNext(context, load(context, false), listener);
    }

    /**
     * Any read or parse failure, or a missing DATA, gives an empty list, which showNext turns
     * straight into the end callback. A notice with a null POPUP_TYPE fails the FORCE test, so it
     * is kept only when force is false.
     */
    private List<NoticeModel.Data> load(Context context, boolean force) {
        List<NoticeModel.Data> list = new ArrayList<>();
        try {
            String json = (String) SharedData.getSharedData(context, "notice_popup_list_data", "");
            NoticeModel model = new Gson().fromJson(json, NoticeModel.class);
            if (model == null || model.getDATA() == null) return list;
            for (NoticeModel.Data data : model.getDATA()) {
                if ("FORCE".equals(data.getPOPUP_TYPE()) == force) list.add(data);
            }
        } catch (Exception ignore) {
        }
        return list;
    }

    private void showNext(Context context, List<NoticeModel.Data> list, GoToNextNoticeDialogListener listener) {
        if (list.isEmpty()) {
            // The force chain ends with a null url, and the other chain ends with onGo4.
            if (mForce) listener.onGo1(null);
            else listener.onGo4();
            return;
        }
        // Removing from the front changes the list that the button lambdas hold, so a continuing
        // button shows the next notice.
        NoticeModel.Data data = list.remove(0);
        // A ONCE notice is recorded as read as soon as it is shown, before any button press, with
        // the database opened and closed around the insert.
        if ("ONCE".equals(data.getPOPUP_TYPE())) {
            YNASqlite.getInstance(context).singletonOpen();
            YNASqlite.getInstance(context).insertReadNotice(data.getNOTICE_SEQ());
            YNASqlite.getInstance(context).singletonClose();
        }
        // A null body becomes empty text for both the plain and the HTML branch.
        String body = data.getBODY() == null ? "" : data.getBODY();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(data.getTITLE())
                .setMessage("01".equals(data.getBODY_TYPE()) ? body : Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY))
                .setCancelable(false)
                .setPositiveButton(data.getBUTTON1_NAME(), (d, w) ->
                        onButton(context, list, listener, data.getBUTTON1_ACTION_TYPE(), data.getBUTTON1_LINK_URL()));
        // The second button appears only when its action type is non-empty; its name is not
        // checked.
        if (data.getBUTTON2_ACTION_TYPE() != null && !data.getBUTTON2_ACTION_TYPE().isEmpty()) {
            builder.setNegativeButton(data.getBUTTON2_NAME(), (d, w) ->
                    onButton(context, list, listener, data.getBUTTON2_ACTION_TYPE(), data.getBUTTON2_LINK_URL()));
        }
        builder.show();
    }

    /**
     * Actions must match exactly, so a null or unknown action, such as CLOSE, continues with the
     * remaining notices.
     */
    private void onButton(Context context, List<NoticeModel.Data> rest, GoToNextNoticeDialogListener listener, String action, String url) {
        if ("LINK".equals(action)) {
            listener.onGo2(url);
        } else if ("SHUTDOWN".equals(action)) {
            listener.onGo3();
        } else if ("MOVE".equals(action) || "WEBVIEW".equals(action)) {
            listener.onGo1(url);
        } else {
            showNext(context, rest, listener);
        }
    }
}
