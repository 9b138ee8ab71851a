/*
 * Calls the push-settings, bookmark and share-count endpoints, then keeps their results in the
 * "YHN_APP" shared preferences and in saved state. Every companion call builds a fresh Retrofit
 * service and blocks on call.execute(). Any thrown exception becomes an HTTP 404 error response
 * carrying the exception message, so callers only inspect the Response. The settings model is
 * stored as JSON under PUSH_SETTINGS by saveSettings and read back by loadSettings; getSettingsId
 * and saveSettingsToPrefs read only that cache, so they need an earlier saveSettings. Instance
 * members hold lazily created LiveData, repository holders, and saved-state entries for the app
 * menu and the notice popup.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.api.RetrofitFactory
import app.config.AlarmSound
import app.dates.formatDate
import app.dates.parseDate
import app.errors.SettingsException
import app.weburl.WebUrlUtils
import com.google.gson.GsonBuilder
import kr.torrivex.yhnews.BaseActivity
import kr.torrivex.yhnews.YonhapApplication
import kr.torrivex.yhnews.data.NoticeRepository
import kr.torrivex.yhnews.data.PushRepository
import kr.torrivex.yhnews.data.PushType
import kr.torrivex.yhnews.data.YNARoom
import kr.torrivex.yhnews.model.APSSettingsBodyModel
import kr.torrivex.yhnews.model.APSSettingsModel
import kr.torrivex.yhnews.model.MNSNewsModel
import kr.torrivex.yhnews.model.MobileAppMenuModel
import kr.torrivex.yhnews.model.NoticeModel
import kr.torrivex.yhnews.utils.YNAAppInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Holds LiveData and repositories that are built only on first access. Saved-state entries are
 * read by appMenuModel and all removed by clearSavedState.
 */
class PushSettingsViewModel(
    application: YonhapApplication,
    database: YNARoom.YNADatabase,
    val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    companion object {
        /**
         * Joins the keys with commas, so ["a1", "b2"] becomes the filter "a1,b2". An empty list
         * returns a 404 "Empty id" response without any request. A null token is sent as an empty
         * string.
         */
        fun fetchNewsBookmarks(
            host: BaseActivity,
            accessToken: String?,
            contentKeys: List<String>,
        ): Response<MNSNewsModel.BookmarkResult> {
            if (contentKeys.isEmpty()) {
                val code = 404
                val errorBody = "Empty id".toResponseBody("text/plain".toMediaTypeOrNull())
                return Response.error(code, errorBody)
            }

            val contentKeyFilter = contentKeys.joinToString(",")

            val apiService =
                RetrofitFactory.createV2Api(host, RetrofitFactory.v2BaseUrl(host))
            val call = apiService.getNewsBookmarks(accessToken.orEmpty(), contentKeyFilter)!!
            // A failed call is reported as a 404 error response
            return try {
                call.execute() as Response<MNSNewsModel.BookmarkResult>
            } catch (e: Exception) {
                val message = e.message ?: "Unexpected exception"
                Response.error(404, message.toResponseBody("text/plain".toMediaTypeOrNull()))
            }
        }

        /**
         * A null or empty contentKey returns a 404 "Empty id" response before any service is
         * built.
         */
        fun updateNewsBookmark(
            host: BaseActivity,
            childKey: String,
            contentKey: String?,
            bookmark: Boolean,
        ): Response<MNSNewsModel> {
            if (contentKey.isNullOrEmpty()) {
                val code = 404
                val errorBody = "Empty id".toResponseBody("text/plain".toMediaTypeOrNull())
                return Response.error(code, errorBody)
            }

            val apiService =
                RetrofitFactory.createV2Api(host, RetrofitFactory.v2BaseUrl(host))
            // true adds the bookmark with a POST and false removes it with a DELETE; both are
            // keyed by childKey and contentKey.
            val call = when (bookmark) {
                true -> apiService.postNewsBookmark(childKey, contentKey)
                else -> apiService.deleteNewsBookmark(childKey, contentKey)
            }
            return try {
                call.execute()
            } catch (e: Exception) {
                val message = e.message ?: "Unexpected exception"
                Response.error(404, message.toResponseBody("text/plain".toMediaTypeOrNull()))
            }
        }

        /**
         * The Authorization value is "Bearer <token>" only for a non-empty token and an empty
         * string otherwise. It is sent with the device id and the fixed language "KR". Unlike the
         * bookmark calls, the service is built without an explicit base URL.
         */
        fun fetchSettings(
            host: BaseActivity,
            accessToken: String?,
        ): Response<APSSettingsModel> {
            val bearer = if (!accessToken.isNullOrEmpty()) "Bearer $accessToken" else ""

            val deviceKey = YNAAppInfo.getDeviceId(host)
            val language = "KR"
            val apiService = RetrofitFactory.createV2Api(host)
            val call = apiService.getSettings(bearer, deviceKey, language)
            return try {
                call.execute()
            } catch (e: Exception) {
                val message = e.message ?: "Unexpected exception"
                Response.error(404, message.toResponseBody("text/plain".toMediaTypeOrNull()))
            }
        }

        /**
         * PUT /aps/settings/{id}: the notification, do-not-disturb and sound settings of this
         * device, sent as fetchSettings sends its headers.
         */
        fun updateSettings(
            context: Context,
            accessToken: String?,
            id: String,
            body: APSSettingsBodyModel,
        ): Response<APSSettingsModel> {
            val bearer = if (!accessToken.isNullOrEmpty()) "Bearer $accessToken" else ""
            val call = RetrofitFactory.createV2Api(context)
                .putSettings(bearer, YNAAppInfo.getDeviceId(context), "KR", id, body)
            return try {
                call.execute()
            } catch (e: Exception) {
                val message = e.message ?: "Unexpected exception"
                Response.error(404, message.toResponseBody("text/plain".toMediaTypeOrNull()))
            }
        }

        /**
         * Reads only the cached settings, never the network. A missing cache, unparsable JSON or a
         * missing data object all count as a null id, which throws SettingsException with code 4.
         * An empty id throws with the same code.
         */
        fun getSettingsId(context: Context): String {
            val id = loadSettings(context)?.data?._id
            when {
                id === null -> throw SettingsException("Push settings ID is null.", 4)
                id.isEmpty() -> throw SettingsException("Push settings ID is empty.", 4)
                else -> return id
            }
        }

        /**
         * Returns null when the preference is absent or empty, and also when Gson throws while
         * parsing. TopicsResult needs the custom deserializer, which matches the serializer that
         * saveSettings registers.
         */
        fun loadSettings(context: Context): APSSettingsModel? {
            val json = context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
                ?.getString("PUSH_SETTINGS", "") ?: ""
            return when (json.isNotEmpty()) {
                true -> try {
                    GsonBuilder()
                        .registerTypeAdapter(
                            APSSettingsModel.Data.TopicsResult::class.java,
                            APSSettingsModel.Data.TopicDeserializer(),
                        )
                        .create()
                        .fromJson(json, APSSettingsModel::class.java)
                } catch (e: Exception) {
                    null
                }
                else -> null
            }
        }

        /**
         * A null model, or a serialization exception, stores an empty string, so the next
         * loadSettings returns null.
         */
        fun saveSettings(context: Context, settings: APSSettingsModel?) {
            val json = when (settings) {
                null -> null
                else -> try {
                    GsonBuilder()
                        .registerTypeAdapter(
                            APSSettingsModel.Data.TopicsResult::class.java,
                            APSSettingsModel.Data.TopicSerializer(),
                        )
                        .create()
                        .toJson(settings)
                } catch (e: Exception) {
                    ""
                }
            }.orEmpty()
            context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
                .putString("PUSH_SETTINGS", json)
                .apply()
        }

        /**
         * Copies fields of the cached settings into separate preference keys. If there is no cache
         * or no data object, it returns before writing anything.
         */
        fun saveSettingsToPrefs(context: BaseActivity) {
            val settings = loadSettings(context) ?: return
            val data = settings.data ?: return

            val useNotification = data.isUseNotification
            context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
                .putBoolean("USE_NOTIFICATION", useNotification)
                .apply()

            // A missing service object defaults USE_PUSH to true; the subscription and marketing
            // flags further down default to false.
            val usePush = data.service?.isBreaking ?: true
            context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
                .putBoolean("USE_PUSH", usePush)
                .apply()

            // USE_REJECTION_TIME defaults to true when there is no etiquette object.
            val useRejectionTime = data.etiquette?.isUse ?: true
            context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
                .putBoolean("USE_REJECTION_TIME", useRejectionTime)
                .apply()

            // Etiquette times arrive as "hh:mm a" and are stored as "HHmm"
            val startDate = data.etiquette?.startEtiquetteDate?.parseDate("hh:mm a")
            // If parseDate returns a time of 10:30 PM, the "HHmm" pattern gives "2230". When no
            // date comes back, the start defaults to "2200".
            val startTime = when (startDate) {
                null -> "2200"
                else -> formatDate(startDate, "HHmm")
            }
            context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
                .putString("START_TIME", startTime)
                .apply()

            val endDate = data.etiquette?.endEtiquetteDate?.parseDate("hh:mm a")
            // The end time defaults to "0600" when the value is missing or yields no date.
            val endTime = when (endDate) {
                null -> "0600"
                else -> formatDate(endDate, "HHmm")
            }
            context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
                .putString("END_TIME", endTime)
                .apply()

            val soundTag = data.sound
            // The sound string must equal an enum name exactly, including case. The enum's ordinal
            // is stored, so reordering AlarmSound changes the meaning of values already saved.
            val soundId =
                AlarmSound.entries.firstOrNull { soundTag.equals(it.name, ignoreCase = false) }
            val soundIndex = soundId?.ordinal
            val soundEditor = context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
            // With no match, ALARM_SOUND keeps its previous value, because the editor is applied
            // without changes.
            if (soundIndex != null) {
                soundEditor.putInt("ALARM_SOUND", soundIndex)
            }
            soundEditor.apply()

            val useSubscriptionPush = data.service?.isSubscribe ?: false
            context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
                .putBoolean("USE_SUBSCRIPTION_PUSH", useSubscriptionPush)
                .apply()

            val useMarketingPush = data.service?.isMarketing ?: false
            context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
                .putBoolean("USE_MARKETING_PUSH", useMarketingPush)
                .apply()

            // A push type is enabled when its topic is listed among the breaking topics
            PushType.entries.forEach { type ->
                val noAlert = data.topics?.breaking?.breakingList?.find {
                    // Each PushType name is set to true only if some breaking topic's value equals
                    // its topic exactly. A missing topics list turns every type off.
                    it.value.equals(type.topic, ignoreCase = false)
                } == null
                context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
                    .putBoolean(type.name, !noAlert)
                    .apply()
            }
        }
    }

    /**
     * Blocks on the request with the fixed platform value "OS_NATIVE" and ignores the response.
     * Any exception is caught, so nothing reaches the caller.
     */
    fun sendShareCount(context: BaseActivity, contentId: String) {
        val apiService =
            RetrofitFactory.createV2Api(context, RetrofitFactory.v2BaseUrl(context))
        val call = apiService.postShareCount(contentId, "OS_NATIVE")!!
        try {
            call.execute()
        } catch (e: Exception) {
            val message = e.message ?: "Unexpected exception"
            Response.error<MNSNewsModel>(404, message.toResponseBody("text/plain".toMediaTypeOrNull()))
        }
    }

    fun updateSettingService(
        context: Context,
        accessToken: String?,
        id: String?,
        service: APSSettingsBodyModel.Service?,
    ): Response<APSSettingsModel> {
        val bearer = if (!accessToken.isNullOrEmpty()) "Bearer $accessToken" else ""

        val deviceKey = YNAAppInfo.getDeviceId(context)
        val language = "KR"
        val apiService = RetrofitFactory.createV2Api(context)
        // id and service are required; a null for either throws NullPointerException before the
        // request is sent.
        val call = apiService.putSettingService(bearer, deviceKey, language, id!!, service!!)
        return try {
            call.execute()
        } catch (e: Exception) {
            val message = e.message ?: "Unexpected exception"
            Response.error(404, message.toResponseBody("text/plain".toMediaTypeOrNull()))
        }
    }

    fun saveMobileAppMenu(context: Context, configText: String?) {
        // Parses and rewrites menu links only for non-empty text. The rewritten model, or null
        // when parsing fails, goes into saved state under "appmenudata", which is what
        // appMenuModel reads.
        if (!configText.isNullOrEmpty() && configText.length > 0) {
            val configJson =
                MobileAppMenuModel.parseMobileAppMenuModel(configText)
            configJson?.let {
                WebUrlUtils.rewriteMenuLinks(context, it)
            }
            savedStateHandle["appmenudata"] = configJson
        }
        val editor = getApplication<YonhapApplication>().applicationContext
            .getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
        // The raw text is stored whenever it is non-null, including an empty string, which is
        // never parsed.
        if (configText != null) {
            editor.putString("MOBILE_APP_CONFIG", configText)
        }
        editor.apply()
    }

    /**
     * These are Lazy holders, so each LiveData is created when its getter first reads .value. The
     * public settingsState exposes the Lazy itself, so callers must call .value on it.
     */
    private val topicState =
        lazy { MutableLiveData<Boolean?>() }
    val settingsState =
        lazy { MutableLiveData<APSSettingsModel?>() }
    private val bookmarkState =
        lazy { MutableLiveData<MNSNewsModel.BookmarkResult?>() }
    private val pushEnabledState =
        lazy { MutableLiveData<Boolean?>() }
    val fontSizeState by lazy { MutableLiveData<Boolean>() }
    /** The font size last applied to the settings' preview (SettingResultCallback). */
    @JvmField
    val selectedIndex = lazy { MutableLiveData<Int>() }
    val refreshState by lazy { MutableLiveData<Boolean>() }

    /**
     * The push repository is created on the first getPushRepository call, from an initializer that
     * receives the database.
     */
    private val pushRepository =
        lazy(PushRepositoryProvider(database))

    /**
     * Delegated property: it is created on first read by the initializer object that receives the
     * database.
     */
    val roomDataState by lazy(NoticeRepositoryFactory(database))

    fun getPushRepository(): PushRepository {
        return pushRepository.value
    }

    fun getTopicState(): MutableLiveData<Boolean?> {
        return topicState.value
    }

    val appMenuModel: MobileAppMenuModel?
        get() {
            return savedStateHandle.get<MobileAppMenuModel>("appmenudata")
        }

    /**
     * The model goes into saved state and the url goes into preferences, both under the key
     * "notice_popup_list_data". A null url leaves the stored preference as it was, while a null
     * model is still written to saved state.
     */
    fun saveNoticePopup(url: String?, jsonObj: NoticeModel?) {
        savedStateHandle["notice_popup_list_data"] = jsonObj
        val editor = getApplication<YonhapApplication>().applicationContext
            .getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
        if (url != null) {
            editor.putString("notice_popup_list_data", url)
        }
        editor.apply()
    }

    fun getPushEnabledState(): MutableLiveData<Boolean?> {
        return pushEnabledState.value
    }

    /**
     * Reports false until setPushEnabled has set a value.
     */
    fun isPushEnabled(): Boolean {
        return getPushEnabledState().value ?: false
    }

    fun setPushEnabled(enable: Boolean) {
        getPushEnabledState().value = enable
    }

    /**
     * Empties every saved-state key, so appMenuModel returns null afterward. Shared preferences
     * are not touched.
     */
    fun clearSavedState() {
        savedStateHandle.keys().forEach { key ->
            savedStateHandle.remove<Any>(key)
        }
    }
}
