/*
 * Builds Retrofit instances for the app's server, picking one of two base addresses by the flag
 * given to the constructor. Three converters are offered: an XML one built once with an RxJava2
 * call adapter, and JSON (Gson) and plain-string ones built anew on each call. Each instance takes
 * its OkHttpClient from the one shared builder, so an interceptor added to builder before a get
 * call applies to that instance.
 */
package kr.torrivex.yhnews.net;

import app.api.RetrofitFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ApiClient {
    private final String REAL_SERVER = "https://api.newsapp.example";
    private final String QA_SERVER = "https://qa-api.newsapp.example";
    /**
     * Set only in the constructor, so all three Retrofit instances from one ApiClient point at the
     * same server.
     */
    private boolean isQa = false;
    /**
     * Level NONE logs nothing. This object is public and shared, so raising its level also turns
     * on logging for clients that were built earlier.
     */
    public final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.NONE);
    public final OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(interceptor);
    public final Retrofit retrofitXml;

    public ApiClient(boolean isQa){
        this.isQa = isQa;
        // built after isQa is set so the XML client targets the chosen server
        retrofitXml = new Retrofit.Builder()
                .baseUrl(RetrofitFactory.apiHost(this.isQa ? QA_SERVER : REAL_SERVER))
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
    }

    /**
     * Returns a new Retrofit on each call with the default call adapter, so interface methods used
     * with it must return Call. The JSON models in ApiClientAPI are parsed here.
     */
    public Retrofit getRetrofit(){
        return new Retrofit.Builder()
                .baseUrl(RetrofitFactory.apiHost(isQa ? QA_SERVER : REAL_SERVER))
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
    }

    public Retrofit getRetrofitString(){
        return new Retrofit.Builder()
                .baseUrl(RetrofitFactory.apiHost(isQa ? QA_SERVER : REAL_SERVER))
                .addConverterFactory(new ToStringConverterFactory())
                .client(builder.build())
                .build();
    }
}
