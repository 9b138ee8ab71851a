/*
 * Keeps push-related strings (token, pushCID, pushID, pushAction) and a notification sequence
 * counter in one private SharedPreferences file. Each setter writes a single key and commits it
 * synchronously. Each getter reopens the same file and returns an empty string for a key never
 * written. getNotificationID reads, advances and writes back the counter in one call.
 */
package kr.torrivex.yhnews.fcm;

import android.content.Context;
import android.content.SharedPreferences;

public class FCMPreferences {

    public FCMPreferences() {
    }

    /**
     * Every key of this class lives in this one file, so renaming it leaves earlier stored values
     * unreachable.
     */
    private static String PREFERNECES_NAME = "YonhapNewsGCM";
    private static final String TOKEN = "token";
    private static final String PUSH_CID = "pushCID";
    private static final String PUSH_ID = "pushID";
    private static final String PUSH_ACTION = "pushAction";


    public static void setToken(Context context, String token) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE).edit();
        prefs.putString(TOKEN, token);
        // commit writes to storage before returning, so a getToken call right after sees the new
        // value.
        prefs.commit();
    }

    public static String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(TOKEN, "");
        return token;
    }


    public static void setPushCID(Context context, String cid) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE).edit();
        prefs.putString(PUSH_CID, cid);
        prefs.commit();
    }

    public static String getPushCID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
        return prefs.getString(PUSH_CID, "");
    }

    public static void setPushID(Context context, String id) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE).edit();
        prefs.putString(PUSH_ID, id);
        prefs.commit();
    }

    public static String getPushID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
        return prefs.getString(PUSH_ID, "");
    }

    public static void setPushAction(Context context, String id) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE).edit();
        prefs.putString(PUSH_ACTION, id);
        prefs.commit();
    }

    public static String getPushAction(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
        return prefs.getString(PUSH_ACTION, "");
    }

    //알림 갯수 저장
    private static final String NOTIFICATON_SEQ = "noti_seq";
    private static final int NOTIFICATION_SEQ_MAX = 10000;

    /**
     * Advances the stored counter by one and returns it, wrapping to 0 once it has reached
     * NOTIFICATION_SEQ_MAX: a missing value gives 1, stored 9999 gives 10000 and stored 10000
     * gives 0, so results stay in 0..10000.
     */
    public static final int getNotificationID(Context context) {
        int seq = 0;
        SharedPreferences prefs = context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
        seq = prefs.getInt(NOTIFICATON_SEQ, 0);
        if (seq < NOTIFICATION_SEQ_MAX) {
            seq++;
        } else {
            seq = 0;
        }
        // The new value is committed before returning so the next call continues from it.
        prefs.edit().putInt(NOTIFICATON_SEQ, seq).commit();
        return seq;
    }


}
