/*
 * Reads and writes app settings in Android SharedPreferences opened in MODE_PRIVATE, with the key
 * names held as constants. Each helper comes in a form that uses the default file SHARED_NAME and
 * a form that takes a file name. The typed get and save helpers pick the preference method from
 * the runtime type of the default or the value, so only Boolean, Int, Long, Float and String are
 * handled. Writes go through apply(), which updates memory at once and saves to disk in the
 * background.
 */
package kr.torrivex.yhnews.data

import android.annotation.SuppressLint
import android.content.Context
import kr.torrivex.yhnews.model.APSSettingsModel

@SuppressLint("StaticFieldLeak")
class SharedData {
    companion object {
        const val IS_FIRST_START_TO_BE_SET = "set_first_start_to_be"
        const val SHARED_NAME = "YHN_APP"
        const val NOTI_ID = "noti_id"
        const val PUSH_SETTINGS = "PUSH_SETTINGS"
        const val AREA_ID = "area_id"
        const val CHANNEL_NUM = "channel_num"
        const val PUSH_TOKEN = "push_token"
        const val IS_FIRST_PUSH_SET = "set_push_setting"
        const val ALARM_LAST_VISIBLE_TIME_MS = "ALARM_LAST_VISIBLE_TIME_MS"
        const val APP_MENU_DATA = "appmenudata"
        const val NOTICE_POPUP_LIST_URL = "notice_popup_url"
        const val NOTICE_POPUP_LIST_DATA = "notice_popup_list_data"
        const val SUGGESTION_LAST_SEND_TIME = "suggestionlastsendtime"
        const val IS_SUGGESTION_NEW_REPLY_POPUP_DATA = "suggestionnewreplypopup"
        const val SUGGESTION_NEW_REPLY_URL = "suggestionnewreplyurl"
        const val SHOWED_SUGGESTION_DIALOG_SEQ = "SHOWED_SUGGESTION_DIALOG_SEQ"
        const val SAVED_APP_VER = "SAVED_APP_VER"
        const val URGERNCY_CID = "urgency_cid"
        const val MOBILE_APP_CONFIG = "MOBILE_APP_CONFIG"
        const val NOTIFICATION_COUNT_BREAK_NEWS = "NOTIFICATION_COUNT_BREAK_NEWS"
        const val NOTIFICATION_COUNT_ALARM = "NOTIFICATION_COUNT_ALARM"
        const val NOTIFICATION_COUNT_SUGGESTION = "NOTIFICATION_COUNT_CUSTOMER_CENTER"
        const val BREAK_NEWS_HIDE_NOTICE = "BREAK_NEWS_HIDE_NOTICE"
        const val BREAK_NEWS_LAST_SELECTED = "BREAK_NEWS_LAST_SELECTED"
        const val LAST_NOTICE_DATE = "last_notice_date"
        /**
         * Format keys: String.format with "3" gives "widget_data3TIME" here and "widget_data3"
         * from WIDGET_DATA_FORMAT below.
         */
        const val WIDGET_DATA_FORMAT_WITH_TIME = "widget_data%sTIME"
        const val WIDGET_DATA_FORMAT = "widget_data%s"
        const val WIDGET_DATA = "widget_data"
        const val WIDGET_URL = "widget_url"
        const val DARKMODE_SETTING = "darkmode_setting"
        const val IS_AI_SETTING_START = "is_ai_setting_start"
        const val IS_AI_SETTING_VALUE = "is_ai_setting_value"
        const val IS_AI_TEST_START = "is_ai_layout"
        const val IS_AI_TEST = "is_ai"
        const val IS_QA = "is_qa"
        const val IS_QA_WEB = "is_qa_web"
        const val IS_ = "is_url_show"
        const val SET_POST_NOTIFICATION = "set_post_notification"
        const val IS_AGREE_PERSONAL_INFO = "isAgree_personalInfo"
        const val IS_ADDED_v6110 = "is_added_v6110"
        const val DO_FONTSIZE_CHANGE = "dofontsizechange"
        const val SHOW_USER_SUBSCRIPTION_MARKETING_PUSH_SETTING =
            "SHOW_USER_SUBSCRIPTION_MARKETING_PUSH_SETTING"
        const val SHOW_USER_SUBSCRIPTION_MARKETING_PUSH_SETTING_HIDDEN =
            "SHOW_USER_SUBSCRIPTION_MARKETING_PUSH_SETTING_HIDDEN"
        const val SUCCESS_PUSH_SETTING_ENABLED = "SUCCESS_PUSH_SETTING_ENABLED"
        const val SUCCESS_PUSH_SETTING_LEGACY_DISABLED = "SUCCESS_PUSH_SETTING_LEGACY_DISABLED"
        const val IN_APP_VIEWING_URLS = "IN_APP_VIEWING_URLS"
        const val HAS_SHOWN_TUTORIAL = "HAS_SHOWN_TUTORIAL"
        const val UUID = "uuid"
        const val TOKEN_SEQ = "token_seq"
        const val TOKEN_SEQ_SAVEDTIME = "token_seq_SAVEDTIME"

        @JvmStatic
        fun hasValue(context : Context, key : String) : Boolean {
            return hasValue(context , SHARED_NAME , key)
        }

        @JvmStatic
        fun hasValue(context : Context, prefName : String, key: String) : Boolean {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE).apply {
                // apply is inline, so this return leaves hasValue itself.
                return contains(key)
            }
        }

        @JvmStatic
        fun removeSharedData(context : Context, key : String) {
            removeSharedData(context , SHARED_NAME , key)
        }

        @JvmStatic
        fun removeSharedData(context : Context, prefName: String,  key: String) {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE).apply {
                // The key is gone from memory at once; the disk write happens later.
                edit().remove(key).apply()
            }
        }

        @JvmStatic
        fun joinPushTypeChecked(topics: APSSettingsModel.Data.TopicsResult.BreakingList?): String {
            var typeChecked = ""
            topics?.topics?.forEach {
                if(it.isUse) {
                    // The separator is chosen before the append, so only the first name has no
                    // leading semicolon.
                    typeChecked = StringBuilder().
                    append(typeChecked).
                    append(if(typeChecked.isEmpty()) it.name else ";${it.name}").
                    toString()
                }
            }
            return typeChecked
        }

        @JvmStatic
        fun removeSharedDataAll(context : Context, prefName: String) {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE).apply {
                // Each key gets its own edit and apply, so one write is queued per key; an empty
                // file loops zero times.
                val shareds = all
                val ii = shareds.keys
                for (k in ii){
                    edit().remove(k).apply()
                }
            }
        }

        /**
         * Returns null when context is null or def is not a Boolean, Int, Long, Float or String, a
         * null def included, because the when then falls to else.
         */
        inline fun <reified T> getSharedData(context: Context?, prefName: String, key: String, def : T) : T? {
            context?.getSharedPreferences(prefName, Context.MODE_PRIVATE)?.run {
                // If the key holds a value of another type, the SharedPreferences getter throws
                // ClassCastException rather than returning def.
                return when (def) {
                    is Boolean -> {
                        getBoolean(key, def) as T
                    }
                    is Int -> {
                        getInt(key, def) as T
                    }
                    is Long -> {
                        getLong(key, def) as T
                    }
                    is Float -> {
                        getFloat(key, def) as T
                    }
                    is String -> {
                        getString(key, def) as T
                    }
                    else -> {
                        null
                    }
                }
            }
            return null
        }

        /**
         * Any other type, null included, puts nothing, yet apply still commits the empty edit.
         */
        fun <T> saveSharedData(context: Context, prefName: String,  key: String, data: T) {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().apply {
                when (data) {
                    is Boolean -> {
                        putBoolean(key, data)
                    }
                    is Int -> {
                        putInt(key, data)
                    }
                    is Long -> {
                        putLong(key, data)
                    }
                    is Float -> {
                        putFloat(key, data)
                    }
                    is String -> {
                        putString(key, data)
                    }
                    else -> {
                    }
                }
                // Later reads in this process see the new value at once, even before it reaches
                // disk.
                apply()
            }
        }




        /**
         * Unlike the named-file form above, a null context or unsupported type gives back def
         * instead of null, so the result is typed T.
         */
        inline fun <reified T> getSharedData(context: Context?, key: String, def : T) : T {
            context?.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)?.run {
                // def chooses the getter: getSharedData(ctx, DARKMODE_SETTING, 0) calls getInt and
                // returns the stored Int or 0.
                when (def) {
                    is Boolean -> {
                        return getBoolean(key, def) as T
                    }
                    is Int -> {
                        return getInt(key, def) as T
                    }
                    is Long -> {
                        return getLong(key, def) as T
                    }
                    is Float -> {
                        return getFloat(key, def) as T
                    }
                    is String -> {
                        return getString(key, def) as T
                    }
                    else -> {
                        return def
                    }
                }
            }
            return def
        }


        /**
         * Same as the named-file save, but always writes to SHARED_NAME.
         */
        fun <T> saveSharedData(context: Context, key: String, data: T) {
            context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).edit().apply {
                when (data) {
                    is Boolean -> {
                        putBoolean(key, data)
                    }
                    is Int -> {
                        putInt(key, data)
                    }
                    is Long -> {
                        putLong(key, data)
                    }
                    is Float -> {
                        putFloat(key, data)
                    }
                    is String -> {
                        putString(key, data)
                    }
                    else -> {
                    }
                }
                apply()
            }
        }
    }
}
