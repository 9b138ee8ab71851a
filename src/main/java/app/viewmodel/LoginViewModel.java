/*
 * Reads the two token cookies through SharedUtils.getCookies and base64url-decodes the access
 * token's payload to tell who is signed in and how. It also calls the member login and logout
 * APIs, or runs a logout script inside a WebView. Cookies are looked up afresh on every call. Each
 * payload getter reaches the token through getTokenPayload and turns a JSONException into an empty
 * string. isLoggedIn requires both the access and the refresh token to parse, and
 * clearSessionCookies checks it before it touches the CookieManager.
 */
package app.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import androidx.lifecycle.viewmodel.ViewModelInitializer;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.nio.charset.StandardCharsets;

import app.api.RetrofitFactory;
import app.auth.social.LoginType;
import app.theme.SharedUtils;
import app.weburl.WebUrlUtils;

import kr.torrivex.yhnews.BaseActivity;
import kr.torrivex.yhnews.YonhapApplication;
import kr.torrivex.yhnews.data.QASharedData;
import kr.torrivex.yhnews.model.APSSettingsModel;
import kr.torrivex.yhnews.model.MobileAppMenuModel;
import kr.torrivex.yhnews.utils.YNAAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * 로그인 토큰 쿠키를 읽고 회원 로그인/로그아웃 API를 호출하는 ViewModel
 * Application Context만 사용합니다.
 */
public final class LoginViewModel extends ViewModel {

    /**
     * Built once in the static block with a single initializer keyed by LoginViewModel's KClass,
     * so it serves requests for this class through
     * AppViewModelInitializerKt.getAppViewModelInitializer().
     */
    public static final InitializerViewModelFactory factory;

    /**
     * Used only through getApplicationContext, which feeds the cookie lookups, the device id and
     * the API client.
     */
    public final YonhapApplication application;

    /** The social sign-in type the page asked for last (StartupTask); null before the first. */
    public LoginType client;

    static {
        LinkedHashMap map = new LinkedHashMap<>();
        KClass clazz = Reflection.getOrCreateKotlinClass(LoginViewModel.class);
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        if (map.containsKey(clazz)) {
            throw new IllegalArgumentException("A `initializer` with the same `clazz` has already been added: " + clazz.getQualifiedName() + ".");
        }
        map.put(clazz, new ViewModelInitializer(LoginViewModel.class, AppViewModelInitializerKt.getAppViewModelInitializer()));
        Collection initializers = map.values();
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        ViewModelInitializer[] initializerArray = (ViewModelInitializer[]) initializers.toArray(new ViewModelInitializer[0]);
        factory = new InitializerViewModelFactory(Arrays.copyOf(initializerArray, initializerArray.length));
    }

    /**
     * The SavedStateHandle is accepted but not stored; only the application is kept.
     */
    public LoginViewModel(YonhapApplication application, SavedStateHandle savedStateHandle) {
        this.application = application;
    }

    /**
     * Returns null when there are no cookies or no yna-access-token cookie. The cookie value goes
     * through trimIndent before it is returned.
     */
    public final String getAccessToken() {
        Context applicationContext = this.application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Read afresh on each call; nothing from the cookie store is cached in the view model.
        Map cookies = SharedUtils.getCookies(applicationContext);
        if (cookies != null) {
            String accessToken = (String) cookies.get("yna-access-token");
            if (accessToken != null) {
                return StringsKt.trimIndent(accessToken);
            }
        }
        return null;
    }

    /**
     * Maps the payload's join_plf_fg_cd code to a provider name: AP to Apple, GG to Google, KK to
     * Kakao, MS to Microsoft, NV to Naver and YH to Email. An unknown code, a missing claim, no
     * access token or a JSONException all give the empty string.
     */
    public final String getLoginProvider() {
        String provider = "";
        try {
            JSONObject tokenPayload = getTokenPayload();
            if (tokenPayload != null && tokenPayload.has("join_plf_fg_cd")) {
                String platformCode = tokenPayload.getString("join_plf_fg_cd");
                if (platformCode != null) {
                    // A string switch: hashCode selects the case and equals rules out another
                    // string with the same hash, for example "GG" hashes to 71*31+71 = 2272.
                    switch (platformCode.hashCode()) {
                        case 2095:
                            if (platformCode.equals("AP")) {
                                provider = "Apple";
                            }
                            break;
                        case 2272:
                            if (platformCode.equals("GG")) {
                                provider = "Google";
                            }
                            break;
                        case 2400:
                            if (platformCode.equals("KK")) {
                                provider = "Kakao";
                            }
                            break;
                        case 2470:
                            if (platformCode.equals("MS")) {
                                provider = "Microsoft";
                            }
                            break;
                        case 2504:
                            if (platformCode.equals("NV")) {
                                provider = "Naver";
                            }
                            break;
                        case 2831:
                            if (platformCode.equals("YH")) {
                                provider = "Email";
                            }
                            break;
                    }
                }
            }
        } catch (JSONException e) {
        }
        // The empty result also covers a missing token, so callers cannot tell that apart from an
        // unknown provider.
        return provider;
    }

    /**
     * Returns the mbr_niname claim. An absent claim, a missing cookie (payload null) or a
     * JSONException, such as the one getTokenPayload throws for an unparsable payload, leaves the
     * empty string.
     */
    public final String getNickname() {
        String nickname = "";
        try {
            JSONObject tokenPayload = getTokenPayload();
            String value;
            if (tokenPayload != null) {
                if (tokenPayload.has("mbr_niname")) {
                    value = tokenPayload.getString("mbr_niname");
                } else {
                    value = "";
                }
            } else {
                value = null;
            }
            if (value != null) {
                nickname = value;
            }
        } catch (JSONException e) {
        }
        return nickname;
    }

    /**
     * Same steps as getNickname, reading the sub claim instead.
     */
    public final String getUserId() {
        String userId = "";
        try {
            JSONObject tokenPayload = getTokenPayload();
            String value;
            if (tokenPayload != null) {
                if (tokenPayload.has("sub")) {
                    value = tokenPayload.getString("sub");
                } else {
                    value = "";
                }
            } else {
                value = null;
            }
            if (value != null) {
                userId = value;
            }
        } catch (JSONException e) {
        }
        return userId;
    }

    /**
     * True only when both the yna-access-token and yna-refresh-token cookies exist, and the first
     * two dot-separated parts of each token base64url-decode to text that parses as a JSON object.
     * The claims themselves, such as any expiry, are never read here.
     */
    public final boolean isLoggedIn() {
        try {
            Context applicationContext = this.application.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            Map cookies = SharedUtils.getCookies(applicationContext);
            JSONObject refreshParts = null;
            String accessToken;
            if (cookies != null) {
                accessToken = (String) cookies.get("yna-access-token");
            } else {
                accessToken = null;
            }
            // Starts empty, so a refresh token whose payload part is missing or fails to decode
            // parses "" and ends with a null payload.
            String refreshPayloadJson = "";
            JSONObject accessParts;
            if (accessToken != null) {
                // A token without a dot has no payload part, and so counts as invalid.
                List parts = StringsKt.split(accessToken, new String[]{"."}, false, 0);
                String headerPart = (String) parts.get(0);
                String headerJson;
                if (headerPart != null) {
                    try {
                        // JSONException 처리부를 컴파일러가 허용하도록 두는 분기
                        if (false) {
                            throw (JSONException) null;
                        }
                        // Flag 8 is Base64.URL_SAFE. Bad input leaves the part empty.
                        byte[] decoded = Base64.decode(headerPart, 8);
                        if (decoded != null) {
                            headerJson = new String(decoded, StandardCharsets.UTF_8);
                        } else {
                            headerJson = "";
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        headerJson = "";
                    }
                } else {
                    headerJson = "";
                }
                // Parsing the empty text left by a failed decode throws, and every throwable is
                // caught, so any bad header simply ends as null.
                JSONObject header = null;
                try {
                    header = new JSONObject(headerJson);
                } catch (Throwable e) {
                }
                String payloadPart = parts.size() > 1 ? (String) parts.get(1) : null;
                String payloadJson;
                if (payloadPart != null) {
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        byte[] decoded = Base64.decode(payloadPart, 8);
                        if (decoded != null) {
                            payloadJson = new String(decoded, StandardCharsets.UTF_8);
                        } else {
                            payloadJson = "";
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        payloadJson = "";
                    }
                } else {
                    payloadJson = "";
                }
                JSONObject payload = null;
                try {
                    payload = new JSONObject(payloadJson);
                } catch (Throwable e) {
                }
                // In org.json, put with a null value removes the key, so a part that failed to
                // parse is absent rather than stored as null.
                accessParts = new JSONObject();
                accessParts.put("header", header);
                accessParts.put("payload", payload);
            } else {
                accessParts = null;
            }
            // isNull is true for a missing key, so this fails when either part failed to parse.
            // With only the header left, length() is 1, so the length checks alone would still
            // pass.
            boolean accessValid = accessParts != null && !accessParts.isNull("header") && accessParts.length() > 0 && !accessParts.isNull("payload") && accessParts.length() > 0;
            String refreshToken;
            if (cookies != null) {
                refreshToken = (String) cookies.get("yna-refresh-token");
            } else {
                refreshToken = null;
            }
            // The refresh token goes through the same split, decode and parse steps as the access
            // token, with its payload text kept in refreshPayloadJson.
            if (refreshToken != null) {
                List parts = StringsKt.split(refreshToken, new String[]{"."}, false, 0);
                String headerPart = (String) parts.get(0);
                String headerJson;
                if (headerPart != null) {
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        byte[] decoded = Base64.decode(headerPart, 8);
                        if (decoded != null) {
                            headerJson = new String(decoded, StandardCharsets.UTF_8);
                        } else {
                            headerJson = "";
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        headerJson = "";
                    }
                } else {
                    headerJson = "";
                }
                JSONObject header = null;
                try {
                    header = new JSONObject(headerJson);
                } catch (Throwable e) {
                }
                String payloadPart = parts.size() > 1 ? (String) parts.get(1) : null;
                if (payloadPart != null) {
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        byte[] decoded = Base64.decode(payloadPart, 8);
                        if (decoded != null) {
                            refreshPayloadJson = new String(decoded, StandardCharsets.UTF_8);
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                    }
                }
                JSONObject payload = null;
                try {
                    payload = new JSONObject(refreshPayloadJson);
                } catch (Throwable e) {
                }
                JSONObject combined = new JSONObject();
                combined.put("header", header);
                combined.put("payload", payload);
                refreshParts = combined;
            }
            // Both tokens must pass, so a device holding only an access-token cookie is reported
            // as logged out.
            boolean refreshValid = refreshParts != null && !refreshParts.isNull("header") && refreshParts.length() > 0 && !refreshParts.isNull("payload") && refreshParts.length() > 0;
            return accessValid && refreshValid;
        } catch (Throwable thrown) {
            // Failures are not turned into false: any throwable reaches the caller unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onCleared() {
    }

    /**
     * Does nothing unless isLoggedIn is true, and an exception from isLoggedIn propagates from
     * here. A payload with auto_logged_in set to true keeps the cookies; a missing claim or a
     * JSONException while reading it falls through to removal.
     */
    public final void clearSessionCookies() {
        if (isLoggedIn()) {
            try {
                JSONObject tokenPayload = getTokenPayload();
                // 자동 로그인 토큰이면 세션 쿠키를 남겨 둔다
                if (tokenPayload != null && tokenPayload.has("auto_logged_in") && tokenPayload.getBoolean("auto_logged_in")) {
                    return;
                }
            } catch (JSONException e) {
            }
            CookieManager cookieManager = CookieManager.getInstance();
            // Only session cookies are removed and persistent ones stay. With a null callback the
            // outcome of the removal is not reported, and flush then asks the CookieManager to
            // write its store.
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        }
    }

    /**
     * Returns null when there is no access-token cookie. Otherwise it splits the token on dots,
     * base64url-decodes the second part and parses it. If that part is missing or bad, the payload
     * is null, put drops the key and getJSONObject throws JSONException, which each payload getter
     * catches.
     */
    public final JSONObject getTokenPayload() throws JSONException {
        Context applicationContext = this.application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        Map cookies = SharedUtils.getCookies(applicationContext);
        String accessToken;
        if (cookies != null) {
            accessToken = (String) cookies.get("yna-access-token");
        } else {
            accessToken = null;
        }
        JSONObject tokenParts;
        if (accessToken != null) {
            List parts = StringsKt.split(accessToken, new String[]{"."}, false, 0);
            String headerPart = (String) parts.get(0);
            String payloadJson = "";
            String headerJson;
            if (headerPart != null) {
                try {
                    // JSONException 처리부를 컴파일러가 허용하도록 두는 분기
                    if (false) {
                        throw (JSONException) null;
                    }
                    byte[] decoded = Base64.decode(headerPart, 8);
                    if (decoded != null) {
                        headerJson = new String(decoded, StandardCharsets.UTF_8);
                    } else {
                        headerJson = "";
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    headerJson = "";
                }
            } else {
                headerJson = "";
            }
            JSONObject header = null;
            try {
                header = new JSONObject(headerJson);
            } catch (Throwable e) {
            }
            String payloadPart = parts.size() > 1 ? (String) parts.get(1) : null;
            if (payloadPart != null) {
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    byte[] decoded = Base64.decode(payloadPart, 8);
                    // payloadJson keeps its empty starting value when decoding fails, and that
                    // text then fails to parse.
                    if (decoded != null) {
                        payloadJson = new String(decoded, StandardCharsets.UTF_8);
                    }
                } catch (JSONException | IllegalArgumentException e) {
                }
            }
            JSONObject payload;
            try {
                payload = new JSONObject(payloadJson);
            } catch (Throwable e) {
                payload = null;
            }
            tokenParts = new JSONObject();
            tokenParts.put("header", header);
            tokenParts.put("payload", payload);
        } else {
            tokenParts = null;
        }
        if (tokenParts != null) {
            return tokenParts.getJSONObject("payload");
        }
        return null;
    }

    /**
     * Calls the member login API when login is true and the logout API otherwise, passing the same
     * authorization header, device id and fixed "KR" argument. execute() is synchronous, so this
     * blocks the calling thread until the server answers or the call fails.
     */
    public final Response<APSSettingsModel> callMemberAuth(String accessToken, boolean login) {
        String authorization;
        // A null or empty token sends an empty authorization value rather than a bare prefix; the
        // token "abc" becomes "Bearer abc".
        if (accessToken != null && accessToken.length() != 0) {
            authorization = String.format("Bearer %s", accessToken);
        } else {
            authorization = "";
        }
        String fallbackMessage = "Unexpected exception";
        Context context = this.application;
        Response<APSSettingsModel> response;
        if (login) {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNull(applicationContext);
            String deviceId = YNAAppInfo.getDeviceId(applicationContext);
            // createV2Api is called for every request, so no client is reused between calls.
            Call<APSSettingsModel> call = RetrofitFactory.createV2Api(applicationContext, null, 62).postMemberLogin(authorization, deviceId, "KR");
            try {
                response = call.execute();
            } catch (Exception e) {
                String message = e.getMessage();
                String error = message != null ? message : fallbackMessage;
                MediaType mediaType = MediaType.parse("text/plain");
                response = Response.error(404, ResponseBody.create(error, mediaType));
            }
        } else {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNull(applicationContext);
            String deviceId = YNAAppInfo.getDeviceId(applicationContext);
            // Same request setup as the login branch; only the endpoint differs.
            Call<APSSettingsModel> call = RetrofitFactory.createV2Api(applicationContext, null, 62).deleteMemberLogout(authorization, deviceId, "KR");
            try {
                response = call.execute();
            } catch (Exception e) {
                String message = e.getMessage();
                String error = message != null ? message : fallbackMessage;
                MediaType mediaType = MediaType.parse("text/plain");
                response = Response.error(404, ResponseBody.create(error, mediaType));
            }
        }
        return response;
    }

    /**
     * Builds a script and runs it in webView. The script posts to the logout endpoint on the join
     * host, then expires both token cookies and calls window.inapp.logout(false) whether the
     * request succeeds or fails. When webView is null no script runs, though the cookie lookup
     * still does.
     */
    public static void logoutWeb$default(LoginViewModel loginViewModel, BaseActivity baseActivity, WebView webView, ValueCallback<String> resultCallback, int mask) {
        String domain_join = null;
        // Bit 8 of mask marks resultCallback as omitted, and it is replaced by null.
        if ((mask & 8) != 0) {
            resultCallback = null;
        }
        MobileAppMenuModel.RefWebUrls urlMap = WebUrlUtils.loadRefWebUrls(baseActivity);
        if (urlMap != null) {
            domain_join = urlMap.getJOIN_DOMAIN();
        }
        String webDomainPrefix = QASharedData.getWebDomainPrefix(baseActivity);
        // A non-empty prefix, or a null one, always rewrites the join domain through toJoinDomain;
        // an empty prefix rewrites it only when isMawQA is true. A missing stored domain is passed
        // in as the empty text.
        if (Intrinsics.areEqual(webDomainPrefix, "")) {
            if (QASharedData.isMawQA(baseActivity)) {
                domain_join = WebUrlUtils.toJoinDomain(domain_join != null ? domain_join : "", webDomainPrefix);
            }
        } else {
            domain_join = WebUrlUtils.toJoinDomain(domain_join != null ? domain_join : "", webDomainPrefix);
        }
        // Used when no stored reference URL supplied a domain and no rewrite produced one.
        if (domain_join == null) {
            domain_join = "https://join.news.example";
        }
        Uri uri = Uri.parse(domain_join);
        if (uri == null) {
            uri = Uri.EMPTY;
            Intrinsics.checkNotNullExpressionValue(uri, "EMPTY");
        }
        // Only the host is kept; the script always builds an https URL from it, whatever scheme
        // the join domain had.
        String host = uri.getHost();
        Context applicationContext = loginViewModel.application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The cookies for the login URL are copied into the script. checkNotNull throws
        // NullPointerException when the CookieManager has none for that URL.
        String cookie = CookieManager.getInstance().getCookie(WebUrlUtils.getLoginUrl(applicationContext));
        Intrinsics.checkNotNull(cookie);
        // Double quotes in the cookie are escaped so the script's string literal stays closed, and
        // trimIndent strips the template's common indentation. Both token cookies are expired in
        // the then and catch branches alike, so the page's copies are cleared even when the logout
        // request fails.
        String script = StringsKt.trimIndent("\n            (function() {\n                try {\n                    let c = \"" + cookie.replace("\"", "\\\"") + "\"\n                    fetch(\"https://" + host + "/cum/v1/logout\", {\n                        method: \"POST\",\n                        headers: {\n                            \"Content-Type\": \"application/json\",\n                            \"Cookie\": c\n                        },\n                        body: JSON.stringify({\n                            if_id: \"IF-ULS-1130-02\",\n                            version: \"1.0\",\n                            response_format: \"json\"\n                        }),\n                        credentials: 'include'\n                    }).then((response) => {\n                        document.cookie = 'yna-access-token=; path=/; expires=Thu, 01 Jan 1999 00:00:10 GMT; domain=news.example';\n                        document.cookie = 'yna-refresh-token=; path=/; expires=Thu, 01 Jan 1999 00:00:10 GMT; domain=news.example';\n\n                        try {\n                            window.inapp.logout(false);\n                        } catch (e) {} \n                    }).catch ((exception) => {\n                        document.cookie = 'yna-access-token=; path=/; expires=Thu, 01 Jan 1999 00:00:10 GMT; domain=news.example';\n                        document.cookie = 'yna-refresh-token=; path=/; expires=Thu, 01 Jan 1999 00:00:10 GMT; domain=news.example';\n                        \n                        try {\n                            window.inapp.logout(false);\n                        } catch (e) {} \n                    });\n                } catch (e) {}\n            })();\n        ");
        if (webView != null) {
            // evaluateJavascript must be called on the UI thread. The outer function returns
            // nothing and fetch finishes later, so resultCallback fires before the logout request
            // completes and does not report its outcome.
            webView.evaluateJavascript(script, resultCallback);
        }
    }

    // Throws the given exception unchecked, so JSONException need not be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
