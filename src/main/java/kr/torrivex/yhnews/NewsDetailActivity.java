/*
 * Shows one article page in a WebView and decides where each link the page follows should go:
 * article, search, comment and reporter pages stay in this screen, section pages go to
 * MainActivity, and everything else opens in an external viewer. onCreate builds the views,
 * WebView settings, clients and bottom bar before the first loadWebView call. onPageStarted then
 * refreshes the scrap and share buttons for every new URL. The inner WebAppInterface works both
 * ways: page scripts call it under the name AndroidWeb, and Java code uses it to run page scripts
 * and pass their results to a Handler. The WebView, swipe layout, progress bar and the mDoReloadWB
 * flag are shared across all of these callbacks.
 */
package kr.torrivex.yhnews;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.torrivex.yhnews.dialog.WebViewAlertDialog;
import kr.torrivex.yhnews.utils.YNAAppInfo;
import kr.torrivex.yhnews.utils.YNAControl;
import kr.torrivex.yhnews.utils.YNADarkMode;
import kr.torrivex.yhnews.utils.YNADisplay;
import kr.torrivex.yhnews.utils.YNAGoogleADS;
import kr.torrivex.yhnews.utils.YNALog;
import kr.torrivex.yhnews.utils.YNASqlite;
import kr.torrivex.yhnews.utils.YNAToast;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields start as null and are filled in onCreate in a fixed order, because later setup steps and
 * callbacks read them.
 */
public class NewsDetailActivity extends AppCompatActivity {

    private WebView mWbMain = null;
    private SwipeRefreshLayout mSwipeRefresh = null;
    private ProgressBar mPgWbMain = null;
    private YNAControl mYNAControl = null;

    /**
     * Used by button handlers and page callbacks to run page scripts; setFontSizeChange_InWebview
     * does nothing while it is still null.
     */
    private WebAppInterface mWebAppInterface = null;
    /**
     * Created in setGoogleAds and also told about configuration changes and in-screen navigations;
     * stays null if onCreate returned early.
     */
    private YNAGoogleADS mYnaGoogleAdsClass = null;
    /**
     * Set by the close callback of the popup dialog opened in onCreateWindow; onResume reloads the
     * page once and clears the flag.
     */
    private boolean mDoReloadWB = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YNALog.Log("==>===================== NewsDetailActivity START ============");

        super.onCreate(savedInstanceState);
        //==========================================================================
        //====================  푸시나 위젯에서 실행됬는지 판단하고 인트로 화면을 띄우는 로직
        //==========================================================================

        YNALog.Log( "==> inc NewsDetailActivity.  = " + YNAControl.isFromPushOrWidget(getIntent()));
        // A push or widget launch that is the root of its task has not passed through the intro
        // screen, so its extras are forwarded to IntroActivity and this instance ends before any
        // view is built.
        if(YNAControl.isFromPushOrWidget(getIntent()) && isTaskRoot()) {  // 푸시나 위젯에서 시작된것이고 태스크의 루트인 경우 (인트로 화면을 거치지 않은경우)
            startIntroActivity (this,getIntent());
            finish();
            return;
        }

        //==========================================================================
        //====================  기본 작업들 (액티비티 초기화)
        //==========================================================================
        setContentView(R.layout.activity_news_detail);

        //==========================================================================
        //==== 화면에 노출되느 뷰 생성(웹뷰, 서브액티비티,버튼 )  및 구글 애드 설정
        //==========================================================================
        landScapePortraitScreenChange(this);
        // initWebView must run first because it sets mWbMain and mWebAppInterface, which the later
        // calls read. initSwipeRefresh must come before setWebViewClient and setSwipeRefresh,
        // because they receive mSwipeRefresh as an argument.
        initWebView(this);
        initYNAControl();
        initWebViewProgressBar();
        initSwipeRefresh();
        setWebView(mWbMain);
        // The ads helper gets the same WebView and is tied to this activity's lifecycle here.
        setGoogleAds(this,mWbMain);

        //=================  버튼들 클릭이벤트 설정..
        setFloatingButtons();
        setBottomButtons();

        //=======  웹뷰가 http 에러 없이 정상 실행될때 수행할내용들 및 기타 사항들
        setChromeClient(mWbMain,mPgWbMain);
        setWebViewClient(this,mWbMain,mSwipeRefresh,mPgWbMain);
        setSwipeRefresh(mSwipeRefresh);

        //======= 웹뷰에 메인 url 로드.
        loadWebView(getIntent().getStringExtra("TARGET_URL_TO_DETAIL"));
        // View.OnScrollChangeListener exists only from API 23. Passing false installs the listener
        // that hides and shows the floating button bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setWebViewScrollChangeListener(mWbMain,this,false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored true flag means the page text size must be sent again; it is reset to false
        // after one use so later resumes do not repeat it.
        if((Boolean) SharedData.getSharedData(this,"dofontsizechange",false)){
            setFontSizeChange_InWebview();
            SharedData.saveSharedData(this,"dofontsizechange",false);
        }
        // The flag is cleared before the reload, so one dialog close causes exactly one reload.
        if(mDoReloadWB){
            mDoReloadWB = false;
            if(mWbMain != null) {
                mWbMain.reload();
            }
        }
        // Runs on every resume so a dark-mode setting changed while this screen was in the
        // background reaches the page; DEFAULT_MODE's name is used when nothing is stored.
        YNADarkMode.applyThemeWebView(
                (String) SharedData.getSharedData(NewsDetailActivity.this
                        , "darkmode_setting"
                        , SharedData.DarkModeSetting.DEFAULT_MODE.name()
                )
                , mWbMain
        );
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers the path where onCreate finished early and mYNAControl was never
        // created.
        if(mYNAControl != null) mYNAControl.onPauseWebview();
    }
    @Override
    public void onBackPressed() {
        // YNAControl decides whether the WebView consumes the back press; default back handling
        // runs only when it returns true.
        if(mYNAControl.backPressWebViewOrFinishControl(this,false,mWbMain)){
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YNALog.Log("==> inc onNewIntent Detail ACTIVITY INC.");
        // GOTO 3 carries a URL to show directly in this screen; a missing URL leaves the current
        // page unchanged.
        if(intent.getIntExtra("GOTO",0) == 3){
            String targetUrl = intent.getStringExtra("TARGET_URL_TO_DETAIL");
            if(targetUrl == null) return;
            loadWebView(targetUrl);
        }else if(YNAControl.isFromPushOrWidget(intent)){
            String targetUrl = intent.getStringExtra("TARGET_URL_TO_DETAIL");
            if(targetUrl != null && !targetUrl.equals("")) {
                if (!isTaskRoot()) {
                    loadWebView(targetUrl);
                } else {
                    startIntroActivity(this, intent);
                    finish();
                }
            }
        }

    }

    private void initYNAControl(){
        this.mYNAControl = new YNAControl();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        YNALog.Log("==>== onConfigurationChanged");
        // The ads helper is told about the change with false; in-screen navigation in
        // doJob_shouldOverrideUrlLoading calls it with true.
        if(mYnaGoogleAdsClass != null) mYnaGoogleAdsClass.setOnConfigurationChanged(this,false);
        super.onConfigurationChanged(newConfig);
        // Any exception while finding or padding the bottom bar is logged and swallowed, so a
        // layout problem never stops the configuration change.
        try {
            RelativeLayout bottomlayout = (RelativeLayout) findViewById(R.id.lay_bottom);
            // Landscape gives the bottom bar 27dp of side padding and portrait removes it; any
            // other orientation value leaves the padding as it is.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bottomlayout.setPadding(YNADisplay.dipToPixel(this,27),0,YNADisplay.dipToPixel(this,27),0);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                bottomlayout.setPadding(0,0,0,0);

            }
        }catch (Exception e){
            YNALog.Log("==>== ERROR onConfigurationChanged ERROR = " + e.toString());
        }

    }
    /**
     * Applies the same padding rule as onConfigurationChanged to the orientation at creation time,
     * since that callback fires only on later changes.
     */
    private void landScapePortraitScreenChange(Context context){
        try {
            RelativeLayout bottomlayout = (RelativeLayout) findViewById(R.id.lay_bottom);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bottomlayout.setPadding(YNADisplay.dipToPixel(this,27),0,YNADisplay.dipToPixel(this,27),0);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                bottomlayout.setPadding(0,0,0,0);
            }
        }catch (Exception e){
            YNALog.Log("==>== ERROR landScapePortraitScreenChange ERROR = " + e.toString());
        }
    }

    /**
     * The bridge is registered before any page loads, so scripts on the first page can already
     * call AndroidWeb methods.
     */
    private void initWebView(Context context){
        mWbMain = (WebView)findViewById(R.id.wb_main);
        mWebAppInterface = new WebAppInterface(context);
        mWbMain.addJavascriptInterface(mWebAppInterface,"AndroidWeb");
        mWbMain.setHorizontalScrollBarEnabled(false);
        mWbMain.setBackgroundColor(getResources().getColor(R.color.background_ffffff));
    }

    /**
     * The floating button jumps the page back to its top.
     */
    private void setFloatingButtons() {
        ImageButton btnFloating = (ImageButton) findViewById(R.id.ibtn_floating_top);
        btnFloating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWbMain.scrollTo(0,0);
            }
        });
    }
    private void setBottomButtons(){
        RelativeLayout laybottombtn1 = (RelativeLayout)findViewById(R.id.lay_bottom_btn1);
        RelativeLayout laybottombtn2 = (RelativeLayout)findViewById(R.id.lay_bottom_btn2);
        RelativeLayout laybottombtn3 = (RelativeLayout)findViewById(R.id.lay_bottom_btn3);
        RelativeLayout laybottombtn4 = (RelativeLayout)findViewById(R.id.lay_bottom_btn4);

        // Returns to the main screen at its index URL and closes this one; startMainActivity's
        // flags reuse an existing MainActivity.
        laybottombtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 메인.
                startMainActivity(NewsDetailActivity.this,MainActivity.WEBVIEW_MAIN_INDEX_URL);
                finish();
            }
        });
        laybottombtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //backpressed
                YNALog.Log("==> " + mWbMain.canGoBack());
                // Steps back through WebView history first; with no history left, the button
                // closes the screen instead of staying on the first page.
                if(mWbMain.canGoBack()) {
                    mWbMain.goBack();
                }else{
                    finish();
                }
            }
        });
        // Forward only moves when history exists; onPageStarted keeps the icon's enabled state in
        // step with canGoForward.
        laybottombtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //goforward
                if(mWbMain.canGoForward()) mWbMain.goForward();
            }
        });
        laybottombtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reload
                mWbMain.reload();
            }
        });
    }
    /**
     * Called from onPageStarted for each new URL. The CID comes from YNAControl.getCIDToString on
     * the current URL, and only a non-empty CID that does not start with IIS enables the button.
     * The icon shows the stored state from YNASqlite, which is opened and closed around the single
     * isScrapped query.
     */
    private void setScrapBottomBtn(){
        RelativeLayout laybottombtn5 = (RelativeLayout)findViewById(R.id.lay_bottom_btn5);
        ImageView ivbottombtn5 = (ImageView) findViewById(R.id.iv_bottom_btn5);

        String url  = this.mWbMain.getUrl();
        String cid = YNAControl.getCIDToString(url);

        // Example: a URL with no CID gives null or empty, so the branch below disables the button
        // and shows the disabled icon.
        if(cid != null && !cid.equals("") && !cid.startsWith("IIS")) {
            laybottombtn5.setClickable(true);
            YNASqlite.getInstance(this).singletonOpen();
            boolean bScrapped = YNASqlite.getInstance(this).isScrapped(cid);
            YNASqlite.getInstance(this).singletonClose();
            if (bScrapped) {
                ((ImageView) findViewById(R.id.iv_bottom_btn5)).setImageResource(R.drawable.ic_icon_scrap_on);
            } else {
                ((ImageView) findViewById(R.id.iv_bottom_btn5)).setImageResource(R.drawable.ic_icon_scrap_off);
            }
            // On click, the page is asked for its own content info, and the toggle uses the CID
            // the page returns rather than the one taken from the URL.
            laybottombtn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 스크랩
                        mWebAppInterface.getContentInfo_Javascript(mWbMain, new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                try {
                                    // The script result arrives as JSON text and must be an array
                                    // whose first object has CID, TITLE, BODY, IMG and DATETIME. A
                                    // missing key or a parse failure goes to the catch block and
                                    // shows the retry toast.
                                    if(message.obj != null) {
                                        String result = String.valueOf(message.obj);
                                        JSONArray jsonArray = new JSONArray(result);

                                        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                                        String cid = jsonObject.getString("CID");
                                        String title = jsonObject.getString("TITLE");
                                        String body = jsonObject.getString("BODY");
                                        String thumburl = jsonObject.getString("IMG");
                                        String newsDateTime = jsonObject.getString("DATETIME");
                                        long timeScraped = System.currentTimeMillis();
                                        // An empty CID from the page means there is no article
                                        // data, so nothing is stored and the user is asked to
                                        // scrap from inside the article.
                                        if(!cid.equals("")) {
                                            YNASqlite.getInstance(NewsDetailActivity.this).singletonOpen();
                                            boolean bScrapped = YNASqlite.getInstance(NewsDetailActivity.this).isScrapped(cid);
                                            // Works as a toggle: an existing scrap is deleted and
                                            // the icon turns off; otherwise a new row with the
                                            // current time is inserted and the icon turns on.
                                            if(bScrapped){
                                                YNASqlite.getInstance(NewsDetailActivity.this).deleteScrap(cid);
                                                ivbottombtn5.setImageResource(R.drawable.ic_icon_scrap_off);
                                                YNAToast.show(NewsDetailActivity.this,getString(R.string.scrap_remove));
                                            }else {
                                                YNASqlite.getInstance(NewsDetailActivity.this).insertScrap(cid, title, body, thumburl, newsDateTime,timeScraped);
                                                ivbottombtn5.setImageResource(R.drawable.ic_icon_scrap_on);
                                                YNAToast.show(NewsDetailActivity.this,getString(R.string.scrap_add));
                                            }
                                        }else{
                                            YNAToast.showNegative(NewsDetailActivity.this,"기사정보가 없습니다. 본문에서 스크랩기능을 사용해주세요.");
                                        }
                                    }else{
                                        YNAToast.showNegative(NewsDetailActivity.this,"잠시 후 다시 시도해주세요.");
                                    }

                                }catch(Exception e){
                                    e.printStackTrace();
                                    YNAToast.showNegative(NewsDetailActivity.this,"잠시 후 다시 시도해주세요.");
                                }finally{
                                    // The finally block closes the database on every exit from the
                                    // handler, including after exceptions.
                                    YNASqlite.getInstance(NewsDetailActivity.this).singletonClose();
                                }
                                // Returning false lets the Handler fall through to its own
                                // handleMessage, which does nothing because only a callback was
                                // supplied.
                                return false;

                            }
                        }));

                }
            });
        }else{
            laybottombtn5.setClickable(false);
            ((ImageView) findViewById(R.id.iv_bottom_btn5)).setImageResource(R.drawable.ic_icon_scrap_disabled);
        }

    }

    /**
     * Uses the same gating as the scrap button: a missing, empty or IIS-prefixed CID disables
     * sharing and swaps in the disabled icon.
     */
    private void setShareBottomBtn(){
        RelativeLayout laybottombtn6 = (RelativeLayout)findViewById(R.id.lay_bottom_btn6);

        String url  = this.mWbMain.getUrl();
        String cid = YNAControl.getCIDToString(url);

        if(cid != null && !cid.equals("")  && !cid.startsWith("IIS")) {
            laybottombtn6.setClickable(true);
            ((ImageView) findViewById(R.id.iv_bottom_btn6)).setImageResource(R.drawable.ic_icon_bottom_share);

        laybottombtn6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doShare();
                }
            });
        }else{
            laybottombtn6.setClickable(false);
            ((ImageView) findViewById(R.id.iv_bottom_btn6)).setImageResource(R.drawable.ic_icon_bottom_share_disabled);
        }
    }

    /**
     * Reached from the share button and from the page's contentShare call. It asks the page for
     * content info and passes the returned CID and title to YNAControl.doShare. A null result or a
     * bad JSON value shows the retry toast.
     */
    private void doShare(){
        mWebAppInterface.getContentInfo_Javascript(mWbMain, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                try {
                    if(message.obj != null) {
                        String result = String.valueOf(message.obj);
                        JSONArray jsonArray = new JSONArray(result);

                        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                        String cid = jsonObject.getString("CID");
                        String title = jsonObject.getString("TITLE");
                        YNAControl.doShare(NewsDetailActivity.this,cid,title);

                    }else{
                        YNAToast.showNegative(NewsDetailActivity.this,"잠시 후 다시 시도해주세요.");
                    }
                }catch(Exception e){
                    YNAToast.showNegative(NewsDetailActivity.this,"잠시 후 다시 시도해주세요.");
                    e.printStackTrace();
                }
                return false;
            }
        }));
    }

    private void initSwipeRefresh(){
        mSwipeRefresh = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh);
    }

    /**
     * Settings are applied once, before the first load.
     */
    private void setWebView(WebView wb){
        WebSettings wset = wb.getSettings();
        wset.setJavaScriptEnabled(true); // 자바스크립트 사용 여부
        wset.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        wset.setDomStorageEnabled(true); // 로컬 저장소 사용 여부
        // Pinning text zoom at 100 keeps the system font scale out of the layout, so text size
        // changes only through the page's articleOpt.fontSize call.
        wset.setTextZoom(100);
        // On SDK versions above 15, pages are always fetched without the HTTP cache and drawn on a
        // hardware layer.
        if (15 < android.os.Build.VERSION.SDK_INT) {
            wset.setCacheMode(WebSettings.LOAD_NO_CACHE);
            wb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }        wset.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Cookies are accepted, and from API 21 third-party cookies are also accepted for this
        // WebView; onPageFinished flushes them.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            cookieManager.setAcceptThirdPartyCookies(wb, true) ;

        // Allowing multiple windows sends window.open and target links to onCreateWindow in the
        // chrome client instead of loading them in place.
        wb.getSettings().setSupportMultipleWindows(true);
        wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        wb.getSettings().setLoadWithOverviewMode(true);
        wb.getSettings().setUseWideViewPort(true);
        wb.getSettings().setDisplayZoomControls(false);

    }


    /**
     * Called with true by mappingOpen and with false by mappingClose; setInitialScale(1) is
     * applied in both cases before zoom support is switched.
     */
    private void setWebViewZoom(WebView wb,boolean bOn){
        if(wb == null) return;
        wb.setInitialScale(1);
        wb.getSettings().setBuiltInZoomControls(bOn);
        wb.getSettings().setSupportZoom(bOn);
    }
    private void initWebViewProgressBar(){
        mPgWbMain = (ProgressBar)findViewById(R.id.pg_wb_main);
    }
    /**
     * Always hides the floating bar first. With ON true the listener is removed, so the bar stays
     * hidden while mapping mode is open; with false the listener is installed. Example: scrolling
     * from 600 to 500 shows the bar with slide_in_up, from 600 to 700 hides it, and any scrollY
     * below 300 hides it.
     */
    private void setWebViewScrollChangeListener(WebView wb, Context context,boolean ON){
        RelativeLayout layFloatingButtons = (RelativeLayout)findViewById(R.id.lay_bottom_floating);
        layFloatingButtons.setVisibility(View.GONE);
        if(ON){
            wb.setOnScrollChangeListener(null);
        }else {
            wb.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY < 300) {
                        // Checking visibility before each change keeps the animation from
                        // replaying on every scroll event in the same direction.
                        if(layFloatingButtons.getVisibility() == View.VISIBLE){
                            layFloatingButtons.startAnimation(AnimationUtils.loadAnimation(context,R.anim.slide_in_down));
                            layFloatingButtons.setVisibility(View.GONE);
                        }
                    } else {

                        if (scrollY > oldScrollY) {
                            if(layFloatingButtons.getVisibility() == View.VISIBLE){
                                layFloatingButtons.startAnimation(AnimationUtils.loadAnimation(context,R.anim.slide_in_down));
                                layFloatingButtons.setVisibility(View.GONE);
                            }
                        } else   {
                            if(layFloatingButtons.getVisibility() == View.GONE) {
                                layFloatingButtons.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up));
                                layFloatingButtons.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }
    /**
     * Drives the progress bar and the dots indicator, and handles requests to open new windows.
     */
    private void setChromeClient(WebView wbMain, ProgressBar pgWebView){
        wbMain.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(pgWebView != null) {
                    pgWebView.setProgress(newProgress);
                }
                // Below 80 percent the dots indicator in lay_loadingprogress is shown; from 80 up
                // it is hidden. So progress 79 shows it and 80 hides it, even before the load
                // completes.
                if(newProgress < 80){
                    YNAControl.showDotsProgress_and_fail(getLayoutInflater() , (ViewGroup)findViewById(R.id.lay_loadingprogress),0,true,null);
                }else{
                    YNAControl.showDotsProgress_and_fail(getLayoutInflater() , (ViewGroup)findViewById(R.id.lay_loadingprogress),0 ,  false,null);
                }
                super.onProgressChanged(view, newProgress);
            }
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg){

                try {
                    // requestFocusNodeHref fills the message with the URL of the focused link; the
                    // url key is null when no link node is focused.
                    Message href = view.getHandler().obtainMessage();
                    view.requestFocusNodeHref(href);
                    String targetUrl = href.getData().getString("url");
                    // With no link URL, the new window is hosted in WebViewAlertDialog. resultMsg
                    // carries the transport, and sendToTarget gives the dialog's WebView back to
                    // the engine. Closing the dialog stores doReload so onResume can reload the
                    // page.
                    if (targetUrl == null) {
                        YNALog.Log("==> NewsDetail Activity  onCreateWindow show dialog 1 ");
                        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                        WebViewAlertDialog webViewAlertDialog = new WebViewAlertDialog();
                        webViewAlertDialog.show(NewsDetailActivity.this, transport, null, doReload -> {
                            webViewAlertDialog.hideDialog();
                            mDoReloadWB = doReload;

                        });
                        resultMsg.sendToTarget();
                        return true;
                    } else {
                        // The same host pattern appears in doJob_shouldOverrideUrlLoading and
                        // loadWebView. These links also open in the dialog, but with no close
                        // callback, so mDoReloadWB keeps its value.
                        Pattern p = Pattern.compile("https://((uas\\.yna\\.co\\.kr)|(((api-zero)|(passport)|(was))\\.livere\\.((com)|(me)))|(((qa-m)|(m))\\.yna\\.co\\.kr/comment/))");
                        Matcher m = p.matcher(targetUrl);
                        if (m.find()) {
                            YNALog.Log("==> NewsDetail Activity  onCreateWindow show dialog 2 = " + targetUrl);
                            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;

                            new WebViewAlertDialog().show(NewsDetailActivity.this, transport, null,null);
                            resultMsg.sendToTarget();
                            return true;
                        }else {
                            // The games parameter is adjusted: app=aos is replaced by refos=aos,
                            // and otherwise &refos=aos is appended. Example: ...?input=games
                            // becomes ...?input=games&refos=aos.
                            if(targetUrl.contains("input=games")) {
                                if (targetUrl.contains("app=aos")) {
                                    targetUrl = targetUrl.replace("app=aos", "refos=aos");
                                } else {
                                    targetUrl = targetUrl + "&refos=aos";
                                }
                            }
                            YNALog.Log("==> NewsDetail Activity  onCreateWindow go to browser url = " + targetUrl);
                            Uri uri = Uri.parse(targetUrl);
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    }
                }catch (Exception e){
                    // Any failure falls back to opening the current page URL in an external
                    // viewer.
                    YNALog.Log("==> NewsDetail Activity onCreateWindow !! Exception !! e = " + e.toString());
                    YNALog.Log("==> NewsDetail Activity onCreateWindow !! Exception !! go to browser url = " + view.getUrl());
                    Uri uri = Uri.parse(view.getUrl());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }

                // Reached after an external launch or after an exception; returning false tells
                // WebView that no new window was created.
                return false;
            }
        });
    }
    /**
     * Page load callbacks update the buttons, progress UI and font size, and both URL-override
     * overloads feed into one shared routing method.
     */
    private void setWebViewClient(Context context, WebView wbMain, SwipeRefreshLayout wbSwipeRefresh, ProgressBar pgWebView){
        wbMain.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                YNALog.Log("==> onReceivedHttpError code = " + errorResponse.getStatusCode() + " , url = " + request.getUrl());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the failure view in item_loadingfail; clicking it reloads the page and
                // hides the view again.
                YNAControl.showDotsProgress_and_fail(getLayoutInflater() , (ViewGroup)findViewById(R.id.item_loadingfail),1,true,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWbMain.reload();
                        YNAControl.showDotsProgress_and_fail(getLayoutInflater() , (ViewGroup)findViewById(R.id.item_loadingfail),1,false,null);
                    }
                });
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                YNALog.Log("==> NewsDetail Webview Page Start. URL = " + url);
                // The thin progress bar is shown at each page start and hidden again in
                // onPageFinished.
                if(pgWebView != null && pgWebView.getVisibility() == View.GONE ) pgWebView.setVisibility(View.VISIBLE);
                if(mWbMain.canGoForward()){
                    findViewById(R.id.iv_bottom_btn3).setEnabled(true);
                }else{
                    findViewById(R.id.iv_bottom_btn3).setEnabled(false);
                }
                // The scrap and share buttons are rebuilt from mWbMain.getUrl for every
                // navigation, so they follow the page now loading.
                setScrapBottomBtn();
                setShareBottomBtn();
                YNAControl.setTestURLShow(NewsDetailActivity.this,mWbMain,url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Clears the WebView cache each time a page finishes, in line with the
                // LOAD_NO_CACHE mode set in setWebView.
                if(mWbMain != null)mWbMain.clearCache(true);
                super.onPageFinished(view, url);
                YNALog.Log("==> NewsDetail Webview Page onPageFinished. URL = " + url);
                // The stored size is sent after each load, because articleOpt.fontSize acts only
                // on the current document.
                setFontSizeChange_InWebview();

                // Ends the pull-to-refresh spinner that a swipe started.
                wbSwipeRefresh.setRefreshing(false);

                if(pgWebView != null && pgWebView.getVisibility() == View.VISIBLE) pgWebView.setVisibility(View.GONE);
                // flush writes cookies set during this load to persistent storage.
                CookieManager.getInstance().flush();

            }

            // The String overload serves older API levels; the WebResourceRequest overload below
            // is used from API 24. Both send the URL to the same routing method.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return doJob_shouldOverrideUrlLoading(context,wbMain,url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return doJob_shouldOverrideUrlLoading(context,wbMain,request.getUrl().toString());
            }
        });
    }
    /**
     * WebView receives the return value: true means the app handled the URL (loaded it explicitly,
     * handed it to another activity, or launched a viewer), and false lets WebView load it itself.
     * Only the comment and login host branch returns false.
     */
    private boolean doJob_shouldOverrideUrlLoading(Context context, WebView wbMain, String url) {
        YNALog.Log("==> NewsDetail doJob_shouldOverrideUrlLoading WebView Click url = " + url);

        // Applies the same games parameter rewrite as onCreateWindow, before any routing pattern
        // is checked.
        if(url.contains("input=games")) {
            if (url.contains("app=aos")) {
                url = url.replace("app=aos", "refos=aos");
            } else {
                url = url + "&refos=aos";
            }
        }
        boolean doReturn = true; // 앱에서 직접 처리하면 true, 웹뷰가 그대로 로딩하게 두면 false.
        // lookingAt anchors at the start of the string, so only URLs that begin with one of the
        // mobile hosts enter the first branch.
        Pattern p = Pattern.compile("https://((m\\.)|(re-m\\.)|(qa-m\\.)|(dev-m\\.))yna\\.co\\.kr/");
        Matcher m = p.matcher(url);

        if(m.lookingAt()) {

            // 제대로 된 상세기사면 상세기사로 보여주고 모바일 앱주소 체크하여 메인으로 끌어올린다.
            p = Pattern.compile("https://((m\\.)|(re-m\\.)|(qa-m\\.)|(dev-m\\.))yna\\.co\\.kr/view/");
            m = p.matcher(url);
            Pattern p2 = Pattern.compile("https://((m\\.)|(re-m\\.)|(qa-m\\.)|(dev-m\\.))yna\\.co\\.kr/(hybrid\\/popup\\/search|search\\/index\\?query=.*)");
            Matcher m2 = p2.matcher(url);

            Pattern p3 = Pattern.compile("https://((m\\.)|(re-m\\.)|(qa-m\\.)|(dev-m\\.))yna\\.co\\.kr/comment\\/");
            Matcher m3 = p3.matcher(url);

            Pattern p4 = Pattern.compile("https://((m\\.)|(re-m\\.)|(qa-m\\.)|(dev-m\\.))yna\\.co\\.kr/reporter/");
            Matcher m4 = p4.matcher(url);

            // Article, search, comment and reporter paths stay here through loadWebView, which
            // also adds the app parameter. Any other path on these hosts belongs to the main
            // screen: MainActivity gets the URL and this activity closes. Example: .../view/X
            // stays here, while .../index goes to main.
            if (m.find() || m2.find() || m3.find() || m4.find()) {
                // 본문보기
                loadWebView(url);
                if(mYnaGoogleAdsClass != null) mYnaGoogleAdsClass.setOnConfigurationChanged(this,true);
            }else {
                YNALog.Log("==> NewsDetail doJob_shouldOverrideUrlLoading detail finish and go to main = " + url);

                startMainActivity(NewsDetailActivity.this,url);
                finish();
            }
        }else if(Pattern.compile("https://trc\\.taboola\\.com/").matcher(url).find()) {
            Uri uri = Uri.parse(url);
            String targetUrl =  uri.getQueryParameter("url");
            String redirectUrl = uri.getQueryParameter("redir");
            if(targetUrl == null && redirectUrl == null){
                startActivity(new Intent(Intent.ACTION_VIEW, uri));

            }else if(Pattern.compile("https://((m\\.)|(re-m\\.)|(qa-m\\.)|(dev-m\\.))yna\\.co\\.kr/").matcher(targetUrl == null ? "" : targetUrl).find()
                || Pattern.compile("https://((m\\.)|(re-m\\.)|(qa-m\\.)|(dev-m\\.))yna\\.co\\.kr/").matcher(redirectUrl == null ? "" : redirectUrl).find()){
                loadWebView(url);
            }else{
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }else if(Pattern.compile("https://((uas\\.yna\\.co\\.kr)|(((api-zero)|(passport)|(was))\\.livere\\.((com)|(me)))|(((qa-m)|(m))\\.yna\\.co\\.kr/comment/))").matcher(url).find()) {
           doReturn = false;

        }else if(Pattern.compile("^https://www\\.yna\\.co\\.kr($|\\?.*|\\/($|\\?.*|index$|index\\?.*))").matcher(url).find()){
            startMainActivity(NewsDetailActivity.this,MainActivity.WEBVIEW_MAIN_INDEX_URL);
            finish();
        }else if(Pattern.compile("^https://www\\.yna\\.co\\.kr\\/view\\/[^$].*").matcher(url).find()) {  // www 도메인의 /view/ 기사 주소면 계속 이동
            loadWebView(url);
        }else if(YNAControl.isAppViewingURL(context,url)){  // 앱 안에서 보여줄 url 인 경우 메인으로 넘김
            startMainActivity(NewsDetailActivity.this,url);
            finish();
        }else {
            // Everything else opens externally. A failed launch, such as ActivityNotFoundException
            // when nothing handles the scheme, is ignored, and WebView still does not load the URL
            // because doReturn stays true.
            try {
                // '본문이외'의 대부분은 외부브라우저 처리..
                Uri uri = Uri.parse(url);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                // ignore
            }
        }

        return doReturn;
    }
    /**
     * A pull gesture reloads the current page; onPageFinished ends the spinner.
     */
    private void setSwipeRefresh(SwipeRefreshLayout wbSwipeRefresh){
        wbSwipeRefresh.setOnRefreshListener(() -> {
                    if(mWbMain == null) return;

                    mWbMain.reload();
                });
    }

    /**
     * Every in-app navigation in this screen goes through here. A null URL closes the screen with
     * a toast. Redirect-host and comment or login URLs load unchanged. www /view/ URLs get
     * addURLParameter_app_section with false, and all other URLs get it with true.
     */
    private void loadWebView(String url){
        YNALog.Log("!!!!! NewsDetailActivity loadWebView() url = " + url);

        if(url == null){
            YNAToast.show(this,"정보를 가져올 수 없어서 본문화면을 종료했습니다.");
            finish();
            return;
        }

        // Pattern.matches needs the whole string to fit. Example: AKR followed by 17 digits
        // becomes WEBVIEW_MAIN_INDEX_URL + /view/AKR..., while a full URL never matches and passes
        // through unchanged.
        if(Pattern.matches( "[APGMXID]{1}[A-Z]{2}[0-9]{17}" ,url)){
            url = MainActivity.WEBVIEW_MAIN_INDEX_URL  + "/view/" + url ;
        }
        Pattern p = Pattern.compile("https://trc\\.taboola\\.com/");
        Matcher m = p.matcher(url);
        if(m.find()) {
            // 넘어온 Url 이 타불라 url 이라면 로직과 관련 없기 때문에 정상적인 url포멧 고치는 로직 수행 안한다.
        }else{
            p = Pattern.compile("https://((uas\\.yna\\.co\\.kr)|(((api-zero)|(passport)|(was))\\.livere\\.((com)|(me)))|(((qa-m)|(m))\\.yna\\.co\\.kr/comment/))");
            m = p.matcher(url);
            if(m.find()) {
                // 넘어온 Url 이 livere or uas.yna.co.kr url 이라면  로직과 관련 없기 때문에 정상적인 url포멧 고치는 로직 수행 안한다.
            }else {

                p = Pattern.compile("^https://www\\.yna\\.co\\.kr\\/view\\/[^$].*");
                m = p.matcher(url);
                if (m.find()) {
                    url = YNAControl.addURLParameter_app_section(url, false);
                } else {
                    url = YNAControl.addURLParameter_app_section(url, true);
                }
            }
        }
        YNALog.Log("==> NewsDetailActivity loadWebView() url. target = " + url );
        mWbMain.loadUrl(url);
        // Turns pull-to-refresh back on for the new page, since an earlier page may have turned it
        // off through refreshStop.
        mSwipeRefresh.setEnabled(true);
        // Sends the font size right away as well; onPageFinished sends it again once the document
        // is ready.
        setFontSizeChange_InWebview();
    }
    /**
     * The stored TEXT_SIZE defaults to 2 and is sent plus one, so the default reaches the page as
     * articleOpt.fontSize(3). The bridge setFontSize stores the reverse: for abc4 it stores 4 - 1
     * = 3, which is later sent back as 4.
     */
    private void setFontSizeChange_InWebview(){
        if(mWebAppInterface == null) return;
        int webtextsize = (int) SharedData.getSharedData(this,SharedData.DesignSetting.TEXT_SIZE.name(),new Integer(2)) + 1;
        mWebAppInterface.setFontSize(mWbMain,webtextsize);
    }
    /**
     * Copies every extra so the intro screen receives the same push or widget data this activity
     * was started with.
     */
    private void startIntroActivity(Context context, Intent intent){
        Intent it = new Intent(this,IntroActivity.class);
        it.putExtras(intent);
        startActivity(it);
    }
    /**
     * GOTO 2 with URL asks MainActivity to show that URL. CLEAR_TOP with SINGLE_TOP removes the
     * activities above an existing MainActivity and delivers the intent to that instance instead
     * of creating a new one.
     */
    private void startMainActivity(Context context, String targetUrl){
        Intent it = new Intent(context,MainActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.putExtra("GOTO",2);
        it.putExtra("URL",targetUrl);
        startActivity(it);
    }
    /**
     * REORDER_TO_FRONT brings an existing AllMenuActivity forward instead of stacking a second
     * one.
     */
    private void startAllMenuActivity(Context context){
        Intent it = new Intent(context,AllMenuActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(it);
    }

    class WebAppInterface {
        private final Context mContext;

        /** Instantiate the interface and set the context. */
        public WebAppInterface(Context c) {
            mContext = c;
        }


        @JavascriptInterface
        public void showSearch() {
        }

        /**
         * Opens the menu screen with a left slide, keeping this screen beneath it.
         */
        @JavascriptInterface
        public void showAllMenu(){
            if(mContext == null) return;
            startAllMenuActivity(NewsDetailActivity.this);
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_in_hold);
        }

        /**
         * Posts to the UI thread because evaluateJavascript must be called there, then passes the
         * client ID from YNAAppInfo to the page's airec.getAPI. Any exception is swallowed.
         */
        @JavascriptInterface
        public void deviceId(){
            try {
                mWbMain.post(new Runnable() {
                    @Override
                    public void run() {
                        String apiKey = YNAAppInfo.getAI_ClientID(mContext);
                        mWbMain.evaluateJavascript("javascript:airec.getAPI('" + apiKey + "');", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }
                });

            }catch(Exception e){

            }
        }
        /**
         * Lets the page turn off pull-to-refresh, for example while it handles its own vertical
         * gestures; loadWebView and refreshStart turn it back on.
         */
        @JavascriptInterface
        public void refreshStop(){
            if(mSwipeRefresh == null) return;
            NewsDetailActivity.this.mWbMain.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setEnabled(false);
                }
            });
        }
        @JavascriptInterface
        public void refreshStart(){
            if(mSwipeRefresh == null) return;

            mWbMain.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setEnabled(true);
                }
            });
        }
        /**
         * Drops the first three characters, parses the rest and stores it minus one, so abc4
         * stores 3. A string that is too short or not a number throws, the exception is swallowed,
         * and the stored size is left unchanged.
         */
        @JavascriptInterface
        public void setFontSize(String size){
            if(mContext == null) return;
            try {
                YNALog.Log("setFontSize = " + size );
                SharedData.saveSharedData(NewsDetailActivity.this, SharedData.DesignSetting.TEXT_SIZE.name(),Integer.parseInt(size.substring(3)) - 1);
            }catch (Exception e){
            }
        }
        /**
         * Lets the page start the same share flow as the bottom share button.
         */
        @JavascriptInterface
        public void contentShare(){
            if(mWebAppInterface == null) return;
            YNALog.Log("==> javascript call contentShare");

            doShare();
        }

        /**
         * Enters zoomable mode: the scroll listener is removed so the floating bar stays hidden,
         * zoom is turned on and YNAControl changes the viewport. mappingClose undoes each of these
         * steps.
         */
        @JavascriptInterface
        public void mappingOpen(){
            if(mWebAppInterface == null) return;
            NewsDetailActivity.this.mWbMain.post(() -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            setWebViewScrollChangeListener(mWbMain,NewsDetailActivity.this,true);
                        }
                        setWebViewZoom(mWbMain,true);
                        YNAControl.webviewChangeViewPort(NewsDetailActivity.this.mWbMain,true);
                    }

            );

        }
        @JavascriptInterface
        public void mappingClose(){
            if(mWebAppInterface == null) return;
            NewsDetailActivity.this.mWbMain.post(() -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            setWebViewScrollChangeListener(mWbMain,NewsDetailActivity.this,false);
                        }
                        setWebViewZoom(mWbMain,false);
                        YNAControl.webviewChangeViewPort(NewsDetailActivity.this.mWbMain,false);
                    }

            );


        }




        /**
         * The Java-side overload that sends the computed size to the page; the script result is
         * ignored.
         */
        public void setFontSize(WebView wv, int font){
            wv.evaluateJavascript("javascript:articleOpt.fontSize(" + font + ");", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
        /**
         * Runs contentInfo.appAOS() on the UI thread and sends WebView's JSON-serialized result to
         * the caller's Handler. A script that returns nothing yields the text null, which fails
         * the callers' JSONArray parse and ends in their catch block.
         */
        public void getContentInfo_Javascript(WebView wv, Handler handler){
            YNALog.Log("==> call getContentInfo_Javascript");

            wv.post(new Runnable() {
                @Override
                public void run() {
                    wv.evaluateJavascript("javascript:contentInfo.appAOS();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            YNALog.Log("==> getContentInfo_Javascript = " + value);
                            Message msg = new Message();
                            msg.obj = value;
                            handler.sendMessage(msg);
                        }
                    });
                }
            });
        }


    }

    /**
     * Registering YNAGoogleADS as a lifecycle observer lets it receive this activity's lifecycle
     * events without explicit calls from onResume or onPause.
     */
    private void setGoogleAds(Activity activity,WebView targetWebview){
        mYnaGoogleAdsClass = new YNAGoogleADS(activity,targetWebview,false);
        getLifecycle().addObserver(mYnaGoogleAdsClass);
    }



}
