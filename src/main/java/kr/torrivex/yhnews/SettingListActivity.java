/*
 * Shows the settings menu screen, where each row opens a settings sub-screen and small "new"
 * markers on the notice, version and suggestion rows are driven by stored values. onCreate parses
 * the cached menu/config JSON stored under "appmenudata" through getAppData and hands the
 * resulting config to setNoticeNewTag and setVer. initButtons parses the same JSON again on its
 * own to relabel the alarm row. The notice and suggestion screens are started through
 * mStartForResult, so their markers are recomputed when the user comes back; the other rows use
 * plain startActivity and trigger no refresh. onResume reveals the AI setting row once
 * "is_ai_setting_start" is true.
 */
package kr.torrivex.yhnews;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kr.torrivex.yhnews.model.MobileAppMenuModel;
import kr.torrivex.yhnews.utils.YNAAppInfo;
import kr.torrivex.yhnews.utils.YNAControl;
import kr.torrivex.yhnews.utils.YNAFormatter;
import kr.torrivex.yhnews.utils.YNALog;
import kr.torrivex.yhnews.utils.YNAToast;

public class SettingListActivity extends AppCompatActivity {




    //==============================================================
    //region Override Methods

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        YNALog.Log("==>===================== SettingListActivity START ============");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_list);

        // getAppData returns null when the stored JSON is empty or fails to parse; setNoticeNewTag
        // and setVer both return early on null, so the markers keep their layout defaults.
        MobileAppMenuModel.MobileAppConfig mobileAppConfig = getAppData();
        initButtons();
        setNoticeNewTag(this, mobileAppConfig);
        setVer(this, mobileAppConfig);
        setSuggesion(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cast assumes a Boolean was stored under this key. The row is only ever made visible
        // here and never hidden, so once shown it stays visible for this activity instance.
        Boolean isSettingSet = (Boolean) SharedData.getSharedData(getApplicationContext(), "is_ai_setting_start", false);
        if(isSettingSet){
            findViewById(R.id.lay_ai_setting).setVisibility(View.VISIBLE);
        }


    }

    // endregion Override Methods
    //==============================================================


    //==============================================================
    // region private method
    private void initButtons() {
        //img_back
        ImageButton img_back = findViewById(R.id.ib_back);
        // Any exception in this block is swallowed, such as malformed JSON, a null menu section or
        // a null category or id. The alarm row then keeps its layout text and the remaining
        // buttons below still get wired.
        try{
            String appMenuData = (String) SharedData.getSharedData(getApplicationContext(), "appmenudata", new String());
            Gson gson = new Gson();
            MobileAppMenuModel data = gson.fromJson(appMenuData, MobileAppMenuModel.class);
            List<MobileAppMenuModel.AppMenus> appMenuList = data.getMOBILE_APP_MENU().getMENUS();
            // The label lets both a match and the end of the first "1MAINBOTTOM" category leave
            // the outer loop at once. For example, if that category lists some other id first and
            // then "0050001", the NAME of the "0050001" entry becomes the alarm row text and later
            // categories are never scanned.
            breakMenu:
            for (MobileAppMenuModel.AppMenus menus: appMenuList) {
                String category = menus.getCATEGORY();
                if(category.equals("1MAINBOTTOM")){
                    List<MobileAppMenuModel.AppGroupMenu> groupMenu = menus.getMENU();
                    for (MobileAppMenuModel.AppGroupMenu menu :groupMenu){
                        // Either id counts as the alarm entry; whichever comes first in list order
                        // wins.
                        if(menu.getID().equals("9350001") || menu.getID().equals("0050001")){
                            TextView tv = findViewById(R.id.tv_setalarm);
                            tv.setText(menu.getNAME());
                            break breakMenu;
                        }
                    }
                    // only the first 1MAINBOTTOM category is checked
                    break breakMenu;
                }
            }

        }catch (Exception ignored){

        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //lay_notice
        RelativeLayout lay_notice = findViewById(R.id.lay_notice);
        RelativeLayout lay_ver = findViewById(R.id.lay_ver);
        RelativeLayout lay_alarm = findViewById(R.id.lay_alarm);
        RelativeLayout lay_text_size = findViewById(R.id.lay_text_size);
        RelativeLayout lay_suggestion = findViewById(R.id.lay_suggestion);
        RelativeLayout lay_darkmod = findViewById(R.id.lay_darkmod);
        RelativeLayout lay_check_id = findViewById(R.id.lay_check_id);

        // The device-id row exists only when YNAControl.isQA reports true; otherwise it is removed
        // from the layout with GONE.
        if(YNAControl.isQA(this)){
            lay_check_id.setVisibility(View.VISIBLE);
        }else{
            lay_check_id.setVisibility(View.GONE);
        }


        //공지사항
        lay_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingListActivity.this, SettingNoticeListActivity.class);
                // Launched for a result so that returning from the notice list re-runs the notice
                // marker check against the "last_notice_date" that the list screen updates.
                startResultActivity(intent);
            }
        });

        //앱버전
        lay_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingListActivity.this, SettingVerActivity.class);
                startActivity(intent);
            }
        });

        //알림설정
        lay_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingListActivity.this, SettingAlertActivity.class);
                startActivity(intent);
            }
        });

        //글자 크기
        lay_text_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingListActivity.this, SettingFontSizeActivity.class);
                startActivity(intent);
            }
        });

        //건의함
        lay_suggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingListActivity.this, SettingSuggestionActivity.class);
                // Also launched for a result, so the suggestion marker is re-read from SharedData
                // when the user returns.
                startResultActivity(intent);
            }
        });

        //어플아이디
        lay_check_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YNAToast.show(SettingListActivity.this, YNAAppInfo.getDeviceId(SettingListActivity.this));
            }
        });

        //다크모드 설정
        lay_darkmod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingListActivity.this, SettingDarkModActivity.class);
                startActivity(intent);
            }
        });

        //AI 추천기사 설정
        findViewById(R.id.lay_ai_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAIArticleTestAlert();
            }
        });
    }

    /**
     * Returns only the config section of the cached menu JSON. The result is null when parsing
     * throws or when Gson yields null, as it does for an empty string.
     */
    private MobileAppMenuModel.MobileAppConfig getAppData(){

        String appMenuData = (String) SharedData.getSharedData(getApplicationContext(), "appmenudata", new String());
        Gson gson = new Gson();
        MobileAppMenuModel data;
        try{
            data = gson.fromJson(appMenuData, MobileAppMenuModel.class);
        }catch (Exception err){
            return null;
        }

        return data == null ? null : data.getMOBILE_APP_CONFIG();
    }

    private void setNoticeNewTag(Context context, MobileAppMenuModel.MobileAppConfig data){

        if(data == null) return;

        //(1). 공지 갱신 날짜 구하고
        String current_time_string = data.getNOTICE_UPDATE_INFO().getREGTIME();
        // The notice marker shows only when the notice REGTIME, parsed with the pattern
        // "yyyy-MM-dd HH:mm:ss", is later than the stored value. With nothing stored, the default
        // 0 means any positive parsed time shows the marker.
        long current_time_long = YNAFormatter.dateToMilisecond("yyyy-MM-dd HH:mm:ss", current_time_string);
        // The notice list screen saves this key with System.currentTimeMillis(), so both sides of
        // the comparison are epoch milliseconds.
        long last_time_long = (long) SharedData.getSharedData(context, "last_notice_date", new Long((long) 0L));
        if(current_time_long > last_time_long){
            findViewById(R.id.iv_notice_n).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.iv_notice_n).setVisibility(View.GONE);
        }
    }

    private void setVer(Context context, MobileAppMenuModel.MobileAppConfig data){

        if(data == null) return;

        String nowVer = YNAAppInfo.appVersionName(context);
        String newVer = data.getAPP_UPDATE_INFO().getVERSION_NUMBER();

        // Both version strings are trimmed first. When isHighTargetVer returns true, the marker
        // and tv_2_1 show and tv_2_2 hides; otherwise the opposite happens, so exactly one of
        // tv_2_1 and tv_2_2 is visible.
        if(YNAFormatter.isHighTargetVer(nowVer.trim(), newVer.trim())){
            findViewById(R.id.iv_ver_n).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_2_1).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_2_2).setVisibility(View.GONE);
        }else{
            findViewById(R.id.iv_ver_n).setVisibility(View.GONE);
            findViewById(R.id.tv_2_1).setVisibility(View.GONE);
            findViewById(R.id.tv_2_2).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offers three fixed choices and saves the tapped position rather than the label. For example,
     * tapping "AI추천기사 OFF" stores 2, so the order of the adds below is part of what the stored
     * value means.
     */
    public void setAIArticleTestAlert()
    {
        final ArrayAdapter adapter = new ArrayAdapter( this, android.R.layout.select_dialog_item );

        adapter.add( "기본" );
        adapter.add( "AI추천기사 ON" );
        adapter.add( "AI추천기사 OFF" );

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setAdapter( adapter, new DialogInterface.OnClickListener()
        {
            public void onClick( DialogInterface dialog, int which )
            {
                String id = (String) adapter.getItem(which);
                YNALog.Log("id = " + which);
                Toast.makeText(SettingListActivity.this, id, Toast.LENGTH_LONG).show();

                // Stored as an int index (0, 1 or 2); any reader of "is_ai_setting_value" has to
                // assume the same item order.
                SharedData.saveSharedData(
                        getApplicationContext(),
                        "is_ai_setting_value",
                        which);


            }
        });

        builder.show();
    }

    private void setSuggesion(Context context){
        // The markers show only for a non-empty stored string; both null and "" hide them.
        String sugest_newData = (String) SharedData.getSharedData(getApplicationContext(), "suggestionnewreplypopup", new String());
        if(sugest_newData == null){
            findViewById(R.id.iv_suggestion_n).setVisibility(View.GONE);
            findViewById(R.id.tv_4_1).setVisibility(View.GONE);

        }else{
            if (!sugest_newData.equals("")) {
                findViewById(R.id.iv_suggestion_n).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_4_1).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.iv_suggestion_n).setVisibility(View.GONE);
                findViewById(R.id.tv_4_1).setVisibility(View.GONE);
            }
        }
    }

    /**
     * This is a field initializer, so the launcher is registered during construction, before the
     * activity is started, which registerForActivityResult requires. The callback ignores the
     * result code and data and refreshes on every return, including a back press.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    YNALog.Log("==>===== ACTIVITY RESULT. ");
                    // Re-reads the cached JSON because the screen that just closed may have
                    // changed the stored values.
                    MobileAppMenuModel.MobileAppConfig mobileAppConfig = getAppData();
                    setNoticeNewTag(SettingListActivity.this, mobileAppConfig);
                    setSuggesion(SettingListActivity.this);
                }
            }
    );

    private void startResultActivity(Intent intent) {

        mStartForResult.launch(intent);
    }






    // endregion private method
    //==============================================================


}
