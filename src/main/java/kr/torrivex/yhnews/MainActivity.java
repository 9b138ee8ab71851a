/*
 * Hosts the app's main news WebView and decides where each link goes: main-site pages load in
 * place, article, search and comment pages open NewsDetailActivity, and other URLs go to an
 * outside app. onCreate builds the views in a fixed order, then loadWebView appends an app-section
 * parameter and loads the index URL, which checkQADomain may already have switched to the QA host.
 * Pages call back through the WebAppInterface bridge, whose site-info result refreshes the shared
 * static section fields on each page start and finish. A page's file input runs through
 * onShowFileChooser, runCamera and the FileChooserStartActivityResult launcher, which share
 * mFilePathCallback and mJEBO_CameraImageUri.
 */
package kr.torrivex.yhnews;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Pattern;

import kr.torrivex.yhnews.dialog.NoticeDialog;
import kr.torrivex.yhnews.dialog.TwoBtnDialog;
import kr.torrivex.yhnews.model.MobileAppMenuModel;
import kr.torrivex.yhnews.utils.YNAAppInfo;
import kr.torrivex.yhnews.utils.YNAControl;
import kr.torrivex.yhnews.utils.YNADarkMode;
import kr.torrivex.yhnews.utils.YNADisplay;
import kr.torrivex.yhnews.utils.YNAImage;
import kr.torrivex.yhnews.utils.YNALog;
import kr.torrivex.yhnews.utils.YNASqlite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity{
    public final static int RESULT_ACTIVITY_FROM_SETTING_PUSH_CHOOSE = 2;
    public final static int RESULT_ACTIVITY_FROM_SETTING_SOUND_CHOOSE = 3;
    public final static String RESULT_ACTIVITY_FROM = "FROM";

    // ===============================================================================================================
    // Webview 제어 ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public static final String WEBVIEW_MAIN_DOMAIN_REGEX = "https://((m\\.)|(re-m\\.)|(qa-m\\.)|(dev-m\\.))yna\\.co\\.kr/";
    /**
     * Matches only the top of the www host: the bare host, a "/" or "/index" path, each optionally
     * followed by a "?" query; for example a path of "/index?x=1" matches while "/indexes" or
     * "/news" does not, and doJob_shouldOverrideUrlLoading sends matches to the main index page
     * instead.
     */
    public static final String WEBVIEW_MAIN_WWW_DOMAIN_HOME_REGEX = "^https://www\\.yna\\.co\\.kr($|\\?.*|\\/($|\\?.*|index$|index\\?.*))"; // 안드로이드 기사 상세화면 처리를 위한 정규식.'https://www.yna.co.kr'로 오는 URL 중 완전히 최상위 인 URL을 말한다.
    /**
     * The class [^$] accepts any one character other than '$', so at least one character must
     * follow "/view/" for a match; doJob_shouldOverrideUrlLoading opens matching links in
     * NewsDetailActivity.
     */
    public static final String WEBVIEW_MAIN_WWW_DOMAIN_VIEW_REGEX = "^https://www\\.yna\\.co\\.kr\\/view\\/[^$].*"; // 안드로이드 기사 상세화면 처리를 위한 정규식.'https://www.yna.co.kr'로 오는 URL 중 /view/ 페이지 URL을 말한다.
    /**
     * Not final: checkQADomain replaces it with the QA index URL, and since it is static the new
     * value holds for every later use in the process; nothing here sets it back.
     */
    public static String WEBVIEW_MAIN_INDEX_URL = "https://m.yna.co.kr";
    public static final String WEBVIEW_MAIN_INDEX_URL_QA = "https://qa-m.yna.co.kr";
    public static final String WEBVIEW_TABOOLA_DOMAIN_REGEX = "https://trc\\.taboola\\.com/";
    public static final String WEBVIEW_COMMENT_PAGE_REGEX = "comment\\/";
    /**
     * Appended to WEBVIEW_MAIN_DOMAIN_REGEX in doJob_shouldOverrideUrlLoading, so either
     * alternative must come right after the main host's trailing slash.
     */
    public static final String WEBVIEW_SEARCH_PAGE_REGEX = "(hybrid\\/popup\\/search|search\\/index\\?query=.*)";
    public static final String WEBVIEW_SEARCH_URL = "/hybrid/popup/search01";
    public static final String WEBVIEW_COMMENT_LOGIN_DOMAIN_REGEX2 = "https://((uas\\.yna\\.co\\.kr)|(((api-zero)|(passport)|(was))\\.livere\\.((com)|(me)))|(((qa-m)|(m))\\.yna\\.co\\.kr/comment/))";

    private WebView mWbMain = null;
    private WebAppInterface mWebAppInterface = null;
    private SwipeRefreshLayout mSwipeRefresh = null;
    private ProgressBar mPgWbMain = null;


    // ===============================================================================================================
    // YNA ///////////////////////////////////////////////////////////////////////////////////////////////////////
    private YNAControl mYNAControl = null;

    // 앱메뉴 데이터 중 하단버튼 구성을 위한 카테고리.
    public static final String APPMENUDATA_MAINBOTTOM = "1MAINBOTTOM";




    // ===============================================================================================================
    // 공유데이터를 위한변수 ///////////////////////////////////////////////////////////////////////////////////////////////////////
    // 접속한 Site의 뎁스2/3 섹션명을 저장한다. 값이 Notpage 또는 연합뉴스이면 SITE_NAME 값을 사용한다.
    public static String USER_SELECTED_SECTION  = "";
    /**
     * Filled only in QA mode by getSiteInfo_Javascript, with the five site and page names; being
     * static, every screen in the process sees the latest page's values, and a JSON failure clears
     * it.
     */
    public static HashMap<String, String> USER_SELECTED_SITENAMEMAP = new HashMap<>(); // QA 접속시 사이트 정보를 저장한다.

    // ===============================================================================================================
    // 공통 ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public static final String CID_REGEX = "[APGMXID]{1}[A-Z]{2}[0-9]{17}";

    // ===============================================================================================================
    // Result체킹용  ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public static final String RESULT_ACTIVITY_GOTO = "GOTO";
    public static final int RESULT_ACTIVITY_GOTO_SCARP = 1; //스크랩.
    public static final int RESULT_ACTIVITY_GOTO_MAIN = 2;  //메인. MainActivity가 onNewIntent로 들어오면 함께 받은 URL 값을 로드한다.
    public static final int RESULT_ACTIVITY_GOTO_DETAIL = 3; //지정된 상세페이지.



    // ===============================================================================================================
    //  카메라 ///////////////////////////////////////////////////////////////////////////////////////////////////////
    // 파일선택 javascript 호출시 webview Callback 처리를 위함.
    // startActivityForResult --> FileChooserStartActivityResult
    ValueCallback<Uri[]> mFilePathCallback = null;




    // ===============================================================================================================
    // java script 연결 인터페이스-WebView에서 JavaScript 접근.=========================================================
    class WebAppInterface {
        /**
         * The context handed in by initWebView, which is this activity; it is used to start
         * activities and to read the client ID.
         */
        private final Context mContext;

        /**
         * Instantiate the interface and set the context
         * @param c
         */
        public WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * 검색 페이지를 상세화면으로 연다.
         */
        @JavascriptInterface
        public void showSearch() {
            if (mContext == null) {
                return;
            }
            // The search page URL is built from the current index URL, so in QA mode it points at
            // the QA host.
            startDetailActivity(mContext, WEBVIEW_MAIN_INDEX_URL +  WEBVIEW_SEARCH_URL);
        }



        /**
         * 전체메뉴 화면을 연다.
         */
        @JavascriptInterface
        public void showAllMenu() {
            if (mContext == null) {
                return;
            }
            startAllMenuActivity(mContext);
            // The transition override follows startActivity so it applies to this launch; it is
            // the outer activity's method, reachable because the bridge is an inner class.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_hold);
        }



        /**
         * 모바일 웹에 Refresh 또는 Reload를 사용하는 페이지가 있어서 SwipeRefresh기능을 막을 필요가 있다.
         */
        @JavascriptInterface
        public void refreshStart() {
            if(mSwipeRefresh == null) {
                return;
            }

            //SwipeRefresh 사용을 위해서는 Js에서 Enabled 처리를 해줘야한다.
            mWbMain.post(new Runnable(){
                @Override
                public void run() {
                    mSwipeRefresh.setEnabled(true);
                }
            });
        }


        @JavascriptInterface
        public void refreshStop() {
            if(mSwipeRefresh == null) {
                return;
            }

            //Reload/Refresh 기능을 사용핟는 페이지를 위해서는 Js에서 Disabled 처리를 해줘야한다.
            mWbMain.post(new Runnable(){
                @Override
                public void run() {
                    mSwipeRefresh.setEnabled(false);
                }
            });
        }



        /**
         * 웹의 추천 API 호출을 위해 ClientID를 넘겨준다.
         */
        @JavascriptInterface
        public void deviceId() {
            try {
                // evaluateJavascript must be called on the UI thread, so the call is posted; the
                // empty callback ignores the page's return value.
                mWbMain.post(new Runnable() {
                    @Override
                    public void run() {
                        // The ID is spliced between single quotes into the script text that calls
                        // mainRecomm.getAPI on the page.
                        String did = YNAAppInfo.getAI_ClientID(mContext);
                        mWbMain.evaluateJavascript("javascript:mainRecomm.getAPI('" + did + "');", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                            }
                        });
                    }
                });
            } catch (Exception e) {
            }
        }




        /**
         * 웹에서 사이트 정보를 받아와서 App 에서 사용할 섹션 정보를 저장한다.
         */
        // 함수 호출 : onPageStarted, onPageFinished 에서 호출한다.
        public void getSiteInfo_Javascript(WebView web) {
            // evaluateJavascript hands back the script's result as a JSON-encoded string, parsed
            // below; this runs on every page start and finish, so the shared fields follow the
            // latest page.
            web.evaluateJavascript("javascript:siteInfo.appAOS();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    try {
                        boolean isQA = YNAControl.isQA(MainActivity.this);


                        // siteInfo.appAOS(); 실행값 : [{"SITE_NAME":..., "SITE1_NAME":..., "SITE2_NAME":..., "SITE3_NAME":..., "PAGE_NAME":..., "SITE_DEPTH":...}]
                        JSONArray mInfoDataArry =  new JSONArray(s);
                        // Only the first element is read; an empty array or a non-array result
                        // such as "null" throws JSONException and lands in the reset below.
                        JSONObject mInfoDataJSONObject =  (JSONObject)mInfoDataArry.get(0);

                        YNALog.Log("mInfoDataJSONObject = " + mInfoDataJSONObject);

                        String WEB_SELECTED_SECTION  = "";

                        if (isQA) {
                            // QA mode copies the five names verbatim and leaves
                            // USER_SELECTED_SECTION unchanged, while the other branch sets the
                            // section and leaves the map alone.
                            USER_SELECTED_SITENAMEMAP.put("SITE_NAME", mInfoDataJSONObject.getString("SITE_NAME"));
                            USER_SELECTED_SITENAMEMAP.put("SITE1_NAME", mInfoDataJSONObject.getString("SITE1_NAME"));
                            USER_SELECTED_SITENAMEMAP.put("SITE2_NAME", mInfoDataJSONObject.getString("SITE2_NAME"));
                            USER_SELECTED_SITENAMEMAP.put("SITE3_NAME", mInfoDataJSONObject.getString("SITE3_NAME"));
                            USER_SELECTED_SITENAMEMAP.put("PAGE_NAME", mInfoDataJSONObject.getString("PAGE_NAME"));
                        }
                        else {
                            // Notpage , 연합뉴스 제외 처리....
                            String TEMP_WEB_SELECTED_SECTION = mInfoDataJSONObject.getString("SITE_NAME");
                            String WEB_SITE_DEPTH = mInfoDataJSONObject.getString("SITE_DEPTH");

                            // Picks the deepest usable section name. For example, with SITE_DEPTH
                            // "2", SITE_NAME "News" and SITE1_NAME "Sports", the section becomes
                            // "Sports"; if SITE1_NAME were either of the two excluded names it
                            // stays "News". Depths other than "2" or "3" keep SITE_NAME.
                            if (WEB_SITE_DEPTH.equals("2")) {
                                if ((!mInfoDataJSONObject.getString("SITE1_NAME").equals("Notpage")) && (!mInfoDataJSONObject.getString("SITE1_NAME").equals("연합뉴스")))
                                    TEMP_WEB_SELECTED_SECTION = mInfoDataJSONObject.getString("SITE1_NAME");
                            } else if (WEB_SITE_DEPTH.equals("3")) {
                                if ((!mInfoDataJSONObject.getString("SITE2_NAME").equals("Notpage")) && (!mInfoDataJSONObject.getString("SITE2_NAME").equals("연합뉴스")))
                                    TEMP_WEB_SELECTED_SECTION = mInfoDataJSONObject.getString("SITE2_NAME");
                            }
                            WEB_SELECTED_SECTION = TEMP_WEB_SELECTED_SECTION;
                            // An empty chosen name falls back to SITE_NAME read again from the
                            // object.
                            if ((WEB_SELECTED_SECTION == null) || WEB_SELECTED_SECTION.equals(""))
                                USER_SELECTED_SECTION = mInfoDataJSONObject.getString("SITE_NAME");
                            else
                                USER_SELECTED_SECTION = WEB_SELECTED_SECTION;
                            YNALog.Log("info USER_SELECTED_SECTION = " + USER_SELECTED_SECTION);
                        }



                    } catch (JSONException e) {
                        // Any missing key or malformed JSON clears both shared fields, so a failed
                        // page never leaves the previous page's section in place.
                        USER_SELECTED_SITENAMEMAP.clear();
                        USER_SELECTED_SECTION  = "";
                    }
                }
            });
        }

    }





    // ===============================================================================================================
    // 팝업 ///////////////////////////////////////////////////////////////////////////////////////////////////////
    NoticeDialog.GoToNextNoticeDialogListener lis_showNoticePopup = new NoticeDialog.GoToNextNoticeDialogListener() {
        @Override
        public void onGo4() {
            // Chains into the suggestion-reply popup, which shows only when a new reply sequence
            // is stored.
            showSuggestionNewReplyPopup(); // 개별팝업 - 의견보내기 답변등록 팝업.
        }

        @Override
        public void onGo1(String url) { // 현재는 사용하지 않는다.

        }

        @Override
        public void onGo2(String url) {
            // 팝업 버튼 클릭시 URL로 이동. 실행할 앱이 없으면 스토어로 이동한다.
            Uri uri = Uri.parse(url);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                // The activity closes only when an app handled the URL; on the fallback path below
                // it stays open.
                finish();
            } catch (ActivityNotFoundException anfe) {
                // With no app able to view the URL, the store page for this app's package is
                // opened instead.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        }

        @Override
        public void onGo3() {
            finish();
        }


    };





    // ===============================================================================================================
    // Oncreate///////////////////////////////////////////////////////////////////////////////////////////////////////
    // ===============================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YNALog.Log("==>===================== MainActivity onCreate START ============");

        // 푸시 대응 -------------------------------------------------------------------------------------------
        if (YNAControl.isFromPushOrWidget(getIntent()) && isTaskRoot()) {
            startAcitivtyFromPushOrWidget(this, getIntent());
        }





        // Activity 생성------------------------------------------
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call in the setup steps below, which would otherwise
        // find nothing.
        setContentView(R.layout.activity_main);


        // Applies the landscape padding at creation, since onConfigurationChanged fires only on
        // later rotations.
        landScapePortraitScreenChange(this);

        // QA domain 설정
        checkQADomain(this);

        // Shown before the WebView is set up; its listener may finish this activity or chain to
        // the suggestion popup.
        showNoticePopup(this); // 공통팝업 노출을 위해.


        // Webview 초기화  ------------------------------------------
        initWebView(this); // 웹뷰 선언
        initWebViewProgressBar(); // 웹뷰 프로그레스바
        // The views are looked up here so the set* calls below can wire them together; the init*
        // steps must stay first.
        initSwipeRefresh(); // Webview가 감싸진 SwipeRefresh


        // 설정처리------------------------------------------
        setWebView(mWbMain); // 웹뷰 설정
        setFloatingButtons(); //  Top이동 버튼
        setBottomButtons(this); // 하단버튼

        setChromeClient(mWbMain, mPgWbMain);
        // The client captures the refresh layout and progress bar found above, stopping the
        // refresh spinner and routing every link.
        setWebViewClient(this, mWbMain, mSwipeRefresh, mPgWbMain);
        setSwipeRefresh(mSwipeRefresh); // 아래로 당기면 새로고침.



        // YNA 설정  ------------------------------------------
        initYNAControl();


        // APP 최초 URL처리------------------------------------------
        loadWebView(WEBVIEW_MAIN_INDEX_URL);


        // setOnScrollChangeListener exists from API 23; below it the floating layout keeps its
        // layout visibility and has no scroll handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            setWebViewScrollChangeListener(mWbMain, this); // top 이동버튼 처리 및 floating 버튼들 보여주기.

    }





    @Override
    protected void onResume() {
        super.onResume();

        // 일정시간 경과시 Webview 자동 Reloading.
        setPushNewTag(this);
        // The unread badge is refreshed on every resume before the reload check; mYNAControl is
        // null only if onCreate never reached initYNAControl.
        if (mYNAControl != null) {
            // 10 * 60 * 1000 = 600,000 ms; whether that much time passed since the last
            // onPauseWebview is decided inside YNAControl.
            if (mYNAControl.onResumeWebview_checkReloadTime(10 * 60 * 1000) == true) { // 10분 경과 체크
                if (mWbMain != null) {
                    YNALog.Log("==> onResumeWebview_checkReloadTime");
                    mWbMain.reload();
                }
            }
        }

        // Reads the stored dark-mode choice, defaulting to the DEFAULT_MODE name, and reapplies it
        // to the page on every resume so a change made in settings shows on return.
        YNADarkMode.applyThemeWebView((String)(SharedData.getSharedData(MainActivity.this, "darkmode_setting", SharedData.DarkModeSetting.DEFAULT_MODE.name())), mWbMain);

    }



    @Override
    protected void onPause() {
        super.onPause();
        // Records the pause that onResume later measures against the 10-minute reload limit.
        if (mYNAControl != null)
            mYNAControl.onPauseWebview();
    }

    /**
     * [ Back Action 백버튼 앱 종료 ] ============================================
     * --> YNAControl
     */
    @Override
    public void onBackPressed() {
        if (mYNAControl == null) { // initYNAControl 호출 전.
            super.onBackPressed();
            return;
        }
        // YNAControl decides whether the WebView steps back or the app should finish; only a true
        // result runs the default back action.
        if (mYNAControl.backPressWebViewOrFinishControl(MainActivity.this, true, mWbMain) == true) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YNALog.Log("==> inc MainActivity onNewIntent ");
        // 메인 이동 요청으로 들어온 경우 전달받은 URL을 로드한다.
        int gotoFromSettingActivity = 0;
        // Only intents whose GOTO extra is RESULT_ACTIVITY_GOTO_MAIN do anything; a missing extra
        // reads as 0 and is ignored.
        gotoFromSettingActivity = intent.getIntExtra(RESULT_ACTIVITY_GOTO, 0);
        if (gotoFromSettingActivity == RESULT_ACTIVITY_GOTO_MAIN) {
            String TARGET_URL_TO_MAIN = intent.getStringExtra("URL");
            if (TARGET_URL_TO_MAIN == null)
                return;
            // A URL that fails isMainWebViewURL is dropped without loading anything.
            if (!isMainWebViewURL(this, TARGET_URL_TO_MAIN))
                return;
            loadWebView(TARGET_URL_TO_MAIN);
            return;
        }
    }

    // 메인 웹뷰에서 로드할 수 있는 URL인지 확인한다.
    private boolean isMainWebViewURL(final Context ctx, final String url) {
        // Accepts the index URL exactly or followed by a query; for example the index URL plus
        // "?a=1" passes here, while the index URL plus "/x" falls through to the regex test.
        if (url.equals(WEBVIEW_MAIN_INDEX_URL) || url.startsWith(WEBVIEW_MAIN_INDEX_URL + "?"))
            return true;
        // lookingAt anchors the pattern at the start but not at the end, so any path on one of the
        // main hosts passes.
        if (Pattern.compile(WEBVIEW_MAIN_DOMAIN_REGEX).matcher(url).lookingAt())
            return true;
        // Anything else passes only if YNAControl counts it as a URL the app shows itself.
        return YNAControl.isAppViewingURL(ctx, url);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        YNALog.Log("==>== onConfigurationChanged");
        super.onConfigurationChanged(newConfig);

        try {
            RelativeLayout lay_bottom = (RelativeLayout) findViewById(R.id.lay_bottom);
            // 27 dp of side padding in landscape keeps the bottom buttons off the screen edges;
            // portrait resets it to zero, and an undefined orientation leaves it as it was.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 가로전환시 하단버튼 좌우 여백.
                lay_bottom.setPadding(YNADisplay.dipToPixel(this, 27), 0, YNADisplay.dipToPixel(this, 27), 0);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                lay_bottom.setPadding(0, 0, 0, 0);
            }
        } catch (Exception e) {
            YNALog.Log("==>== ERROR onConfigurationChanged ERROR = " + e.toString());
        }
    }




    // 가로/세로를 동시에 대응하기 위한 메소드.-AndroidMANIFEST에 Activity에서 android:configChanges 값을 생성해줘야함.---------------
    private void landScapePortraitScreenChange(final Context ctx) {
        // Same padding rule as onConfigurationChanged, read from the current configuration; any
        // failure, such as a missing layout, is only logged.
        try {
            RelativeLayout lay_bottom = (RelativeLayout) findViewById(R.id.lay_bottom);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 가로전환시 하단버튼 좌우 여백.
                lay_bottom.setPadding(YNADisplay.dipToPixel(this, 27), 0, YNADisplay.dipToPixel(this, 27), 0);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                lay_bottom.setPadding(0, 0, 0, 0);
            }
        } catch (Exception e) {
            YNALog.Log("==>== ERROR landScapePortraitScreenChange ERROR = " + e.toString());
        }

    }





    // QA DOMAIN 가져오기
    private void checkQADomain(final Context ctx) {
        boolean isQA = YNAControl.isQAWeb(ctx);
        // Once switched, the static URL stays on the QA host for the first load, the home button
        // and the search page.
        if (isQA == true) {
            WEBVIEW_MAIN_INDEX_URL = WEBVIEW_MAIN_INDEX_URL_QA;
        }
    }






    // PUSH 또는 WIDGET에 의해서 실행----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void startAcitivtyFromPushOrWidget(final Context ctx, Intent intent) {
        if (intent == null) {
            return;
        }
        YNALog.Log("==> inc MainActivity. startAcitivtyFromPushOrWidget");

        // The pushtype extra selects the target: CONTENT opens the page in TARGET_URL_TO_DETAIL,
        // NOTICE and COMMENT pass the whole intent on, and any other value starts nothing.
        if (intent.getStringExtra("pushtype").equals("CONTENT")) {
            startDetailActivity(ctx, intent.getStringExtra("TARGET_URL_TO_DETAIL"));
        } else if (intent.getStringExtra("pushtype").equals("NOTICE")) {
            startNoticeListActivity(ctx, intent);
        } else if (intent.getStringExtra("pushtype").equals("COMMENT")) {
            startSuggestionActivity(ctx, intent);
        }
        // Resets the flag on the activity's intent once the target screen has been started.
        getIntent().putExtra("isFromNotiOrWidget", false);
    }




    // ===============================================================================================================
    // Webview 처리///////////////////////////////////////////////////////////////////////////////////////////////////////
    private void initYNAControl() {
        mYNAControl = new YNAControl();
    }

    private void initWebView(final Context ctx) {
        mWbMain = (WebView) findViewById(R.id.wb_main);


        // JavascScript 인터페이스 추가.
        mWebAppInterface = new WebAppInterface(ctx);
        // Page scripts reach the bridge as the global object AndroidWeb; only its methods marked
        // @JavascriptInterface are callable from there.
        mWbMain.addJavascriptInterface(mWebAppInterface, "AndroidWeb");


        mWbMain.setHorizontalScrollBarEnabled(false);

        mWbMain.setBackgroundColor(getResources().getColor(R.color.background_ffffff));
    }


    private void showNoticePopup(final Context ctx) {
        NoticeDialog noitce = new NoticeDialog();
        // Shown at startup with lis_showNoticePopup, whose buttons can finish this activity or
        // chain to the suggestion popup.
        noitce.showDialogNonForce(ctx, lis_showNoticePopup);
    }


    
    private void showSuggestionNewReplyPopup() {
        // The sequence of the reply popup shown last, compared with the newest sequence the stored
        // data holds.
        String last_seq = (String) SharedData.getSharedData(getApplicationContext(), "SHOWED_SUGGESTION_DIALOG_SEQ", new String());
        String now_seq = (String) SharedData.getSharedData(getApplicationContext(), "suggestionnewreplypopup", new String());
        // For example, a newest "12" with last shown "11" shows the popup and records "12", so it
        // is not shown again; an empty newest sequence never shows it.
        if (!now_seq.equals("") && !now_seq.equals(last_seq)) {
            // 기존에 보여준 팝업 시퀀스와 현재 받은 팝업 시퀀스 비교에서 다른경우에만 보여준다.
            SharedData.saveSharedData(this, "SHOWED_SUGGESTION_DIALOG_SEQ", now_seq);

            TwoBtnDialog twoBtnDialog = new TwoBtnDialog();
            twoBtnDialog.showDialog(this, "의견보내기", "작성해 주신 의견에 대한 운영자의 답변이 등록되었습니다.", "확인하기", "닫기",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoBtnDialog.hideDialog();

                            Intent intent = new Intent();
                            // The sequence itself, not a URL, travels under TARGET_URL_TO_DETAIL
                            // to SettingSuggestionActivity.
                            intent.putExtra("TARGET_URL_TO_DETAIL", now_seq);
                            startSuggestionActivity(MainActivity.this, intent);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoBtnDialog.hideDialog();
                        }
                    });
        }
    }







    private void initWebViewProgressBar() {
        mPgWbMain = (ProgressBar) findViewById(R.id.pg_wb_main);
    }


    // 상단탑 버튼.
    private void setFloatingButtons() {
        ImageButton ibtn_floating_back = (ImageButton) findViewById(R.id.ibtn_floating_back);//닫기처리

        ImageButton ibtn_floating_top = (ImageButton) findViewById(R.id.ibtn_floating_top);//최상위로 가기
        ibtn_floating_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps straight to the top of the page, with no scroll animation.
                mWbMain.scrollTo(0, 0);
            }
        });
    }




    // 하단버튼 처리///////////////////////////////////////////////////////////////////////////////////////////////////////
    private void setBottomButtons(final Context ctx) {
        RelativeLayout lay_bottom_btn1 = (RelativeLayout) findViewById(R.id.lay_bottom_btn1);
        RelativeLayout lay_bottom_btn2 = (RelativeLayout) findViewById(R.id.lay_bottom_btn2);
        RelativeLayout lay_bottom_btn3 = (RelativeLayout) findViewById(R.id.lay_bottom_btn3);
        RelativeLayout lay_bottom_btn4 = (RelativeLayout) findViewById(R.id.lay_bottom_btn4);

        // 하단직접 버튼 등록.
        lay_bottom_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home reloads the index URL through loadWebView, which also re-enables
                // pull-to-refresh.
                loadWebView(WEBVIEW_MAIN_INDEX_URL);
            }
        });

        lay_bottom_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPushListActivity(ctx);
            }
        });

        lay_bottom_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDetailActivity(ctx, WEBVIEW_MAIN_INDEX_URL + WEBVIEW_SEARCH_URL);
            }
        });

        lay_bottom_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goto_setting_activity_intent = new Intent(MainActivity.this, SettingListActivity.class);
                // SINGLE_TOP with REORDER_TO_FRONT brings an existing settings screen forward
                // instead of stacking a new copy.
                goto_setting_activity_intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(goto_setting_activity_intent);
            }
        });

        // 저장된 앱메뉴 데이터로 하단버튼 이름/아이콘을 설정한다.
        try {
            // The menu JSON saved under "appmenudata" renames the four bottom buttons and sets
            // their icons; any failure while parsing or walking it is swallowed, leaving the
            // layout's own labels and icons.
            String SHARED_APPMENUDATA = (String) SharedData.getSharedData(getApplicationContext(), "appmenudata", new String());
            MobileAppMenuModel mobileAppMenuModel = new Gson().fromJson(SHARED_APPMENUDATA, MobileAppMenuModel.class);
            for (MobileAppMenuModel.AppMenus menu : mobileAppMenuModel.getMOBILE_APP_MENU().getMENUS()) {
                // The literal has the same value as APPMENUDATA_MAINBOTTOM.
                if (menu.getCATEGORY().equals("1MAINBOTTOM")) {
                    for (MobileAppMenuModel.AppGroupMenu groupMenu : menu.getMENU()) {
                        // Each button accepts either of two IDs; entries with any other ID are
                        // skipped.
                        if (groupMenu.getID().equals("9320001") || groupMenu.getID().equals("0010001")) { // 홈
                            ((TextView) findViewById(R.id.tv_icon_home)).setText(groupMenu.getNAME());
                            // An empty icon URL keeps the default icon, while the label from the
                            // menu is still applied.
                            if (groupMenu.getICON_URL().equals(""))
                                continue;
                            YNAImage.setImage(ctx, groupMenu.getICON_URL(), (ImageView) findViewById(R.id.iv_icon_home));
                        }
                        else if (groupMenu.getID().equals("9330001") || groupMenu.getID().equals("0030001")) { // 알림
                            ((TextView) findViewById(R.id.tv_icon_noti)).setText(groupMenu.getNAME());
                            if (groupMenu.getICON_URL().equals(""))
                                continue;
                            YNAImage.setImage(ctx, groupMenu.getICON_URL(), (ImageView) findViewById(R.id.iv_icon_noti));
                        }
                        else if (groupMenu.getID().equals("9340001") || groupMenu.getID().equals("0040001")) { // 검색
                            ((TextView) findViewById(R.id.tv_icon_search)).setText(groupMenu.getNAME());
                            if (groupMenu.getICON_URL().equals(""))
                                continue;
                            YNAImage.setImage(ctx, groupMenu.getICON_URL(), (ImageView) findViewById(R.id.iv_icon_search));
                        }
                        else if (groupMenu.getID().equals("9350001") || groupMenu.getID().equals("0050001")) { // 설정
                            ((TextView) findViewById(R.id.tv_icon_set)).setText(groupMenu.getNAME());
                            if (groupMenu.getICON_URL().equals(""))
                                continue;
                            YNAImage.setImage(ctx, groupMenu.getICON_URL(), (ImageView) findViewById(R.id.iv_icon_set));
                        }
                    }
                    // Only the first MAINBOTTOM category is used; later ones are never read.
                    break;
                }
            }
        } catch (Exception e) { }
    }

    private void setPushNewTag(final Context ctx) {
        // The database is opened only for the count and closed right after.
        YNASqlite.getInstance(ctx).singletonOpen();
        int alarmCnt = YNASqlite.getInstance(ctx).getNotReadNotificationCount();
        YNASqlite.getInstance(ctx).singletonClose();

        // The new-notification badge shows for any unread count above zero.
        if (alarmCnt > 0) {
            findViewById(R.id.iv_bottom_noti_new).setVisibility(View.VISIBLE);
        } else
            findViewById(R.id.iv_bottom_noti_new).setVisibility(View.GONE);

    }





    // 웹뷰 스크롤 등록. setting.---------------------------------------------------------------------------------
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setWebViewScrollChangeListener(final WebView webView, final Context ctx) {

        final RelativeLayout floatingLayout = (RelativeLayout) findViewById(R.id.lay_bottom_floating);
        // The floating layout starts hidden and is shown only by an upward scroll.
        floatingLayout.setVisibility(View.GONE);

        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                //스크롤 내린 시점 알수있음
                if (scrollY < 300) {
                    // Each branch checks the current visibility first, so the animation plays only
                    // on a real change, not on every scroll event.
                    if (floatingLayout.getVisibility() == View.VISIBLE) {
                        floatingLayout.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.slide_in_down));
                        floatingLayout.setVisibility(View.GONE);
                    }
                } else if (scrollY > oldScrollY) { //내림
                    if (floatingLayout.getVisibility() == View.VISIBLE) {
                        floatingLayout.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.slide_in_down));
                        floatingLayout.setVisibility(View.GONE);
                    }
                } else { //올림
                    if (floatingLayout.getVisibility() == View.GONE) {
                        floatingLayout.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.slide_in_up));
                        floatingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }



    private void setWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();

        // LOAD_NO_CACHE makes every load fetch from the network; onPageFinished also clears the
        // cache after each page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);


        // MIXED_CONTENT_ALWAYS_ALLOW lets an HTTPS page load HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);


        webSettings.setDomStorageEnabled(true); // local storage 허용여부

        // A fixed 100 percent text zoom keeps page text from scaling with the system font size
        // setting.
        webSettings.setTextZoom(100);


        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }


    private void setSwipeRefresh(SwipeRefreshLayout swipe_refresh) {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(mWbMain == null) {
                    return;
                }
                // Pull-to-refresh loads the current URL as it stands, which already carries
                // whatever parameters it was loaded with, instead of going through loadWebView.
                mWbMain.loadUrl(mWbMain.getUrl());
            }
        });

    }

    private void initSwipeRefresh() {
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);

    }



    private void setChromeClient(WebView web, ProgressBar pg_wb) {
        web.setWebChromeClient(new WebChromeClient() {

            // 카메라 / 이미지첨부 파일선택. 권한이 없으면 처리하지 않는다.
            // To cancel the request, simply call filePathCallback.onReceiveValue(null).
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only the first accepted MIME type is used, both for the log and for choosing
                // between photo and video capture.
                YNALog.Log("==> onShowFileChooser() = " + fileChooserParams.getAcceptTypes()[0]);
                // Returning false without calling filePathCallback tells the WebView the chooser
                // was not handled.
                if (YNAControl.checkGetPictureAndRequestPermission(MainActivity.this) == false) { // 저장공간 접근권한-이미지첨부, 카메라사용.
                    return false;
                }

                mFilePathCallback = null;
                // Keeps the callback for the launcher result; it must receive a value, either Uris
                // or null, before the page can open another chooser.
                mFilePathCallback = filePathCallback;
                runCamera(fileChooserParams.getAcceptTypes()[0]);
                return true;
            }


            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }



            @Override
            public void onProgressChanged(WebView view, int newProgress) {


                // Below 70 percent the dots loader in lay_loadingprogress shows; from 70 on it is
                // hidden, so the page appears before loading completes.
                if (newProgress < 70) {
                    YNAControl.showDotsProgress_and_fail(MainActivity.this.getLayoutInflater(), (ViewGroup) findViewById(R.id.lay_loadingprogress), 0, true, null);

                } else {
                    YNAControl.showDotsProgress_and_fail(MainActivity.this.getLayoutInflater(), (ViewGroup) findViewById(R.id.lay_loadingprogress), 0, false, null);
                }

                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void setWebViewClient(Context ctx, WebView web, SwipeRefreshLayout swipe_refresh, ProgressBar pg_wb) {
        web.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                YNALog.Log("==> Main Webview Page Start. URL = " + url);

                // TEST용 URL
                YNAControl.setTestURLShow(MainActivity.this, mWbMain, url);

                // Site info is requested at start as well as at finish, so the shared section
                // fields update as soon as a navigation begins.
                mWebAppInterface.getSiteInfo_Javascript(view);
            }

            public void onPageFinished(WebView view, String url) {
                // End 되면 캐시삭제
                if (mWbMain != null) {
                    // Drops the WebView cache, including disk files, each time a page finishes.
                    mWbMain.clearCache(true);
                }

                super.onPageFinished(view, url);

                YNALog.Log("==> Main Webview Page onPageFinished. URL = " + url);

                // Stops the spinner that the pull-to-refresh gesture started.
                swipe_refresh.setRefreshing(false);
                mWebAppInterface.getSiteInfo_Javascript(view);

            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                doJob_shouldOverrideUrlLoading(ctx, web, url);
                // Returning true keeps the WebView from navigating on its own, so every link goes
                // through doJob_shouldOverrideUrlLoading.
                return true;
            }


            // SDK 24 이상용.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload takes the same routing, with the request's Uri turned
                // into a string.
                doJob_shouldOverrideUrlLoading(ctx, web,request.getUrl().toString());
                return true;

            }


            // 로딩 실패시 재시도 화면을 보여준다.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older error callback reports failures of the main page; the retry view is
                // shown in item_loadingfail.
                super.onReceivedError(view, errorCode, description, failingUrl);

                // 실패.
                YNAControl.showDotsProgress_and_fail(MainActivity.this.getLayoutInflater(), (ViewGroup) findViewById(R.id.item_loadingfail), 1, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry reloads the page and hides the failure view; a second failure
                        // shows it again.
                        mWbMain.reload();
                        YNAControl.showDotsProgress_and_fail(MainActivity.this.getLayoutInflater(), (ViewGroup) findViewById(R.id.item_loadingfail), 1, false, null);
                    }
                });
            }
        });
    }




    // 앱 섹션 파라미터를 붙여서 URL을 로드한다.
    private void loadWebView(final String url) {
        YNALog.Log("==> MainActivity Load url. target = " + url);
        // The app-section parameter is added by YNAControl before loading.
        String newUrl = YNAControl.addURLParameter_app_section(url, true);
        mWbMain.loadUrl(newUrl);
        // Re-enables pull-to-refresh, which a page may have turned off through refreshStop.
        mSwipeRefresh.setEnabled(true);
    }





    private void doJob_shouldOverrideUrlLoading(Context ctx, final WebView web, String url) {
        YNALog.Log("==> Main WebView Click url = " + url);

        // Order matters: main-host URLs are tested first, then the www home, then www articles,
        // then app-viewable URLs, and only what is left goes to another app.
        if (Pattern.compile(WEBVIEW_MAIN_DOMAIN_REGEX).matcher(url).lookingAt()) {

            // 기사상세, 검색, 댓글 페이지는 상세화면으로 연다.
            if (Pattern.compile(WEBVIEW_MAIN_DOMAIN_REGEX + "view/").matcher(url).find() ||
                    Pattern.compile(WEBVIEW_MAIN_DOMAIN_REGEX + WEBVIEW_SEARCH_PAGE_REGEX).matcher(url).find() ||
                    Pattern.compile(WEBVIEW_MAIN_DOMAIN_REGEX + WEBVIEW_COMMENT_PAGE_REGEX).matcher(url).find()) {
                // Article, search and comment paths on a main host open in NewsDetailActivity; any
                // other main-host path loads here.
                startDetailActivity(ctx, url);
                return;
            }
            else
                loadWebView(url);



        } else if (Pattern.compile(WEBVIEW_MAIN_WWW_DOMAIN_HOME_REGEX).matcher(url).find()) {
            // 안드로이드 기사 상세화면만 처리하기 위한 정규식.'https://www.yna.co.kr'로 오는 URL 중 완전히 최상위 인 URL을 말한다.
            loadWebView(WEBVIEW_MAIN_INDEX_URL);

        } else if (Pattern.compile(WEBVIEW_MAIN_WWW_DOMAIN_VIEW_REGEX).matcher(url).find()) {
            // 안드로이드 기사 상세화면만 처리하기 위한 정규식.'https://www.yna.co.kr'로 오는 URL 중 /view/ 페이지 URL을 말한다.
            startDetailActivity(ctx, url);


        } else if (YNAControl.isAppViewingURL(ctx, url)) {
            // APP에서 보여줄 URL.
            loadWebView(url);
            return;

        } else {
            // 이외의 페이지는 외부앱으로 연다.
            Uri uri = Uri.parse(url);
            try {
                // Hands the URL to whatever app claims it; when none does, the link is only
                // logged.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                YNALog.Log("==> No app to open url = " + url);
            }

        }
    }




    // ===============================================================================================================
    // 인턴트 액티비티. -----------------------------------------------------------------------------------
    private void startDetailActivity(final Context ctx, final String target_url) {
        Intent intent = new Intent(ctx, NewsDetailActivity.class);
        // The GOTO extra marks the launch as a detail request and TARGET_URL_TO_DETAIL carries the
        // page to open.
        intent.putExtra(RESULT_ACTIVITY_GOTO, RESULT_ACTIVITY_GOTO_DETAIL);
        intent.putExtra("TARGET_URL_TO_DETAIL", target_url);
        // SINGLE_TOP with REORDER_TO_FRONT reuses an existing detail screen in the task rather
        // than creating a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    // 노티-요즘 푸시.
    private void startPushListActivity(final Context ctx) {
        Intent intent = new Intent(ctx, PushListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    // 전체메뉴.
    private void startAllMenuActivity(final Context ctx) {
        Intent intent = new Intent(ctx, AllMenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    //Noti
    private void startNoticeListActivity(final Context ctx, Intent value) {
        Intent localIntent = new Intent(ctx, SettingNoticeListActivity.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Copies every extra of the given intent, so push data reaches the notice list unchanged.
        localIntent.putExtras(value);
        startActivity(localIntent);
    }

    //의견보내기
    private void startSuggestionActivity(final Context ctx,Intent value) {
        Intent localIntent = new Intent(ctx, SettingSuggestionActivity.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Same extra copying as the notice list, so a push or the reply popup can pass its target
        // along.
        localIntent.putExtras(value);
        startActivity(localIntent);
    }




    // ===============================================================================================================
    // Camera 사용///////////////////////////////////////////////////////////////////////////////////////////////////////
    // ACTION GET CONTENT 로 내부저장소에서 파일을 선택하고, 카메라 앱도 선택 목록에 함께 보여준다.
    private Uri mJEBO_CameraImageUri = null;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity starts; runCamera launches it with the chooser intent.
     */
    ActivityResultLauncher<Intent> FileChooserStartActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
            , new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    YNALog.Log("result.getResultCode() = " + result.getResultCode());
                    YNALog.Log("cameraImageUri = " + mJEBO_CameraImageUri);
                    YNALog.Log("data = " + result.getData());

                    if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        // A cancel sends null so the WebView releases the pending chooser.
                        mFilePathCallback.onReceiveValue(null);
                    } else if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        if (intent == null)
                            intent = new Intent();
                        // A camera app writes to the EXTRA_OUTPUT Uri and may return no data, so
                        // the stored Uri fills in; a file picked through the chooser brings its
                        // own data.
                        if (intent.getDataString() == null)
                            intent.setData(mJEBO_CameraImageUri); // 카메라사용시
                        // parseResult turns the intent's data into the Uri array the page
                        // receives.
                        mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), intent));
                    }
                }
            });

    private void runCamera(final String acceptType) {
        String action = MediaStore.ACTION_IMAGE_CAPTURE;
        String tmpFileName = "yna_tmp.png";
        if (acceptType.equals("video/*")){
            action = MediaStore.ACTION_VIDEO_CAPTURE;
            tmpFileName = "yna_tmp.mp4";
        }

        Intent intent_camera = new Intent(action);
        if (acceptType.equals("video/*")) {
            // Quality 0 is the low-quality setting, and the size limit is 100 * 1024 * 1024 =
            // 104,857,600 bytes.
            intent_camera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            intent_camera.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 100L * 1024 * 1024);
        }


        // 카메라앱이 사진을 찍으면 이 Uri 경로에 파일을 생성한다. 결과에서 데이터가 없으면 이 Uri를 사용한다.
        File mTmpFile = new File(this.getExternalFilesDir(null), tmpFileName); //업로드용 임시파일

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String packageName = this.getPackageName();
            mJEBO_CameraImageUri = FileProvider.getUriForFile(this, packageName + ".fileprovider", mTmpFile);
        } else {
            mJEBO_CameraImageUri = Uri.fromFile(mTmpFile);
        }


        Intent intent_chooser = null; // 변수 초기화 하고~
        Intent intent_all = null;
        // The temp file has a fixed name in the app's external files folder, so each capture
        // overwrites the previous one.
        intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, mJEBO_CameraImageUri); //카메라 앱에서 Return 이미지를 저장할 경로이다.

        intent_all = new Intent(Intent.ACTION_GET_CONTENT); // 바로 파일을 선택하는 용도.
        intent_all.addCategory(Intent.CATEGORY_OPENABLE);
        intent_all.setType(acceptType); // acceptType 에 맞는 파일 선택
        intent_chooser = Intent.createChooser(intent_all, "사진 가져올 방법을 선택하세요.");
        // The chooser lists apps handling ACTION_GET_CONTENT for the accept type, with the camera
        // intent added as an extra choice.
        intent_chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { intent_camera });


        // The result comes back to FileChooserStartActivityResult, which answers
        // mFilePathCallback.
        FileChooserStartActivityResult.launch(intent_chooser);
    }
}
