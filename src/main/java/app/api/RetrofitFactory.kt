package app.api

import android.content.Context
import app.config.ConfigHolder
import com.google.gson.GsonBuilder
import kr.torrivex.yhnews.data.QASharedData
import kr.torrivex.yhnews.model.APSSettingsModel
import kr.torrivex.yhnews.model.MNSNewsModel
import kr.torrivex.yhnews.repo.ApiClient
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitFactory {
    /**
     * The setting that points every API host of the app (and of net/ApiClient) at one base URL,
     * e.g. "http://127.0.0.1:43117" for a server on this machine. Unset, the given hosts are used.
     */
    const val BASE_URL_PROPERTY = "yhnews.api.url"

    @JvmStatic
    fun apiHost(host: String): String = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotEmpty() } ?: host

    /**
     * isQa is not used for the host: the default base URL reads the QA flag again.
     */
    @JvmStatic
    @JvmOverloads
    fun createApi(
        context: Context,
        isQa: Boolean = QASharedData.isQA(context),
        baseUrl: String = apiHost(if (QASharedData.isQA(context)) "https://qa-mobile.news.example" else "https://mobile.news.example"),
    ): ApiClient.ApiClientAPI = createRetrofit(context, baseUrl).create(ApiClient.ApiClientAPI::class.java)

    /**
     * A null baseUrl2 takes v2BaseUrl. Some callers still pass the compiled default mask as
     * defaults, in which bit 4 means that the base URL was left at its default.
     */
    @JvmStatic
    @JvmOverloads
    fun createV2Api(context: Context, baseUrl2: String? = null, defaults: Int = 0): ApiClient.ApiClientAPIV2 {
        val baseUrl = if (baseUrl2 == null || defaults and 4 != 0) v2BaseUrl(context) else baseUrl2
        return createRetrofit(context, baseUrl).create(ApiClient.ApiClientAPIV2::class.java)
    }

    @JvmStatic
    fun createDefaultApi(context: Context): ApiClient.ApiClientAPIV2 = createV2Api(context)

    @JvmStatic
    fun baseApi(context: Context, baseUrl2: String?): ApiClient.ApiClientAPIV2 = createV2Api(context, baseUrl2)

    /**
     * Same host choice as the default base URL in createV2Api.
     */
    @JvmStatic
    fun v2BaseUrl(context: Context): String =
        apiHost(if (QASharedData.isQA(context)) "https://qa-api.news.example" else "https://api.news.example")

    @JvmStatic
    fun baseUrl2(context: Context): String = v2BaseUrl(context)

    @JvmStatic
    fun getBaseUrl2(context: Context): String = v2BaseUrl(context)

    /**
     * Scalars first, for the Call<String> endpoints, then Gson with the app's deserializers for
     * breaking topics and bookmark results.
     */
    @JvmStatic
    fun createRetrofit(context: Context, baseUrl: String): Retrofit {
        val gson = GsonBuilder()
            .registerTypeAdapter(APSSettingsModel.Data.TopicsResult::class.java, APSSettingsModel.Data.TopicDeserializer())
            .registerTypeAdapter(MNSNewsModel.BookmarkResult::class.java, MNSNewsModel.BookmarkContentDeserializer())
            .create()
        val client = OkHttpClient.Builder().addInterceptor(ContextInterceptor(context))
        // Request logging is attached only in dev mode.
        if (ConfigHolder.config.app.devMode != 0) {
            client.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client.build())
            .build()
    }
}
