/*
 * Stores and reads app settings through Android SharedPreferences. getSharedData and the
 * three-parameter saveSharedData work on the file named by SHARED_NAME. They choose the typed
 * getter or putter from the runtime class of the value or default passed in, so a value must be
 * read back with a default of the same boxed type it was saved with. The favorite-menu methods use
 * the default preferences file instead, which is a separate store. The enums and key constants
 * name settings for callers, and the methods here never check a key against them.
 */
package kr.torrivex.yhnews;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedData {

    public enum Setting {
        USE_PUSH,
        USE_REJECTION_TIME,
        START_TIME,
        END_TIME,
        USE_BADGE,
        USE_ACTIVE,
        ALARM_TYPE,
        ALARM_SOUND,
    }

    /**
     * Plain int codes 0 through 3 rather than an enum, so a choice can be saved directly as an
     * Integer through saveSharedData.
     */
    public class SoundType {
        public static final int ALL = 0;
        public static final int SOUND = 1;
        public static final int VIBRATION = 2;
        public static final int NOTHING = 3;
    }

    public enum DesignSetting {
        TEXT_SIZE,
        TEXT_LINE,
        LINE_SIZE,
        PARAGRAPH_SPACE,
    }

    public enum DarkModeSetting {
        DEFAULT_MODE,
        LIGHT_MODE,
        DARK_MODE
    }

    public enum PushValue {
        IS_PUSH,
        PUSH_TYPE,
        PUSH_CID,
        PUSH_TITLE,
        PUSH_IMAGE,
        PUSH_DATE_TIME,
        PUSH_URGENCY
    }

    public enum PushType {
        TODAY,
        WEEKEND,
        WEATHER,
        POLITICS,
        SOCIETY,
        ECONOMY,
        SPORTS,
        WORLD
    }

    public static final String IS_QA = "is_qa";
    public static final String IS_QA_WEB = "is_qa_web";
    /**
     * Holds the same key string as IS_URL_SHOW, so reads and writes through either constant reach
     * one stored entry.
     */
    public static final String IS_ = "is_url_show";
    public static final String IS_AI_TEST = "is_ai";
    public static final String IS_AI_SETTING_START = "is_ai_setting_start";
    public static final String IS_AI_SETTING_VALUE = "is_ai_setting_value";
    public static final String IS_AI_TEST_START = "is_ai_layout";
    public static final String IS_ADDED_v6110 = "is_added_v6110";

    /**
     * Name of the preference file used by getSharedData and by the saveSharedData overload that
     * takes no file name.
     */
    public static final String SHARED_NAME = "YHN_APP";

    // 공유되는 값
    public static final String UUID = "uuid";
    public static final String TOKEN_SEQ = "token_seq";
    public static final String AREA_ID = "area_id";
    public static final String PUSH_TOKEN = "push_token";
    public static final String IS_AGREE_PERSONAL_INFO = "isAgree_personalInfo";
    public static final String IS_FIRST_PUSH_SET = "set_push_setting";
    public static final String NOTI_ID = "noti_id";
    public static final String NOTICE_POPUP_LIST_DATA = "notice_popup_list_data";
    public static final String LAST_NOTICE_DATE = "last_notice_date";
    public static final String IS_SUGGESTION_NEW_REPLY_POPUP_DATA = "suggestionnewreplypopup";
    public static final String SUGGESTION_NEW_REPLY_URL = "suggestionnewreplyurl";
    public static final String TOKEN_SEQ_SAVEDTIME = "token_seq_SAVEDTIME";
    public static final String IN_APP_VIEWING_URLS = "IN_APP_VIEWING_URLS";
    public static final String APP_MENU_DATA = "appmenudata";
    public static final String CHANNEL_NUM = "channel_num";
    public static final String SUGGESTION_LAST_SEND_TIME = "suggestionlastsendtime";
    public static final String SHOWED_SUGGESTION_DIALOG_SEQ = "SHOWED_SUGGESTION_DIALOG_SEQ";
    public static final String NOTICE_POPUP_LIST_URL = "notice_popup_url";
    public static final String URGERNCY_CID = "urgency_cid";
    public static final String WIDGET_DATA = "widget_data";
    public static final String WIDGET_URL = "widget_url";
    public static final String DARKMODE_SETTING = "darkmode_setting";
    public static final String IS_URL_SHOW = "is_url_show";
    public static final String DO_FONTSIZE_CHANGE = "dofontsizechange";

    /**
     * Returns the stored value for key, or defaultValue when the key is absent, so defaultValue
     * must not be null. Passing 5 (Integer) calls getInt, and passing 5L calls getLong. A default
     * of any other type, such as Double, leaves data null and returns null. A null key returns
     * null before defaultValue is looked at. If the stored entry has a different type than the
     * default, SharedPreferences throws ClassCastException.
     */
    public static Object getSharedData(Context context, String key, Object defaultValue) {

        String shared_key = SHARED_NAME;

        Object data = null;

        SharedPreferences sharedPreferences = context.getSharedPreferences(shared_key, Context.MODE_PRIVATE);

        if (sharedPreferences == null || key == null) {
            return data;
        }

        // The exact class is compared with ==, so only the five boxed types below can match.
        Class<?> classType = defaultValue.getClass();

        if (Boolean.class == classType) {
            data = sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (Integer.class == classType) {
            data = sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (Long.class == classType) {
            data = sharedPreferences.getLong(key, (Long) defaultValue);
        } else if (Float.class == classType) {
            data = sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (String.class == classType) {
            data = sharedPreferences.getString(key, (String) defaultValue);
        }

        return data;
    }

    /**
     * Writes into the SHARED_NAME file, the only file getSharedData reads.
     */
    public static boolean saveSharedData(Context context, String key, Object value) {
        return saveSharedData(context, SHARED_NAME, key, value);
    }

    /**
     * Saves value under key in the named preference file and returns the result of commit, which
     * writes synchronously and reports whether the write succeeded. A null key or value returns
     * false before any change is made. So does a value whose class is not Boolean, Integer, Long,
     * Float or String. Values saved under a file other than SHARED_NAME cannot be read back
     * through getSharedData.
     */
    public static boolean saveSharedData(Context context, String shared_name, String key, Object value) {

        String shared_key = shared_name;
        SharedPreferences sharedPreferences = context.getSharedPreferences(shared_key, Context.MODE_PRIVATE);

        if (sharedPreferences == null || key == null || value == null) {
            return false;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        Class<?> classType = value.getClass();

        if (Boolean.class == classType) {
            editor.putBoolean(key, (Boolean) value);
        } else if (Integer.class == classType) {
            editor.putInt(key, (Integer) value);
        } else if (Long.class == classType) {
            editor.putLong(key, (Long) value);
        } else if (Float.class == classType) {
            editor.putFloat(key, (Float) value);
        } else if (String.class == classType) {
            editor.putString(key, (String) value);
        } else {
            return false;
        }

        return editor.commit();
    }

    /**
     * Reads from the default preferences file, not SHARED_NAME, and yields false for a key that
     * was never set.
     */
    public static boolean getFavoriteMenu(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences == null) {
            return false;
        } else {
            return sharedPreferences.getBoolean(key, false);
        }
    }

    /**
     * Deletes key from the default preferences file and commits at once; the return value is
     * commit's success flag.
     */
    public static boolean removeFavoriteMenu(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences == null) {
            return false;
        } else {
            return sharedPreferences.edit().remove(key).commit();
        }
    }
}
