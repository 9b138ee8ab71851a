/*
 * Previews article text size in a WebView and saves the size chosen on a seek bar. onCreate wires
 * the back button, creates the WebView and its helper, applies the settings and the saved theme,
 * and installs a client. It then sets up the seek bar and loads the preview page under
 * MainActivity.WEBVIEW_MAIN_INDEX_URL. The saved TEXT_SIZE (default 2) is stored zero-based and
 * sent to the page one-based through articleOpt.fontSize. This happens both when the page finishes
 * loading and on every seek bar change. Opening the screen also stores dofontsizechange as true.
 */
package kr.torrivex.yhnews;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import kr.torrivex.yhnews.utils.YNADarkMode;
import kr.torrivex.yhnews.utils.YNALog;

/**
 * Font Size ( text size ) setting activity
 */
public class SettingFontSizeActivity extends AppCompatActivity {

    private WebView mWbMain;
    private WebAppInterface mWebAppInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YNALog.Log("==>===================== SettingFontActivity START ============");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_font_size);
        // initWebView assigns mWbMain, and setWebView, setWebViewClient, setSeekbar and loadUrl
        // all use it, so initWebView must run first.
        mWbMain = null;

        initButtons();
        initWebView(this);
        setWebView(mWbMain);
        setWebViewClient(this, mWbMain);
        setSeekbar(this);

        String preview_url = MainActivity.WEBVIEW_MAIN_INDEX_URL + "/hybrid/preview/font-size01";
        mWbMain.loadUrl(preview_url);

        SharedData.saveSharedData(this, "dofontsizechange", true);
    }

    /**
     * nav button initialization
     */
    private void initButtons(){
        ImageButton ib_btn_back = findViewById(R.id.ib_back);
        ib_btn_back.setOnClickListener(new View.OnClickListener() { // 닫기
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * font-size seekbar.
     */
    private void setSeekbar(final Context _context){

        SeekBar seekbar = findViewById(R.id.seekbar);
        // Progress is set before the listener is attached, so restoring the saved value neither
        // saves it again nor calls the page.
        seekbar.setProgress((int) SharedData.getSharedData(_context, SharedData.DesignSetting.TEXT_SIZE.name(), 2));

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change, by the user or not, is saved at once and sent as progress plus 1.
                // For example, progress 0 sends 1 and the default 2 sends 3.
                YNALog.Log("FONT SIZE SAVE = " + progress);
                SharedData.saveSharedData(_context, SharedData.DesignSetting.TEXT_SIZE.name(), progress);
                mWebAppInterface.setFontSize(mWbMain, progress + 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * webview 초기화
     */
    private void initWebView(Context _context) {
        mWbMain = findViewById(R.id.wv);
        mWebAppInterface = new WebAppInterface(_context);

        // Registers the helper object on the page's window under the name AndroidWeb.
        mWbMain.addJavascriptInterface(mWebAppInterface, "AndroidWeb"); // javascript 인터페이스 연결

        mWbMain.setBackgroundColor(getResources().getColor(R.color.background_ffffff));
    }

    /**
     * webview 기본 설정
     */
    private void setWebView(WebView _wbTarget){

        WebSettings mWbSettings = _wbTarget.getSettings();
        mWbSettings.setJavaScriptEnabled(true);     // 자바스크립트 설정 : true (웹뷰는 기본적으로 자바스크립트를 false)
        mWbSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 보안되지 않은채널로 이미지 나갈수 있게
        mWbSettings.setDomStorageEnabled(true);     // Web Storage 설정 : true
        // Fixes text zoom at 100 percent so the system font scale does not multiply the size that
        // the page script sets.
        mWbSettings.setTextZoom(100);               // 원래 사이즈 유지

        // Apply Dark mode
        YNADarkMode.applyThemeWebView((String)SharedData.getSharedData(this, "darkmode_setting", SharedData.DarkModeSetting.DEFAULT_MODE.name()), _wbTarget);
    }

    /**
     * WEBVIEW CLIENT
     */
    private void setWebViewClient(final Context _c, WebView _w) {

        _w.setWebViewClient(new WebViewClient() {           // 현재 창에서 웹뷰를 열기 위해 필요함
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                YNALog.Log("==>  Webview Page Start. URL = " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                YNALog.Log("==>  Webview Page onPageFinished. URL = " + url);

                // Set value
                int value = (int) SharedData.getSharedData(_c, SharedData.DesignSetting.TEXT_SIZE.name(), 2);
                YNALog.Log("saved value = " + value);
                // Reapplies the saved size after each load, because the page's script function
                // exists only once the page has loaded; a saved 2 sends 3.
                mWebAppInterface.setFontSize(mWbMain, value + 1);
            }
        });
    }

    /**
     * Wraps the call from Java into the page's articleOpt.fontSize function. The empty callback
     * ignores any value the script returns.
     */
    class WebAppInterface {
        private Context mContext;

        public WebAppInterface(Context context) {
            this.mContext = context;
        }

        public void setFontSize(WebView _webview, int value){
            YNALog.Log("call setfont javascript value = " + value);
            // The integer is concatenated into the script text, so a value of 3 runs
            // articleOpt.fontSize(3).
            _webview.evaluateJavascript("javascript:articleOpt.fontSize(" + value + ");", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }
}
