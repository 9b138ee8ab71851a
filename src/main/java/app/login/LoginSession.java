/*
 * Holds seven untyped fields that each constructor and method casts to the types its own role
 * needs. The roles are a tooltip window setup, a login configuration, two builders that check
 * required values, a web view loader, a dependency container that checks declared key sets, and an
 * OAuth login intent builder. A method only works on an instance whose fields were filled for that
 * role; otherwise the first cast throws ClassCastException. The intent builder picks between an
 * installed app and a browser custom tab, and returns null when any required value is missing.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.az;
import com.google.android.gms.internal.ads.e40;
import com.google.android.gms.internal.ads.ez;
import com.google.android.gms.internal.ads.g40;
import com.google.android.gms.internal.ads.g70;
import com.google.android.gms.internal.ads.gu0;
import com.google.android.gms.internal.ads.ht0;
import com.google.android.gms.internal.ads.kv;
import com.google.android.gms.internal.ads.n10;
import com.google.android.gms.internal.ads.n51;
import com.google.android.gms.internal.ads.nb_2;
import com.google.android.gms.internal.ads.ne0;
import com.google.android.gms.internal.ads.nj0;
import com.google.android.gms.internal.ads.pe_2;
import com.google.android.gms.internal.ads.qs0;
import com.google.android.gms.internal.ads.ru0;
import com.google.android.gms.internal.ads.sx;
import com.google.android.gms.internal.ads.tz;
import com.google.android.gms.internal.ads.u70;
import com.google.android.gms.internal.ads.ue_2;
import com.google.android.gms.internal.ads.vx;
import com.google.android.gms.internal.ads.y90;
import com.google.android.gms.internal.ads.zw0;
import com.google.android.gms.internal.ads.zzcgy;
import com.google.firebase.components.DependencyException;
import com.navercorp.nid.oauth.NidOAuthBridgeActivity;
import com.navercorp.nid.oauth.activity.NidOAuthCustomTabActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kr.torrivex.yhnews.R;

/**
 * Callers must fill the public fields with the types a method expects before calling it, because
 * nothing here checks a field's type ahead of its cast.
 */
public final class LoginSession implements n51, e40, c9.d_2 {
    public Object clientId;
    public Object clientCallbackUrl;
    public Object appName;
    public Object state;
    public Object authType;
    public Object registrationStatus;
    public Object context;
    public LoginSession() {
    }

    /**
     * Mode 7 only puts two empty t.l_2 instances into state and authType; any other mode leaves
     * every field null.
     */
    public LoginSession(int mode) {
        if (mode == 7) {
            state = new t.l_2();
            authType = new t.l_2();
        }
    }

    /**
     * Any mode other than 12 builds a tooltip window: it inflates the tooltip layout, keeps the
     * view and its message TextView, and prepares layout params, a scratch Rect and two int[2]
     * buffers. Mode 12 loads login configuration instead.
     */
    public LoginSession(Context context, int mode) {
        if (mode != 12) {
            // Tooltip popup setup
            this.clientCallbackUrl = new WindowManager.LayoutParams();
            appName = new Rect();
            state = new int[2];
            authType = new int[2];
            this.context = context;
            View view = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
            registrationStatus = view;
            clientId = (TextView) view.findViewById(R.id.message);
            ((WindowManager.LayoutParams) this.clientCallbackUrl).setTitle(LoginSession.class.getSimpleName());
            ((WindowManager.LayoutParams) this.clientCallbackUrl).packageName = ((Context) this.context).getPackageName();
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.clientCallbackUrl;
            // 1002 is TYPE_APPLICATION_SUB_PANEL, -2 is WRAP_CONTENT for both sizes and -3 is
            // PixelFormat.TRANSLUCENT. Flags 24 combine FLAG_NOT_FOCUSABLE (8) and
            // FLAG_NOT_TOUCHABLE (16), so the tooltip takes neither focus nor touches.
            layoutParams.type = 1002;
            layoutParams.width = -2;
            layoutParams.height = -2;
            layoutParams.format = -3;
            layoutParams.windowAnimations = R.style.Animation_AppCompat_Tooltip;
            layoutParams.flags = 24;
            // The early return keeps the login branch below from overwriting the tooltip fields.
            return;
        }

        // Login configuration setup
        x8.h_2.i(context, "context");
        // This branch leaves registrationStatus and authType null, so buildLoginIntent returns
        // null until a ya.c_2 login type is stored in registrationStatus.
        clientId = ya.l_2.b();
        clientCallbackUrl = ya.l_2.a();
        appName = db.d_2.a.a("CLIENT_NAME");
        state = ya.l_2.c();
        this.context = context;

    }

    /**
     * Starts with an empty list, an empty map and an empty appName string; the owner, web view,
     * callback and string are stored for later use.
     */
    public LoginSession(g70 owner, WebView webView, String str, zw0 callback) {
        clientId = new ArrayList();
        clientCallbackUrl = new HashMap();
        this.context = owner;
        this.registrationStatus = webView;
        this.authType = callback;
        this.state = str;
        appName = "";
    }

    /**
     * Appends the name of each missing required value to str, so a null registrationStatus and a
     * null state give "Missing required properties: registrationStatus tokenCreationEpochInSecs".
     * clientId, clientCallbackUrl, authType and context may be null without failing.
     */
    public final ba.a_2 buildRegistration() {
        String str = "";
        if (((ba.c_2) this.registrationStatus) == null) {
            str = " registrationStatus";
        }
        if (((Long) this.appName) == null) {
            str = str + " expiresInSecs";
        }
        if (((Long) this.state) == null) {
            str = ne0.o(str, " tokenCreationEpochInSecs");
        }
        if (str.isEmpty()) {
            return new ba.a_2((String) this.context, (ba.c_2) this.registrationStatus, (String) this.clientId, (String) this.clientCallbackUrl, (Long) this.appName, (Long) this.state, (String) this.authType);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Null is rejected here, so after this setter has run, the registrationStatus check in
     * buildRegistration can no longer fail.
     */
    public final void setRegistrationStatus(ba.c_2 registrationStatus) {
        if (registrationStatus != null) {
            this.registrationStatus = registrationStatus;
            return;
        }
        throw new NullPointerException("Null registrationStatus");
    }

    /**
     * Uses the same missing-value pattern: context (identifier) and registrationStatus (version)
     * are required, and both null gives "Missing required properties: identifier version".
     */
    public final k9.e0_2 buildAppInfo() {
        String str = "";
        if (((String) this.context) == null) {
            str = " identifier";
        }
        if (((String) this.registrationStatus) == null) {
            str = str + " version";
        }
        if (str.isEmpty()) {
            a0.h_2.w(this.clientCallbackUrl);
            return new k9.e0_2((String) this.context, (String) this.registrationStatus, (String) this.clientId, (String) this.appName, (String) this.state, (String) this.authType);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    @Override
    public final j8.a_2 a() throws zzcgy {
        kv adsRuntime = n5.k_2.A.d;
        Context ctx = (Context) this.context;
        d4.h_2 adSize = new d4.h_2(0, 0, 0, 4);
        nb_2 adRequest = (nb_2) this.registrationStatus;
        nj0 adSlot = (nj0) this.appName;
        z4.a_2 config = (z4.a_2) this.clientCallbackUrl;
        s5.a_2 unitConfig = (s5.a_2) this.clientId;
        gu0 adConfig = (gu0) this.state;
        vx adView = kv.c(ctx, config, unitConfig, null, adSize, adRequest, new ue_2(), null, adSlot, null, null, adConfig, "", false, false);
        pe_2 callback = new pe_2(adView);
        // The callback is attached before loadUrl below so that events from the load can reach it.
        adView.M().r = new sx(callback);
        String url = (String) this.authType;
        adView.d.loadUrl(url);
        return callback;
    }

    /**
     * Four fields go to ru0.s0 together with their expected class before being passed to az.
     * registrationStatus, clientId and context go straight to az without that call, and kv(24) and
     * tz(17) are created fresh on every call.
     */
    public final az buildAdComponent() {
        ru0.s0(u70.class, (u70) this.clientCallbackUrl);
        ru0.s0(g40.class, (g40) this.appName);
        ru0.s0(y90.class, (y90) this.state);
        ru0.s0(n10.class, (n10) this.authType);
        n10 n10Config = (n10) this.authType;
        y90 y90Config = (y90) this.state;
        kv kvHelper = new kv(24);
        u70 u70Config = (u70) this.clientCallbackUrl;
        g40 g40Config = (g40) this.appName;
        tz tzHelper = new tz(17);
        ht0 ht0Config = (ht0) this.registrationStatus;
        qs0 qs0Config = (qs0) this.clientId;
        ez ezConfig = (ez) this.context;
        return new az(ezConfig, n10Config, y90Config, kvHelper, u70Config, g40Config, tzHelper, ht0Config, qs0Config);
    }

    @Override // c9.d_2
    public final Object b(Class cls) {
        if (!((Set) this.context).contains(c9.r_2.a(cls))) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", cls));
        }
        Object b = ((c9.d_2) this.authType).b(cls);
        if (!cls.equals(w9.a_2.class)) {
            return b;
        }
        w9.a_2 authDep = (w9.a_2) b;
        return new c9.s_2();
    }

    @Override // c9.d_2
    public final z9.c_2 c(c9.r_2 dependencyKey) {
        if (((Set) this.registrationStatus).contains(dependencyKey)) {
            return ((c9.d_2) this.authType).c(dependencyKey);
        }
        throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<%s>.", dependencyKey));
    }

    @Override // c9.d_2
    public final z9.c_2 d(Class cls) {
        // The Class-based variants turn the class into a key with c9.r_2.a and reuse the key-based
        // check.
        return c(c9.r_2.a(cls));
    }

    @Override // c9.d_2
    public final Object e(c9.r_2 dependencyKey) {
        if (((Set) this.context).contains(dependencyKey)) {
            return ((c9.d_2) this.authType).e(dependencyKey);
        }
        throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", dependencyKey));
    }

    @Override // c9.d_2
    public final z9.b_2 f(c9.r_2 dependencyKey) {
        if (((Set) this.clientId).contains(dependencyKey)) {
            return ((c9.d_2) this.authType).f(dependencyKey);
        }
        throw new DependencyException(String.format("Attempting to request an undeclared dependency Deferred<%s>.", dependencyKey));
    }

    @Override // c9.d_2
    public final Set g(c9.r_2 dependencyKey) {
        if (((Set) this.clientCallbackUrl).contains(dependencyKey)) {
            return ((c9.d_2) this.authType).g(dependencyKey);
        }
        throw new DependencyException(String.format("Attempting to request an undeclared dependency Set<%s>.", dependencyKey));
    }

    public final z9.b_2 deferredOf(Class cls) {
        return f(c9.r_2.a(cls));
    }

    public final Set setOf(Class cls) {
        return g(c9.r_2.a(cls));
    }

    /**
     * Returns null when the login type, clientId, callback URL or state is null or empty. appName
     * is additionally required only for the app-based login type.
     */
    public final Intent buildLoginIntent() {
        ya.c_2 loginType = (ya.c_2) this.registrationStatus;
        if (loginType == null) {
            return null;
        }
        String clientIdValue = (String) clientId;
        if (clientIdValue == null || clientIdValue.length() == 0) {
            return null;
        }
        if (loginType == ya.c_2.NAVER_APP) {
            String appNameValue = (String) appName;
            if (appNameValue == null || appNameValue.length() == 0) {
                return null;
            }
        }
        String callbackUrl = (String) clientCallbackUrl;
        if (callbackUrl == null || callbackUrl.length() == 0) {
            return null;
        }
        String stateValue = (String) state;
        if (stateValue == null || stateValue.length() == 0) {
            return null;
        }

        // Branch taken from the enum switch table of the login type
        int branch = ya.b_2.$SwitchMap$ya$c_2[loginType.ordinal()];
        if (branch == 1) {
            Context ctx = (Context) this.context;
            x8.h_2.i(ctx, "context");
            // Flag 128 is GET_META_DATA. Only an activity for the login action whose package
            // passes je.k_2.C against the target package yields an intent; if none passes, the
            // method returns null.
            List<ResolveInfo> list = ctx.getPackageManager().queryIntentActivities(new Intent("com.nhn.android.search.action.OAUTH2_LOGIN"), 128);
            x8.h_2.h(list, "context.packageManager.q\u2026r.GET_META_DATA\n        )");
            Iterator it = ((Iterable) list).iterator();
            while (it.hasNext()) {
                ResolveInfo info = (ResolveInfo) it.next();
                x8.h_2.i("intent filter name : com.nhn.android.search.action.OAUTH2_LOGIN", "message");
                x8.h_2.i("resolveInfo.activityInfo.packageName : " + info.activityInfo.packageName, "message");
                if (je.k_2.C(info.activityInfo.packageName, "com.nhn.android.search", true)) {
                    //설치됨.
                    Intent intent = new Intent();
                    intent.putExtra("ClientId", (String) this.clientId);
                    intent.putExtra("ClientCallbackUrl", (String) this.clientCallbackUrl);
                    intent.putExtra("app_name", (String) this.appName);
                    intent.putExtra("state", (String) this.state);
                    intent.putExtra("oauth_sdk_version", "5.9.0");
                    // The target app's version is checked only when authType is set. It uses
                    // getLongVersionCode on SDK 28 and later and versionCode before that, and a
                    // package that cannot be found counts as -1.
                    if (this.authType != null) {
                        Context pkgContext = (Context) this.context;
                        x8.h_2.i(pkgContext, "context");
                        PackageManager pkgMgr = pkgContext.getPackageManager();
                        long appVersionCode;
                        try {
                            PackageInfo packageInfo = pkgMgr.getPackageInfo("com.nhn.android.search", 0);
                            if (Build.VERSION.SDK_INT >= 28) {
                                appVersionCode = packageInfo.getLongVersionCode();
                            } else {
                                appVersionCode = packageInfo.versionCode;
                            }
                        } catch (PackageManager.NameNotFoundException e2) {
                            x8.h_2.h(e2.getLocalizedMessage(), "this.localizedMessage");
                            appVersionCode = -1L;
                        }

                        // A version below this minimum, including the -1 for a missing package,
                        // gets a store-listing VIEW intent instead of the login intent.
                        if (appVersionCode < 11160000) {
                            return new Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse("market://details?id=com.nhn.android.search")
                            );

                        }
                        intent.putExtra("auth_type", (String) this.authType);
                    }
                    // With both package and action set, only the target app can receive the
                    // intent.
                    intent.setPackage("com.nhn.android.search");
                    intent.setAction("com.nhn.android.search.action.OAUTH2_LOGIN");
                    return intent;
                }
            }
            return null;
        }
        if (branch != 2) {
            return null;
        }
        // When the global always_finish_activities setting is 1, the custom tab path is skipped
        // and the method returns null, because a host activity would be finished as soon as the
        // tab covers it.
        if (Settings.Global.getInt(((Context) this.context).getContentResolver(), "always_finish_activities", 0) != 1) {
            Context tabContext = (Context) this.context;
            x8.h_2.i(tabContext, "context");
            PackageManager packageManager = tabContext.getPackageManager();
            // Lists every activity that can VIEW an http URL. It keeps only packages that also
            // resolve the custom tabs service and whose application is enabled, and logs and skips
            // a package that cannot be found between lookups.
            List<ResolveInfo> browsers = packageManager.queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com")), 0);
            x8.h_2.h(browsers, "packageManager.queryIntentActivities(intent, 0)");
            ArrayList arrayList = new ArrayList();
            Iterator browserIt = browsers.iterator();
            while (browserIt.hasNext()) {
                ResolveInfo browserInfo = (ResolveInfo) browserIt.next();
                Intent serviceIntent = new Intent();
                serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                serviceIntent.setPackage(browserInfo.activityInfo.packageName);
                x8.h_2.i("getCustomTabsPackageList : " + browserInfo.activityInfo.packageName, "message");
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    try {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(browserInfo.activityInfo.packageName, 0);
                        x8.h_2.h(applicationInfo, "packageManager.getApplic\u2026ivityInfo.packageName, 0)");
                        if (applicationInfo.enabled) {
                            PackageInfo browserPackage = packageManager.getPackageInfo(browserInfo.activityInfo.packageName, 0);
                            x8.h_2.h(browserPackage, "packageInfo");
                            arrayList.add(browserPackage);
                        }
                    } catch (PackageManager.NameNotFoundException e3) {
                        x8.h_2.h(e3.getLocalizedMessage(), "this.localizedMessage");
                    }
                }
            }
            // Runs only when at least one capable browser was found. A receiver wrapper is
            // registered for the custom tab result action, and when the context is the bridge
            // activity it is also stored in that activity's p field.
            if (!arrayList.isEmpty()) {
                c1.r_2 receiver = new c1.r_2(2, this);
                u1.b_2 broadcast = u1.b_2.a((Context) this.context);
                x8.h_2.h(broadcast, "getInstance(context)");
                k6.x_2 wrapper = new k6.x_2(receiver, broadcast);
                Context hostContext = (Context) this.context;
                NidOAuthBridgeActivity nidOAuthBridgeActivity = null;
                if (hostContext instanceof NidOAuthBridgeActivity) {
                    nidOAuthBridgeActivity = (NidOAuthBridgeActivity) hostContext;
                }
                if (nidOAuthBridgeActivity != null) {
                    nidOAuthBridgeActivity.p = wrapper;
                }
                // Registration happens before the tab intent is returned, so a result broadcast
                // from the tab can reach the wrapper.
                broadcast.b(wrapper, new IntentFilter("ACTION_NAVER_3RDPARTY_CUSTOM_TAB"));
                // The tab intent carries the same extras as the app intent except app_name, and
                // auth_type is added only when set.
                Intent tabIntent = new Intent((Context) this.context, NidOAuthCustomTabActivity.class);
                tabIntent.putExtra("ClientId", (String) this.clientId);
                tabIntent.putExtra("ClientCallbackUrl", (String) this.clientCallbackUrl);
                tabIntent.putExtra("state", (String) this.state);
                tabIntent.putExtra("oauth_sdk_version", "5.9.0");
                String authTypeValue = (String) this.authType;
                if (authTypeValue != null) {
                    tabIntent.putExtra("auth_type", authTypeValue);
                }
                // 65536 is FLAG_ACTIVITY_NO_ANIMATION.
                tabIntent.addFlags(65536);
                return tabIntent;
            }
        }

        // Reached when always_finish_activities is 1 or no enabled browser offers the custom tabs
        // service.
        return null;
    }
}
