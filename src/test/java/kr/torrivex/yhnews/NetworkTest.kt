/*
 * Calls the app's Retrofit interfaces, as RetrofitFactory builds them, against ApiStubServer, and
 * checks what the app's parsers and repositories make of the replies. Before each test the server
 * starts and its URL is set under RetrofitFactory.BASE_URL_PROPERTY. After each test the property
 * is cleared before the server stops. Most calls run synchronously with execute() on the test
 * thread. Only the error test enqueues calls and polls the main looper for results posted to a
 * ResultViewModel; the notice test resets Room in a finally block.
 */
package kr.torrivex.yhnews

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.api.ApiResponse
import app.api.AppMenuResponseNotOk
import app.api.NoticePopupListThrowException
import app.api.RetrofitFactory
import app.viewmodel.ResultCallback
import app.viewmodel.ResultViewModel
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kr.torrivex.yhnews.data.NoticeRepository
import kr.torrivex.yhnews.data.NoticeTable
import kr.torrivex.yhnews.data.YNARoom
import kr.torrivex.yhnews.model.APSSettingBreakingNewsTopicBodyModel
import kr.torrivex.yhnews.model.APSSettingsBodyModel
import kr.torrivex.yhnews.model.APSSettingsModel
import kr.torrivex.yhnews.model.MNSMyYScoreBodyModel
import kr.torrivex.yhnews.model.MobileAppMenuModel
import kr.torrivex.yhnews.model.NoticeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import stub.server.ApiStubServer

/**
 * Each job through the app's own Retrofit interfaces, as RetrofitFactory makes them, against the
 * stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: ApiStubServer
    /**
     * Sent with every menu, widget and device call; the error test swaps in an unknown code to get
     * a 400.
     */
    private val appCode = "AND_PHONE_General_KR"
    private val device = "stub-device-1"

    @Before
    fun startServer() {
        server = ApiStubServer.start()
        // Set before any API is created in a test.
        System.setProperty(RetrofitFactory.BASE_URL_PROPERTY, server.url())
    }

    @After
    fun stopServer() {
        // Cleared so later test classes do not inherit this server's URL.
        System.clearProperty(RetrofitFactory.BASE_URL_PROPERTY)
        server.stop()
    }

    /**
     * A new V2 API on each call; nothing but the server's state links one call to the next.
     */
    private fun v2() = RetrofitFactory.createV2Api(context)

    /**
     * Registers the device's push settings with notifications on and returns the data, whose _id
     * later service and topic calls need. The !! throws if the server sends no body or data.
     */
    private fun initSettings(): APSSettingsModel.Data =
        v2().postSettingsInit("", device, "KR", APSSettingsBodyModel(isUseNotification = true, token = "push-token"))
            .execute().body()!!.data!!

    /**
     * Values of the breaking topics marked isUse, in server order; null when any level is missing.
     */
    private fun subscribedTopics(data: APSSettingsModel.Data?) =
        data?.topics?.breaking?.breakingList?.filter { it.isUse }?.map { it.value }

    @Test
    fun menuLoadsAndParsesWithPatternsAndHome() {
        // The body is the raw menu text, which parseMobileAppMenuModel turns into the model.
        val body = RetrofitFactory.createApi(context).getAppMenu(appCode, "SERVICE").execute().body()
        val config = MobileAppMenuModel.parseMobileAppMenuModel(body)!!.MOBILE_APP_CONFIG!!
        assertEquals(listOf("/view/", "/photo/"), config.SUB_URL_PATTERNS)
        assertEquals(listOf("^market://", "^tel:"), config.DIRECT_NAV_URL_PATTERNS)
        // HOME is the first bottom-menu link, not the HOME the server sent
        assertEquals("https://m.news.example/", config.REF_WEB_URLS!!.HOME)
        // Variable URLs come back absolute, starting with this server's URL.
        assertTrue(config.VARIABLE_URL!!.NOTICE_POPUP_LIST!!.startsWith(server.url()))
    }

    @Test
    fun noticePopupsLoadAndSeenOnceNoticesAreDropped() = runBlocking(Dispatchers.IO) {
        val api = RetrofitFactory.createApi(context)
        val menu = MobileAppMenuModel.parseMobileAppMenuModel(api.getAppMenu(appCode, "SERVICE").execute().body())
        val json = api.getNoticePopup(menu!!.MOBILE_APP_CONFIG!!.VARIABLE_URL!!.NOTICE_POPUP_LIST!!).execute().body()
        val database = YNARoom.YNADatabase.getDatabase(context)
        try {
            val repository = NoticeRepository(database.getNoticeDao())
            val notices = Gson().fromJson(json, NoticeModel::class.java)
            // resetAvailableNoticePopup filters the parsed list against the seen rows in the
            // repository; with none seen, all three remain.
            assertEquals(listOf(101, 102, 103), NoticeModel.resetAvailableNoticePopup(notices, repository)!!.DATA!!.map { it.NOTICE_SEQ })
            // Marks 101 and 102 as seen.
            repository.insert(NoticeTable(notice_id = 101))
            repository.insert(NoticeTable(notice_id = 102))
            // 102 is not a "ONCE" notice, so having seen it keeps it
            assertEquals(listOf(102, 103), NoticeModel.resetAvailableNoticePopup(notices, repository)!!.DATA!!.map { it.NOTICE_SEQ })
        } finally {
            OldScreenTestSupport.resetRoom()
        }
    }

    @Test
    fun deviceIsRegisteredAndUpdated() {
        val api = RetrofitFactory.createApi(context, false)
        // An update before any sync fails because the device is not registered yet.
        val unknown = api.getAppInfoUpdate(appCode, device, "t1", "7.2.00", "Android", "15", "0600", "2200", "NOTICE", "Y").execute()
        assertFalse(unknown.isSuccessful)
        // Sync registers the device. The update then replaces token, times, favourites and push
        // flag, and the lookup by the new token reads them back.
        api.getAppInfoSync(appCode, device, "t1", "7.2.00", "Android", "15", "0600", "2200", "NOTICE", "Y").execute()
        api.getAppInfoUpdate(appCode, device, "t2", "7.2.00", "Android", "15", "0700", "2300", "NOTICE;ETC", "N").execute()
        val stored = api.getAppInfoGetToConvertUserInsertModel(appCode, device, "t2").execute().body()!!
        assertTrue(stored.resultCd)
        assertEquals("N", stored.resultData!!.PUSH_YN)
        assertEquals("t2", stored.resultData!!.TOKEN)
        assertEquals("NOTICE;ETC", stored.resultData!!.FAVORITE_DIV)
    }

    @Test
    fun pushSettingsAndServicesAreSavedAndReadBack() {
        val id = initSettings()._id
        // Setup replaces the notification flag and token; the service and topic calls take the _id
        // from init.
        v2().putSettingsSetup("", device, "KR", APSSettingsBodyModel(isUseNotification = false, token = "new-token")).execute()
        v2().putSettingService("", device, "KR", id, APSSettingsBodyModel.Service(false, false, false, "MARKETING", true)).execute()
        v2().putSettings("", device, "KR", id, APSSettingsBodyModel(topics = listOf("politics", "sports"))).execute()
        val read = v2().getSettings("", device, "KR").execute().body()!!.data!!
        assertFalse(read.isUseNotification)
        assertEquals("new-token", read.token)
        // After the MARKETING service call, marketing reads back on and breaking off.
        assertTrue(read.service!!.isMarketing)
        assertFalse(read.service!!.isBreaking)
        assertEquals(listOf("politics", "sports"), subscribedTopics(read))
        // Resetting the alarm badge only has to succeed.
        assertTrue(v2().deleteSettingsInitBadgeCount(device, "KR", "alarm").execute().isSuccessful)
    }

    @Test
    fun memberLoginKeepsConsentAndBreakingTopicsAreSaved() {
        val id = initSettings()._id
        val member = "Bearer member-7"
        // Logging in first ties the settings to the member token.
        v2().postMemberLogin(member, device, "KR").execute()
        v2().putSettingService(member, device, "KR", id, APSSettingsBodyModel.Service(false, false, false, "SUBSCRIBE", true)).execute()
        // Logout returns settings without the member's subscribe consent, and logging in again
        // restores it.
        assertFalse(v2().deleteMemberLogout(member, device, "KR").execute().body()!!.data!!.service!!.isSubscribe)
        assertTrue(v2().postMemberLogin(member, device, "KR").execute().body()!!.data!!.service!!.isSubscribe)

        val changes = listOf(
            APSSettingBreakingNewsTopicBodyModel("weather", "I"),
            APSSettingBreakingNewsTopicBodyModel("politics", "I"),
            APSSettingBreakingNewsTopicBodyModel("weather", "D"),
        )
        assertTrue(v2().putSubscribeBreaking(member, device, "KR", changes)!!.execute().isSuccessful)
        assertEquals(listOf("politics"), subscribedTopics(v2().getSettings(member, device, "KR").execute().body()!!.data))
    }

    @Test
    fun alarmArchiveIsPagedNewestFirstAndBreakingArchiveListed() {
        // Page 2 with size 2 holds the third and fourth of the five alarms, newest first.
        val page2 = v2().getAlarm("", device, "KR", 2, 2, "", "")!!.execute().body()!!.getData()!!
        assertEquals(5, page2.getTotalCount())
        assertEquals(listOf("2026-12-15T09:00:00.000Z", "2026-12-14T22:00:00.000Z"), page2.getAlarmList()!!.map { it.getSendAt() })
        // Empty strings leave the time range open; this one-day window narrows the list to three
        // alarms.
        val window = v2().getAlarm("", device, "KR", 1, 20, "2026-12-15T00:00:00.000Z", "2026-12-16T00:00:00.000Z")!!.execute().body()!!.getData()!!
        assertEquals(listOf("Morning briefing", "Weather", "Economy"), window.getAlarmList()!!.map { it.getTitle() })
        val breaking = RetrofitFactory.createV2Api(context).getBreaking("", device, "KR")!!.execute().body()!!.getData()!!
        // Each breaking item is identified by its first category.
        assertEquals(listOf("politics", "weather", "economy", "sports"), breaking.getBreakingList()!!.map { it.getCategories()!![0].getCategory() })
    }

    @Test
    fun bookmarksAndShareCounts() {
        val token = "member-7"
        // Built with an explicit base URL from v2BaseUrl rather than the factory's default.
        val api = RetrofitFactory.createV2Api(context, RetrofitFactory.v2BaseUrl(context))
        api.postNewsBookmark(token, "AKR20261216000100001").execute()
        api.postNewsBookmark(token, "AKR20261215000300003").execute()
        // After one delete, the lookup maps each requested id to whether it is still bookmarked.
        api.deleteNewsBookmark(token, "AKR20261216000100001").execute()
        val marks = api.getNewsBookmarks(token, "AKR20261216000100001,AKR20261215000300003")!!.execute().body()!!.bookmark
        assertEquals(mapOf("AKR20261216000100001" to false, "AKR20261215000300003" to true), marks)
        // Without a member token the bookmark lookup fails.
        assertFalse(api.getNewsBookmarks("", "AKR20261215000300003")!!.execute().isSuccessful)

        // Two share posts for the same article show up as a share count of 2 in the breaking list.
        api.postShareCount("AKR20261216000200002", "OS_NATIVE")!!.execute()
        assertEquals("200", api.postShareCount("AKR20261216000200002", "OS_NATIVE")!!.execute().body()!!.statusCode)
        val breaking = RetrofitFactory.createV2Api(context).getBreaking("", device, "KR")!!.execute().body()!!.getData()!!.getBreakingList()!!
        assertEquals(2, breaking.first { it.getContentsId() == "AKR20261216000200002" }.getShareCount())
    }

    @Test
    fun userDnaMyScoreAndSuggestionReplies() {
        val api = RetrofitFactory.createV2Api(context, RetrofitFactory.v2BaseUrl(context), 58)
        val dna = api.getYNAUserDNASegment("member-7").execute().body()!!
        assertTrue(dna.segment!!.dnaName!!.isNotEmpty())
        assertFalse(api.getYNAUserDNASegment("").execute().isSuccessful)
        api.postMyScore("member-7", MNSMyYScoreBodyModel()).execute()
        // After the second post, the reply map's description is "2".
        assertEquals("2", (api.postMyScore("member-7", MNSMyYScoreBodyModel()).execute().body() as Map<*, *>)["description"])

        val replies = RetrofitFactory.createV2Api(context, RetrofitFactory.v2BaseUrl(context))
        // A reply newer than the given time comes back as a URL on this server; with the later
        // time there is none and url is null.
        assertTrue(replies.getMySuggestionReply(device, "jwt", "20261201000000").execute().body()!!.url!!.startsWith(server.url()))
        assertNull(replies.getMySuggestionReply(device, "jwt", "20261212000000").execute().body()!!.url)
    }

    @Test
    fun largeAndSmallWidgetLists() {
        val api = RetrofitFactory.createApi(context)
        // Parses the raw widget JSON and lists each DATA item's CID in order.
        fun cids(type: String) = JsonParser.parseString(api.getWidgetList(appCode, type).execute().body())
            .asJsonObject.getAsJsonArray("DATA").map { it.asJsonObject.get("CID").asString }
        assertEquals(listOf("AKR20261216000100001", "AKR20261216000200002", "AKR20261215000300003", "AKR20261214000500005"), cids("large"))
        assertEquals(listOf("AKR20261216000100001", "AKR20261215000300003", "MYH20261215000400004"), cids("small"))
    }

    @Test
    fun serverErrorsReachTheCallerAsTheAppsErrorResult() {
        // Its callbacks post ApiResponse results into the view model's LiveData, which delivered()
        // polls.
        val results = ResultViewModel()
        @Suppress("UNCHECKED_CAST")
        fun <T> delivered(call: Call<String>, callback: ResultCallback, result: MutableLiveData<T>): ApiResponse {
            call.enqueue(callback as Callback<String>)
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idle()
                result.value?.let { return it as ApiResponse }
                Thread.sleep(10)
            }
            throw AssertionError("no result")
        }
        val api = RetrofitFactory.createApi(context)
        // An unknown app code gets a 400, which the primary callback maps to AppMenuResponseNotOk.
        val menu = delivered(api.getAppMenu("NO_SUCH_APP", "SERVICE"), results.primaryCallback, results.primaryResult)
        assertEquals(400, menu.code)
        assertEquals(AppMenuResponseNotOk.INSTANCE, menu.error)

        val id = initSettings()._id
        // An unknown service name makes the server answer 500, so Retrofit gives no body, only the
        // code.
        val failed = v2().putSettingService("", device, "KR", id, APSSettingsBodyModel.Service(false, false, false, "NO_SUCH_SERVICE", true)).execute()
        assertEquals(500, failed.code())
        assertNull(failed.body())

        // With the server stopped the request cannot connect, and the secondary callback reports
        // NoticePopupListThrowException.
        server.stop()
        val notices = delivered(api.getNoticePopup("/api/v1/notice/popup?appcode=$appCode"), results.secondaryCallback, results.secondaryResult)
        assertEquals(NoticePopupListThrowException.INSTANCE, notices.error)
    }
}
