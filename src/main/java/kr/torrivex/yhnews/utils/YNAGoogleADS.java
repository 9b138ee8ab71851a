/*
 * Shows an adaptive footer banner ad in the activity's ad_view_container, driven by the footer
 * banner settings in the cached app menu data. The constructor runs init, which parses that data
 * and starts the Mobile Ads SDK. Only when init succeeds does it go on to optional test-device
 * setup, layout and WebView registration. Loading then runs in steps: a posted loadBanner replaces
 * any AdView and waits for one layout pass, loadADView sizes the banner from the container width
 * and requests it, and a successful load adds a CLOSE button that tears the banner down.
 * setOnConfigurationChanged restarts this chain, and the lifecycle callbacks pause, resume and
 * destroy the current AdView.
 */
package kr.torrivex.yhnews.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.SharedData;
import kr.torrivex.yhnews.model.MobileAppMenuModel;

public class YNAGoogleADS implements DefaultLifecycleObserver {

    private AdView mAdView;
    /**
     * Footer banner unit id, copied from the saved menu data in init.
     */
    private String AD_UNIT_ID = "";
    private RelativeLayout mAdContainerView = null;
    /**
     * Set when the user taps CLOSE; it blocks reloads in setOnConfigurationChanged unless
     * forceLoad is passed.
     */
    private boolean mIsClosed = false;
    private TextView mTvBtnClose = null;
    /**
     * Lets only the first layout pass after loadBanner request an ad; setOnConfigurationChanged
     * resets it to false.
     */
    private boolean mInitalLayoutComplete = false;

    public YNAGoogleADS(Activity aActivity, WebView adWeb, boolean isTest){

        if(aActivity == null) return;

        // If the saved configuration does not enable the banner, none of the setup runs and
        // mAdView stays null, so every later call returns early.
        if(init(aActivity)){
            setTest(isTest);
            setLayout(aActivity);
            setWebViewAD(adWeb);
        }
    }

    private boolean init(Activity aActivity){

        if(aActivity == null) return false;

        // Reads the cached menu JSON stored under the appmenudata key and parses it with Gson; a
        // parse exception disables ads.
        String jsonBody = (String) SharedData.getSharedData(aActivity, "appmenudata", new String());
        MobileAppMenuModel mainModel = null;
        try{
            Gson gson = new Gson();
            mainModel = gson.fromJson(jsonBody, MobileAppMenuModel.class);
        }
        catch (Exception e){
            return false;
        }

        // 저장된 메뉴 데이터가 비어 있으면 광고를 띄우지 않음
        if(mainModel == null) return false;

        MobileAppMenuModel.MobileAppConfig config = mainModel.getMOBILE_APP_CONFIG();
        String unitID = config.getFOOTER_BANNER_OPTION().getUNIT_ID();
        String viewYN = config.getFOOTER_BANNER_OPTION().getVIEW_YN();
        AD_UNIT_ID = unitID;

        // An ad needs both a unit id and a view flag of exactly Y; the unit id is stored before
        // these checks.
        if(AD_UNIT_ID == null) return false;
        if(!"Y".equals(viewYN)) return false;

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(aActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                YNALog.Log("=ads= onInitializationComplete. = "+ initializationStatus.getAdapterStatusMap().toString());
            }
        });

        return true;
    }

    private void setTest(boolean isTest){
        if(isTest) {
            List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
            RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            // The test device list applies to all later ad requests in the process.
            MobileAds.setRequestConfiguration(configuration);
        }
    }

    private void setLayout(Activity aActivity){

        if(aActivity == null) return;

        mAdContainerView = aActivity.findViewById(R.id.ad_view_container);

        // Posting runs loadBanner later on the container's message queue instead of inside the
        // constructor. The activity's layout must already contain ad_view_container at this point.
        mAdContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner(aActivity, mAdContainerView);
            }
        });

    }

    private void setWebViewAD(WebView webView){
        if(webView == null) return;

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Registers the WebView with the Mobile Ads SDK after turning on JavaScript for it.
        MobileAds.registerWebView(webView);
    }

    private void loadBanner(final Activity activity, final RelativeLayout adContainerView){

        if(activity == null) return;
        // Any earlier AdView is destroyed first, so a reload never leaves two live banners.
        if(mAdView != null){
            mAdView.destroy();
            mAdView = null;
        }

        YNALog.Log("=ads= loadbanner. adview live ? "+mAdView);

        mAdView = new AdView(activity);
        mAdView.setAdUnitId(AD_UNIT_ID);

        // Clearing the container also removes a CLOSE button left from an earlier load.
        adContainerView.removeAllViews();
        adContainerView.addView(mAdView);

        mAdView.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                YNALog.Log("=ads= onAdLoaded");
                // The CLOSE button appears only after a successful load, so a pending or failed
                // banner shows none.
                addBtnClose(activity, adContainerView);
            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                YNALog.Log("=ads= onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                YNALog.Log("=ads= onAdFailedToLoad = "+loadAdError.getMessage());
                // On failure the container is emptied but mAdView stays set, so a later
                // setOnConfigurationChanged can still reload.
                adContainerView.removeAllViews();
            }
        });

        // Each listener removes itself on its first callback. mInitalLayoutComplete lets only the
        // first layout callback after a reset start loadADView.
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if(!mInitalLayoutComplete){
                    YNALog.Log("=ads= onGlobalLayout");
                    mInitalLayoutComplete = true;
                    loadADView(activity, adContainerView);
                }
            }
        });

    }

    private void loadADView(Activity aActivity, RelativeLayout adContainerView){
        // The ad size must be set before loadAd, and it depends on the container's laid-out width,
        // which is why this runs from the layout callback.
        AdSize adSize = getAdSize(aActivity, adContainerView);

        if (adSize == null) return;

        mAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        try{
            mAdView.loadAd(adRequest);
        }
        catch (IllegalStateException e){
            YNALog.Log("=ads= IllegalStateException = "+e.toString());
        }
    }

    private void addBtnClose(Context aContext, RelativeLayout adContainerView){

        // Removes a button added by an earlier onAdLoaded, so repeated loads don't stack buttons.
        if(mTvBtnClose != null) adContainerView.removeView(mTvBtnClose);

        Typeface font = ResourcesCompat.getFont(aContext, R.font.spoqahansansneo_medium);

        mTvBtnClose = new TextView(aContext);
        mTvBtnClose.setTypeface(font);
        // The button is 50 by 24 dp and is pinned to the container's right edge, over the banner.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(YNADisplay.dipToPixel(aContext, 50), YNADisplay.dipToPixel(aContext, 24));
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mTvBtnClose.setLayoutParams(rlp);
        mTvBtnClose.setText("CLOSE");
        mTvBtnClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvBtnClose.setGravity(Gravity.CENTER);
        mTvBtnClose.setTextColor(Color.WHITE);
        mTvBtnClose.setBackgroundColor(Color.parseColor("#444444"));

        adContainerView.addView(mTvBtnClose);

        mTvBtnClose.setOnClickListener((v)->{
            // Marks the banner closed for setOnConfigurationChanged; mAdView is destroyed here but
            // not set to null.
            mIsClosed = true;

            if(mAdView != null){
                mAdView.destroy();
            }

            adContainerView.removeAllViews();
        });
    }

    /**
     * 적응형 광고 스마트폰 방향에 따라서 최적 광고 크기 작성
     *
     * @return 최적의 광고 사이즈 반환
     */
    private AdSize getAdSize(Activity aActivity, RelativeLayout adContainerView) {

        if(aActivity == null) return null;

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = aActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // widthPixels holds the display density, the divisor that turns pixel widths into dp.
        float widthPixels = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        YNALog.Log("=ads= adWidthPixels = "+adWidthPixels);

        // A width of 0 means the container has not been measured yet, so the full screen width is
        // used instead.
        if(adWidthPixels == 0) {
            // If the ad hasn't been laid out, default to the full screen width
            adWidthPixels = outMetrics.widthPixels;
        }

        // A 1080 px container at density 3.0 gives an ad width of 360 dp; the cast drops any
        // fraction.
        int adWidth = (int) (adWidthPixels / widthPixels);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(aActivity, adWidth);
    }

    public void setOnConfigurationChanged(Activity aActivity, boolean forceLoad){

        YNALog.Log("=ads= setOnConfigurationChanged");

        // Does nothing unless a banner was set up before; mAdView is null when init failed or
        // loadBanner never ran.
        if(mAdContainerView == null) return;
        if(mAdView == null) return;
        if(aActivity == null) return;
        // A banner the user closed stays closed across configuration changes unless forceLoad asks
        // for a reload.
        if(mIsClosed && !forceLoad) return;

        mIsClosed = false;
        // Clearing mInitalLayoutComplete lets the next layout callback request an ad again.
        mInitalLayoutComplete = false;

        loadBanner(aActivity, mAdContainerView);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Log.e("adsdebug", "=ads= onResume. = ");

        // Each lifecycle callback acts on the current AdView and is skipped when no banner exists.
        if (mAdView != null){
            mAdView.resume();
        }

        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Log.e("adsdebug", "=ads= onPause. = ");
        if (mAdView != null) {
            mAdView.pause();
        }
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.e("adsdebug", "=ads= onDestroy. = ");
        if (mAdView != null) {
            mAdView.destroy();
        }
        DefaultLifecycleObserver.super.onDestroy(owner);
    }
}
