/*
 * Declares the app's HTTP endpoints as Retrofit service interfaces, nested inside an otherwise
 * empty ApiClient class. A Retrofit instance builds an implementation of each interface at
 * runtime. Each method only returns a Call, and no request is sent until the caller executes or
 * enqueues it. ApiClientAPI sends form fields, query parameters or caller-supplied URLs to the
 * user, menu, push, content, widget and suggestion paths. Several of its endpoints are declared
 * twice, once returning raw String and once a model type, so the Retrofit instance needs
 * converters for both. ApiClientAPIV2 passes device, nation and authorization values as headers
 * and sends model objects as request bodies.
 */
package kr.torrivex.yhnews.repo

import kr.torrivex.yhnews.model.APSArchiveModel
import kr.torrivex.yhnews.model.APSSettingBreakingNewsTopicBodyModel
import kr.torrivex.yhnews.model.APSSettingsBodyModel
import kr.torrivex.yhnews.model.APSSettingsModel
import kr.torrivex.yhnews.model.CDPUserDNAModel
import kr.torrivex.yhnews.model.MNSMyYScoreBodyModel
import kr.torrivex.yhnews.model.MNSNewsModel
import kr.torrivex.yhnews.model.MobileAppMenuModel
import kr.torrivex.yhnews.model.MySuggestionReplyModel
import kr.torrivex.yhnews.model.NoticeModel
import kr.torrivex.yhnews.model.ScrapModel
import kr.torrivex.yhnews.model.UserInsertModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Has no state or members of its own and only groups the two interfaces, which callers refer to as
 * ApiClient.ApiClientAPI and ApiClient.ApiClientAPIV2.
 */
class ApiClient {

    interface ApiClientAPI {
        /**
         * Retrofit resolves the url against the base URL. An absolute URL can point at any host,
         * while a relative one stays on the base host. The reply comes back as text.
         */
        @GET
        fun getApi(@Url url: String): Call<String>

        /**
         * Because the path starts with a slash, Retrofit resolves it against the host root and
         * drops any path segments of the base URL. The three fields travel URL-encoded in the
         * request body.
         */
        @POST("/user/get")
        @FormUrlEncoded
        fun getAppInfoGet(
            @Field("appcode") appCode: String,
            @Field("deviceid") deviceId: String,
            @Field("token") token: String
        ): Call<String>

        /**
         * Sends the same request as getAppInfoGet. Only the declared result differs, so the reply
         * is converted into UserInsertModel instead of being returned as text.
         */
        @POST("/user/get")
        @FormUrlEncoded
        fun getAppInfoGetToConvertUserInsertModel(
            @Field("appcode") appCode: String,
            @Field("deviceid") deviceId: String,
            @Field("token") token: String
        ): Call<UserInsertModel>

        /**
         * All ten fields are non-null Strings and are sent on every call. Yes/no or time values
         * must already be formatted as text by the caller.
         */
        @POST("/user/sync")
        @FormUrlEncoded
        fun getAppInfoSync(
            @Field("appcode") appCode: String,
            @Field("deviceid") deviceId: String,
            @Field("token") token: String,
            @Field("appver") appVersion: String,
            @Field("appos") appOs: String,
            @Field("osver") osVersion: String,
            @Field("openingtimefrom") openingTimeFrom: String,
            @Field("openingtimeto") openingTimeTo: String,
            @Field("favoritediv") favoriteDiv: String,
            @Field("pushyn") pushYn: String
        ): Call<String>

        /**
         * Twin of getAppInfoSync with identical fields that converts the reply into
         * UserInsertModel.
         */
        @POST("/user/sync")
        @FormUrlEncoded
        fun getAppInfoSyncToConvertUserInsertModel(
            @Field("appcode") appCode: String,
            @Field("deviceid") deviceId: String,
            @Field("token") token: String,
            @Field("appver") appVersion: String,
            @Field("appos") appOs: String,
            @Field("osver") osVersion: String,
            @Field("openingtimefrom") openingTimeFrom: String,
            @Field("openingtimeto") openingTimeTo: String,
            @Field("favoritediv") favoriteDiv: String,
            @Field("pushyn") pushYn: String
        ): Call<UserInsertModel>

        /**
         * Takes the same ten fields as the sync calls but posts them to /user/update and returns
         * the reply as text.
         */
        @POST("/user/update")
        @FormUrlEncoded
        fun getAppInfoUpdate(
            @Field("appcode") appCode: String,
            @Field("deviceid") deviceId: String,
            @Field("token") token: String,
            @Field("appver") appVersion: String,
            @Field("appos") appOs: String,
            @Field("osver") osVersion: String,
            @Field("openingtimefrom") openingTimeFrom: String,
            @Field("openingtimeto") openingTimeTo: String,
            @Field("favoritediv") favoriteDiv: String,
            @Field("pushyn") pushYn: String
        ): Call<String>

        /**
         * Query values are appended URL-encoded. For example, appCode "A" and version "1.0" give
         * appcode=A&version=1.0.
         */
        @GET("/api/v1/menu")
        fun getAppMenu(
            @Query("appcode") appCode: String,
            @Query("version") version: String
        ): Call<String>

        @GET("/api/v1/menu")
        fun getAppMenuToConvertMobileAppMenuModel(
            @Query("appcode") appCode: String,
            @Query("version") version: String
        ): Call<MobileAppMenuModel>

        /**
         * Has the same shape as getNoticePopupToConvertNoticeModel: both fetch a caller-supplied
         * URL and convert the body into NoticeModel.
         */
        @GET
        fun getNoticeData(@Url url: String): Call<NoticeModel>

        @GET
        fun getNoticePopup(@Url url: String): Call<String>

        @GET
        fun getNoticePopupToConvertNoticeModel(@Url url: String): Call<NoticeModel>

        /**
         * count is a String, so the caller formats the number itself. The Any result leaves the
         * shape of the decoded body to whichever converter handles it.
         */
        @GET("/api/v1/push")
        fun getPushList(
            @Query("appcode") appCode: String,
            @Query("lang") lang: String,
            @Query("favorite") favorite: String,
            @Query("count") count: String,
            @Query("action") action: String
        ): Call<Any>

        /**
         * ids is a single query value, so several ids must already be joined into one string by
         * the caller.
         */
        @GET("/api/v1/bcontent")
        fun getScrapContent(@Query("ids") ids: String): Call<String>

        @GET("/api/v1/bcontent")
        fun getScrapContentToConvertScrapModel(@Query("ids") ids: String): Call<ScrapModel>

        /**
         * Both suggestion reads take a full URL from the caller and return an untyped body.
         */
        @GET
        fun getSuggestionList(@Url url: String): Call<Any>

        @GET
        fun getSuggestionReply(@Url url: String): Call<Any>

        @GET("/api/v1/widget")
        fun getWidgetList(
            @Query("appcode") appCode: String,
            @Query("widgettype") widgetType: String
        ): Call<String>

        /**
         * The target URL comes from the caller, while the five fields form the URL-encoded body of
         * the POST.
         */
        @POST
        @FormUrlEncoded
        fun insertSuggestion(
            @Url url: String,
            @Field("appcode") appcode: String,
            @Field("deviceid") deviceId: String,
            @Field("token") token: String,
            @Field("comment") comment: String,
            @Field("desc") desc: String
        ): Call<Any>

    }

    /**
     * Every /aps call here sends the X-Aps-Device-Id and X-Aps-Nation headers, and every /aps call
     * except deleteSettingsInitBadgeCount also sends Authorization. The /mns calls carry only
     * Authorization, except postShareCount, which sends no headers.
     */
    interface ApiClientAPIV2 {
        @GET("/aps/settings")
        fun getSettings(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") nation: String
        ): Call<APSSettingsModel>

        /**
         * type fills one path segment, and Retrofit percent-encodes characters such as a slash.
         * The Unit result means the response body is discarded.
         */
        @DELETE("/aps/settings/initBadgeCount/{type}")
        fun deleteSettingsInitBadgeCount(
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") nation: String,
            @Path("type") type: String
        ): Call<Unit>

        /**
         * Login is a POST with no body, and its reply is decoded as the same APSSettingsModel that
         * the settings calls return.
         */
        @POST("/aps/member/login")
        fun postMemberLogin(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") nation: String
        ): Call<APSSettingsModel>

        @DELETE("/aps/member/logout")
        fun deleteMemberLogout(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") nation: String
        ): Call<APSSettingsModel>

        /**
         * The parameter named language fills the X-Aps-Nation header, the same header the other
         * methods call nation.
         */
        @POST("/aps/settings/init")
        fun postSettingsInit(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") language: String,
            @Body body: APSSettingsBodyModel
        ): Call<APSSettingsModel>

        @PUT("/aps/settings/setup")
        fun putSettingsSetup(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") language: String,
            @Body body: APSSettingsBodyModel
        ): Call<APSSettingsModel>

        /**
         * Sends only a nested APSSettingsBodyModel.Service rather than a whole settings body,
         * addressed by the id in the path.
         */
        @PUT("/aps/settings/service/{id}")
        fun putSettingService(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") nation: String,
            @Path("id") id: String?,
            @Body body: APSSettingsBodyModel.Service?
        ): Call<APSSettingsModel>

        @POST("/aps/settings")
        fun postSettings(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") language: String,
            @Body body: APSSettingsBodyModel
        ): Call<APSSettingsModel>

        /**
         * Sends the same body type as postSettings, but with PUT to the path for one id.
         */
        @PUT("/aps/settings/{id}")
        fun putSettings(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") nation: String,
            @Path("id") id: String,
            @Body body: APSSettingsBodyModel
        ): Call<APSSettingsModel>

        /**
         * The archive, breaking, alarm and subscription calls declare nullable Call types.
         * getArchiveAlarm and getAlarm page through results with page and limit. getAlarm leaves
         * startCreatedAt or endCreatedAt out of the URL when passed null, while getArchiveAlarm
         * always sends all five query values.
         */
        @GET("/aps/archive/breaking")
        fun getArchiveBreaking(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") nation: String
        ): Call<APSArchiveModel?>?

        @GET("/aps/breaking")
        fun getBreaking(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") nation: String
        ): Call<APSArchiveModel?>?

        @GET("/aps/archive/alarm")
        fun getArchiveAlarm(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") nation: String,
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("startCreatedAt") startCreatedAt: String,
            @Query("endCreatedAt") endCreatedAt: String,
            @Query("sent") sent: String
        ): Call<APSArchiveModel?>?

        @GET("/aps/alarm")
        fun getAlarm(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") nation: String,
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("startCreatedAt") startCreatedAt: String?,
            @Query("endCreatedAt") endCreatedAt: String?
        ): Call<APSArchiveModel?>?

        @GET("/aps/subscribe/breaking")
        fun getSubscribeBreaking(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") nation: String
        ): Call<Any?>?

        @PUT("/aps/subscribe/breaking")
        fun putSubscribeBreaking(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") nation: String,
            @Body body: List<APSSettingBreakingNewsTopicBodyModel>
        ): Call<Any?>?

        @POST("/aps/subscribe/breaking/{topic}")
        fun postSubscribeBreaking(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") nation: String,
            @Path("topic") topic: String
        ): Call<Any?>?

        @DELETE("/aps/subscribe/breaking/{topic}")
        fun deleteSubscribeBreaking(
            @Header("Authorization") authorization: String,
            @Header("X-Aps-Device-Id") deviceId: String,
            @Header("X-Aps-Nation") nation: String,
            @Path("topic") topic: String
        ): Call<Any?>?

        @POST("/mns/v1/news/share/{id}/{socialNetwork}")
        fun postShareCount(
            @Path("id") id: String,
            @Path("socialNetwork") socialNetwork: String
        ): Call<MNSNewsModel?>?

        @GET("/mns/v1/news/bookmarks/{id}")
        fun getNewsBookmarks(
            @Header("Authorization") authorization: String?,
            @Path("id") id: String
        ): Call<MNSNewsModel.BookmarkResult?>?

        @POST("/mns/v1/news/bookmark/{id}")
        fun postNewsBookmark(
            @Header("authorization") authorization: String,
            @Path("id") id: String
        ): Call<MNSNewsModel>

        /**
         * HTTP header names are case-insensitive, so this lowercase authorization reaches the
         * server as the same header as Authorization elsewhere. This call shares its path with
         * postNewsBookmark and differs only in method.
         */
        @DELETE("/mns/v1/news/bookmark/{id}")
        fun deleteNewsBookmark(
            @Header("authorization") authorization: String,
            @Path("id") id: String
        ): Call<MNSNewsModel>

        /**
         * When authorization is null, Retrofit omits the header, so the request is sent without
         * Authorization. getNewsBookmarks accepts null the same way.
         */
        @GET("/mns/v1/user/dna/segment")
        fun getYNAUserDNASegment(@Header("Authorization") authorization: String?): Call<CDPUserDNAModel>

        /**
         * The path keeps its trailing slash, so it is requested exactly as /mns/v1/user/dna/ and
         * not as /mns/v1/user/dna.
         */
        @GET("/mns/v1/user/dna/")
        fun getYNAUserDNA(@Header("Authorization") authorization: String): Call<CDPUserDNAModel>

        @POST("/mns/v1/my-score/save")
        fun postMyScore(
            @Header("Authorization") authorization: String,
            @Body body: MNSMyYScoreBodyModel
        ): Call<Any>

        /**
         * The token travels in the jwt-token query parameter rather than a header. When jwtToken
         * is null, Retrofit leaves that parameter out, and the other two values are always sent.
         */
        @GET("/bbs/my_reply")
        fun getMySuggestionReply(
            @Query("inquiry_device") inquiryDevice: String,
            @Query("jwt-token") jwtToken: String?,
            @Query("query_date") queryDate: String
        ): Call<MySuggestionReplyModel>
    }

}
