package app.api;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's API requests with the WebView's User-Agent, which BaseActivity.setupWebView
 * keeps in the "YHN_APP" preferences under "User-Agent". Until it is kept, OkHttp's own is sent.
 */
public final class ContextInterceptor implements Interceptor {
    private final Context context;

    public ContextInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String userAgent = context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).getString("User-Agent", null);
        if (userAgent == null || userAgent.isEmpty()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("User-Agent", userAgent).build());
    }
}
