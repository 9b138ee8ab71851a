/*
 * Routes URLs and app-scheme links to the app's screens using regex pattern lists kept in static
 * state. applyMenuModel compiles the pattern strings of a MobileAppMenuModel config into the
 * shared urlPatterns map; until it runs, every lookup finds no list and no pattern matches.
 * openUrl is the entry point: it maps yhapp: hosts to fixed screens, sends network URLs through
 * the blacklist and then resolveIntent, and turns other schemes into VIEW intents. It then
 * launches the intent, hands it to consentCallback, or falls back to an external handler, while
 * startMainWeb and openFallbackUrl are standalone launch helpers.
 */
package kr.torrivex.yhnews;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kr.torrivex.yhnews.model.MobileAppMenuModel;
import app.weburl.WebUrlUtils;

public final class AppLinkRules {
    /**
     * Last model passed to applyMenuModel, set even when it is null or has no config.
     */
    public static MobileAppMenuModel menuModel;
    /**
     * Maps five fixed key strings to Lists of kotlin Regex built by applyMenuModel; the raw types
     * mean each element is cast to Regex at match time, and being static the map is shared by
     * every caller in the process.
     */
    public static final HashMap urlPatterns = new HashMap<>();

    /**
     * Each getter returns null until applyMenuModel has stored its key, and every caller treats
     * null as an empty list.
     */
    public static List getAllowedDomainPatterns() {
        return (List) urlPatterns.get("ALLOWED_DOMAIN_PATTERNS");
    }

    public static List getBlackListUrlPatterns() {
        return (List) urlPatterns.get("BLACK_LIST_URL_PATTERNS");
    }

    public static List getDirectNavUrlPatterns() {
        return (List) urlPatterns.get("DIRECT_NAV_URL_PATTERNS");
    }

    public static List getSubUrlPatterns() {
        return (List) urlPatterns.get("SUB_URL_PATTERNS");
    }

    /**
     * Chooses the target screen for URL s by testing pattern lists in a fixed order, using find so
     * a match anywhere in the string counts: direct-nav first, then allowed-domain, then sub, and
     * the sub-article list only for sub URLs. The returned intent carries the URL as data; bundle
     * only contributes the isFromNotiOrWidget extra.
     */
    public static Intent resolveIntent(Activity activity, String s, Bundle bundle) {
        Intent intent = null;
        boolean isSubArticle = false;
        String name;

        // A direct-nav match skips every other list and targets the calling activity's own class;
        // openUrl then sees the same class with a network URL and gives the intent to
        // consentCallback instead of launching it.
        boolean directNav = false;
        List directNavPatterns = getDirectNavUrlPatterns();
        if (directNavPatterns != null && s.length() != 0) {
            for (Object pattern : directNavPatterns) {
                if (((Regex) pattern).find(s, 0) != null) {
                    directNav = true;
                    break;
                }
            }
        }

        if (directNav) {
            name = activity.getClass().getName();
        } else {
            boolean allowed = false;
            List allowedPatterns = getAllowedDomainPatterns();
            if (allowedPatterns != null && s.length() != 0) {
                for (Object pattern : allowedPatterns) {
                    if (((Regex) pattern).find(s, 0) != null) {
                        allowed = true;
                        break;
                    }
                }
            }

            // Example: a URL matching an allowed-domain pattern and a sub pattern goes to SubWeb,
            // one matching only allowed-domain goes to MainWeb, and one matching no allowed-domain
            // pattern goes to PopupWeb, which is also the result when no patterns are loaded.
            if (allowed) {
                boolean subUrl = false;
                List subPatterns = getSubUrlPatterns();
                if (subPatterns != null && s.length() != 0) {
                    for (Object pattern : subPatterns) {
                        if (((Regex) pattern).find(s, 0) != null) {
                            subUrl = true;
                            break;
                        }
                    }
                }

                // The sub-article result is only read for SubWeb targets, where it adds the banner
                // extra.
                if (subUrl) {
                    List subArticlePatterns = (List) urlPatterns.get("SUB_ARTICLE_URL_PATTERNS");
                    if (subArticlePatterns != null && s.length() != 0) {
                        for (Object pattern : subArticlePatterns) {
                            if (((Regex) pattern).find(s, 0) != null) {
                                isSubArticle = true;
                                break;
                            }
                        }
                    }
                    name = SubWeb.class.getName();
                } else {
                    name = MainWeb.class.getName();
                }
            } else {
                name = PopupWeb.class.getName();
            }
        }

        // Targets other than MainWeb and SubWeb, that is PopupWeb or a direct-nav class, get the
        // URL unchanged; MainWeb and SubWeb get it through WebUrlUtils.withAppQuery plus optional
        // extras.
        if (name.length() != 0) {
            if (!name.equals(MainWeb.class.getName()) && !name.equals(SubWeb.class.getName())) {
                Intent intent1 = new Intent().setComponent(new ComponentName(activity, name));
                if (name.equals(MainWeb.class.getName())) {
                    intent1.setFlags(603979776);
                }
                Uri uri = Uri.parse(s);
                if (uri == null) {
                    uri = Uri.EMPTY;
                }
                intent = intent1.setData(uri);
            } else {
                Intent intent1 = new Intent().setComponent(new ComponentName(activity, name));
                if (name.equals(MainWeb.class.getName())) {
                    // setFlags replaces all existing flags, so a MainWeb intent carries only this
                    // value; the banner extra can only reach SubWeb because the branches are
                    // exclusive.
                    intent1.setFlags(603979776);
                } else if (isSubArticle) {
                    intent1.putExtra("EXTRA_GOOGLE_AD_BANNER_VISIBLE", true);
                }
                // The flag is copied only when the caller's bundle holds the key, so a missing key
                // leaves the extra absent rather than false.
                if (bundle != null && bundle.containsKey("isFromNotiOrWidget")) {
                    intent1.putExtra("isFromNotiOrWidget", bundle.getBoolean("isFromNotiOrWidget"));
                }
                Uri uri = Uri.parse(WebUrlUtils.withAppQuery(s));
                if (uri == null) {
                    uri = Uri.EMPTY;
                }
                intent = intent1.setData(uri);
            }
        }
        return intent;
    }

    /**
     * Builds an intent for uri, then launches it, passes it to consentCallback, or opens it
     * externally. Returns consentCallback's Boolean (false when it is null) when the target is the
     * calling class with a network URL, and true on every other path that does not throw; checked
     * exceptions from Intent.parseUri are rethrown unchecked.
     */
    public static boolean openUrl(Activity act, Uri uri, ActivityResultLauncher callback, Function1 consentCallback, Bundle caller) {
        try {
            Intent intent = null;
            String uriStr = String.valueOf(uri);
            String uriScheme = uri != null ? uri.getScheme() : null;
            Uri parse = uri;
            // For an intent: URI, parse holds the data URI carried inside it while uri keeps the
            // original; the yhapp test and the network test below still read the original.
            if ("intent".equals(uriScheme)) {
                parse = Intent.parseUri(uriStr, 1).getData();
            }
            // A null or empty parsed URI leaves intent null, which ends in returning true with
            // nothing launched.
            if (parse != null) {
                if (parse.toString().length() != 0) {
                    String host = parse.getHost();
                    String path = parse.getPath();
                    List<String> segments = parse.getPathSegments();
                    String firstSeg = !segments.isEmpty() ? (String) segments.get(0) : null;
                    String lastSeg = parse.getLastPathSegment();
                    if ("yhapp".equals(uri != null ? uri.getScheme() : null)) {
                        String uriHost = uri != null ? uri.getHost() : null;
                        if (uriHost != null) {
                            switch (uriHost) {
                                case "mypage": {
                                    Intent intent1 = new Intent().setComponent(new ComponentName(act, SubWeb.class));
                                    MobileAppMenuModel.RefWebUrls refWebUrls = WebUrlUtils.loadRefWebUrls(act);
                                    Uri myPageUri = Uri.parse(WebUrlUtils.withAppQuery(refWebUrls != null ? refWebUrls.getMYPAGE() : null));
                                    if (myPageUri == null) {
                                        myPageUri = Uri.EMPTY;
                                    }
                                    intent = intent1.setData(myPageUri);
                                    break;
                                }
                                case "login": {
                                    String callback2 = null;
                                    if (uri.isHierarchical() && uri.getQueryParameterNames().contains("targeturl")) {
                                        String queryParam = uri.getQueryParameter("targeturl");
                                        callback2 = queryParam;
                                        if (queryParam != null) {
                                            callback2 = queryParam;
                                            if (queryParam.length() == 0) {
                                                callback2 = null;
                                            }
                                        }
                                    }
                                    if (callback2 != null && !(URLUtil.isNetworkUrl(callback2) && isAllowedDomain(callback2))) {
                                        callback2 = null;
                                    }
                                    // The loginautoclose extra is added only for the exact value
                                    // "true"; any other value leaves it absent.
                                    boolean z = uri.isHierarchical() && uri.getQueryParameterNames().contains("loginautoclose") && "true".equals(uri.getQueryParameter("loginautoclose"));
                                    Intent intent2 = new Intent().setComponent(new ComponentName(act, LoginWeb.class));
                                    String loginUrl = callback2;
                                    if (callback2 == null) {
                                        loginUrl = WebUrlUtils.getLoginUrl(act);
                                    }
                                    Uri loginUri = Uri.parse(loginUrl);
                                    if (loginUri == null) {
                                        loginUri = Uri.EMPTY;
                                    }
                                    intent = intent2.setData(loginUri);
                                    if (z) {
                                        intent.putExtra("loginautoclose", z);
                                    }
                                    break;
                                }
                                case "setting":
                                    intent = new Intent().setComponent(new ComponentName(act, Setting.class)).setData(uri);
                                    break;
                                case "notification":
                                    intent = new Intent().setComponent(new ComponentName(act, Alarm.class)).setData(uri);
                                    break;
                                // MainWeb is excluded from the flag replacement below, so the
                                // flags set here are the ones the home link launches with.
                                case "home":
                                    intent = new Intent().setComponent(new ComponentName(act, MainWeb.class)).setData(uri);
                                    intent.setFlags(603979776);
                                    break;
                                case "breakingnews":
                                    intent = new Intent().setComponent(new ComponentName(act, BreakNews.class)).setData(uri);
                                    break;
                                default:
                                    intent = null;
                                    break;
                            }
                        } else {
                            intent = null;
                        }
                        ComponentName component = intent != null ? intent.getComponent() : null;
                        String className = component != null ? component.getClassName() : null;
                        String settingPath;
                        // Only a setting link with a sub path keeps the default launch flags.
                        if (!MainWeb.class.getName().equals(className)
                                && (!"setting".equals(uri != null ? uri.getHost() : null) || uri == null
                                || (settingPath = uri.getPath()) == null || settingPath.length() <= 1)
                                && intent != null) {
                            intent.setFlags(537001984);
                        }
                    } else if (uri != null) {
                        // http and https links go through the blacklist and then resolveIntent;
                        // any other scheme, including an intent: URI, becomes a plain VIEW intent
                        // on parse with a single flag.
                        if (URLUtil.isNetworkUrl(uriStr)) {
                            String name = act.getClass().getName();
                            // Both caller branches test the blacklist the same way; only when the
                            // caller is MainWeb or SubWeb does a null resolveIntent result also
                            // trigger openFallbackUrl.
                            if (!name.equals(MainWeb.class.getName()) && !name.equals(SubWeb.class.getName())) {
                                boolean blackListed = false;
                                List blackList = getBlackListUrlPatterns();
                                if (blackList != null && uriStr.length() != 0) {
                                    for (Object pattern : blackList) {
                                        if (((Regex) pattern).find(uriStr, 0) != null) {
                                            blackListed = true;
                                            break;
                                        }
                                    }
                                }
                                // A blacklisted URL is opened outside the app and intent stays
                                // null, so nothing is launched further down.
                                if (blackListed) {
                                    openFallbackUrl(act, uri);
                                    intent = null;
                                } else {
                                    intent = resolveIntent(act, uriStr, caller);
                                }
                            } else {
                                boolean blackListed2 = false;
                                List blackList2 = getBlackListUrlPatterns();
                                if (blackList2 != null && uriStr.length() != 0) {
                                    for (Object pattern : blackList2) {
                                        if (((Regex) pattern).find(uriStr, 0) != null) {
                                            blackListed2 = true;
                                            break;
                                        }
                                    }
                                }
                                if (blackListed2) {
                                    openFallbackUrl(act, uri);
                                    intent = null;
                                } else {
                                    intent = resolveIntent(act, uriStr, caller);
                                    if (intent == null) {
                                        openFallbackUrl(act, uri);
                                    }
                                }
                            }
                            ComponentName component = intent != null ? intent.getComponent() : null;
                            String className = component != null ? component.getClassName() : null;
                            // A SubWeb target gets its flags replaced by a single value, whatever
                            // resolveIntent set.
                            if (SubWeb.class.getName().equals(className) && intent != null) {
                                intent.setFlags(536870912);
                            }
                        } else {
                            intent = new Intent("android.intent.action.VIEW", parse);
                            intent.setFlags(268435456);
                        }
                    } else {
                        intent = null;
                    }
                } else {
                    intent = null;
                }
            } else {
                intent = null;
            }
            // resolveActivity asks the package manager whether any activity accepts the intent;
            // the unresolved branch below ignores the intent and rebuilds one from uri.
            boolean resolvedActivity = intent != null ? intent.resolveActivity(act.getPackageManager()) != null : false;
            if (intent != null) {
                if (resolvedActivity) {
                    ComponentName component = intent.getComponent();
                    boolean sameClass = act.getClass().getName().equals(component != null ? component.getClassName() : null);
                    boolean isNetworkUrl = URLUtil.isNetworkUrl(String.valueOf(intent.getData()));
                    // When both hold the intent is not launched; consentCallback receives it and
                    // its Boolean becomes the return value.
                    if (sameClass && isNetworkUrl) {
                        return consentCallback != null && ((Boolean) consentCallback.invoke(intent)).booleanValue();
                    }
                    // With a launcher the result returns through its ActivityResultLauncher
                    // registration; otherwise the activity is started directly.
                    if (callback != null) {
                        callback.launch(intent);
                    } else {
                        act.startActivity(intent, null);
                    }
                } else {
                    // An intent: string is parsed with CATEGORY_BROWSABLE added and component and
                    // selector cleared, so only browsable activities the system picks can receive
                    // it; any other scheme becomes a VIEW intent on the original uri.
                    Intent intent4;
                    if ("intent".equals(uri != null ? uri.getScheme() : null)) {
                        intent4 = Intent.parseUri(String.valueOf(uri), 1);
                        intent4.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent4.setComponent(null);
                        intent4.setSelector(null);
                    } else {
                        intent4 = new Intent("android.intent.action.VIEW", uri);
                    }
                    // The fallback URL comes first from the intent's browser_fallback_url extra,
                    // then from a query parameter of the same name, read only on a hierarchical
                    // uri with a non-empty query.
                    String str = intent4.getStringExtra("browser_fallback_url");
                    if (str == null) {
                        if (uri == null || !uri.isHierarchical()) {
                            str = null;
                        } else {
                            String query = uri.getQuery();
                            if (query == null || query.length() <= 0) {
                                str = null;
                            } else {
                                Set<String> queryParameterNames = uri.getQueryParameterNames();
                                if (queryParameterNames != null && queryParameterNames.contains("browser_fallback_url")) {
                                    str = uri.getQueryParameter("browser_fallback_url");
                                } else {
                                    str = null;
                                }
                            }
                        }
                    }
                    try {
                        act.startActivity(intent4, null);
                    } catch (Throwable e) {
                        // The fallback is opened only when it is an http or https URL, and a
                        // failure there is ignored, so the method still returns true.
                        if (URLUtil.isNetworkUrl(str)) {
                            try {
                                Uri uri2;
                                if (str != null) {
                                    uri2 = Uri.parse(str);
                                } else {
                                    uri2 = null;
                                }
                                if (uri2 == null) {
                                    uri2 = Uri.EMPTY;
                                }
                                act.startActivity(new Intent("android.intent.action.VIEW", uri2), null);
                            } catch (Throwable th) {
                            }
                        }
                    }
                }
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Bit 4 of mask drops callback and bit 8 drops consentCallback, and caller is always null.
     * Example: mask 12 clears both, so a same-class network URL makes openUrl return false.
     */
    public static boolean openUrlWithDefaults(Activity activity, Uri uri, ActivityResultLauncher callback, Function1 consentCallback, int mask) {
        return openUrl(activity, uri, (mask & 4) != 0 ? null : callback, (mask & 8) != 0 ? null : consentCallback, null);
    }

    /**
     * Opens uri outside the app, rebuilding an intent: string as openUrl does. When the first
     * start throws, only the browser_fallback_url extra is read, not the query string, and a
     * missing extra opens Uri.EMPTY; errors from that second start are ignored, while parse errors
     * are rethrown unchecked.
     */
    public static void openFallbackUrl(Context context, Uri uri) {
        try {
            Intent intent;
            if ("intent".equals(uri.getScheme())) {
                intent = Intent.parseUri(uri.toString(), 1);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent("android.intent.action.VIEW", uri);
            }
            try {
                context.startActivity(intent, null);
            } catch (Throwable e) {
                try {
                    String stringExtra = intent.getStringExtra("browser_fallback_url");
                    Uri fallbackUri;
                    if (stringExtra != null) {
                        fallbackUri = Uri.parse(stringExtra);
                    } else {
                        fallbackUri = null;
                    }
                    if (fallbackUri == null) {
                        fallbackUri = Uri.EMPTY;
                    }
                    context.startActivity(new Intent("android.intent.action.VIEW", fallbackUri), null);
                } catch (Throwable th) {
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Compiles each config list into Regex objects and stores all five entries only after every
     * pattern has compiled, so an invalid pattern makes new Regex throw and leaves the map
     * unchanged. A missing list becomes an empty list rather than removing its key; a null model
     * or config updates menuModel but keeps the previous patterns.
     */
    public static void applyMenuModel(MobileAppMenuModel model) {
        menuModel = model;
        if (model != null) {
            MobileAppMenuModel.MobileAppConfig config = model.getMOBILE_APP_CONFIG();
            if (config != null) {
                ArrayList blackList = new ArrayList<>();
                ArrayList directNavList = new ArrayList<>();
                ArrayList allowedDomainList = new ArrayList<>();
                ArrayList subList = new ArrayList<>();
                ArrayList subArticleList = new ArrayList<>();
                List<String> blackListPatterns = config.getBLACK_LIST_URL_PATTERNS();
                if (blackListPatterns != null) {
                    for (String s : blackListPatterns) {
                        blackList.add(new Regex(s));
                    }
                }
                List<String> directNavPatterns = config.getDIRECT_NAV_URL_PATTERNS();
                if (directNavPatterns != null) {
                    for (String s : directNavPatterns) {
                        directNavList.add(new Regex(s));
                    }
                }
                List<String> allowedDomainPatterns = config.getALLOWED_DOMAIN_PATTERNS();
                if (allowedDomainPatterns != null) {
                    for (String s : allowedDomainPatterns) {
                        allowedDomainList.add(new Regex(s));
                    }
                }
                List<String> subPatterns = config.getSUB_URL_PATTERNS();
                if (subPatterns != null) {
                    for (String s : subPatterns) {
                        subList.add(new Regex(s));
                    }
                }
                List<String> subArticlePatterns = config.getSUB_ARTICLE_URL_PATTERNS();
                if (subArticlePatterns != null) {
                    for (String s : subArticlePatterns) {
                        subArticleList.add(new Regex(s));
                    }
                }
                urlPatterns.put("BLACK_LIST_URL_PATTERNS", blackList);
                urlPatterns.put("DIRECT_NAV_URL_PATTERNS", directNavList);
                urlPatterns.put("ALLOWED_DOMAIN_PATTERNS", allowedDomainList);
                urlPatterns.put("SUB_URL_PATTERNS", subList);
                urlPatterns.put("SUB_ARTICLE_URL_PATTERNS", subArticleList);
            }
        }
    }

    /**
     * Uses the incoming intent's data as is, or the home URL with the app query when there is
     * none, copies every extra, starts MainWeb and then finishes the calling activity.
     */
    public static void startMainWeb(Activity act, Intent intent) {
        Intent mainIntent = new Intent(act, MainWeb.class);
        Uri data;
        String s;
        if (intent == null || (data = intent.getData()) == null || (s = data.toString()) == null) {
            s = WebUrlUtils.withAppQuery(WebUrlUtils.getHomeUrl(act));
        }
        Uri uri = Uri.parse(s);
        if (uri == null) {
            uri = Uri.EMPTY;
        }
        mainIntent.setData(uri);
        mainIntent.setFlags(603979776);
        Bundle extras;
        if (intent != null) {
            extras = intent.getExtras();
        } else {
            extras = null;
        }
        if (extras != null) {
            mainIntent.putExtras(extras);
        }
        act.startActivity(mainIntent, null);
        act.finish();
    }

    /**
     * True when any allowed-domain pattern is found in s; an empty s or no loaded patterns give
     * false. The login branch of openUrl uses it to vet targeturl.
     */
    static boolean isAllowedDomain(String s) {
        List patterns = getAllowedDomainPatterns();
        if (patterns == null || s.length() == 0) {
            return false;
        }
        for (Object pattern : patterns) {
            if (((Regex) pattern).find(s, 0) != null) {
                return true;
            }
        }
        return false;
    }

    // Rethrows checked exceptions such as URISyntaxException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the inferred T lets the compiler accept the throw without a throws clause;
        // the method never returns, and callers write throw sneakyThrow(...) so their own paths
        // end there.
        throw (T) thrown;
    }
}
