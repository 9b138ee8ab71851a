/*
 * Runs the app's startup sequence as a chain of asynchronous steps, each of which ends by calling
 * a listener field that starts the next step, and finishes by opening MainActivity. onCreate
 * applies the saved dark-mode setting and seeds default push preferences on first run, then
 * fetches the app config, whose URLs are stored in SharedData for the later notice and
 * suggestion-reply requests. After the forced notice dialog, the path splits on the stored
 * set_push_setting flag: first-time users go through the notification permission on Android 13+,
 * then device-ID and privacy consent, while returning users go to privacy consent or straight to
 * the FCM token. With a real token the device, push types and quiet hours are sent to the server,
 * and a token sequence is refreshed when it is missing or a week old; an unread suggestion reply
 * is recorded before MainActivity starts. Failures in the config, notice and first-time
 * registration requests show a dialog offering retry or exit.
 */
package kr.torrivex.yhnews;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kr.torrivex.yhnews.dialog.NoticeDialog;
import kr.torrivex.yhnews.dialog.PersonalInfo2Dialog;
import kr.torrivex.yhnews.dialog.PersonalInfoDialog;
import kr.torrivex.yhnews.dialog.PushChooseTypeDialog;
import kr.torrivex.yhnews.dialog.TwoBtnDialog;
import kr.torrivex.yhnews.model.MobileAppMenuModel;
import kr.torrivex.yhnews.model.NoticeModel;
import kr.torrivex.yhnews.model.SuggestionListModel;
import kr.torrivex.yhnews.model.UserInsertModel;
import kr.torrivex.yhnews.net.ApiClient;
import kr.torrivex.yhnews.net.ApiClientAPI;
import kr.torrivex.yhnews.utils.YNAAppInfo;
import kr.torrivex.yhnews.utils.YNAChannel;
import kr.torrivex.yhnews.utils.YNAControl;
import kr.torrivex.yhnews.utils.YNADarkMode;
import kr.torrivex.yhnews.utils.YNAFormatter;
import kr.torrivex.yhnews.utils.YNALog;
import kr.torrivex.yhnews.utils.YNASqlite;
import kr.torrivex.yhnews.utils.YNAToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class IntroActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        YNALog.Log("==>===================== IntroActivity START ============");
        //다크모드에 따라 테마 설정
        String data_darkmode = (String) SharedData.getSharedData(this, "darkmode_setting", SharedData.DarkModeSetting.DEFAULT_MODE.name());
        // Applied before super.onCreate and setContentView so the stored mode, which defaults to
        // the name of DEFAULT_MODE, is in place before the layout is inflated.
        YNADarkMode.applyTheme(data_darkmode);

        super.onCreate(savedInstanceState);
        // Every step writes its status into tv_progress from this layout, so the steps below must
        // run after it is set. Channel setup, default seeding and the channel reset run
        // synchronously; only requestAppMenu is asynchronous, and each later step starts from a
        // listener callback rather than from here.
        setContentView(R.layout.activity_intro);

        /*** 채널 설정 ***/
        YNAChannel.setChannel(IntroActivity.this);

        /*** 1. 초기 세팅 ***/
        runDataSetting(this);
        /*** 부가2. 버전업 되면서 채널 재설정 ***/
        reSetChannel(this);
        /*** 2. 앱메뉴정보 받아오기 ***/
        requestAppMenu(this, lis_requestAppMenu);
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        YNALog.Log("==> onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    /**
     * android 13 푸시 권한 받기
     *
     * @param requestCode  the request code passed in {@link #requestPermissions(
     *                     String[], int)}
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     * @see #requestPermissions(String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // 111 is the request code that lis_showNoticeDialog passes when it asks for
        // POST_NOTIFICATIONS; results for any other code only reach the superclass.
        if (requestCode == 111) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The permission state is read again with checkSelfPermission rather than taken
                // from grantResults, and stored as USE_PUSH.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                    SharedData.saveSharedData(this, SharedData.Setting.USE_PUSH.name(), false);
                } else {
                    SharedData.saveSharedData(this, SharedData.Setting.USE_PUSH.name(), true);
                }
            }

            // Whether granted or denied, setup resumes with the device-ID consent dialog, the same
            // step a first-time user takes when no permission prompt was needed.
            doAskAndroid_ID(this, lis_doAskAndroid_ID);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*** 2. 앱메뉴 정보 받아오기 ***/
    private void requestAppMenu(Context context, GoToNextDataListener goToNextListener) {
        // Fetches the app config for the fixed app type and SERVICE mode, using the QA server when
        // YNAControl.isQA says so. On success it stores the derived URLs and the raw JSON, then
        // calls onGo1; on any failure it calls onGo2, and the path it passes is appended to the
        // error dialog text.
        YNALog.Log("==> inc requestAppMenu");
        ((TextView) findViewById(R.id.tv_progress)).setText("앱 데이터 받아오는중..");
        Call<String> call = new ApiClient(YNAControl.isQA(context)).getRetrofitString().create(ApiClientAPI.class).getAppMenu("AND_PHONE_General_KR", "SERVICE");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                YNALog.Log("raw ==> : " + response.raw());

                if (response.isSuccessful()) {
                    String result = response.body();
                    if (result != null) {
                        MobileAppMenuModel menuModel;
                        try {
                            // A body Gson cannot parse goes to onGo2 with null instead of a code.
                            menuModel = new Gson().fromJson(result, MobileAppMenuModel.class);
                        } catch (Exception e) {
                            goToNextListener.onGo2(null);
                            return;
                        }
                        MobileAppMenuModel.MobileAppConfig appConfig = menuModel.getMOBILE_APP_CONFIG();

                        // 2-1. 위젯서버 URL 저장
                        String widgetUrl = appConfig.getVARIABLE_URL().getLIST_WIDGET();
                        SharedData.saveSharedData(context, "widget_url", widgetUrl);

                        // 2-2. 공지사항 URL 저장
                        String noticePopupUrl = appConfig.getVARIABLE_URL().getNOTICE_POPUP_LIST();
                        // The {APPCODE} placeholder is filled here with the app_code string, so
                        // requestNoticePopupList can use the stored notice URL as it is.
                        noticePopupUrl = noticePopupUrl.replace("{APPCODE}", getString(R.string.app_code));
                        SharedData.saveSharedData(context, "notice_popup_url", noticePopupUrl);

                        // 2-3. 답변 여부확인
                        String suggestionNewReplyUrl = appConfig.getVARIABLE_URL().getCOMMENT_UPDATE_INFO();
                        // Stored with its placeholders intact; requestNewSuggestionReply fills
                        // {APPCODE} and {DEVICE_ID} when it runs.
                        SharedData.saveSharedData(context, "suggestionnewreplyurl", suggestionNewReplyUrl);

                        // 3. 서버 데이터 앱에 저장
                        SharedData.saveSharedData(context, "appmenudata", result);

                        // 3-1. inapp 영역 url 정보만 따로 저장
                        SharedData.saveSharedData(context, "IN_APP_VIEWING_URLS", "");
                        // IN_APP_VIEWING_URLS is cleared just above. If IN_APP_VIEWING is missing,
                        // getAsJsonObject yields null and keySet fails; if it is empty, the trim
                        // below gets a length of -1 and fails. Either exception is swallowed, so
                        // the key stays empty instead of keeping URLs from an earlier launch.
                        try {
                            JsonObject obj = (JsonObject) JsonParser.parseString(result);
                            obj = obj.getAsJsonObject("MOBILE_APP_CONFIG");
                            obj = obj.getAsJsonObject("IN_APP_VIEWING");
                            Iterator<String> keysItr = obj.keySet().iterator();
                            StringBuffer stringBuffer = new StringBuffer();
                            while (keysItr.hasNext()) {
                                String key = keysItr.next();
                                // String.valueOf on a JsonElement returns its JSON text, so a
                                // string value arrives wrapped in quotes; replaceAll removes every
                                // double quote, including any inside the value.
                                String viewing_url = String.valueOf(obj.get(key)).replaceAll("\"", "");
                                // Each URL is followed by '|'. With values a and b the buffer
                                // becomes a|b|, and the save below trims it to a|b.
                                stringBuffer.append(viewing_url).append("|");
                            }
                            //마지막 '|' 제거
                            SharedData.saveSharedData(context, "IN_APP_VIEWING_URLS", stringBuffer.substring(0, stringBuffer.length() - 1));
                        } catch (Exception ignore) {
                        }


                        // The empty path is ignored; lis_requestAppMenu moves on to the notice
                        // list.
                        goToNextListener.onGo1("");

                    } else {
                        // Each failure kind sends a different code, so the retry dialog shows
                        // which one occurred.
                        goToNextListener.onGo2(" C:3100");
                    }
                } else {
                    goToNextListener.onGo2(" C:3200");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                YNALog.Log("==> requestAppMenu error = " + t.toString());
                goToNextListener.onGo2(" C:3300");
            }
        });
    }

    /**
     * 공지팝업 있는지 확인하기
     **/
    private void requestNoticePopupList(Context context, GoToNextDataListener goToNextListener) {
        // Requests the notice list, keeps only the notices still to be shown, saves the result as
        // JSON under notice_popup_list_data and calls onGo1. HTTP or parse failures call onGo2
        // with a code.
        YNALog.Log("==> inc requestNoticePopupList");
        ((TextView) findViewById(R.id.tv_progress)).setText("공지사항 확인중(1)..");

        // This step is reached only after requestAppMenu succeeds, and that call stores this key,
        // so the empty default is not expected here.
        String noticePopupUrl = (String) SharedData.getSharedData(context, "notice_popup_url", new String());

        Call<String> call = new ApiClient(YNAControl.isQA(context)).getRetrofitString().create(ApiClientAPI.class).getNoticePopup(noticePopupUrl);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //서버 불러오기 성공시
                YNALog.Log("raw ==> : " + response.raw());
                YNALog.Log("res ==> : " + response.body());

                if (response.isSuccessful()) {
                    String dataStr = response.body();

                    NoticeModel noticeModel;
                    try {
                        noticeModel = new Gson().fromJson(dataStr, NoticeModel.class);
                    } catch (Exception e) {
                        goToNextListener.onGo2(" C:4200");
                        return;
                    }
                    // An empty DATA list is saved exactly as received; only a non-empty list is
                    // filtered and re-serialized.
                    if (noticeModel.getDATA().size() > 0) {

                        // Versions are compared as integers with the dots removed. An app at 1.2.3
                        // becomes 123, a notice tagged 1.3.0 becomes 130 and is kept, and a notice
                        // tagged 1.2.0 becomes 120 and is dropped. Only notices with a number
                        // greater than the running app's survive.
                        int nowAppVersion = YNAFormatter.stringToInt(YNAAppInfo.appVersionName(context).replace(".", ""));

                        List<NoticeModel.Data> addedList = new ArrayList<>();
                        for (NoticeModel.Data data : noticeModel.getDATA()) {
                            int dataAppVersion = YNAFormatter.stringToInt(data.getAPP_VERSION().replace(".", ""));
                            if (dataAppVersion > nowAppVersion) {

                                // ONCE notices stay only while the sqlite store has no read mark
                                // for their NOTICE_SEQ; any other POPUP_TYPE stays on every
                                // launch.
                                if (data.getPOPUP_TYPE().equals("ONCE")) {

                                    //sqlite 오픈
                                    YNASqlite.getInstance(context).singletonOpen();
                                    // The singleton is opened and closed around each lookup, so
                                    // each ONCE notice costs one open/close pair.
                                    if (!YNASqlite.getInstance(context).isReadNotice(data.getNOTICE_SEQ())) {
                                        addedList.add(data);
                                    }
                                    //sqlite 닫기
                                    YNASqlite.getInstance(context).singletonClose();
                                } else 
                                    addedList.add(data);
                                
                            }
                        }
                        //보여줄 공지팝업만 남기도록 필터
                        noticeModel.setDATA(addedList);
                        // After re-serializing, the stored JSON holds only what NoticeModel maps,
                        // with DATA replaced by the filtered list.
                        dataStr = new Gson().toJson(noticeModel);
                    }

                    //공지사항 데이터 저장
                    SharedData.saveSharedData(context, "notice_popup_list_data", dataStr);
                    goToNextListener.onGo1("");
                } else {
                    goToNextListener.onGo2(" C:4100");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                goToNextListener.onGo2(" C:4300");
            }
        });

    }

    /**
     * 강제 공지팝업 보여주기 **/
    private void showNoticePopupShow(Context context, NoticeDialog.GoToNextNoticeDialogListener doAskPersonalListener) {
        // Hands off to NoticeDialog.showDialogOnlyForce; setup continues only through a callback
        // of the listener passed in.
        YNALog.Log("==> inc showNoticePopipShow");
        ((TextView) findViewById(R.id.tv_progress)).setText("공지사항 확인중(2)..");

        new NoticeDialog().showDialogOnlyForce(context, doAskPersonalListener);
    }

    /*** 1. 초기 세팅 ***/
    private void runDataSetting(Context context) {
        // Seeds push preferences on first run. For users who already finished setup, it instead
        // applies a one-time migration guarded by is_added_v6110.
        YNALog.Log("==> inc initSettingData");
        ((TextView) findViewById(R.id.tv_progress)).setText("기본 설정값 세팅..");

        //이미 설정한 사람과 아직 설정하지 않은 사람
        Boolean set_pushsetting = (Boolean) SharedData.getSharedData(context, "set_push_setting", false);
        // Within this activity set_push_setting is set true only in goMainActivity, so it marks a
        // user who has completed this intro before.
        if (set_pushsetting) { //이미 설정하고 있었던 사람
            //추가로직 (v6.1.1.0 업데이트로 세팅된값 체크)
            Boolean isAdded = (Boolean) SharedData.getSharedData(context, "is_added_v6110", false);
            if (!isAdded) {
                //오늘 기사 사용중이면
                Boolean isUseToday = (Boolean) SharedData.getSharedData(context, SharedData.PushType.TODAY.name(), false);
                // Users who had TODAY on also get WEEKEND on; the flag saved below stops this from
                // running again.
                if (isUseToday) {
                    //주말기사 추가
                    SharedData.saveSharedData(context, SharedData.PushType.WEEKEND.name(), true);
                }

                SharedData.saveSharedData(context, "is_added_v6110", true);
            }

            // Returning users keep their stored push types and quiet hours; the defaults below
            // never touch them.
            return;
        }

        // New users get the migration flag set at once, so the migration branch never runs on
        // their later launches.
        SharedData.saveSharedData(context, "is_added_v6110", true);
        //초기에는 TODAY, WEEKEND, WEATHER 만 디폴트로 켜놓자
        for (int i = 0; i < SharedData.PushType.values().length; i++) {
            // Each PushType gets an explicit true or false, so later reads never fall back to a
            // default value.
            if (SharedData.PushType.values()[i].name().equals(SharedData.PushType.TODAY.name()) ||
                    SharedData.PushType.values()[i].name().equals(SharedData.PushType.WEEKEND.name()) ||
                    SharedData.PushType.values()[i].name().equals(SharedData.PushType.WEATHER.name())) {
                SharedData.saveSharedData(context, SharedData.PushType.values()[i].name(), true);
            } else {
                SharedData.saveSharedData(context, SharedData.PushType.values()[i].name(), false);
            }
        }

        // Each time is filled only when empty, so a value stored earlier survives.
        if (((String) SharedData.getSharedData(context, SharedData.Setting.START_TIME.name(), new String())).length() <= 0) {
            //2200
            SharedData.saveSharedData(context, SharedData.Setting.START_TIME.name(), "2200");
        }
        if (((String) SharedData.getSharedData(context, SharedData.Setting.END_TIME.name(), new String())).length() <= 0) {
            //0600
            SharedData.saveSharedData(context, SharedData.Setting.END_TIME.name(), "0600");
        }
    }

    /*** 부가2. 버전업 되면서 채널 재설정 ***/
    private void reSetChannel(Context context) {
        // Channels are reset only when YNAControl reports an app update; this runs synchronously
        // before the config request.
        if (YNAControl.isThisAppUpdate(context)) {
            YNAChannel.reSetChannel(context, false);
        }
    }

    /*** 2. 안드로이드 아이디 사용여부 정책 동의 **/
    private void doAskAndroid_ID(Context context, GoToNextListener goToNextListener) {
        // Shows the device-ID consent dialog. Its single button hides it and calls onGo1, which in
        // lis_doAskAndroid_ID opens the privacy consent dialog.
        YNALog.Log("==> inc doAskAndroid_ID");
        ((TextView) findViewById(R.id.tv_progress)).setText("동의 확인중(1)..");

        PersonalInfoDialog doAskAndroidIsDialog = new PersonalInfoDialog();
        doAskAndroidIsDialog.showDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAskAndroidIsDialog.hideDialog();
                goToNextListener.onGo1();
            }
        });
    }

    /*** 3. 개인정보보호 정책 동의 **/
    private void doAskPersonal(Context context, GoToNextDataListener doAskPersonalListener) {
        // Shows the privacy consent dialog. The first button only hides it and calls onGo1, which
        // in lis_doAskPersonalInfo finishes the activity. The second stores the agreement and
        // calls onGo2, which fetches the FCM token.
        YNALog.Log("==> inc doAskPersonal");

        //비동의 처리상황
        //동의 처리상황
        PersonalInfo2Dialog doAskPersonalDialog = new PersonalInfo2Dialog();
        doAskPersonalDialog.showDialog(context, "https://www.news.example/policy/privacy/index", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAskPersonalDialog.hideDialog();
                doAskPersonalListener.onGo1(null);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before moving on, so on later launches lis_showNoticeDialog sends a
                // returning user past this dialog to the token.
                SharedData.saveSharedData(IntroActivity.this, "isAgree_personalInfo", true);
                doAskPersonalDialog.hideDialog();
                doAskPersonalListener.onGo2(null);

            }
        });
    }

    /*** 4. 알림을 끌 경우 정보 제공 ***/
    private void doNotificationInfo(Context context, GoToNextDataListener doNotificationInfoListener) {
        YNALog.Log("==> inc doNotificationInfo");

        TwoBtnDialog doNotificationInfoDialog = new TwoBtnDialog();
        doNotificationInfoDialog.showDialog(this, getString(R.string.noti_info_title), getString(R.string.noti_info_msg),
                getString(R.string.noti_info_btn1), getString(R.string.dismiss),
                v -> {
                    doNotificationInfoListener.onGo1(null);
                },
                v -> {
                    doNotificationInfoDialog.hideDialog();
                    doNotificationInfoListener.onGo2(null);
                });
    }

    /*** 5. FCM 토큰 요청 ***/
    private void getFCMToken(Context context, GoToNextListener goToNextListener) {
        // Initializes Firebase and requests the messaging token. Whatever the outcome, a value is
        // saved under push_token and onGo1 is called, so the flow never stops at this step.
        YNALog.Log("==> inc getFCMToken");
        ((TextView) findViewById(R.id.tv_progress)).setText("알림뉴스 토큰 요청..");

        FirebaseApp.initializeApp(context);
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        String push_token;

                        if (!task.isSuccessful()) {
                            // "fail" and the later "null" are sentinel strings that
                            // separate_RequestAppInfo_GoMainAcitivty checks to skip server
                            // registration; the toast codes tell the two cases apart.
                            push_token = "fail";
                            YNAToast.show(IntroActivity.this, getString(R.string.fail_token) + " C:1000");
                        } else {
                            // Get new FCM registration token
                            String token = task.getResult();
                            YNALog.Log("token ==> : " + token);
                            if (token != null) {
                                push_token = token;
                            } else {
                                push_token = "null";
                                YNAToast.show(IntroActivity.this, getString(R.string.fail_token) + " C:1100");
                            }
                        }

                        SharedData.saveSharedData(context, "push_token", push_token);
                        goToNextListener.onGo1();
                    }
                });
    }

    /*** 6. 푸쉬수신에 동의하시나요? (yes or no) ***/
    private void isUsePushCheck(Context context, GoToNextDataListener goToNextListener) {
        YNALog.Log("==> inc isUsePushCheck");
        ((TextView) findViewById(R.id.tv_progress)).setText("동의 확인중(2)..");

        TwoBtnDialog doIsUsePushDialog = new TwoBtnDialog();
        doIsUsePushDialog.showDialog(context, getString(R.string.alarm_setting_check), getString(R.string.alarm_check_msg),
                getString(R.string.alarm_receive), getString(R.string.deny),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doIsUsePushDialog.hideDialog();
                        SharedData.saveSharedData(IntroActivity.this, SharedData.Setting.USE_PUSH.name(), true);
                        goToNextListener.onGo1(null);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doIsUsePushDialog.hideDialog();
                        SharedData.saveSharedData(IntroActivity.this, SharedData.Setting.USE_PUSH.name(), false);
                        goToNextListener.onGo2(null);
                    }
                });
    }

    /*** 7. 알림받는 메뉴 유형 선택 ***/
    private void pushChooseType(Context context, GoToNextPushChooseTypeListener goToNextListener) {
        YNALog.Log("==> inc pushChooseType");
        ((TextView) findViewById(R.id.tv_progress)).setText("알림뉴스 확인중(1)..");

        PushChooseTypeDialog pushChooseTypeDialog = new PushChooseTypeDialog();
        pushChooseTypeDialog.showDialog(this, "확인", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextListener.onGo1(v.getTag());
                pushChooseTypeDialog.hideDialog();
            }
        });
    }

    /*** 8. 유저 식별정보 [아이디 + 앱버전 + os종류 + os버전 + 푸쉬토큰값]  전송 + GCM Token Seq 받아옴 ***/
    private void separate_RequestAppInfo_GoMainAcitivty(Context context) {
        // Picks how to register. Without a real token, registration is skipped and only the
        // suggestion check runs. A returning user gets an UPDATE whose reply is ignored, so the
        // suggestion check starts alongside it. A new user gets a SYNC, and its listener starts
        // the suggestion check only after success.
        String push_token = (String) SharedData.getSharedData(context, "push_token", new String());

        if (push_token.equals("fail") || push_token.equals("null")) {//푸시토큰을 받아오지 못했으니요청을 보낼 수 없음
            //우선에 답변보기 확인하고 MainActivity로 가자
            requestNewSuggestionReply(this, lis_requestNewSuggestionReply);

        } else {  //푸시토큰을 받아왔으니 두 경우로 나눈다
            Boolean set_pushsetting = (Boolean) SharedData.getSharedData(this, "set_push_setting", false);
            // The two requests here run concurrently; goMainActivity is reached through the
            // suggestion check alone, because the UPDATE path never calls its listener.
            if (set_pushsetting) { //이미 설정하고 있었던 사람
                //각각 요청하자
                requestAppInfo(context, false, lis_requestAppInfo);  //UPDATE
                requestNewSuggestionReply(this, lis_requestNewSuggestionReply);
            } else { //새롭게 설정하는 사람
                requestAppInfo(context, true, lis_requestAppInfo); //SYNC
            }
        }
    }

    //isSync = sync인 경우 true, update인 경우 false
    private void requestAppInfo(Context context, boolean isSync, GoToNextDataListener goToNextListener) {
        ((TextView) findViewById(R.id.tv_progress)).setText("앱 정보 전송중..");
        // Sends this device's push profile to the server. A SYNC (isSync true) is for first setup,
        // and its reply overwrites the local push settings. An UPDATE only sends, and its reply is
        // ignored. Any HTTP response in either mode also starts requestGetTokenSeq.
        if (isSync) {
            YNALog.Log("==> inc SYNC requestAppInfo");
        } else {
            YNALog.Log("==> inc UPDATE requestAppInfo");
        }

        //==================자기 푸시 정보 수정하자===========================================
        Boolean isUsePush = (Boolean) SharedData.getSharedData(this, SharedData.Setting.USE_PUSH.name(), false);

        //디바이스 아이디 가져오자
        String device_id = YNAAppInfo.getDeviceId(context);

        //푸시토큰값 가져오자
        String push_token = (String) SharedData.getSharedData(context, "push_token", new String());

        //앱버전 가져오자
        String appVersion = YNAAppInfo.appVersionName(context);

        //앱 OS 버전 get
        String osVersion = android.os.Build.VERSION.RELEASE;

        //거절구간 설정 가져오고, 사용하지 않는다면 설정하지 않음
        String endTime, startTime;
        endTime = (String) SharedData.getSharedData(context, SharedData.Setting.END_TIME.name(), new String());
        startTime = (String) SharedData.getSharedData(context, SharedData.Setting.START_TIME.name(), new String());
        // USE_REJECTION_TIME defaults to true. When it is off, the window is sent as start 2400
        // and end 0000 instead of the stored times, and the stored times themselves are left
        // unchanged.
        Boolean useRejectionTime = (Boolean) SharedData.getSharedData(context, SharedData.Setting.USE_REJECTION_TIME.name(), true);
        if (!useRejectionTime) {
            startTime = "2400";
            endTime = "0000";
        }

        //items = "NOTICE;ETC;TODAY;..."
        StringBuffer sb = new StringBuffer();
        // NOTICE and ETC are always sent. Each enabled PushType is then appended in enum order
        // with a ';' before it, so only TODAY and WEATHER on gives NOTICE;ETC plus ;TODAY and
        // ;WEATHER in their enum order.
        sb.append("NOTICE;ETC");
        for (int i = 0; i < SharedData.PushType.values().length; i++) {
            Boolean isUse = (Boolean) SharedData.getSharedData(context, SharedData.PushType.values()[i].name(), new Boolean(false));
            if (isUse) {
                sb.append(";").append(SharedData.PushType.values()[i]);
            }
        }

        ApiClientAPI api = new ApiClient(YNAControl.isQA(context)).getRetrofitString().create(ApiClientAPI.class);
        Call<String> call;
        if (isSync) {
            // endTime is passed before startTime; the SYNC and UPDATE calls take identical
            // arguments and differ only in the endpoint.
            call = api.getAppInfoSync("AND_PHONE_General_KR", device_id, push_token, appVersion, "Android", osVersion, endTime, startTime, sb.toString(), isUsePush ? "Y" : "N");
        } else {
            call = api.getAppInfoUpdate("AND_PHONE_General_KR", device_id, push_token, appVersion, "Android", osVersion, endTime, startTime, sb.toString(), isUsePush ? "Y" : "N");
        }

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                YNALog.Log("==> requestAppInfo raw : " + response.raw());
                YNALog.Log("==> requestAppInfo res : " + response.body());

                // 토큰발행 요청 API -- getAppInfoGet => requestGetTokenSeq
                requestGetTokenSeq(context);

                // An UPDATE returns here, so lis_requestAppInfo is never called for it; every
                // onGo2 below therefore comes from a SYNC.
                if (!isSync) { //업데이트 리턴값은 받지 않습니다.
                    return;
                }

                if (response.isSuccessful()) {
                    String dataStr = response.body();
                    if (dataStr != null) {

                        UserInsertModel userInsertModel;
                        try {
                            userInsertModel = new Gson().fromJson(dataStr, UserInsertModel.class);
                        } catch (Exception e) {
                            goToNextListener.onGo2(null);
                            return;
                        }
                        if (userInsertModel.getResultCd()) { //서버접속이 성공한 상태
                            //최종으로 앱에 값 만들기
                            Boolean push_yn = userInsertModel.getResultData().getPUSH_YN().equals("Y");
                            SharedData.saveSharedData(context, SharedData.Setting.USE_PUSH.name(), push_yn);
                            // FAVORITE_DIV is a ';'-separated list. Each PushType is set true if
                            // its name appears in it and false otherwise, so a reply of
                            // TODAY;WEATHER leaves only those two types on and switches off every
                            // type the server omits.
                            String[] arr = userInsertModel.getResultData().getFAVORITE_DIV().split(";");

                            for (int i = 0; i < SharedData.PushType.values().length; i++) {
                                boolean isPushTypeUse = false;
                                for (String str : arr) {
                                    if (str.equals(SharedData.PushType.values()[i].name())) {
                                        isPushTypeUse = true;
                                        break;
                                    }
                                }

                                SharedData.saveSharedData(context, SharedData.PushType.values()[i].name(), isPushTypeUse);
                            }

                            //거절시간 설정은 구간의 앞시간부터 뒷시간까지가 거부이므로  (OPENINGTIME_TO가 거부이므로 StartTime값에 OPENINGTIME_TO로 집어넣고... EndTime은 반대로)
                            if (((Boolean) SharedData.getSharedData(context, SharedData.Setting.USE_REJECTION_TIME.name(), true))) {
                                SharedData.saveSharedData(context, SharedData.Setting.START_TIME.name(), userInsertModel.getResultData().getOPENINGTIME_TO());
                                SharedData.saveSharedData(context, SharedData.Setting.END_TIME.name(), userInsertModel.getResultData().getOPENINGTIME_FROM());
                            }

                            goToNextListener.onGo1(null);
                        } else {
                            goToNextListener.onGo2(null);
                        }

                    } else {
                        // The path is the text true, because only a SYNC reaches this line; it is
                        // appended to the retry dialog's error message.
                        goToNextListener.onGo2(String.valueOf(isSync));
                    }
                } else {
                    goToNextListener.onGo2(String.valueOf(isSync));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure of an UPDATE is dropped silently; the suggestion check that
                // started in parallel still leads to MainActivity.
                if (!isSync) { //업데이트 리턴값은 받지 않습니다.
                    return;
                }

                goToNextListener.onGo2(null);
            }
        });
    }

    /**
     * Nothing waits on this request and its errors are ignored. The stored sequence and its
     * timestamp change only when the server returns a positive TOKEN_SEQ.
     */
    public void requestGetTokenSeq(Context context) {
        // 토큰발행 API 요청
        // 1. 저장 데이터가 없거나
        // 2. 저장된 정보로부터 1주일지났을때 (604,800,000 ms)
        // 인 경우 서버접속해서 토큰시퀀스 값을 갱신한다.

        int data_token_seq = (int) SharedData.getSharedData(getApplicationContext(), "token_seq", -1);
        // -1 means no sequence has been stored, and then the request always runs.
        if (data_token_seq != -1) {
            long tokenSEQSavedTime = (long) SharedData.getSharedData(getApplicationContext(), "token_seq_SAVEDTIME", new Long(-1));
            // A stored sequence with no saved time also falls through to the request.
            if (tokenSEQSavedTime != -1) {
                long nowTime = System.currentTimeMillis();
                long resultTime = nowTime - tokenSEQSavedTime;
                YNALog.Log("==> nowTime = " + nowTime + " , tokenSEQSavedTime = " + tokenSEQSavedTime + ", nowTime - resultTime = " + resultTime);
                // 604,800,000 ms is 7 × 24 × 3600 × 1000. A sequence saved three days ago gives
                // 259,200,000 ms, which is below the limit, so the call is skipped.
                if (resultTime < 604800000) {
                    YNALog.Log("==> inc requestGetTokenSeq not call !!!");
                    return;
                }
            }
        }

        YNALog.Log("==> inc requestGetTokenSeq");

        String deviceId = YNAAppInfo.getDeviceId(context);
        String data_push_token = (String) SharedData.getSharedData(context, "push_token", new String());
        Call<String> callGetAppInfo = new ApiClient(YNAControl.isQA(context)).getRetrofitString().create(ApiClientAPI.class).getAppInfoGet("AND_PHONE_General_KR", deviceId, data_push_token);
        callGetAppInfo.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                YNALog.Log("==> requestGetTokenSeq raw : " + response.raw());
                YNALog.Log("==> requestGetTokenSeq res : " + response.body());

                String dataStr = response.body();
                if (dataStr != null) {
                    try {
                        UserInsertModel userInsertModel = new Gson().fromJson(dataStr, UserInsertModel.class);
                        int token_seq = userInsertModel.getResultData().getTOKEN_SEQ();
                        YNALog.Log("==>Intro Saved TokenSeq = " + token_seq);
                        // A zero or negative sequence is not saved, so the timestamp is not
                        // renewed and the next launch asks again.
                        if (token_seq > 0) {
                            SharedData.saveSharedData(context, "token_seq", token_seq);
                            SharedData.saveSharedData(context, "token_seq_SAVEDTIME", System.currentTimeMillis());
                        }
                    } catch (Exception e) {
                    }

                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /*** 9. 새로운 답변이 있는지 확인한다. ***/
    public void requestNewSuggestionReply(Context context, GoToNextDataListener lis_requestNewSuggestionReply) {
        // Fills the reply-check URL saved by requestAppMenu and asks whether the newest suggestion
        // has an unread reply. onGo1 carries that suggestion's SEQ, and every other outcome,
        // network failure included, calls onGo2; both lead to MainActivity.
        YNALog.Log("==> inc requestNewSuggestionReply");
        ((TextView) findViewById(R.id.tv_progress)).setText("의견 보내기 확인중..");

        String strUrl = (String) SharedData.getSharedData(context, "suggestionnewreplyurl", new String());
        String url = strUrl.replace("{APPCODE}", getString(R.string.app_code)).replace("{DEVICE_ID}", YNAAppInfo.getDeviceId(context));

        // getRetrofit is used instead of getRetrofitString because this call returns a typed
        // SuggestionListModel rather than a raw string.
        Retrofit retrofit = new ApiClient(YNAControl.isQA(context)).getRetrofit();
        Call<SuggestionListModel> getSuggestionNewReply = retrofit.create(ApiClientAPI.class).getSuggestionNewReply(url);
        getSuggestionNewReply.enqueue(new Callback<SuggestionListModel>() {
            @Override
            public void onResponse(Call<SuggestionListModel> call, Response<SuggestionListModel> response) {
                YNALog.Log("==> requestNewSuggestionReply raw : " + response.raw());

                if (response.isSuccessful()) {
                    SuggestionListModel suggestionListModel = response.body();
                    if (suggestionListModel != null) {
                        if (suggestionListModel.getDATA().size() > 0) {
                            // Only the first DATA entry is checked; later entries are never
                            // examined.
                            SuggestionListModel.Data data = suggestionListModel.getDATA().get(0);
                            YNALog.Log("data.getSEQ() = " + data.getSEQ());

                            YNASqlite.getInstance(context).singletonOpen();
                            boolean isRead = YNASqlite.getInstance(context).isReadSuggestion(data.getSEQ());
                            YNASqlite.getInstance(context).singletonClose();
                            if (!isRead) {
                                lis_requestNewSuggestionReply.onGo1(data.getSEQ());
                            } else {
                                lis_requestNewSuggestionReply.onGo2(null);
                            }
                        } else {
                            lis_requestNewSuggestionReply.onGo2(null);
                        }
                    } else {
                        lis_requestNewSuggestionReply.onGo2(null);
                    }
                } else {
                    lis_requestNewSuggestionReply.onGo2(null);
                }
            }

            @Override
            public void onFailure(Call<SuggestionListModel> call, Throwable t) {
                lis_requestNewSuggestionReply.onGo2(null);
            }
        });
    }

    private void goMainActivity(Context context) {
        // Final step of every path that reaches MainActivity.
        YNALog.Log("==> inc goMainActivity");
        ((TextView) findViewById(R.id.tv_progress)).setText("진행중..");

        // Saving this flag sends later launches through the returning-user branches of
        // runDataSetting, lis_showNoticeDialog and separate_RequestAppInfo_GoMainAcitivty.
        SharedData.saveSharedData(IntroActivity.this, "set_push_setting", true);

        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP, a MainActivity already in the task is brought forward, and the
        // activities above it are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        //받은 extras 는 그대로 전달
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }

        startActivity(intent);
        // Finishing removes the intro, so Back from MainActivity does not return here.
        finish();
    }

    /***************************************/

    /*** 외곽 처리 interface ***/
    public interface GoToNextDataListener { //다음 단계로 보내기
        /**
         * onGo1 is the step's main way forward and onGo2 the other branch, but their meaning
         * depends on the step: for privacy consent onGo1 closes the app, while for server calls
         * onGo2 is the error path. path carries an error-code suffix, a suggestion SEQ or null,
         * depending on the caller.
         */
        void onGo1(String path);

        void onGo2(String path);
    }

    public interface GoToNextListener { //다음 단계로 보내기
        /**
         * Used by steps that have only one way forward.
         */
        void onGo1();
    }

    public interface GoToNextPushChooseTypeListener {
        void onGo1(Object views);
    }
    /***************************/

    /*** 외곽 처리 Listener SET ***/
    //======================================================
    GoToNextDataListener lis_requestAppMenu = new GoToNextDataListener() {
        // Success moves on to the notice list. Failure shows a dialog whose retry runs
        // requestAppMenu again with this same listener, so retries repeat until a request succeeds
        // or the user exits.
        @Override
        public void onGo1(String path) {
            requestNoticePopupList(IntroActivity.this, lis_requestNoticePopupList);
        }

        @Override
        public void onGo2(String path) {
            TwoBtnDialog dialog = new TwoBtnDialog();
            // path is the code passed by requestAppMenu, appended directly to the error text.
            dialog.showDialog(IntroActivity.this, getString(R.string.alert), getString(R.string.error_server_call) + path, getString(R.string.retry), getString(R.string.exit),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.hideDialog();
                            requestAppMenu(IntroActivity.this, lis_requestAppMenu);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.hideDialog();
                            finish();
                        }
                    }
            );
        }
    };

    GoToNextDataListener lis_requestNoticePopupList = new GoToNextDataListener() {
        // Same pattern as lis_requestAppMenu for the notice list: success shows the forced notice,
        // and failure offers to retry requestNoticePopupList or exit.
        @Override
        public void onGo1(String path) {
            showNoticePopupShow(IntroActivity.this, lis_showNoticeDialog);
        }

        @Override
        public void onGo2(String path) {
            TwoBtnDialog dialog = new TwoBtnDialog();
            dialog.showDialog(IntroActivity.this, getString(R.string.alert), getString(R.string.error_server_call) + path, getString(R.string.retry), getString(R.string.exit),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.hideDialog();
                            requestNoticePopupList(IntroActivity.this, lis_requestNoticePopupList);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.hideDialog();
                            finish();
                        }
                    }
            );
        }
    };

    /**
     * Outcome of the forced notice dialog. onGo1 continues setup, onGo2 opens the given path as a
     * URI with ACTION_VIEW and closes the intro, onGo3 only closes the intro, and onGo4 does
     * nothing.
     */
    NoticeDialog.GoToNextNoticeDialogListener lis_showNoticeDialog = new NoticeDialog.GoToNextNoticeDialogListener() {
        @Override
        public void onGo1(String path) {
            //푸시 설정을 이미 한 사람인지
            Boolean set_pushsetting = (Boolean) SharedData.getSharedData(IntroActivity.this, "set_push_setting", false);
            //개인정보 동의여부
            Boolean isAgreePersonal = (Boolean) SharedData.getSharedData(IntroActivity.this, "isAgree_personalInfo", false);

            //////////////////////////////////////////
            // 안드로이드13 이상 버전일때 푸시 권한 기능 동의
            //////////////////////////////////////////
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //아직 설정하지 않은 상태인데
                if (!set_pushsetting) {
                    //권한이 없는경우
                    if (ContextCompat.checkSelfPermission(IntroActivity.this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                        //권한 허용하기
                        ActivityCompat.requestPermissions(IntroActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 111);
                        // Setup pauses here and resumes in onRequestPermissionsResult with request
                        // code 111, which continues to device-ID consent.
                        return;
                    } else {
                        // Permission is already granted, so push is turned on without asking.
                        SharedData.saveSharedData(IntroActivity.this, SharedData.Setting.USE_PUSH.name(), true);
                    }
                }
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (!set_pushsetting) {
                    // Below Android 13, a positive result from isNotificationChannelEnabled stores
                    // USE_PUSH as false, and zero or less stores true; returning users keep their
                    // stored value.
                    if (YNAChannel.isNotificationChannelEnabled(IntroActivity.this) > 0)
                        SharedData.saveSharedData(IntroActivity.this, SharedData.Setting.USE_PUSH.name(), false);
                    else
                        SharedData.saveSharedData(IntroActivity.this, SharedData.Setting.USE_PUSH.name(), true);
                }
            }


            //이미 설정한 사람은 (사용자가 설정에 들어가 바꿀 수 있다고 판단)
            if (set_pushsetting) {

                //개인정보동의를 거절한 사람
                if (!isAgreePersonal) {
                    //개인정보동의부터 받기(개인정보동의가 거절될경우 애플리케이션을 종료하므로 goMainActivity 실행할 일은 없음!)
                    doAskPersonal(IntroActivity.this, lis_doAskPersonalInfo);
                } else {
                    // A returning user who already agreed goes straight to the token; the
                    // permission and device-ID steps apply only to first-time users.
                    getFCMToken(IntroActivity.this, lis_getFCMToken);
                }
            } else {
                //안드로이드 ID 사용동의 받기
                doAskAndroid_ID(IntroActivity.this, lis_doAskAndroid_ID);
            }
        }

        @Override
        public void onGo2(String path) {
            Uri uri = Uri.parse(path);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            finish();

        }

        @Override
        public void onGo3() {
            finish();
        }

        @Override
        public void onGo4() {

        }
    };

    /**
     * Device-ID consent always leads on to privacy consent.
     */
    GoToNextListener lis_doAskAndroid_ID = new GoToNextListener() {
        @Override
        public void onGo1() {
            doAskPersonal(IntroActivity.this, lis_doAskPersonalInfo);
        }
    };

    /**
     * Declining privacy consent (onGo1) closes the intro without ever reaching MainActivity;
     * agreeing (onGo2) fetches the token.
     */
    GoToNextDataListener lis_doAskPersonalInfo = new GoToNextDataListener() {
        @Override
        public void onGo1(String path) {
            finish();
        }

        @Override
        public void onGo2(String path) {
            //푸시토큰 계속 뽑기
            getFCMToken(IntroActivity.this, lis_getFCMToken);
        }
    };

    GoToNextDataListener lis_doNotificationInfo = new GoToNextDataListener() {
        @Override
        public void onGo1(String path) {
            //알림설정메뉴로 이동한다.
            startActivity(new Intent(IntroActivity.this, SettingAlertActivity.class));
        }

        @Override
        public void onGo2(String path) {
            getFCMToken(IntroActivity.this, lis_getFCMToken);
        }
    };

    /**
     * Every token outcome, including the fail and null sentinels, goes on to
     * separate_RequestAppInfo_GoMainAcitivty.
     */
    GoToNextListener lis_getFCMToken = new GoToNextListener() {
        @Override
        public void onGo1() {
            separate_RequestAppInfo_GoMainAcitivty(IntroActivity.this);
        }
    };

    GoToNextDataListener lis_isUsePushCheck = new GoToNextDataListener() { //이제 여기는 들어오지 않음
        @Override
        public void onGo1(String path) { //푸시받기 "예" 선택 (메뉴선택 화면으로 이동)
            //여기서는 푸시 유형 선택화면으로 이동한다.
            pushChooseType(IntroActivity.this, lis_pushChooseType);
        }

        @Override
        public void onGo2(String path) {

            //추가로직 (2. 유저 식별정보 [아이디 + 앱버전 + os종류 + os버전 + 푸쉬토큰값]  전송 + GCM Token Seq 받아옴)
            separate_RequestAppInfo_GoMainAcitivty(IntroActivity.this);

        }
    };

    GoToNextPushChooseTypeListener lis_pushChooseType = new GoToNextPushChooseTypeListener() { //푸시유형 확인 후 모든 과정이 끝났을 때!
        @Override
        public void onGo1(Object obj) {
            ArrayList<Switch> selectedList = (ArrayList<Switch>) obj;
            for (int i = 0; i < selectedList.size(); i++) {
                Boolean b = selectedList.get(i).isChecked();
                SharedData.saveSharedData(IntroActivity.this, SharedData.PushType.values()[i].name(), b);
            }

            //추가로직 (2. 유저 식별정보 [아이디 + 앱버전 + os종류 + os버전 + 푸쉬토큰값]  전송 + GCM Token Seq 받아옴)
            separate_RequestAppInfo_GoMainAcitivty(IntroActivity.this);
        }
    };

    /**
     * Reached only from a SYNC request. Success continues to the suggestion check. Failure offers
     * to send the SYNC again, which is why the retry passes true.
     */
    GoToNextDataListener lis_requestAppInfo = new GoToNextDataListener() {
        @Override
        public void onGo1(String path) {
            // 정상적을 등록했음으로 새로운 의견보내기를 확인해보자.
            requestNewSuggestionReply(IntroActivity.this, lis_requestNewSuggestionReply);
        }

        @Override
        public void onGo2(String path) {

            TwoBtnDialog dialog = new TwoBtnDialog();
            dialog.showDialog(IntroActivity.this, getString(R.string.alert), getString(R.string.error_server_call) + path, getString(R.string.retry), getString(R.string.exit),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.hideDialog();
                            requestAppInfo(IntroActivity.this, true, lis_requestAppInfo);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.hideDialog();
                            finish();
                        }
                    }
            );
        }
    };

    /**
     * Both outcomes end in goMainActivity. suggestionnewreplypopup holds the unread reply's SEQ or
     * is reset to an empty string, so a value from an earlier launch never carries over.
     */
    GoToNextDataListener lis_requestNewSuggestionReply = new GoToNextDataListener() {
        @Override
        public void onGo1(String path) {
            // 새로운 답변이 있다!
            SharedData.saveSharedData(IntroActivity.this, "suggestionnewreplypopup", path);
            goMainActivity(IntroActivity.this);
        }

        @Override
        public void onGo2(String path) {
            // 새로운 답변이 없다!
            SharedData.saveSharedData(IntroActivity.this, "suggestionnewreplypopup", "");
            goMainActivity(IntroActivity.this);
        }
    };
}
