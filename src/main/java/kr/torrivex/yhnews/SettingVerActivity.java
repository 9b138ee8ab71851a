/*
 * Compares the installed version name with the server version from the cached app menu config. It
 * then either offers an update button that opens YNAConstant.AppDownloadUrl or shows the
 * up-to-date message. Every tenth tap on the icon starts a chain of three non-cancelable dialogs
 * that store "is_qa", "is_qa_web" and "is_url_show" in SharedData and toggle their labels. The
 * chain ends with a restart prompt that finishes the activity. Five taps on the bottom text store
 * "is_ai_setting_start" as true.
 */
package kr.torrivex.yhnews;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import kr.torrivex.yhnews.dialog.OneBtnDialog;
import kr.torrivex.yhnews.model.MobileAppMenuModel;
import kr.torrivex.yhnews.utils.YNAAppInfo;
import kr.torrivex.yhnews.utils.YNAControl;
import kr.torrivex.yhnews.utils.YNAFormatter;
import kr.torrivex.yhnews.utils.YNALog;

public class SettingVerActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YNALog.Log("==>===================== SettingVerActivity START ============");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_ver);

        // Null when the cached menu JSON is missing or unparsable; setVer then leaves the version
        // views as the layout defines them.
        MobileAppMenuModel.MobileAppConfig mobileAppConfig = getAppData();

        initButtons();
        setQAChanger(SettingVerActivity.this);
        setVer(SettingVerActivity.this, mobileAppConfig);
    }

    private void initButtons() {
        ((ImageButton) findViewById(R.id.ib_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((Button) findViewById(R.id.btn_goUpdate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Hands the download address to whichever app handles ACTION_VIEW for that URI.
                intent.setData(Uri.parse(YNAConstant.AppDownloadUrl));
                startActivity(intent);
            }
        });
    }

    /**
     * Parses the "appmenudata" JSON into MobileAppConfig, returning null on an exception or a null
     * parse result.
     */
    private MobileAppMenuModel.MobileAppConfig getAppData() {
        String dataString = (String) SharedData.getSharedData(getApplicationContext(), "appmenudata", new String());

        MobileAppMenuModel AppData = null;
        try {
            Gson AppDataGson = new Gson();
            AppData = AppDataGson.fromJson(dataString, MobileAppMenuModel.class);
        } catch (Exception ex) {
            return null;
        }

        if (AppData == null) return null;

        return AppData.getMOBILE_APP_CONFIG();
    }

    /**
     * Both version names are trimmed before comparing. If the server's is judged higher, ver_msg_1
     * is shown with the labelled current version and a button naming the server version, e.g. one
     * containing 1.3.0 for server "1.3.0". Otherwise ver_msg_2 shows the bare installed version
     * and the button is removed.
     */
    private void setVer(Context ctx, MobileAppMenuModel.MobileAppConfig mobileAppConfig) {

        if(mobileAppConfig == null) return;

        String appVer = YNAAppInfo.appVersionName(ctx);
        String senVer = mobileAppConfig.getAPP_UPDATE_INFO().getVERSION_NUMBER();

        if (YNAFormatter.isHighTargetVer(appVer.trim(), senVer.trim())) {  // snver 값이 더 높으면 업뎃 해라.
            ((TextView) findViewById(R.id.tv_info)).setText(getString(R.string.ver_msg_1));
            ((TextView) findViewById(R.id.tv_ver)).setText("현재 버전 : " + appVer);
            ((Button) findViewById(R.id.btn_goUpdate)).setText("버전 " + senVer + " 업데이트 하기");
        } else {
            ((TextView) findViewById(R.id.tv_info)).setText(getString(R.string.ver_msg_2));
            ((TextView) findViewById(R.id.tv_ver)).setText(appVer);
            ((Button) findViewById(R.id.btn_goUpdate)).setVisibility(View.GONE);
        }
    }


    /**
     * Tap counters last only as long as this activity instance; reopening the screen starts them
     * at 0.
     */
    int pageTitleClickCount = 0;
    int bottomTitleClickCount = 0;

    /**
     * Each mode label's visibility follows its stored flag, so the screen shows the active modes
     * on entry.
     */
    private void setQAChanger(Context ctx) {
        if (YNAControl.isQA(ctx))
            findViewById(R.id.tv_app_qa).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.tv_app_qa).setVisibility(View.GONE);

        if (YNAControl.isQAWeb(ctx))
            findViewById(R.id.tv_web_qa).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.tv_web_qa).setVisibility(View.GONE);

        if (YNAControl.isURLShow(ctx))
            findViewById(R.id.tv_url_show).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.tv_url_show).setVisibility(View.GONE);

        // 아이콘 10번 누르면 QA 모드 선택창
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageTitleClickCount++;
                // The counter resets on reaching 10, so every tenth tap opens the dialog again.
                if (pageTitleClickCount >= 10) {

                    pageTitleClickCount = 0;
                    showAlertSelectAppQA(mOnClickAppQA);
                }
            }
        });

        // 하단 문구 5번 누르면 AI SETTING 켜기
        findViewById(R.id.tv_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fifth tap shows the toast and saves the flag; from then on the stored true
                // value stops further counting.
                boolean isAISetting = (boolean) SharedData.getSharedData(getApplicationContext(), "is_ai_setting_start", Boolean.valueOf(false));
                if (!isAISetting) {
                    bottomTitleClickCount++;
                    if (bottomTitleClickCount >= 5) {
                        Toast.makeText(SettingVerActivity.this, "AI SETTING ON", Toast.LENGTH_LONG).show();
                        SharedData.saveSharedData(getApplicationContext(), "is_ai_setting_start", Boolean.valueOf(true));
                    }
                }

            }
        });
    }



    //-------------------Custom Alert dialog
    private void showAlertSelectAppQA(final DialogInterface.OnClickListener listener) {
        final String[] textList = {"앱(APP) 운영", "앱(APP) QA"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(textList, listener);

        AlertDialog dialog = builder.create();

        dialog.setCancelable(false);
        dialog.show();

        // The window is moved to the bottom of the screen after show.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Position 0 stores false and 1 stores true for "is_qa"; both branches update the label and
     * then open the web mode dialog.
     */
    private DialogInterface.OnClickListener mOnClickAppQA = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case 0:
                    SharedData.saveSharedData(getApplicationContext(), "is_qa", Boolean.valueOf(false));
                    findViewById(R.id.tv_app_qa).setVisibility(View.GONE);

                    showAlertSelectWebQA(mOnClickAppWeb);
                    break;
                case 1:
                    SharedData.saveSharedData(getApplicationContext(), "is_qa", Boolean.valueOf(true));
                    findViewById(R.id.tv_app_qa).setVisibility(View.VISIBLE);
                    showAlertSelectWebQA(mOnClickAppWeb);
                    break;
            }
        }
    };

    //-------------------Custom Alert dialog
    private void showAlertSelectWebQA(final DialogInterface.OnClickListener listener) {
        final String[] textList = {"웹(WEB) 운영", "웹(WEB) QA"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(textList, listener);

        AlertDialog dialog = builder.create();

        dialog.setCancelable(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Same pattern for "is_qa_web", followed by the URL display dialog.
     */
    private DialogInterface.OnClickListener mOnClickAppWeb = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case 0:
                    SharedData.saveSharedData(getApplicationContext(), "is_qa_web", Boolean.valueOf(false));
                    findViewById(R.id.tv_web_qa).setVisibility(View.GONE);

                    showAlertSelectURLShow(mOnClickAppUrlShow);
                    break;
                case 1:
                    SharedData.saveSharedData(getApplicationContext(), "is_qa_web", Boolean.valueOf(true));
                    findViewById(R.id.tv_web_qa).setVisibility(View.VISIBLE);
                    showAlertSelectURLShow(mOnClickAppUrlShow);
                    break;
            }
        }
    };

    private void showAlertSelectURLShow(final DialogInterface.OnClickListener listener) {
        final String[] textList = {"URL 노출 안함", "URL 노출 함"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(textList, listener);

        AlertDialog dialog = builder.create();

        dialog.setCancelable(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Last step: stores "is_url_show" and updates its label. For either choice it then shows a
     * one-button alert asking for a full restart, whose button hides the alert and finishes the
     * activity.
     */
    private DialogInterface.OnClickListener mOnClickAppUrlShow = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case 0:
                    SharedData.saveSharedData(getApplicationContext(), "is_url_show", Boolean.valueOf(false));
                    findViewById(R.id.tv_url_show).setVisibility(View.GONE);
                    break;
                case 1:
                    SharedData.saveSharedData(getApplicationContext(), "is_url_show", Boolean.valueOf(true));
                    findViewById(R.id.tv_url_show).setVisibility(View.VISIBLE);
                    break;
            }

            OneBtnDialog oneBtnDialog = new OneBtnDialog();
            oneBtnDialog.showDialog(SettingVerActivity.this, getString(R.string.alert), "모드 변경이 되었습니다.\n앱을 완전히 종료하고 다시 실행하세요.", getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    oneBtnDialog.hideDialog();
                    finish();
                }
            });
        }
    };
}
