/*
 * Declares the HTTP requests the app sends, to be used with a Retrofit from ApiClient. Methods
 * returning Call<String> need the instance from getRetrofitString, while those returning
 * PushListAPIModel or SuggestionListModel need the Gson one from getRetrofit. Methods with a @Url
 * parameter take their whole address from the caller instead of a fixed path.
 */
package kr.torrivex.yhnews.net;

import kr.torrivex.yhnews.model.PushListAPIModel;
import kr.torrivex.yhnews.model.SuggestionListModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiClientAPI {
    /**
     * Fixed paths start with a slash, so Retrofit resolves them from the host root and drops any
     * path part of the base URL. The count is passed as text; for example, "20" is sent as
     * count=20.
     */
    @GET("/api/v1/push.KR.All")
    Call<PushListAPIModel> getPushList(@Query("appcode") String appcode, @Query("count") String count);

    @GET
    Call<String> getNoticePopup(@Url String url);

    @GET
    Call<String> getNoticeData(@Url String url);

    @GET
    Call<String> getShareCount(@Url String url);

    @GET
    Call<SuggestionListModel> getSuggestionList(@Url String url);

    @GET("/api/v1/bcontent")
    Call<String> getScrapContent(@Query("ids") String ids);

    @FormUrlEncoded
    @POST
    Call<SuggestionListModel> insertSuggestion(@Url String url, @Field("appcode") String appcode, @Field("deviceid") String deviceId, @Field("token") String token, @Field("comment") String comment, @Field("desc") String desc);

    @GET("/api/v1/widget")
    Call<String> getWidgetList(@Query("appcode") String appcode, @Query("widgettype") String widgetType);

    @GET("/api/v1/menu")
    Call<String> getAppMenu(@Query("appcode") String appcode, @Query("version") String version);

    @GET
    Call<SuggestionListModel> getSuggestionNewReply(@Url String url);

    @FormUrlEncoded
    @POST("/user/get")
    Call<String> getAppInfoGet(@Field("appcode") String appcode, @Field("deviceid") String deviceId, @Field("token") String token);

    /**
     * Update and sync send the same ten form fields and differ only in path, so a field added to
     * one is not sent by the other.
     */
    @FormUrlEncoded
    @POST("/user/update")
    Call<String> getAppInfoUpdate(@Field("appcode") String appcode, @Field("deviceid") String deviceId, @Field("token") String token, @Field("appver") String appVer, @Field("appos") String appOs, @Field("osver") String osVer, @Field("openingtimefrom") String openingTimeFrom, @Field("openingtimeto") String openingTimeTo, @Field("favoritediv") String favoriteDiv, @Field("pushyn") String pushYn);

    @FormUrlEncoded
    @POST("/user/sync")
    Call<String> getAppInfoSync(@Field("appcode") String appcode, @Field("deviceid") String deviceId, @Field("token") String token, @Field("appver") String appVer, @Field("appos") String appOs, @Field("osver") String osVer, @Field("openingtimefrom") String openingTimeFrom, @Field("openingtimeto") String openingTimeTo, @Field("favoritediv") String favoriteDiv, @Field("pushyn") String pushYn);
}
