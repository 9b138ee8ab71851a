/*
 * Keeps QA and testing switches in the private YHN_APP_QA preferences file: the QA flags, web URL
 * display, a web domain prefix and a shortened background refresh interval. Each getter accepts a
 * null Context and then returns its default. initialize writes the QA flag from the build's
 * devMode and from an older flag in the YHN_APP file. Generic save and get helpers handle Boolean,
 * Int, Long, Float and String values under any key in the same file.
 */
package kr.torrivex.yhnews.data

import android.content.Context
import app.config.ConfigHolder

class QASharedData {
    companion object {
        /**
         * Flag that picks between the two refresh intervals below: 10000 ms, which is 10 seconds,
         * or 600000 ms, which is 10 minutes.
         */
        private const val IS_MINIMUM_REFRESH_TIME = "is_minimum_refresh_time"
        private const val MINIMUM_REFRESH_TIME_MS = 10000L
        private const val DEFAULT_REFRESH_TIME_MS = 600000L

        const val SHARED_NAME_QA = "YHN_APP_QA"

        const val IS_MAW_QA = "is_maw_qa"
        const val IS_QA = "is_qa"
        const val IS_URL_SHOW = "is_url_show"
        const val QA_BASE_URL = "QA_BASE_URL"

        private const val PREFIX_WEB_DOMAIN = "prefix_web_web"

        const val QA_PERSISTENT = "QA_PERSISTENT"

        /**
         * A null Context or a missing key both read as false.
         */
        @JvmStatic
        fun isMawQA(context: Context?): Boolean {
            return context?.getSharedPreferences(SHARED_NAME_QA, Context.MODE_PRIVATE)
                ?.getBoolean(IS_MAW_QA, false) ?: false
        }

        @JvmStatic
        fun setMawQA(context: Context, isEnabled: Boolean) {
            val editor = context.getSharedPreferences(SHARED_NAME_QA, Context.MODE_PRIVATE).edit()
            editor.putBoolean(IS_MAW_QA, isEnabled)
            editor.apply()
        }

        @JvmStatic
        fun isQA(context: Context?): Boolean {
            return context?.getSharedPreferences(SHARED_NAME_QA, Context.MODE_PRIVATE)
                ?.getBoolean(IS_QA, false) ?: false
        }

        @JvmStatic
        fun setQA(context: Context, isEnabled: Boolean) {
            val editor = context.getSharedPreferences(SHARED_NAME_QA, Context.MODE_PRIVATE).edit()
            editor.putBoolean(IS_QA, isEnabled)
            editor.apply()
        }

        @JvmStatic
        fun setQAShowWebUrl(context: Context, isEnabled: Boolean) {
            val editor = context.getSharedPreferences(SHARED_NAME_QA, Context.MODE_PRIVATE).edit()
            editor.putBoolean(IS_URL_SHOW, isEnabled)
            editor.apply()
        }

        @JvmStatic
        fun isQAShowWebUrl(context: Context?): Boolean {
            return context?.getSharedPreferences(SHARED_NAME_QA, Context.MODE_PRIVATE)
                ?.getBoolean(IS_URL_SHOW, false) ?: false
        }

        @JvmStatic
        fun getWebDomainPrefix(context: Context?): String {
            // When nothing is stored, the default depends on the build. With devMode 1 it is
            // "re-qa-", otherwise it is empty. A value saved by setWebDomainPrefix overrides
            // either default.
            val prefix = if (ConfigHolder.config.app.devMode == 1) "re-qa-" else ""
            return context?.getSharedPreferences(SHARED_NAME_QA, Context.MODE_PRIVATE)
                ?.getString(PREFIX_WEB_DOMAIN, prefix) ?: prefix
        }

        @JvmStatic
        fun setWebDomainPrefix(context: Context, prefix: String) {
            val editor = context.getSharedPreferences(SHARED_NAME_QA, Context.MODE_PRIVATE).edit()
            editor.putString(PREFIX_WEB_DOMAIN, prefix)
            editor.apply()
        }

        /**
         * If SharedData reports an IS_QA entry, the result is true when devMode is 1 or when the
         * YHN_APP file holds true. Otherwise only devMode decides. The result always overwrites
         * IS_QA, so a value saved earlier by setQA is replaced each time this runs.
         */
        @JvmStatic
        fun initialize(context: Context) {
            val isQA =
                if (SharedData.hasValue(context, IS_QA)) {
                    ConfigHolder.config.app.devMode == 1 || (context.getSharedPreferences(
                        "YHN_APP",
                        Context.MODE_PRIVATE
                    )?.getBoolean(IS_QA, false) ?: false)
                } else
                    ConfigHolder.config.app.devMode == 1

            val editor = context.getSharedPreferences(SHARED_NAME_QA, Context.MODE_PRIVATE).edit()
            editor.putBoolean(IS_QA, isQA)
            editor.apply()
        }

        /**
         * The type of data chooses the put call. Any other type writes nothing, but apply still
         * runs on the empty edit.
         */
        fun <T> saveSharedData(context: Context, key: String, data: T) {
            val editor = context.getSharedPreferences(SHARED_NAME_QA, Context.MODE_PRIVATE).edit()
            when (data) {
                is Boolean -> editor.putBoolean(key, data)
                is Int -> editor.putInt(key, data)
                is Long -> editor.putLong(key, data)
                is Float -> editor.putFloat(key, data)
                is String -> editor.putString(key, data)
            }
            editor.apply()
        }

        /**
         * The runtime type of defValue chooses the getter, so the stored value must have the same
         * type. For example, defValue 0 reads an Int, while 0L reads a Long. Unsupported types, a
         * null defValue or a null Context all return defValue.
         */
        inline fun <reified T> getSharedData(context: Context?, key: String, defValue: T): T {
            val sharedPreferences = context?.getSharedPreferences(SHARED_NAME_QA, Context.MODE_PRIVATE)
            // 지원하지 않는 타입이면 기본값 반환
            val value: T? = if (sharedPreferences != null) {
                when (defValue) {
                    is Boolean -> sharedPreferences.getBoolean(key, defValue) as T
                    is Int -> sharedPreferences.getInt(key, defValue) as T
                    is Long -> sharedPreferences.getLong(key, defValue) as T
                    is Float -> sharedPreferences.getFloat(key, defValue) as T
                    is String -> sharedPreferences.getString(key, defValue) as T
                    else -> null
                }
            } else {
                null
            }
            // Also covers a null result from getString, which then falls back to defValue.
            return value ?: defValue
        }

        @JvmStatic
        fun isMinimizedBackgroundFreshTime(context: Context?): Boolean {
            return context?.getSharedPreferences(SHARED_NAME_QA, Context.MODE_PRIVATE)
                ?.getBoolean(IS_MINIMUM_REFRESH_TIME, false) ?: false
        }

        @JvmStatic
        fun minimizeBackgroundRefreshTime(context: Context, isMinimized: Boolean) {
            val editor = context.getSharedPreferences(SHARED_NAME_QA, Context.MODE_PRIVATE).edit()
            editor.putBoolean(IS_MINIMUM_REFRESH_TIME, isMinimized)
            editor.apply()
        }

        /**
         * A stored true gives 10000 ms. False, a missing key or a null Context gives 600000 ms.
         */
        @JvmStatic
        fun getBackgroundRefreshTimeMs(context: Context?): Long =
            if (context?.getSharedPreferences(SHARED_NAME_QA, Context.MODE_PRIVATE)
                    ?.getBoolean(IS_MINIMUM_REFRESH_TIME, false) ?: false
            ) MINIMUM_REFRESH_TIME_MS
            else DEFAULT_REFRESH_TIME_MS

        /**
         * Clears every entry in YHN_APP_QA through SharedData, including the QA flags and the
         * stored prefix.
         */
        @JvmStatic
        fun removeSharedDataAll(context: Context) {
            SharedData.removeSharedDataAll(context, SHARED_NAME_QA)
        }
    }
}
