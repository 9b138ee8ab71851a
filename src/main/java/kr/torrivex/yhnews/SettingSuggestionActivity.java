/*
 * Shows a two-tab screen for writing suggestions and reading replies, driven by the app menu
 * config cached as JSON in SharedData. onCreate builds the tabs and requests the suggestion list.
 * The Retrofit callback stores the list in mSuggetionListData, marks unread replies against
 * YNASqlite and then places the write or answer fragment in fl_content. The answer tab opens when
 * the launching intent carried TARGET_URL_TO_DETAIL. requestSuggestionInsert posts an EditText's
 * text and on success clears it and reloads the list, which runs the same tab-selection path
 * again.
 */
package kr.torrivex.yhnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.List;

import kr.torrivex.yhnews.fragment.SuggestionAnswerFragment;
import kr.torrivex.yhnews.fragment.SuggestionWriteFragment;
import kr.torrivex.yhnews.model.MobileAppMenuModel;
import kr.torrivex.yhnews.model.SuggestionListModel;
import kr.torrivex.yhnews.net.ApiClient;
import kr.torrivex.yhnews.net.ApiClientAPI;
import kr.torrivex.yhnews.utils.YNAAppInfo;
import kr.torrivex.yhnews.utils.YNAControl;
import kr.torrivex.yhnews.utils.YNALog;
import kr.torrivex.yhnews.utils.YNASqlite;
import kr.torrivex.yhnews.utils.YNAToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SettingSuggestionActivity extends AppCompatActivity {

    /**
     * Null until the first successful list response; each item's NEW flag is rewritten there and
     * cleared by clearNewTag.
     */
    public List<SuggestionListModel.Data> mSuggetionListData = null;   // 서버로 받은 전체 리스트 데이터

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YNALog.Log("==>===================== SettingSuggestionActivity START ============");
        super.onCreate(savedInstanceState);

        //------------- 호출 방식 예외처리 --------------//
        // 푸쉬,위젯 으로 안드로이드에서 정상 다른화면 처음으로 띄우거나 정상 호출해 주지 않는 문제 해결.
        if (YNAControl.isFromPushOrWidget(getIntent()) && isTaskRoot()) {
            startIntroActivity(SettingSuggestionActivity.this, getIntent());// 인트로 처음화면부터 시작
            finish();
            return;
        }
        setContentView(R.layout.activity_setting_suggestion);

        // Null when no config is cached or it fails to parse; requestSuggestionList then returns
        // at once, so no list loads and no fragment is placed.
        MobileAppMenuModel.MobileAppConfig AppConfigData = getAppData();

        initButtons();
        setTap(SettingSuggestionActivity.this);
        // The content area gets its first fragment only from this request's success path, through
        // moveToAnswerPage_FromPushOrDialog.
        requestSuggestionList(SettingSuggestionActivity.this, AppConfigData);
    }


    private void initButtons() {
        ((ImageButton) findViewById(R.id.ib_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private TextView tv_tab_1;
    private TextView tv_tab_2;

    /**
     * The NEW badge is shown up front and the list response later sets it to match whether any
     * reply is unread. The second tab listens on its RelativeLayout rather than on tv_tab_2.
     */
    private void setTap(Context ctx) {
        findViewById(R.id.iv_new).setVisibility(View.VISIBLE);
        tv_tab_1 = findViewById(R.id.tv_tab_1);
        tv_tab_2 = findViewById(R.id.tv_tab_2);

        RelativeLayout rl_tab_2 = findViewById(R.id.rl_tab_2);

        tv_tab_1.setOnClickListener(mOnClickListener);
        rl_tab_2.setOnClickListener(mOnClickListener);

    }

    /**
     * Each tab tap builds a new fragment, so switching tabs discards the previous one; the answer
     * tab gets a null target URL here.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_tab_1:
                    setContent(0, null);
                    setChageTapUI(0);
                    break;
                case R.id.rl_tab_2:
                    setContent(1, null);
                    setChageTapUI(1);
                    break;
            }
        }
    };

    /**
     * Index 0 colours the write tab and shows its underline; any other index does the same for the
     * second tab.
     */
    private void setChageTapUI(int index) {
        if (index == 0) {
            ((TextView) findViewById(R.id.tv_tab_1)).setTextColor(getResources().getColor(R.color.text_0068d1));
            ((TextView) findViewById(R.id.tv_tab_2)).setTextColor(getResources().getColor(R.color.text_999999));
            findViewById(R.id.v_line_1).setVisibility(View.VISIBLE);
            findViewById(R.id.v_line_2).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) findViewById(R.id.tv_tab_1)).setTextColor(getResources().getColor(R.color.text_999999));
            ((TextView) findViewById(R.id.tv_tab_2)).setTextColor(getResources().getColor(R.color.text_0068d1));
            findViewById(R.id.v_line_1).setVisibility(View.INVISIBLE);
            findViewById(R.id.v_line_2).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Index 0 gives a write fragment and 1 an answer fragment for targetUrl; the new fragment
     * replaces whatever fl_content held and is returned.
     */
    private Fragment setContent(int index, String targetUrl) {
        Fragment fragment = null;
        if (index == 0)
            fragment = new SuggestionWriteFragment();
        else if (index == 1) {
            fragment = new SuggestionAnswerFragment(targetUrl);
        }
        replaceContent(fragment, R.id.fl_content);

        return fragment;
    }

    /**
     * Reads the JSON saved under "appmenudata" and returns its MOBILE_APP_CONFIG part; a parse
     * exception and a null parse result both give null.
     */
    public MobileAppMenuModel.MobileAppConfig getAppData() {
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
     * The back stack is popped first so the content area holds only the new fragment;
     * commitAllowingStateLoss lets this run from a network callback after the state is saved.
     */
    public void replaceContent(Fragment fragment, int resId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        clearAllContent();              // clear all content

        ft.replace(resId, fragment);
        ft.commitAllowingStateLoss();
    }


    public void clearAllContent() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Each back stack entry is popped by its name, that entry included.
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack(fm.getBackStackEntryAt(i).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    public void setNewTagOnTab(boolean isShow) {
        YNALog.Log("inc setNewTagOnTab isShow = " + isShow);
        if (isShow)
            findViewById(R.id.iv_new).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.iv_new).setVisibility(View.GONE);
    }

    /**
     * Marks every item with a REPLY_ID as read by its SEQ, clears each item's NEW flag and hides
     * the tab badge. The database is opened once before the loop and closed after it.
     */
    public void clearNewTag() {
        try {
            YNASqlite.getInstance(SettingSuggestionActivity.this).singletonOpen();
            for (SuggestionListModel.Data data : mSuggetionListData) {
                if (data.getREPLY_ID() != null)
                    YNASqlite.getInstance(SettingSuggestionActivity.this).insertReadSuggestion(data.getSEQ());
                data.set_NEW_ICON(false);
            }
            YNASqlite.getInstance(SettingSuggestionActivity.this).singletonClose();
            setNewTagOnTab(false);
        } catch (Exception e) {
        }
    }

    /**
     * Overwrites the stored "suggestionnewreplypopup" value with an empty string.
     */
    public void clearNewReplyPopupData() {
        SharedData.saveSharedData(SettingSuggestionActivity.this, "suggestionnewreplypopup", "");
    }


    /**
     * Without TARGET_URL_TO_DETAIL the write fragment is shown; with it, the answer fragment opens
     * that URL and the second tab is highlighted.
     */
    private void moveToAnswerPage_FromPushOrDialog() {
        String url = getIntent().getStringExtra("TARGET_URL_TO_DETAIL");
        if (url == null) {
            setContent(0, null);
        } else {
            setContent(1, url);
            setChageTapUI(1);
            // The extra is removed, so a later reload (after a suggestion is sent) opens the
            // write tab again.
            getIntent().removeExtra("TARGET_URL_TO_DETAIL");
        }
    }


    /**
     * Copies every extra of the launching intent so IntroActivity receives the same push or widget
     * data.
     */
    private void startIntroActivity(Context ctx, Intent intent) {
        Intent i = new Intent(ctx, IntroActivity.class);
        i.putExtras(intent);
        startActivity(i);
    }



//----- Retrofit ----//
    private void requestSuggestionList(Context ctx, MobileAppMenuModel.MobileAppConfig AppConfigData) {

        if(AppConfigData == null)return;

        YNAControl.showDotsProgress_and_fail(getLayoutInflater(), findViewById(R.id.lay_loadingprogress), 0, true, null);
        String dId = YNAAppInfo.getDeviceId(ctx);
        // The COMMENT_LIST template gets the fixed app code and this device's id in place of
        // {APPCODE} and {DEVICE_ID}.
        String userUrlWDId = AppConfigData.getVARIABLE_URL().getCOMMENT_LIST()
                .replace("{APPCODE}", "AND_PHONE_General_KR").replace("{DEVICE_ID}", dId)
                ;

        Retrofit retrofit = new ApiClient(false).getRetrofit();
        ApiClientAPI apiClientAPI = retrofit.create(ApiClientAPI.class);
        Call<SuggestionListModel> call = apiClientAPI.getSuggestionList(userUrlWDId);

        // Retrofit on Android delivers these callbacks on the main thread, so views and toasts are
        // updated directly.
        call.enqueue(new Callback<SuggestionListModel>() {
            @Override
            public void onResponse(Call<SuggestionListModel> call, Response<SuggestionListModel> response) {
                YNALog.Log("raw ==> : " + response.raw());

                if (response.isSuccessful()) {                                                  // isSuccessful : 200 ~ 300
                    SuggestionListModel taskModel = response.body();
                    if (taskModel != null) {
                        if (taskModel.getDATA() != null) {
                            mSuggetionListData = taskModel.getDATA();  // 이 변수로 넘겨줌
                            {   // 상단 new 관리 코드.
                                boolean isNewReplySummary = false;
                                YNASqlite.getInstance(ctx).singletonOpen();
                                // Only items with REPLY_YN "Y" are checked. For three items where
                                // items 1 and 3 have replies and only item 3's SEQ is unread, item
                                // 3 is marked NEW, item 1 is not, item 2 keeps its parsed flag,
                                // and the tab badge is shown.
                                for (int i = 0; i < taskModel.getDATA().size(); i++) {
                                    if (taskModel.getDATA().get(i).getREPLY_YN().equals("Y")) {
                                        if (!YNASqlite.getInstance(ctx).isReadSuggestion(taskModel.getDATA().get(i).getSEQ())) {
                                            isNewReplySummary = true;   // 1개라도 안읽음이 있으면 탭에 NEW 표시
                                            mSuggetionListData.get(i).set_NEW_ICON(true);  // NEW 아이콘으로
                                        } else {
                                            mSuggetionListData.get(i).set_NEW_ICON(false);
                                        }
                                    }
                                }
                                YNASqlite.getInstance(ctx).singletonClose();

                                setNewTagOnTab(isNewReplySummary);
                            }
                            // Runs on every successful load, including the reload after a
                            // suggestion is sent.
                            moveToAnswerPage_FromPushOrDialog();
                        } else {  // 데이터객체 자체 생성실패
                            YNAToast.show(SettingSuggestionActivity.this, "리스트를 가져오지 못했습니다. 나중에 다시 시도해주세요.");
                        }
                    } else {  // 성공 리스폰 정상 파싱실패
                        YNAToast.show(SettingSuggestionActivity.this, "리스트를 가져오지 못했습니다. 나중에 다시 시도해주세요.");
                    }
                } else {  // response 실패
                    YNAToast.show(SettingSuggestionActivity.this, "리스트를 가져오지 못했습니다. 나중에 다시 시도해주세요.");
                }
                // Each response path ends with the false call, matching the true call made before
                // enqueueing.
                YNAControl.showDotsProgress_and_fail(getLayoutInflater(), findViewById(R.id.lay_loadingprogress), 0, false, null);
            }

            @Override
            public void onFailure(Call<SuggestionListModel> call, Throwable t) {
                // 통신 아예 실패.
                YNAToast.show(SettingSuggestionActivity.this, "리스트를 가져오지 못했습니다. 나중에 다시 시도해주세요.");
                YNAControl.showDotsProgress_and_fail(getLayoutInflater(), findViewById(R.id.lay_loadingprogress), 0, false, null);
            }
        });
    }




    //----- Retrofit ----//
    public void requestSuggestionInsert(Context ctx, MobileAppMenuModel.MobileAppConfig AppConfigData, EditText et) {
        // Whitespace-only input counts as empty: a negative toast is shown and nothing is sent.
        if(et.getText().toString().trim().length() == 0){
            YNAToast.showNegative(SettingSuggestionActivity.this, "작성 내역이 없습니다.");
            return;
        }

        YNAControl.showDotsProgress_and_fail(getLayoutInflater(), findViewById(R.id.lay_loadingprogress), 0, true, null);
        // The push token saved under "push_token" is sent with the trimmed text, device id, fixed
        // app code and current app setting.
        String pushToken = (String) SharedData.getSharedData(ctx, "push_token", new String());
        String dId = YNAAppInfo.getDeviceId(ctx);
        String url = AppConfigData.getVARIABLE_URL().getCOMMENT_INSERT();

        Retrofit retrofit = new ApiClient(false).getRetrofit();
        ApiClientAPI apiClientAPI = retrofit.create(ApiClientAPI.class);
        Call<SuggestionListModel> call = apiClientAPI.insertSuggestion(url, "AND_PHONE_General_KR", dId, pushToken, et.getText().toString().trim(), YNAControl.getAppSetting(ctx));

        call.enqueue(new Callback<SuggestionListModel>() {
            @Override
            public void onResponse(Call<SuggestionListModel> call, Response<SuggestionListModel> response) {
                YNALog.Log("response.raw() = " + response.raw());

                if (response.isSuccessful()) {                                                  // isSuccessful : 200 ~ 300
                    SuggestionListModel taskModel = response.body();
                    // Any non-null body counts as success. Because the detail-URL extra is already
                    // gone, the reload lands on the write tab.
                    if (taskModel != null) {
                        YNAToast.show(SettingSuggestionActivity.this, "보내기 완료");

                        et.setText("");
                        requestSuggestionList(ctx, AppConfigData);
                    } else {  // 성공 리스폰 정상 파싱실패
                        YNAToast.show(SettingSuggestionActivity.this, "보내기 실패. 재작성 해주세요.");
                    }
                } else {  // response 실패
                    // A non-2xx status and a null body show the same failure toast.
                    YNAToast.show(SettingSuggestionActivity.this, "보내기 실패. 재작성 해주세요.");
                }
                YNAControl.showDotsProgress_and_fail(getLayoutInflater(), findViewById(R.id.lay_loadingprogress), 0, false, null);
            }

            @Override
            public void onFailure(Call<SuggestionListModel> call, Throwable t) {
                // 통신 아예 실패.
                YNAToast.show(SettingSuggestionActivity.this, "보내기 실패. 재작성 해주세요.");
                YNAControl.showDotsProgress_and_fail(getLayoutInflater(), findViewById(R.id.lay_loadingprogress), 0, false, null);
            }
        });
    }
}
