package app.api;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import kr.torrivex.yhnews.data.QASharedData;
import kr.torrivex.yhnews.model.APSSettingsModel;
import kr.torrivex.yhnews.model.MNSNewsModel;
import kr.torrivex.yhnews.repo.ApiClient.ApiClientAPI;
import kr.torrivex.yhnews.repo.ApiClient.ApiClientAPIV2;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.config.ConfigHolder;

public abstract class RetrofitFactory {
    /**
     * The setting that points every API host of the app (and of net/ApiClient) at one base URL,
     * e.g. "http://127.0.0.1:43117" for a server on this machine. Unset, the given hosts are used.
     */
    public static final String BASE_URL_PROPERTY = "yhnews.api.url";

    public static String apiHost(String host) {
        String url = System.getProperty(BASE_URL_PROPERTY);
        return url == null || url.isEmpty() ? host : url;
    }

    public static ApiClientAPI createApi(Context context) {
        return createApi(context, false, null, 6);
    }

    public static ApiClientAPI createApi(Context context, boolean isQa) {
        return createApi(context, isQa, null, 4);
    }

    public static ApiClientAPIV2 createV2Api(Context context) {
        return createV2Api(context, null, 62);
    }

    public static ApiClientAPIV2 createV2Api(Context context, String baseUrl) {
        return createV2Api(context, baseUrl, 58);
    }

    // Bits of "defaults" mark arguments that were left at their default values.
    public static ApiClientAPI createApi(Context context, boolean isQa, String baseUrl, int defaults) {
        if ((defaults & 2) != 0) {
            isQa = QASharedData.Companion.isQA(context);
        }
        // The base URL is replaced only when the caller left it at its default. The QA flag picks
        // which host.
        if ((defaults & 4) != 0) {
            baseUrl = apiHost(isQa ? "https://qa-mobile.news.example" : "https://mobile.news.example");
        }
        // Bit 8 selects Gson; scalars come first in every client (createRetrofit).
        boolean useGson = (defaults & 8) != 0;
        Object create = createRetrofit(context, baseUrl, null, useGson, false).create(ApiClientAPI.class);
        return (ApiClientAPI) create;
    }

    // Bits of "defaults" mark arguments that were left at their default values.
    public static ApiClientAPIV2 createV2Api(Context context, String baseUrl, int defaults) {
        if ((defaults & 2) != 0) {
            QASharedData.Companion.isQA(context);
        }
        if ((defaults & 4) != 0) {
            baseUrl = v2BaseUrl(context);
        }
        // Bit 0x20 builds Gson with custom deserializers for topic and bookmark results. Without
        // it the factory is null and createRetrofit's plain Gson follows the scalars.
        GsonConverterFactory factory = (defaults & 0x20) != 0
                ? GsonConverterFactory.create(new Gson().newBuilder()
                .registerTypeAdapter(APSSettingsModel.Data.TopicsResult.class,
                new APSSettingsModel.Data.TopicDeserializer())
                .registerTypeAdapter(MNSNewsModel.BookmarkResult.class, new MNSNewsModel.BookmarkContentDeserializer())
                .create()) : null;
        Object create = createRetrofit(context, baseUrl, factory, false, false).create(ApiClientAPIV2.class);
        return (ApiClientAPIV2) create;
    }

    /**
     * Same host choice as the default base URL in createV2Api.
     */
    public static String v2BaseUrl(Context context) {
        if (QASharedData.Companion.isQA(context)) {
            return apiHost("https://qa-api.news.example");
        }
        return apiHost("https://api.news.example");
    }

    public static Retrofit createRetrofit(Context context, String baseUrl, Converter.Factory factory, boolean useGson, boolean useJaxb) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
        // Scalars first, for the Call<String> endpoints, then Gson (an explicit factory wins) for
        // the typed ones: the callers of both factories use both kinds.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(factory != null ? factory : GsonConverterFactory.create());
        OkHttpClient.Builder interceptorChain = new OkHttpClient.Builder();
        // ContextInterceptor is added before the logging interceptor.
        interceptorChain.addInterceptor(new ContextInterceptor(context));
        // Request logging is attached only in dev mode.
        if (ConfigHolder.config.app.devMode != 0) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptorChain.addInterceptor(loggingInterceptor);
        }
        Retrofit build = builder.client(interceptorChain.build()).build();
        return build;
    }
}
