package app.api;

import android.content.Context;

import com.google.gson.Gson;

import http.HttpClient;
import http.InterceptorChain;

import kr.torrivex.yhnews.data.QASharedData;
import kr.torrivex.yhnews.model.APSSettingsModel;
import kr.torrivex.yhnews.model.MNSNewsModel;
import kr.torrivex.yhnews.repo.ApiClient$ApiClientAPI;
import kr.torrivex.yhnews.repo.ApiClient$ApiClientAPIV2;

import logging.LogLevel;
import logging.LoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jaxb.JaxbConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.config.ConfigHolder;

public abstract class RetrofitFactory {
    // Bits of "defaults" mark arguments that were left at their default values.
    public static ApiClient$ApiClientAPI createApi(Context context, boolean isQa, String baseUrl, int defaults) {
        if ((defaults & 2) != 0) {
            QASharedData.Companion.isQA(context);
        }
        // The base URL is replaced only when the caller left it at its default. The QA flag picks
        // which host.
        if ((defaults & 4) != 0) {
            baseUrl = QASharedData.Companion.isQA(context) ? "https://qa-mobile.news.example" : "https://mobile.news.example";
        }
        // Bit 8 selects Gson. Without it, and with no factory or JAXB requested, createRetrofit
        // falls back to scalars.
        boolean useGson = (defaults & 8) != 0;
        Object create = createRetrofit(context, baseUrl, null, useGson, false).create(ApiClient$ApiClientAPI.class);
        return (ApiClient$ApiClientAPI) create;
    }

    // Bits of "defaults" mark arguments that were left at their default values.
    public static ApiClient$ApiClientAPIV2 createV2Api(Context context, String baseUrl, int defaults) {
        if ((defaults & 2) != 0) {
            QASharedData.Companion.isQA(context);
        }
        if ((defaults & 4) != 0) {
            if (QASharedData.Companion.isQA(context)) {
                baseUrl = "https://qa-api.news.example";
            } else {
                baseUrl = "https://api.news.example";
            }
        }
        // Bit 0x20 builds Gson with custom deserializers for topic and bookmark results. Without
        // it the factory is null and scalars are used.
        GsonConverterFactory factory = (defaults & 0x20) != 0
                ? GsonConverterFactory.create(new Gson().newBuilder()
                .registerTypeAdapter(APSSettingsModel.Data.TopicsResult.class,
                new APSSettingsModel.Data.TopicDeserializer())
                .registerTypeAdapter(MNSNewsModel.BookmarkResult.class, new MNSNewsModel.BookmarkContentDeserializer())
                .create()) : null;
        Object create = createRetrofit(context, baseUrl, factory, false, false).create(ApiClient$ApiClientAPIV2.class);
        return (ApiClient$ApiClientAPIV2) create;
    }

    /**
     * Same host choice as the default base URL in createV2Api.
     */
    public static String v2BaseUrl(Context context) {
        if (QASharedData.Companion.isQA(context)) {
            return "https://qa-api.news.example";
        }
        return "https://api.news.example";
    }

    public static Retrofit createRetrofit(Context context, String baseUrl, Converter.Factory factory, boolean useGson, boolean useJaxb) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
        // Converter choice is exclusive and ordered: an explicit factory wins, then Gson, then
        // JAXB, with scalars as the fallback.
        if (factory != null) {
            builder.addConverterFactory(factory);
        } else if (useGson) {
            builder.addConverterFactory(GsonConverterFactory.create());
        } else if (useJaxb) {
            builder.addConverterFactory(JaxbConverterFactory.create());
        } else {
            builder.addConverterFactory(ScalarsConverterFactory.create());
        }
        InterceptorChain interceptorChain = new InterceptorChain();
        // ContextInterceptor is added before the logging interceptor.
        interceptorChain.add(new ContextInterceptor(context));
        // Request logging is attached only when the configured level is non-zero.
        if (ConfigHolder.config.logging.level != 0) {
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor(LogLevel.I);
            loggingInterceptor.level = 4;
            interceptorChain.add(loggingInterceptor);
        }
        Retrofit build = builder.client(new HttpClient(interceptorChain)).build();
        return build;
    }
}
