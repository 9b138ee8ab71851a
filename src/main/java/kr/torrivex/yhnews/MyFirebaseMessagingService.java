/*
 * Receives push messages from the messaging service, drops the ones that cannot be shown, and
 * turns the rest into a system notification. The incoming payload picks an ID field according to
 * its push type, and that ID is compared with the one kept in FCMPreferences so that a repeat of
 * the last push is skipped. Only CONTENT pushes are also written to the local notification table
 * through YNASqlite, which is the table the push list screen later reads back.
 */
package kr.torrivex.yhnews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import kr.torrivex.yhnews.fcm.FCMPreferences;
import kr.torrivex.yhnews.fcm.YNANotification;
import kr.torrivex.yhnews.model.PushModel;
import kr.torrivex.yhnews.utils.YNALog;
import kr.torrivex.yhnews.utils.YNASqlite;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private final static String TAG = "MyFirebaseMessagingService";

    public static final String PUSH_TYPE               = "pushtype";
    public static final String PUSH_DATA_SEQ           = "seq";
    public static final String PUSH_DATA_NOTICESEQ     = "noticeseq";
    public static final String PUSH_DATA_CONTENTSID    = "contentsid";

    public static final String PUSH_DATA_TITLE         = "title";
    public static final String PUSH_DATA_BODY          = "body";
    public static final String PUSH_DATA_DATETIME      = "datetime";
    public static final String PUSH_DATA_IMAGE         = "image";
    public static final String PUSH_DATA_URGENCY       = "urgency";
    public static final String PUSH_DATA_ACTION    = "action";

    public static final String PUSH_TYPE_COMMENT    = "COMMENT";
    public static final String PUSH_TYPE_NOTICE     = "NOTICE";
    public static final String PUSH_TYPE_CONTENT    = "CONTENT";


    /**
     * Keeps the newest registration token in shared data under "push_token" so that other code can
     * read it later.
     */
    @Override
    public void onNewToken(String s) {
        SharedData.saveSharedData(getApplicationContext(), "push_token", s);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        YNALog.Log("==> !!!!!! PUSH INC !!!! " );

        // Pushes are shown only when the data payload is present, the user's USE_PUSH setting is
        // true (it counts as false when it was never saved), and a push type is given.
        if (remoteMessage == null)
            return;

        Map<String, String> payload = remoteMessage.getData();

        // Check if message contains a data payload.
        if (payload.size() <= 0) {
            return;
        }

        boolean isUsePush = (boolean)SharedData.getSharedData(getApplicationContext(), SharedData.Setting.USE_PUSH.name(), false);
        YNALog.Log("==> !!!!!! PUSH isUsePush !!!!  = " + isUsePush);

        if (!isUsePush) {
            return;
        }

        if (null == payload.get(PUSH_TYPE)) {
            return;
        }

        // The ID used for duplicate checks and for the notification comes from a different payload
        // key for each push type. An unknown type gets an empty string, so two unknown pushes in a
        // row share the same ID and the second one is dropped as a duplicate.
        String MultiCID;

        if (payload.get(PUSH_TYPE).equals(PUSH_TYPE_NOTICE)) {
            MultiCID = payload.get(PUSH_DATA_NOTICESEQ);
        } else if (payload.get(PUSH_TYPE).equals(PUSH_TYPE_CONTENT)) {
            MultiCID = payload.get(PUSH_DATA_CONTENTSID);
        } else if (payload.get(PUSH_TYPE).equals(PUSH_TYPE_COMMENT)) {
            MultiCID = payload.get(PUSH_DATA_SEQ);
        } else {
            MultiCID = "";
        }

        // The previous ID is read before the new one is stored, because the comparison in
        // isDuplicatePush needs both values. The new ID is stored even when the push turns out to
        // be a duplicate.
        String oldCID = FCMPreferences.getPushID(getApplicationContext());
        FCMPreferences.setPushID(getApplicationContext(), MultiCID);

        if (isDuplicatePush(oldCID)) {
            YNALog.Log("==> !!!!!! PUSH is Duplicate !!!! CID = " + MultiCID);
            return;
        }

        // Only CONTENT pushes are saved locally, as unread and stamped with the time they arrived.
        // Any failure here is swallowed, so the notification below is still shown.
        if (payload.get(PUSH_TYPE).equals(PUSH_TYPE_CONTENT)) {
            try {
                String cid 			= payload.get(PUSH_DATA_CONTENTSID);
                String body 	    = payload.get(PUSH_DATA_BODY);
                String datetime 	= payload.get(PUSH_DATA_DATETIME);
                String image 		= payload.get(PUSH_DATA_IMAGE);
                String action       = payload.get(PUSH_DATA_ACTION);
                String urgency       = payload.get(PUSH_DATA_URGENCY);

                PushModel.Data model_data   = new PushModel.Data();
                model_data.setCID(cid);
                model_data.setBODY(body);
                model_data.setDATETIME(datetime);
                model_data.setIMG(image);
                model_data.setACTION(action);
                model_data.setIS_READ("N");
                model_data.setNOTI_TIME( System.currentTimeMillis() );
                model_data.setURGENCY(urgency);

                YNASqlite.getInstance(this).singletonOpen();
                YNASqlite.getInstance(this).insertNotification(model_data);
                YNASqlite.getInstance(this).singletonClose();

                YNALog.Log("==> !!!!!! PUSH SQL SAVED  !!!! CID = " + cid);
            } catch ( Exception e ) {}
        }


        new YNANotification().generateNotification(getApplicationContext(), MultiCID, payload);

    }

    /**
     * The stored ID has just been overwritten with the incoming ID, so this returns true when the
     * incoming ID equals the ID of the push handled just before it.
     */
    private boolean isDuplicatePush(String oldCID) {
        if (oldCID.equals(FCMPreferences.getPushID(getApplicationContext()))) {
            return true;
        } else {
            return false;
        }
    }

}
