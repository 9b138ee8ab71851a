/*
 * Shows one notice passed in as JSON under the "DATA" extra: the title and date always, then the
 * body either as plain text when BODY_TYPE is "01" or as HTML in a WebView otherwise. The WebView
 * is configured before any content loads, with JavaScript, DOM storage, a fixed 100% text zoom and
 * a theme taken from the dark-mode setting. Its client hands every link the page tries to follow
 * to an external ACTION_VIEW intent instead of navigating inside the view. The raw JSON is
 * re-saved on state save so a recreated activity can rebuild the same screen.
 */
package kr.torrivex.yhnews;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import kr.torrivex.yhnews.model.NoticeModel;
import kr.torrivex.yhnews.utils.YNADarkMode;
import kr.torrivex.yhnews.utils.YNALog;

public class SettingNoticeDetailActivity extends AppCompatActivity {


    /**
     * Bundle key written in onSaveInstanceState and read in onCreate when the intent carries no
     * "DATA" extra.
     */
    private static final String KEY_DATA = "KEY_DATA";
    //variable
    private WebView mWb = null;
    //==============================================================
    //region Override Methods

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        YNALog.Log("==>===================== NoticeDetailActivity START ============");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_notice_detail);
        initButtons();
        // initWebView assigns mWb, so it has to run before setWebView and setWebViewClient, which
        // receive mWb as an argument.
        initWebView();
        setWebView(mWb);
        setWebViewClient(this, mWb);
        String intetDataInfo = getIntent().getStringExtra("DATA");
        if(intetDataInfo == null && savedInstanceState != null)
            intetDataInfo = savedInstanceState.getString(KEY_DATA);
        Gson gson = new Gson();
        // The JSON comes from the notice list's Gson.toJson of the same NoticeModel.Data type, so
        // the field names line up on both sides.
        NoticeModel.Data noticeInfo = gson.fromJson(intetDataInfo, NoticeModel.Data.class);
        setText(noticeInfo);
        // Only "01" selects plain text, and the text view is made visible only in that case; any
        // other BODY_TYPE is rendered as HTML.
        if(noticeInfo.getBODY_TYPE().equals("01")){
            TextView tv_body = findViewById(R.id.tv_body);
            tv_body.setVisibility(View.VISIBLE);
            tv_body.setText(noticeInfo.getBODY());
        }else{
            loadWebView(mWb, noticeInfo);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_DATA, getIntent().getStringExtra("DATA"));
    }

    // endregion Override Methods
    //==============================================================


    //==============================================================
    // region private method
    private void initButtons() {
        //img_back
        ImageButton img_back = (ImageButton) findViewById(R.id.ib_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setText(NoticeModel.Data noticeInfo){

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(noticeInfo.getTITLE());

        // Keeps the first ten characters, so a value shaped "yyyy-MM-dd HH:mm:ss" shows as
        // "yyyy-MM-dd". A string shorter than ten characters would make substring throw.
        String date = noticeInfo.getREGIST_DATETIME().substring(0, 10);
        TextView tv_date = findViewById(R.id.tv_date);
        tv_date.setText(date);
    }

    private void initWebView(){
        mWb = findViewById(R.id.wb_notice);
        mWb.setBackgroundColor(
                getResources().getColor(R.color.background_ffffff)
        );
    }

    private void setWebView(WebView wb){

        WebSettings webSettings = wb.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Falls back to the DEFAULT_MODE name when no dark-mode choice has been stored.
        String mode = (String) SharedData.getSharedData(
                this,
                "darkmode_setting",
                SharedData.DarkModeSetting.DEFAULT_MODE.name());

        YNADarkMode.applyThemeWebView(mode, wb);
    }

    private void setWebViewClient(Context context, WebView wb){
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                YNALog.Log("==> Main Webview Page Start. URL = " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                YNALog.Log("==> Main Webview Page onPageFinished. URL = " + url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                doJob_shouldOverrideUrlLoading(context, wb, url);
                // Returning true after delegating means the WebView itself never navigates; both
                // this legacy String overload and the request overload below route links the same
                // way.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                doJob_shouldOverrideUrlLoading(context, wb, request.getUrl().toString());
                return true;
            }
        });
    }

    private void loadWebView(WebView wb, NoticeModel.Data noticeInfo) {
        // The HTML body is loaded with a null base URL and decoded as UTF-8.
        wb.loadDataWithBaseURL(null, noticeInfo.getBODY(), "text/html", "UTF-8", null);
    }

    private void doJob_shouldOverrideUrlLoading(Context context, WebView wb, String url) {

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app handles the URI, the tap is only logged and the page stays as it is.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            YNALog.Log("==> No activity found for URL = " + url);
        }
    }

    // endregion private method
    //==============================================================


}
