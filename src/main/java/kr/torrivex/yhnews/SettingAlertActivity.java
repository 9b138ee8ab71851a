/*
 * Shows the push-notification settings screen and keeps it in step with a server. Each switch or
 * time change, and a category string returned from a child screen, is sent through requestAppInfo,
 * which writes values into SharedData only after a successful reply. After every round trip,
 * lis_requestAppMenu redraws the widgets from SharedData through doLocalDataSetUI, so stored
 * values rather than widget states decide what is shown. onCreate wires the click handlers and
 * stops when the saved push token is unusable; otherwise it sends one request with the stored
 * values to load the screen.
 */
package kr.torrivex.yhnews;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import kr.torrivex.yhnews.dialog.OneBtnDialog;
import kr.torrivex.yhnews.dialog.TwoBtnDialog;
import kr.torrivex.yhnews.model.UserInsertModel;
import kr.torrivex.yhnews.net.ApiClient;
import kr.torrivex.yhnews.net.ApiClientAPI;
import kr.torrivex.yhnews.utils.YNAAppInfo;
import kr.torrivex.yhnews.utils.YNAChannel;
import kr.torrivex.yhnews.utils.YNAControl;
import kr.torrivex.yhnews.utils.YNAFormatter;
import kr.torrivex.yhnews.utils.YNALog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingAlertActivity extends AppCompatActivity {

    private boolean mIsSettingReturn = false;

    /**
     * Completion hooks for requestAppInfo: onGo1 runs after the reply has been stored, and onGo2
     * runs on any failure; every call in this class passes null as data.
     */
    public interface GoToNextDataListener {
        void onGo1(String data);
        void onGo2(String data);
    }

    /**
     * Display labels matched by index to SharedData.PushType.values(), so the i-th label names the
     * i-th constant; PushType needs at least as many constants as there are labels.
     */
    String[] mTypeArray = new String[] { "이 시각 예시앱", "주말 픽", "날씨", "정치", "사회", "경제", "스포츠", "세계"};

    // UI 갱신 중 onCheckedChanged 호출로 서버 요청이 다시 나가지 않도록 하기 위한 Flag
    private boolean mIsChangingUIState = false;

    private void doNothing() {
    }

    /**
     * Shared callback for every request on this screen. On failure it still ends in a redraw, and
     * since a failed request stores nothing, any widget the user moved goes back to its last saved
     * state.
     */
    GoToNextDataListener lis_requestAppMenu = new GoToNextDataListener() {
        @Override
        public void onGo1(String data) {
            doLocalDataSetUI(SettingAlertActivity.this);
        }

        @Override
        public void onGo2(String data) {
            OneBtnDialog dialog = new OneBtnDialog();
            dialog.showDialog(SettingAlertActivity.this, getString(R.string.alert),
                    getString(R.string.error_server_call), getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.hideDialog();
                            // Redraw only after the dialog is dismissed, so the reverted values
                            // appear once the user has read the error.
                            doLocalDataSetUI(SettingAlertActivity.this);
                        }
                    });
        }
    };


    /**
     * Cleared by the first setEnablePush, so the device-notification popup can appear at most once
     * from redraws, even though doLocalDataSetUI runs after every request.
     */
    boolean isFirst = true; // 알림설정정보가 on일때, 실행 시 dialog가 중복으로 발생하는 것 체크
    /**
     * Registered as a field initializer because androidx requires registration before the activity
     * is started. The child's "FROM" extra picks the action: 2 sends the returned category string
     * to the server, 3 only redraws, and any other value, including the default 0, is ignored.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    YNALog.Log("!!!!! 2");
                    // A result that carries no data Intent is ignored, leaving the screen
                    // unchanged.
                    if (result.getData() == null) return;

                    YNALog.Log("!!!!! 3");
                    int intentCodeFROM = result.getData().getIntExtra("FROM", 0);
                    switch (intentCodeFROM) {
                        case 2:     // 선택된 알림 대상(PushTypeDATA)을 서버에 적용함
                            if (result.getData() == null) return;
                            // A missing category string stops here, so no request goes out with
                            // null categories.
                            if (result.getData().getStringExtra("PushTypeDATA") == null) return;
                            // The returned string takes the place of getSavedPushTypeCheckedValue;
                            // the other fields use stored values with the same defaults as
                            // elsewhere in this class.
                            requestAppInfo(SettingAlertActivity.this, lis_requestAppMenu,
                                    (boolean) SharedData.getSharedData(SettingAlertActivity.this, SharedData.Setting.USE_PUSH.name(), false),
                                    result.getData().getStringExtra("PushTypeDATA"),
                                    (boolean) SharedData.getSharedData(SettingAlertActivity.this, SharedData.Setting.USE_REJECTION_TIME.name(), true),
                                    (String) SharedData.getSharedData(SettingAlertActivity.this, SharedData.Setting.START_TIME.name(), new String()),
                                    (String) SharedData.getSharedData(SettingAlertActivity.this, SharedData.Setting.END_TIME.name(), new String()));
                            break;

                        case 3:     // 저장된 값으로 UI 적용함
                            doLocalDataSetUI(SettingAlertActivity.this);
                            break;

                        default:
                            break;
                    }
                }
            });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YNALog.Log("==>===================== SettingAlertActivity START ============");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_alert);

        // Wired before the token check, so the back button works even when setup stops early.
        initButtons();

        // PUSH 관련하여 토큰이 제대로 발급되었나 최종 확인 Logic ...
        if (!checkPushToken(SettingAlertActivity.this)) return;

        setPushTypeClick();
        setAlarmSoundClick();

        // The reply either stores the server's answer and redraws, or shows the error dialog and
        // then redraws from what was already stored; in both cases the widgets get their first
        // values here.
        doFirstJobRequest(SettingAlertActivity.this);

        // The request is asynchronous, so this row is wired before any reply arrives.
        setAlarmDeviceClick(SettingAlertActivity.this);
    }

    private void initButtons() {
        // 타이틀 - 백버튼
        ImageButton ib_back = findViewById(R.id.ib_back);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Only the exact stored strings "fail" and "null" count as a bad token. They show a dialog
     * whose button finishes the activity and make this method return false; any other stored
     * string passes.
     */
    private boolean checkPushToken(Context context) {
        boolean isCompleted = false;

        String token = (String)SharedData.getSharedData(context, "push_token", new String());
        if (token.equals("fail") || token.equals("null")) {
            OneBtnDialog dialog = new OneBtnDialog();
            dialog.showDialog(SettingAlertActivity.this, getString(R.string.alert),
                    getString(R.string.error_push_token), getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
        }
        else
            isCompleted = true;

        return isCompleted;
    }


    /**
     * Sends the stored settings unchanged. On success the push flag and categories are replaced by
     * the server's answer before the first redraw.
     */
    private void doFirstJobRequest(Context context) {
        requestAppInfo(context, lis_requestAppMenu,
                (boolean) SharedData.getSharedData(context, SharedData.Setting.USE_PUSH.name(), false),
                getSavedPushTypeCheckedValue(context),
                (boolean) SharedData.getSharedData(context, SharedData.Setting.USE_REJECTION_TIME.name(), true),
                (String) SharedData.getSharedData(context, SharedData.Setting.START_TIME.name(), new String()),
                (String) SharedData.getSharedData(context, SharedData.Setting.END_TIME.name(), new String()));
    }


    // 서버 데이타의 교환 후에 UI 표시갱신을 간편하게 하기 위함.
    private void doLocalDataSetUI(Context context) {
        // Local DB - Backup 된 데이타로 UI 표시를 갱신하는 Routine
        mIsChangingUIState = true;  // set Flag to On

        // All five setters read only SharedData. setEnablePush runs first because it may show the
        // device popup and disables the whole subgroup that setEtiquetteTime then adjusts.
        setEnablePush(context);
        setPushType(context);
        setEtiquetteEnable(context);
        setEtiquetteTime(context);
        setAlarmSoundValue(context);

        // Cleared synchronously: setChecked fires change listeners right away, so they see the
        // flag as true only during the calls above and skip sending requests.
        mIsChangingUIState = false; // set Flag to Off
    }


    /*********************************** For Common **********************************/
    private void setEnablePush(final Context context) {
        // Push defaults to off when nothing was saved yet.
        final boolean bEnabled = (boolean)SharedData.getSharedData(context, SharedData.Setting.USE_PUSH.name(), false);

        Switch sw = findViewById(R.id.sw_push_enable);
        // Called before the new listener is attached, but on later redraws the listener from the
        // previous redraw is still attached; that is why mIsChangingUIState is needed.
        sw.setChecked(bEnabled);

        // 마시멜로 버전 이상일 경우 알림 On일때 기기 알림이 꺼져 있으면 안내 팝업
        if (bEnabled && isFirst) {
            isFirst = false;
            showNotificationPopup(context);
        }
        // Also cleared when push was off, so turning push on later never brings up the popup from
        // a redraw; only a user toggle does.
        isFirst = false;

        final View v = findViewById(R.id.rl_subgroup);
        // Enabling or disabling rl_subgroup applies to its whole subtree, so nested rows stop
        // taking clicks while push is off.
        setViewAndChildrenEnabled(v, bEnabled);

        // A new listener replaces the old one on every redraw. A user toggle sends the new value
        // with the other fields read from storage at that moment.
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mIsChangingUIState == true) return;

                // step 1: 서버 call - 변경값 적용하기
                if (isChecked) showNotificationPopup(context);
                // The switch stays in its new position until the reply arrives; if the request
                // fails, the redraw puts back the stored value.
                requestAppInfo(context, lis_requestAppMenu, isChecked,
                        getSavedPushTypeCheckedValue(context),
                        (boolean) SharedData.getSharedData(context, SharedData.Setting.USE_REJECTION_TIME.name(), true),
                        (String) SharedData.getSharedData(context, SharedData.Setting.START_TIME.name(), new String()),
                        (String) SharedData.getSharedData(context, SharedData.Setting.END_TIME.name(), new String()));
            }
        });
    }


    /************************ For Alarm Target Choose(App) ***********************/
    private void setPushTypeClick() {
        RelativeLayout rl = findViewById(R.id.rl_push_type);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen categories come back through mStartForResult, handled by its case 2.
                startResultActivity(new Intent(SettingAlertActivity.this, SettingAlertTypeChooseActivity.class));
            }
        });
    }

    /**
     * Joins the labels of categories saved as true with ", ". For example, if only indexes 2 and 4
     * are true, the text is those two labels joined by ", ". If all eight are true, the
     * all-selected label is shown instead, and if none are true, the text is empty.
     */
    private void setPushType(Context context) {
        StringBuffer sb = new StringBuffer();
        int count = 0;
        int allCount = mTypeArray.length;

        for (int i = 0; i < mTypeArray.length; i++) {
            boolean check = (boolean)SharedData.getSharedData(context, SharedData.PushType.values()[i].name(), false);
            if (check == true) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(mTypeArray[i]);
                count++;
            }
        }

        if (count == allCount)
            ((TextView) findViewById(R.id.tv_push_type)).setText("전체");
        else
            ((TextView) findViewById(R.id.tv_push_type)).setText(sb.toString());
    }


    /*********************************** For Etiquette ***************************/
    private void setEtiquetteEnable(final Context context) {
        // Quiet hours default to on when nothing was saved, unlike push, which defaults to off.
        final boolean bEnabled = (boolean)SharedData.getSharedData(context, SharedData.Setting.USE_REJECTION_TIME.name(), true);

        Switch sw = findViewById(R.id.sw_etiquette_enable);
        sw.setChecked(bEnabled);

        // Same pattern as the push switch: it is ignored during redraws, and otherwise it sends
        // the toggled value with the stored push flag, categories and times.
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mIsChangingUIState == true) return;

                // step 1: 서버 call - 변경값 적용하기
                requestAppInfo(context, lis_requestAppMenu,
                        (boolean)SharedData.getSharedData(context, SharedData.Setting.USE_PUSH.name(), false),
                        getSavedPushTypeCheckedValue(context), isChecked,
                        (String) SharedData.getSharedData(context, SharedData.Setting.START_TIME.name(), new String()),
                        (String) SharedData.getSharedData(context, SharedData.Setting.END_TIME.name(), new String()));
            }
        });
    }

    /**
     * Times are stored as "HHmm" strings: the first two characters are the hour and the rest are
     * the minutes, so "2230" becomes hour "22" and minute "30". Both stored strings need at least
     * two characters for substring(0, 2).
     */
    private void setEtiquetteTime(final Context context) {
        final String startTime = (String) SharedData.getSharedData(context, SharedData.Setting.START_TIME.name(), new String());
        final String endTime = (String) SharedData.getSharedData(context, SharedData.Setting.END_TIME.name(), new String());
        String timeStr1 = YNAFormatter.getDayTimeFormat(context, startTime.substring(0, 2), startTime.substring(2));
        String timeStr2 = YNAFormatter.getDayTimeFormat(context, endTime.substring(0, 2), endTime.substring(2));

        final TextView tv_etiquette_start = findViewById(R.id.tv_etiquette_start);
        final TextView tv_etiquette_end = findViewById(R.id.tv_etiquette_end);
        tv_etiquette_start.setText(timeStr1);
        tv_etiquette_end.setText(timeStr2);

        final boolean bPushEnabled = (boolean)SharedData.getSharedData(context, SharedData.Setting.USE_PUSH.name(), false);
        final boolean bEnabled = (boolean)SharedData.getSharedData(context, SharedData.Setting.USE_REJECTION_TIME.name(), true);

        // The time row is usable only when push and quiet hours are both on. This runs after
        // setEnablePush, so it overrides the subtree state that call set for this row.
        if (bPushEnabled && bEnabled)
            setViewAndChildrenEnabled(findViewById(R.id.rl_etiquette_time), true);
        else
            setViewAndChildrenEnabled(findViewById(R.id.rl_etiquette_time), false);

        // Each picker sends only the end it edits; the other end is read from SharedData when the
        // callback runs. Hour and minute are zero-padded, so picking 7:05 sends "0705".
        TimePickerDialog.OnTimeSetListener listenerStart = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                requestAppInfo(context, lis_requestAppMenu,
                            (boolean)SharedData.getSharedData(context, SharedData.Setting.USE_PUSH.name(), false),
                            getSavedPushTypeCheckedValue(context),
                            (boolean)SharedData.getSharedData(context, SharedData.Setting.USE_REJECTION_TIME.name(), true),
                            String.format("%02d",hourOfDay) + String.format("%02d",minute),
                            (String) SharedData.getSharedData(context, SharedData.Setting.END_TIME.name(), new String()));
            }
        };
        TimePickerDialog.OnTimeSetListener listenerEnd = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                requestAppInfo(context, lis_requestAppMenu,
                        (boolean)SharedData.getSharedData(context, SharedData.Setting.USE_PUSH.name(), false),
                        getSavedPushTypeCheckedValue(context),
                        (boolean)SharedData.getSharedData(context, SharedData.Setting.USE_REJECTION_TIME.name(), true),
                        (String) SharedData.getSharedData(context, SharedData.Setting.START_TIME.name(), new String()),
                        String.format("%02d",hourOfDay) + String.format("%02d",minute));
            }
        };

        tv_etiquette_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the time captured during the latest redraw. Every successful
                // request redraws, so this matches storage; false asks for a 12-hour clock
                // display.
                new TimePickerDialog(context, listenerStart, YNAFormatter.stringToInt(startTime.substring(0, 2)),
                        YNAFormatter.stringToInt(startTime.substring(2)), false).show();
            }
        });

        tv_etiquette_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(context, listenerEnd, YNAFormatter.stringToInt(endTime.substring(0, 2)),
                        YNAFormatter.stringToInt(endTime.substring(2)), false).show();
            }
        });
    }


    /************************************* For Sound *****************************/
    private void setAlarmSoundClick() {
        RelativeLayout rl = findViewById(R.id.rl_sound);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startResultActivity(new Intent(SettingAlertActivity.this, SettingAlertSoundChooseActivity.class));
            }
        });
    }

    /**
     * The stored index selects an entry of alarm_sound_value, defaulting to 0; the value -1 is
     * shown with the entry at index 7.
     */
    private void setAlarmSoundValue(Context context) {
        TextView tv_sound = findViewById(R.id.tv_sound);

        int pos = (int)SharedData.getSharedData(context, SharedData.Setting.ALARM_SOUND.name(), new Integer(0));
        if (pos == -1) {
            tv_sound.setText(context.getResources().getStringArray(R.array.alarm_sound_value)[7]);
        } else {
            tv_sound.setText(context.getResources().getStringArray(R.array.alarm_sound_value)[pos]);
        }
    }


    /****************************** For Alarm Device Setting **********************/
    private void setAlarmDeviceClick(Context context) {
        RelativeLayout rl = findViewById(R.id.rl_device_setting);
        // Unlike the other rows, this page is not launched through mStartForResult, so returning
        // from it does not trigger a redraw.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YNAChannel.startActivityChannelPage(SettingAlertActivity.this);
            }
        });
    }


    /***************************** for Utils *************************************/
    private void setViewAndChildrenEnabled(View view, boolean enabled) {
        // Recurses depth-first through every descendant. Enabling a parent re-enables all of its
        // children, so any narrower disabling has to run afterwards, as setEtiquetteTime does.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            for (int count = 0; count < group.getChildCount(); count++)
                setViewAndChildrenEnabled(group.getChildAt(count), enabled);
        }
    }

    /**
     * Always starts with "NOTICE;ETC" and then appends ";" plus each PushType saved as true. This
     * walks every PushType constant, not only the labelled ones; for example, with two set the
     * result is "NOTICE;ETC;A;B".
     */
    private String getSavedPushTypeCheckedValue(Context context) {
        StringBuilder sb = new StringBuilder("NOTICE;ETC");

        int length = SharedData.PushType.values().length;

        for (int i = 0; i < length; i++) {
            boolean check = (boolean)SharedData.getSharedData(context, SharedData.PushType.values()[i].name(), false);
            if (check == true) {
                sb.append(";").append(SharedData.PushType.values()[i]);
            }
        }

        return sb.toString();
    }


    /***************** 마시멜로 버전 이상 device setting activity 호출 *******************/
    private void showNotificationPopup(Context context){
        // The popup is checked only on API 23 and above. Any positive value from
        // isNotificationChannelEnabled shows it; 1 selects the first message and any other
        // positive value the second.
        if (Build.VERSION.SDK_INT >= 23) {
            int enableCase = YNAChannel.isNotificationChannelEnabled(context);
            if(enableCase > 0) {
                TwoBtnDialog dialog = new TwoBtnDialog();
                dialog.showDialog(context, "알림 설정 안내", (
                        enableCase == 1 ?
                        "기기 설정 내 예시앱 '알림 받기'가 꺼져있습니다. " +
                        "\n기기 설정에서 예시앱 '알림 받기'를 켜주세요." :
                        "기기 설정 내 예시앱 '속보'가 꺼져있습니다." +
                        "\n기기 설정에서 예시앱 '속보'를 켜주세요." +
                        "\n(※ 알림 카테고리에 있습니다.)"),
                        "설정하기", "닫기", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.hideDialog();
                                Intent intent =
                                        new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                // EXTRA_APP_PACKAGE makes the settings screen open this app's own
                                // notification page.
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                                context.startActivity(intent);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.hideDialog();
                            }
                        });
            }
        }
    }


    /**
     * One launcher serves both child screens; their results are told apart by the "FROM" extra in
     * mStartForResult.
     */
    private void startResultActivity(Intent intent) {
        mStartForResult.launch(intent);
    }


    /***************************************** for Call Restful *************************/
    private void requestAppInfo(Context context, final GoToNextDataListener callback,
                                boolean isEnablePush, String jsonPushTypeData,
                                boolean isRejectionTime, String startTime, String endTime) {
        // The progress view is shown here and hidden in both onResponse and onFailure, so every
        // finished request removes it.
        YNAControl.showDotsProgress_and_fail(getLayoutInflater(), (ViewGroup) findViewById(R.id.lay_loadingprogress), 0, true, null);

        String id = "AND_PHONE_General_KR";
        String deviceId = YNAAppInfo.getDeviceId(context);
        String pushToken = (String)SharedData.getSharedData(context, "push_token", new String());
        String serviceVersion = YNAAppInfo.appVersionName(context);
        String osType = "Android";
        String osVersion = Build.VERSION.RELEASE;
        String pushType = jsonPushTypeData;

        String pushYN = isEnablePush ? "Y" : "N";

        // 거부시간 미사용 시 서버에는 빈 시간대를 보냄
        String requestStartTime;
        String requestEndTime;
        // With quiet hours off, the server gets the fixed pair "2400" and "0000" instead of the
        // user's times. The user's own startTime and endTime are still what gets saved on success,
        // so they come back when quiet hours are turned on again.
        if (isRejectionTime == false) {
            requestStartTime = "2400";
            requestEndTime = "0000";
        } else {
            requestStartTime = startTime;
            requestEndTime = endTime;
        }

        // The QA flag decides how ApiClient is built before the Retrofit interface is created.
        ApiClient client = new ApiClient(YNAControl.isQA(context));
        ApiClientAPI api = client.getRetrofitString().create(ApiClientAPI.class);

        Call<String> reposCall = api.getAppInfoSync(id, deviceId,
                pushToken, serviceVersion, osType,
                osVersion, requestEndTime, requestStartTime, pushType, pushYN);

        // Retrofit's enqueue runs the call in the background and, on Android, delivers these
        // callbacks on the main thread, so the UI and storage updates below run there.
        reposCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                YNAControl.showDotsProgress_and_fail(getLayoutInflater(), (ViewGroup) findViewById(R.id.lay_loadingprogress), 0, false, null);
                // 일단 데이타 잘 들어오는지 확인하기 위해서 실제 돌아온 데이타를 Raw 상태로 확인...
                    YNALog.Log("raw ==> : " + response.raw());
                    YNALog.Log("res ==> : " + response.body());

                // A non-success status, an empty body, JSON that cannot be parsed and a false
                // result code all reach onGo2 without storing anything.
                if (!response.isSuccessful()) {
                    callback.onGo2(null);
                    return;
                }

                String result = response.body();
                if (result == null) {
                    callback.onGo2(null);
                    return;
                }

                UserInsertModel model = null;
                try {       // json 파싱 오류데 대해서는 UI 백업 하지 않는다.
                    Gson gson = new Gson();
                    model = gson.fromJson(result, UserInsertModel.class);
                } catch (Exception ex) {
                    callback.onGo2(null);
                    return;
                }
                // API 자체의 결과값 확인
                if (model.getResultCd() == false) {
                    callback.onGo2(null);
                    return;
                }

                // PUSH 전체 사용여부 값 저장
                boolean checkPush = (model.getResultData().getPUSH_YN().equals("Y")) ? true : false;
                SharedData.saveSharedData(context, SharedData.Setting.USE_PUSH.name(), checkPush);

                // FAVORITE_DIV 저장
                String category = model.getResultData().getFAVORITE_DIV();
                // FAVORITE_DIV is split on ";", and each PushType is stored as true only if its
                // name matches a term exactly. For example, a reply containing "X" stores X as
                // true and every other constant as false.
                String[] splitCategory = category.split(";");

                for ( int i = 0; i < SharedData.PushType.values().length; i++) {
                    boolean equals = false;
                    for (String term : splitCategory) {
                        if (term.equals(SharedData.PushType.values()[i].name())) {
                            equals = true;
                            break;
                        }
                    }
                    SharedData.saveSharedData(context, SharedData.PushType.values()[i].name(), equals);
                }

                // 거부시간 사용 여부
                SharedData.saveSharedData(context, SharedData.Setting.USE_REJECTION_TIME.name(), isRejectionTime);

                // 거부시간 저장
                SharedData.saveSharedData(context, SharedData.Setting.START_TIME.name(), startTime);
                SharedData.saveSharedData(context, SharedData.Setting.END_TIME.name(), endTime);

                // doNext
                callback.onGo1(null);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a transport failure the progress view is hidden and the same error dialog
                // path runs; stored settings stay as they were.
                YNAControl.showDotsProgress_and_fail(getLayoutInflater(), (ViewGroup) findViewById(R.id.lay_loadingprogress), 0, false, null);
                callback.onGo2(null);
            }
        });
    }
}
