/*
 * Handles the three API results the Splash screen waits for, with variant choosing the branch. The
 * menu branch rejects an empty body with a retry-or-finish dialog. Otherwise it parses the body,
 * rewrites URLs to the QA domain prefix when one applies, saves the raw body, stores the config's
 * variable URLs in the "YHN_APP" preferences, applies a menu model to AppLinkRules and calls
 * loadNoticeOrMenu. The notice branch hands a non-empty body to NoticeLoadCoroutine on the IO
 * dispatcher. The sync branch stores push, subscription and START_TIME/END_TIME settings, then
 * calls handleIntentExtras.
 */
package kr.torrivex.yhnews;

import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.api.ApiResponse;
import app.weburl.WebUrlUtils;

import java.util.Iterator;
import java.util.List;

import kr.torrivex.yhnews.data.PushType;
import kr.torrivex.yhnews.data.QASharedData;
import kr.torrivex.yhnews.data.SharedData;
import kr.torrivex.yhnews.model.MobileAppMenuModel;
import kr.torrivex.yhnews.model.UserInsertModel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SplashResultObserver implements Observer<Object> {
    // 0: app menu response, 1: popup notice response, other: user sync response
    public final int variant;
    public final Splash splash;

    public SplashResultObserver(Splash splash2, int i) {
        this.variant = i;
        this.splash = splash2;
    }

    @Override
    public final void onChanged(Object obj) {
        String replacedUrl;
        MobileAppMenuModel.RefWebUrls ref_WEB_URLS;
        switch (this.variant) {
            case 0:
                ApiResponse apiResponse = (ApiResponse) obj;
                int i = Splash.REQUEST_CODE;
                String str = (String) apiResponse.body;
                // A null or empty body stops this branch. Nothing is parsed or saved,
                // finishLoading is not called, and the dialog's two buttons get SplashClickAction
                // variants 2 and 3.
                if (str == null || str.length() == 0) {
                    Splash splash2 = this.splash;
                    splash2.showNoticeDialog(splash2.getString(R.string.popup_title_notice), splash2.getString(R.string.error_splash_failed_to_load_app_menu), splash2.getString(R.string.popup_button_retry), splash2.getString(R.string.popup_button_finish), new SplashClickAction(splash2, 2), new SplashClickAction(splash2, 3), null, false);
                    return;
                }
                // parseMobileAppMenuModel may return null, and every later use checks for that. A
                // null model skips the URL rewrite and leaves every value read from it null, while
                // the raw body is still saved below.
                MobileAppMenuModel parseMobileAppMenuModel = MobileAppMenuModel.CREATOR.parseMobileAppMenuModel(str);
                QASharedData.Companion companion = QASharedData.Companion;
                Splash splash3 = this.splash;
                String webDomainPrefix = companion.getWebDomainPrefix(splash3);
                // With a QA domain prefix, menu links and web URLs are rewritten to that domain
                if ((!Intrinsics.areEqual(webDomainPrefix, "") || companion.isMawQA(splash3)) && parseMobileAppMenuModel != null) {
                    // The condition above also lets the rewrite run when isMawQA is true and the
                    // prefix equals "", in which case that same prefix goes to every helper below.
                    // The rewrite only proceeds when the menu list holds both a "2MAINBOTTOM" and
                    // a "2APPSERVICE" group. If either group, the MENUS list or the app menu is
                    // missing, neither the menu links nor REF_WEB_URLS are touched.
                    MobileAppMenuModel.MobileAppMenu mmb_app_menu = parseMobileAppMenuModel.getMOBILE_APP_MENU();
                    if (mmb_app_menu != null) {
                        List<MobileAppMenuModel.AppMenus> menus = mmb_app_menu.getMENUS();
                        if (menus != null) {
                            List<MobileAppMenuModel.AppMenus> list = menus;
                            // Each search takes the first group whose category matches exactly;
                            // later groups with the same category are ignored.
                            Iterator<MobileAppMenuModel.AppMenus> it = list.iterator();
                            MobileAppMenuModel.AppMenus appMenus;
                            while (true) {
                                if (!it.hasNext()) {
                                    appMenus = null;
                                    break;
                                }
                                appMenus = it.next();
                                if (Intrinsics.areEqual(appMenus.getCATEGORY(), "2MAINBOTTOM")) {
                                    break;
                                }
                            }
                            if (appMenus != null) {
                                Iterator<MobileAppMenuModel.AppMenus> it2 = list.iterator();
                                MobileAppMenuModel.AppMenus appMenus2;
                                while (true) {
                                    if (!it2.hasNext()) {
                                        appMenus2 = null;
                                        break;
                                    }
                                    appMenus2 = it2.next();
                                    if (Intrinsics.areEqual(appMenus2.getCATEGORY(), "2APPSERVICE")) {
                                        break;
                                    }
                                }
                                if (appMenus2 != null) {
                                    // i2 counts the loop position so the matching element can be
                                    // fetched again by index. throwIndexOverflow fires if the
                                    // counter wraps past Integer.MAX_VALUE into negative values.
                                    int i2 = 0;
                                    List<MobileAppMenuModel.AppGroupMenu> menu = appMenus.getMENU();
                                    if (menu != null) {
                                        for (MobileAppMenuModel.AppGroupMenu groupMenu : menu) {
                                            int i3 = i2 + 1;
                                            if (i2 < 0) {
                                                CollectionsKt.throwIndexOverflow();
                                                throw null;
                                            }
                                            String linkValue = groupMenu.getLINK_VALUE();
                                            // Only links that begin with "http" (case-sensitive)
                                            // are rewritten. A link such as "/news", or a null
                                            // LINK_VALUE, keeps its value.
                                            if (linkValue != null && StringsKt.startsWith(linkValue, "http", false)) {
                                                String str2 = WebUrlUtils.applyDomainPrefix(groupMenu.getLINK_VALUE(), webDomainPrefix);
                                                List<MobileAppMenuModel.AppGroupMenu> menu2 = appMenus.getMENU();
                                                // The new link is written to the element at index i2
                                                // of a fresh getMENU() call rather than through
                                                // groupMenu. If that call returns null, the rewrite
                                                // for this entry is dropped.
                                                MobileAppMenuModel.AppGroupMenu appGroupMenu = menu2 != null ? menu2.get(i2) : null;
                                                if (appGroupMenu != null) {
                                                    // If applyDomainPrefix returns null, the original
                                                    // link is kept rather than cleared.
                                                    if (str2 == null) {
                                                        str2 = groupMenu.getLINK_VALUE();
                                                    }
                                                    appGroupMenu.setLINK_VALUE(str2);
                                                }
                                            }
                                            i2 = i3;
                                        }
                                    }
                                    String str2 = webDomainPrefix;
                                    // Links in the "2APPSERVICE" group are rewritten by
                                    // rewriteLinks, not by the loop above.
                                    WebUrlUtils.rewriteLinks(str2, appMenus2.getMENU());
                                    MobileAppMenuModel.MobileAppConfig config = parseMobileAppMenuModel.getMOBILE_APP_CONFIG();
                                    // REF_WEB_URLS is rewritten only when both the config and its
                                    // REF_WEB_URLS object exist. Each of the eight fields that is
                                    // null is first turned into "", so it is set from the helper's
                                    // return value instead of being left null.
                                    if (!(config == null || (ref_WEB_URLS = config.getREF_WEB_URLS()) == null)) {
                                        String home = ref_WEB_URLS.getHOME();
                                        if (home == null) {
                                            home = "";
                                        }
                                        ref_WEB_URLS.setHOME(WebUrlUtils.applyDomainPrefix(home, str2));
                                        String article = ref_WEB_URLS.getARTICLE();
                                        if (article == null) {
                                            article = "";
                                        }
                                        ref_WEB_URLS.setARTICLE(WebUrlUtils.applyDomainPrefix(article, str2));
                                        String font_preview = ref_WEB_URLS.getFONT_PREVIEW();
                                        if (font_preview == null) {
                                            font_preview = "";
                                        }
                                        ref_WEB_URLS.setFONT_PREVIEW(WebUrlUtils.applyDomainPrefix(font_preview, str2));
                                        String mypage = ref_WEB_URLS.getMYPAGE();
                                        if (mypage == null) {
                                            mypage = "";
                                        }
                                        ref_WEB_URLS.setMYPAGE(WebUrlUtils.applyDomainPrefix(mypage, str2));
                                        String youtube_viewer = ref_WEB_URLS.getYVIEWER();
                                        if (youtube_viewer == null) {
                                            youtube_viewer = "";
                                        }
                                        ref_WEB_URLS.setYVIEWER(WebUrlUtils.applyDomainPrefix(youtube_viewer, str2));
                                        String login = ref_WEB_URLS.getLOGIN();
                                        if (login == null) {
                                            login = "";
                                        }
                                        // LOGIN, PRIVACY and JOIN_DOMAIN go through
                                        // toJoinDomain, not applyDomainPrefix.
                                        ref_WEB_URLS.setLOGIN(WebUrlUtils.toJoinDomain(login, str2));
                                        String privacy = ref_WEB_URLS.getPRIVACY();
                                        if (privacy == null) {
                                            privacy = "";
                                        }
                                        ref_WEB_URLS.setPRIVACY(WebUrlUtils.toJoinDomain(privacy, str2));
                                        String join_domain = ref_WEB_URLS.getJOIN_DOMAIN();
                                        ref_WEB_URLS.setJOIN_DOMAIN(WebUrlUtils.toJoinDomain(join_domain != null ? join_domain : "", str2));
                                    }
                                }
                            }
                        }
                    }
                }
                // saveMobileAppMenu receives the raw body str, not the rewritten model, and runs
                // before finishLoading. The preference writes and the AppLinkRules update come
                // after both.
                splash3.getSettingsViewModel().saveMobileAppMenu(splash3, str);
                splash3.finishLoading();
                String str3 = null;
                MobileAppMenuModel.MobileAppConfig mobile_app_config = parseMobileAppMenuModel != null ? parseMobileAppMenuModel.getMOBILE_APP_CONFIG() : null;
                MobileAppMenuModel.VariableUrl variable_url = mobile_app_config != null ? mobile_app_config.getVARIABLE_URL() : null;
                // LIST_WIDGET is a String, so of the type checks below only the String branch can
                // match. When it is null no branch matches and the stored "widget_url" value stays
                // as it was, though apply still runs.
                String listWidget = variable_url != null ? variable_url.getLIST_WIDGET() : null;
                SharedData.Companion companion2 = SharedData.Companion;
                SharedPreferences.Editor edit = splash3.getSharedPreferences("YHN_APP", 0).edit();
                if ((Object) listWidget instanceof Boolean) {
                    edit.putBoolean("widget_url", ((Boolean) (Object) listWidget).booleanValue());
                } else if ((Object) listWidget instanceof Integer) {
                    edit.putInt("widget_url", ((Number) (Object) listWidget).intValue());
                } else if ((Object) listWidget instanceof Long) {
                    edit.putLong("widget_url", ((Number) (Object) listWidget).longValue());
                } else if ((Object) listWidget instanceof Float) {
                    edit.putFloat("widget_url", ((Number) (Object) listWidget).floatValue());
                } else if (listWidget instanceof String) {
                    edit.putString("widget_url", listWidget);
                }
                edit.apply();
                String notice_POPUP_LIST = variable_url != null ? variable_url.getNOTICE_POPUP_LIST() : null;
                // The template's "{APPCODE}" placeholder is replaced by the fixed code
                // "AND_PHONE_General_KR", so "list/{APPCODE}" becomes "list/AND_PHONE_General_KR".
                // Because replace never returns null, str3 stays null only when NOTICE_POPUP_LIST
                // is missing.
                if (!(notice_POPUP_LIST == null || (replacedUrl = notice_POPUP_LIST.replace("{APPCODE}", "AND_PHONE_General_KR")) == null)) {
                    str3 = replacedUrl;
                }
                // saveSharedData is called even when the URL is null (it writes nothing then).
                SharedData.Companion.saveSharedData(splash3, "notice_popup_url", str3);
                String comment_update_info = variable_url != null ? variable_url.getCOMMENT_UPDATE_INFO() : null;
                // COMMENT_UPDATE_INFO is stored unchanged under "suggestionnewreplyurl", with no
                // placeholder replacement.
                SharedData.Companion.saveSharedData(splash3, "suggestionnewreplyurl", comment_update_info);
                MobileAppMenuModel.InAppViewing urls = mobile_app_config != null ? mobile_app_config.getIN_APP_VIEWING() : null;
                // The IN_APP_VIEWING object itself, not a string, is handed to saveSharedData
                // under "IN_APP_VIEWING_URLS".
                SharedData.Companion.saveSharedData(splash3, "IN_APP_VIEWING_URLS", urls);
                MobileAppMenuModel menuConfig = AppLinkRules.menuModel;
                // AppLinkRules takes the model from the settings view model, after
                // saveMobileAppMenu has run, not the locally parsed and rewritten instance.
                AppLinkRules.applyMenuModel(splash3.getSettingsViewModel().getAppMenuModel());
                // loadNoticeOrMenu is the last step, after every preference write above has been
                // issued.
                splash3.loadNoticeOrMenu();
                return;
            case 1:
                ApiResponse apiResponse2 = (ApiResponse) obj;
                int i4 = Splash.REQUEST_CODE;
                String str4 = (String) apiResponse2.body;
                // As in the menu branch, an empty body shows the retry-or-finish dialog, here with
                // SplashClickAction variants 4 and 5, and nothing is launched.
                if (str4 == null || str4.length() == 0) {
                    Splash splash4 = this.splash;
                    splash4.showNoticeDialog(splash4.getString(R.string.popup_title_notice), splash4.getString(R.string.error_splash_failed_to_load_popup_notices), splash4.getString(R.string.popup_button_retry), splash4.getString(R.string.popup_button_finish), new SplashClickAction(splash4, 4), new SplashClickAction(splash4, 5), null, false);
                    return;
                }
                Splash splash5 = this.splash;
                // The coroutine runs in the splash view model's viewModelScope on Dispatchers.IO,
                // so it is cancelled when that view model is cleared. The lambda ignores the scope
                // and only passes the continuation to NoticeLoadCoroutine, which gets the body and
                // the splash.
                BuildersKt.launch(ViewModelKt.getViewModelScope(splash5.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new NoticeLoadCoroutine(str4, splash5).invoke(continuation));
                return;
            default:
                ApiResponse apiResponse3 = (ApiResponse) obj;
                int i5 = Splash.REQUEST_CODE;
                // This branch is chosen by the request URL's path, not by the body. A null URL
                // gives a null path, and Uri.EMPTY stands in if parse returns null.
                String url = apiResponse3.url;
                String path;
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    if (uri == null) {
                        uri = Uri.EMPTY;
                    }
                    path = uri.getPath();
                } else {
                    path = null;
                }
                // Only an exact, case-sensitive "/user/sync" path goes on; any other response
                // reaching this observer is ignored.
                if (StringsKt.equals(path, "/user/sync", false)) {
                    UserInsertModel userInsertModel = (UserInsertModel) apiResponse3.body;
                    // A null body or a false result code ends here without writing anything or
                    // calling handleIntentExtras.
                    if (userInsertModel != null && userInsertModel.getResultCd()) {
                        UserInsertModel.ResultData resultData = userInsertModel.getResultData();
                        // USE_PUSH becomes true only when PUSH_YN is exactly "Y"; "y", "N" or a
                        // missing value give false.
                        boolean usePush = StringsKt.equals(resultData != null ? resultData.getPUSH_YN() : null, "Y", false);
                        SharedData.Companion companion3 = SharedData.Companion;
                        Splash splash6 = this.splash;
                        SharedPreferences.Editor edit2 = splash6.getSharedPreferences("YHN_APP", 0).edit();
                        edit2.putBoolean("USE_PUSH", usePush);
                        edit2.apply();
                        Splash splash7 = this.splash;
                        // Every PushType entry gets a boolean under its own name, so types absent
                        // from FAVORITE_DIV are reset to false rather than left as they were. Each
                        // write is applied separately.
                        for (PushType pushType : PushType.getEntries()) {
                            String favorite_div = resultData != null ? resultData.getFAVORITE_DIV() : null;
                            // FAVORITE_DIV is split on ";" and matched by exact name. For example,
                            // "X;Y" marks the types named X and Y true and all others false, and a
                            // null FAVORITE_DIV marks every type false.
                            boolean subscribed = favorite_div != null ? StringsKt.split(favorite_div, new String[]{";"}, false, 0).contains(pushType.name()) : false;
                            SharedData.Companion companion4 = SharedData.Companion;
                            String name = pushType.name();
                            SharedPreferences.Editor edit5 = splash7.getSharedPreferences("YHN_APP", 0).edit();
                            edit5.putBoolean(name, subscribed);
                            edit5.apply();
                        }
                        SharedData.Companion companion5 = SharedData.Companion;
                        Splash splash8 = this.splash;
                        Boolean defaultUseRejection = Boolean.TRUE;
                        Boolean useRejectionTime = null;
                        // USE_REJECTION_TIME defaults to true when the key is absent, so
                        // START_TIME and END_TIME are written unless that flag was stored as
                        // false.
                        SharedPreferences sharedPreferences = splash8.getSharedPreferences("YHN_APP", 0);
                        if (sharedPreferences != null) {
                            useRejectionTime = sharedPreferences.getBoolean("USE_REJECTION_TIME", true);
                        }
                        if (useRejectionTime != null ? useRejectionTime.booleanValue() : defaultUseRejection.booleanValue()) {
                            String openingtime_from = resultData != null ? resultData.getOPENINGTIME_FROM() : null;
                            // A missing OPENINGTIME_FROM falls back to "2200", and OPENINGTIME_TO
                            // below falls back to "0600".
                            String str5 = openingtime_from == null ? "2200" : openingtime_from;
                            Splash splash9 = this.splash;
                            SharedPreferences.Editor edit3 = splash9.getSharedPreferences("YHN_APP", 0).edit();
                            // str5 is a non-null String, so none of the type checks match and the
                            // final else always stores it with putString. The same holds for str6
                            // and END_TIME.
                            if ((Object) str5 instanceof Boolean) {
                                edit3.putBoolean("START_TIME", ((Boolean) (Object) str5).booleanValue());
                            } else if ((Object) str5 instanceof Integer) {
                                edit3.putInt("START_TIME", ((Number) (Object) str5).intValue());
                            } else if ((Object) str5 instanceof Long) {
                                edit3.putLong("START_TIME", ((Number) (Object) str5).longValue());
                            } else if ((Object) str5 instanceof Float) {
                                edit3.putFloat("START_TIME", ((Number) (Object) str5).floatValue());
                            } else {
                                edit3.putString("START_TIME", str5);
                            }
                            edit3.apply();
                            String openingtime_to = resultData != null ? resultData.getOPENINGTIME_TO() : null;
                            String str6 = openingtime_to == null ? "0600" : openingtime_to;
                            Splash splash10 = this.splash;
                            SharedPreferences.Editor edit4 = splash10.getSharedPreferences("YHN_APP", 0).edit();
                            if ((Object) str6 instanceof Boolean) {
                                edit4.putBoolean("END_TIME", ((Boolean) (Object) str6).booleanValue());
                            } else if ((Object) str6 instanceof Integer) {
                                edit4.putInt("END_TIME", ((Number) (Object) str6).intValue());
                            } else if ((Object) str6 instanceof Long) {
                                edit4.putLong("END_TIME", ((Number) (Object) str6).longValue());
                            } else if ((Object) str6 instanceof Float) {
                                edit4.putFloat("END_TIME", ((Number) (Object) str6).floatValue());
                            } else {
                                edit4.putString("END_TIME", str6);
                            }
                            edit4.apply();
                        }
                        // handleIntentExtras runs only after a successful sync, once the push and
                        // time settings above have been applied.
                        this.splash.handleIntentExtras();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
