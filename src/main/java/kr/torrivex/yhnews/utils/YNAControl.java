/*
 * Collects static and per-instance helpers for the app's web-view screens: back-press and resume
 * timing, loading and failure placeholders, URL query rewriting keyed on a content ID, sharing,
 * permission checks, and a settings summary string. Several helpers read and write values through
 * SharedData keys, so their results depend on what other code stored under those keys. An instance
 * keeps two timestamps, one for back-press confirmation and one for the last pause, so the timing
 * methods only agree when the same instance is used across an activity's lifecycle. URL handling
 * flows from addURLParameter_app_section through getCIDToString and replaceUriParameter.
 */
package kr.torrivex.yhnews.utils;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.SharedData;
import kr.torrivex.yhnews.model.MobileAppMenuModel;

public class YNAControl {

    public static final int REQUESTCODE_FILEPERMISSION = 1023;

    /**
     * Time in ms of the last back press that showed the exit toast; 0 means none yet, so the first
     * qualifying press always shows the toast.
     */
    private long mBackPressClickedTime = 0;
    /**
     * Set by onPauseWebview; it stays 0 until the first pause, which makes
     * onResumeWebview_checkReloadTime true for any offset smaller than the current time.
     */
    private long mPauseWebviewTime = 0;
    /**
     * Goes back in web history when possible and returns false. Otherwise it returns true, or,
     * with isDoubleCheck, returns true only on a second press within 2000 ms of the first.
     */
    public boolean backPressWebViewOrFinishControl(Activity activity, boolean isDoubleCheck, WebView mWebView) {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            //2초 이내에 한번 더 클릭하면 앱 종료
            if(isDoubleCheck) {
                // Example: a first press at 10000 ms with the field at 0 passes 10000 > 2000,
                // stores 10000, shows the toast and returns false; a press at 11500 fails 11500 >
                // 12000 and falls through to true.
                if(System.currentTimeMillis() > mBackPressClickedTime + 2000) {
                    mBackPressClickedTime = System.currentTimeMillis();
                    YNAToast.defaultShow(activity, activity.getString(R.string.two_finish));
                    return false;
                }
            }

            return true;
        }

        // Reached only after a history step, so false tells the caller the web view consumed the
        // press.
        return false;
    }

    /**
     * Returns false, and records the current time, when more than 180000 ms (three minutes) have
     * passed since the stored send time; otherwise it returns true. Because the check itself saves
     * the time, each false result starts a new three-minute window.
     */
    public boolean isSuggestionDelay3min(Context context) {
        // The default of 0 makes the first call ever return false.
        long suggestionSendTime = (long)SharedData.getSharedData(context, "suggestionlastsendtime", new Long(0));
        long currentTime = System.currentTimeMillis();
        if(currentTime > suggestionSendTime + 180000) {
            SharedData.saveSharedData(context, "suggestionlastsendtime", new Long(currentTime));
            return false;
        }

        return true;
    }



    /**
     * True when more than checkTimeOffset ms have passed since the last onPauseWebview call.
     */
    public boolean onResumeWebview_checkReloadTime(long checkTimeOffset){
        return (System.currentTimeMillis() > mPauseWebviewTime + checkTimeOffset);
    }

    /**
     * Pairs with onResumeWebview_checkReloadTime; call it on pause so the resume check measures
     * the time spent away.
     */
    public void onPauseWebview(){
        mPauseWebviewTime = System.currentTimeMillis();
    }

    /**
     * A zero webviewHeight selects dots mode, which adds and removes an inflated dots layout in an
     * empty container. Any other height only toggles the container's visibility and wires its
     * retry button.
     */
    public static void showDotsProgress_and_fail(LayoutInflater inflater, ViewGroup view, int webviewHeight, boolean isLoading, View.OnClickListener onClickListener) {
        int type = 0;
        if (webviewHeight != 0) {
            type = 1;
        }

        if (type == 0) {
            // The child-count checks let repeated calls run without harm: loading adds the dots
            // only into an empty container, and finishing removes them only if they are present.
            if (isLoading && view.getChildCount() == 0) {
                view.addView(inflater.inflate(R.layout.item_loadingprogressdot, null, false));
                view.setVisibility(View.VISIBLE);
            } else if (!isLoading && view.getChildCount() > 0) {
                view.setVisibility(View.GONE);
                view.removeAllViews();
            }
        } else {
            if (isLoading) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }

            // Runs on every call in this mode, loading or not; the container must hold a view with
            // this id or the call fails.
            view.findViewById(R.id.btn_loadingfail_ref).setOnClickListener(onClickListener);
        }
    }

    /**
     * URL Parameter에 (app=aos / section=) 출력을 위해 처리한 url return
     * @param url : 기존 url
     * @param isAddSection  : section 추가할지 여부
     *
     */
    public static String addURLParameter_app_section(String url, boolean isAddSection) {
        //parameter add (app=aos / section=)
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        // The cid is taken from the original string before any rewriting. An empty result leaves
        // every prefix check below false, so no section is added.
        String cid = getCIDToString(url);

        // Sets app=aos, replacing an existing app value or appending one; the builder created just
        // above is used up here.
        uri = replaceUriParameter(uri, builder, "app", "aos");

        // A fresh builder is needed because replaceUriParameter changed the previous one in place.
        builder = uri.buildUpon();

        // Without a section, the result gains only the app parameter.
        if (!isAddSection) {
            uri = builder.build();

            return uri.toString();
        }

        String section = uri.getQueryParameter("section");

        // An existing section is normalized: it is prefixed with "hybrid/" unless it already
        // contains "hybrid" anywhere, then cut to its first three path segments.
        if (section != null) {
            //기존에 section이 처리돼서 넘어오는 경우
            if (!section.contains("hybrid")) {
                section = "hybrid/" + section;
            }

            String[] sectionArray = section.split("/");
            String sectionResult = "";

            // Example: section "article/view/123" becomes "hybrid/article/view/123", splits into
            // four parts, and keeps "hybrid/article/view".
            for (int i=0; i < sectionArray.length; i++) {
                //hybrid/article/article 까지만 적용
                if (i < 3) {
                    if (i == 0) {
                        sectionResult = sectionArray[i];
                    } else {
                        sectionResult += "/" + sectionArray[i];
                    }

                }
            }

            if (!sectionResult.equals("")) {
                // The return value is unused because the helper rewrites this builder's query in
                // place, and the build further down picks that up.
                replaceUriParameter(uri, builder, "section", sectionResult);
            }
        } else {
            //cid 종류에 따라 section 지정
            String section2 = "";

            // Only the first three letters of the cid choose the section; a prefix outside this
            // list leaves section2 empty, so no parameter is added.
            if (cid.startsWith("AKR")) {
                section2 = "hybrid/news";

            } else if (cid.startsWith("MYH")) {
                section2 = "hybrid/video/index";

            } else if (cid.startsWith("PYH")) {
                section2 = "hybrid/photo/index";

            } else if (cid.startsWith("GYH")) {
                section2 = "hybrid/graphic/index";

            } else if (cid.startsWith("IPT")) {
                section2 = "hybrid/gallery/index";

            } else if (cid.startsWith("IIS")) {
                section2 = "hybrid/issue/index";

            } else if (cid.startsWith("XKR")) {
                section2 = "hybrid/xed/index";

            } else if (cid.startsWith("DCM")) {
                section2 = "hybrid/encyclopedia/index";

            } else if (cid.startsWith("RPR")) {
                section2 = "hybrid/press-release/index";
            }

            if (!section2.equals("")) {
                builder.appendQueryParameter("section", section2);
            }
        }


        uri = builder.build();

        return uri.toString();
    }

    /**
     * replace uri parameter
     * @param uri : 기존 parsed uri
     * @param uriBuilder : buildUpon()된 uri builder
     * @param param : 넣고자 하는 parameter name
     * @param value : 넣고자 하는 parameter value
     */
    private static Uri replaceUriParameter(Uri uri, Uri.Builder uriBuilder, String param, String value){
        // The names are captured before clearQuery, since the rebuild loop needs the original
        // keys.
        final Set<String> queryParameterNames = uri.getQueryParameterNames();

        // If the parameter is absent, it is appended. If it is present, the query is cleared and
        // every key is re-appended with the target value replaced, so the other parameters keep
        // their first value and repeated keys end up with one value each.
        if (uri.getQueryParameter(param) == null) {
            //해당 parameter가 없는 경우
            uriBuilder.appendQueryParameter(param, value);
        } else {
            //해당 parameter가 있는 경우 기존 변수들에 이어서 처리함
            uriBuilder = uriBuilder.clearQuery();

            for (String key : queryParameterNames) {
                uriBuilder.appendQueryParameter(
                        key,
                        key.equals(param) ? value : uri.getQueryParameter(key));
            }
        }

        uri = uriBuilder.build();

        return uri;
    }

    /**
     * Get cid
     * @param url : Input string, url
     * @return 조건에 맞는 cid
     */
    public static String getCIDToString(String url) {
        if (url == null) {
            return null;
        }

        // Matches one letter from the set A, P, G, M, X, I, D, R, then two upper-case letters and
        // 17 digits, 20 characters in all; for example, "AKR" followed by 17 digits matches.
        final String regex = "[APGMXIDR]{1}[A-Z]{2}[0-9]{17}";     //contentID regex
        String cid = "";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);

        // Only the first match is used; no match returns an empty string, while a null url returns
        // null.
        if (matcher.find()) {
            cid = matcher.group();
        }

        return cid;
    }

    /**
     * Builds the share link from the menu configuration JSON stored under "appmenudata" by
     * replacing the "{CONTENTS_ID}" placeholder with cid. It then opens the system chooser with
     * the decoded subject and the link as plain text.
     */
    public static void doShare(Context context, String cid, String share_subject_encode){
        String appMenuJson = (String) SharedData.getSharedData(context, "appmenudata", new String());

        MobileAppMenuModel mobileAppMenuModel = null;
        try {
            Gson gson = new Gson();
            // Any parse exception, or a null result such as from empty stored JSON, ends the call
            // silently without sharing.
            mobileAppMenuModel = gson.fromJson(appMenuJson, MobileAppMenuModel.class);
        }catch (Exception e){
            return;
        }

        if (mobileAppMenuModel == null) {
            return;
        }

        MobileAppMenuModel.MobileAppConfig appConfig = mobileAppMenuModel.getMOBILE_APP_CONFIG();

        String share_subject_decode = YNAEncode.stringDecode(share_subject_encode);

        String shareURL = appConfig.getVARIABLE_URL().getCONTENTS_SHARE().replace("{CONTENTS_ID}", cid);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, share_subject_decode);
        intent.putExtra(Intent.EXTRA_TEXT, shareURL);
        intent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(intent, "공유하기");
        context.startActivity(shareIntent);
    }

    /**
     * These three flags default to false when nothing is stored.
     */
    public static boolean isQA(Context context) {
        return (boolean)SharedData.getSharedData(context, "is_qa", false);
    }

    public static boolean isQAWeb(Context context) {
        return (boolean)SharedData.getSharedData(context, "is_qa_web", false);
    }
    public static boolean isURLShow(Context context) {
        return (boolean)SharedData.getSharedData(context, "is_url_show", false);
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE and never requests it; requestFilePermission makes the
     * request.
     */
    public static boolean checkFilePermission(Context context) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (result != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        return true;
    }

    /**
     * 사진 권한 확인
     * @param appCompatActivity
     * @return TRUE - 이미 허용, FALSE - 권한 요청
     */
    public static boolean checkGetPictureAndRequestPermission(Activity appCompatActivity) {
        // CAMERA is always needed; on API 33 and above, the media image and video permissions
        // replace READ_EXTERNAL_STORAGE.
        ArrayList<String> requestPermission = new ArrayList<>();
        requestPermission.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission.add(Manifest.permission.READ_MEDIA_IMAGES);
            requestPermission.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            requestPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        boolean isNeedRequest = false;
        // A permission that needs a rationale stops the whole check with a toast and no request;
        // otherwise any missing permission marks the set for a single request.
        for (String permission : requestPermission) {
            //한번이라도 거부한 경우
            if (ActivityCompat.shouldShowRequestPermissionRationale(appCompatActivity, permission)) {
                Toast.makeText(appCompatActivity, "권한 관련 요청을 허용해 주셔야 합니다.\n(거절한 경우라면 OS 설정에 가서 허용해주세요)", Toast.LENGTH_LONG).show();
                return false;
            }

            if (ContextCompat.checkSelfPermission(appCompatActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                isNeedRequest = true;
            }
        }

        // The full list is requested, including entries already granted, with request code 0. The
        // outcome arrives in the activity's permission-result callback, so false here means
        // pending, not denied.
        if (isNeedRequest) {
            ActivityCompat.requestPermissions(appCompatActivity,
                    requestPermission.toArray(new String[0]),
                    0);
            return false;
        }

        return true;
    }

    public static void requestFilePermission(Activity appCompatActivity) {
        ActivityCompat.requestPermissions(appCompatActivity, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},0);
    }

    /**
     * Returns false when the intent has no such extra.
     */
    public static boolean isFromPushOrWidget(Intent intent) {
        boolean fromNotiOrWidget = intent.getBooleanExtra("isFromNotiOrWidget", false);
        return fromNotiOrWidget;
    }

    /**
     * Exceptions from the system service are swallowed, so a failure leaves notifications in place
     * without notice.
     */
    public static void clearNotification(Context context) {
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();
        } catch (Exception e) {
        }
    }

    /**
     * Builds a diagnostic summary in which groups are split by "|" and values within a group by
     * ";". The groups are the text design values, the rejection-time window, the alarm sound, the
     * enabled push topics, the notification settings, and then the OS and app versions.
     */
    public static String getAppSetting(Context context) {

        StringBuffer sb = new StringBuffer();
        // Each stored value is an index into the matching string array. The defaults are 2 for
        // text size and 1 for the other three, and an index beyond the array length throws.
        int idxs = (Integer) SharedData.getSharedData(context, SharedData.DesignSetting.TEXT_SIZE.name(), new Integer(2));
        sb.append(context.getResources().getStringArray(R.array.desine_text_size_value)[idxs]);
        sb.append(";");
        idxs = (Integer) SharedData.getSharedData(context, SharedData.DesignSetting.TEXT_LINE.name(), new Integer(1));
        sb.append(context.getResources().getStringArray(R.array.desine_text_space_value)[idxs]);
        sb.append(";");
        idxs = (Integer) SharedData.getSharedData(context, SharedData.DesignSetting.LINE_SIZE.name(), new Integer(1));
        sb.append(context.getResources().getStringArray(R.array.desine_line_size_value)[idxs]);
        sb.append(";");
        idxs = (Integer) SharedData.getSharedData(context, SharedData.DesignSetting.PARAGRAPH_SPACE.name(), new Integer(1));
        sb.append(context.getResources().getStringArray(R.array.desine_paragraph_space_value)[idxs]);


        sb.append("|");
        // Rejection time defaults to ON, and the start and end times default to empty strings,
        // giving "ON;;" when nothing is set.
        sb.append((boolean)SharedData.getSharedData(context, SharedData.Setting.USE_REJECTION_TIME.name(), true)?"ON":"OFF");
        sb.append(";");
        sb.append((String) SharedData.getSharedData(context, SharedData.Setting.START_TIME.name(), new String()));
        sb.append(";");
        sb.append((String) SharedData.getSharedData(context, SharedData.Setting.END_TIME.name(), new String()));


        sb.append("|");
        // A negative stored index prints "default" instead of reading the array.
        int alarmSound = (int)SharedData.getSharedData(context, SharedData.Setting.ALARM_SOUND.name(), new Integer(0));
        if(alarmSound < 0 ) {
            sb.append("default");
        }else{
            sb.append(context.getResources().getStringArray(R.array.alarm_sound_value_file_name)[alarmSound]);
        }



        sb.append("|");
        String[] arrPush = new String[]{
                "이 시각 연합뉴스","주말픽", "날씨", "정치", "사회", "경제","스포츠", "세계"
        };
        boolean isCheck = false;
        int checkIndex = 0;
        // Each label pairs by position with SharedData.PushType.values()[i], so the enum order
        // must match this array and the enum must hold at least eight constants. Example: with
        // topics 0 and 2 enabled, the output is their two labels joined by one ";".
        for(int i = 0; i<arrPush.length; i++){
            isCheck = (boolean)SharedData.getSharedData(context, SharedData.PushType.values()[i].name(), false);
            if(isCheck){
                if(checkIndex > 0){
                    sb.append(";");
                }
                sb.append(arrPush[i]);
                checkIndex++;
            }
        }


        // Push use defaults to ON.
        sb.append("|푸시사용:");
        sb.append((boolean)SharedData.getSharedData(context, SharedData.Setting.USE_PUSH.name(), true)?"ON":"OFF");
        sb.append(";");

        // Below API 26, the badge, alert style and popup values come from stored settings; from
        // API 26 on, they are read from the live notification channel instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            sb.append("뱃지:");
            sb.append((boolean)SharedData.getSharedData(context, SharedData.Setting.USE_BADGE.name(), true)?"ON":"OFF");
            sb.append(";");



            sb.append("알림방식:");
            // Stored types 0 to 3 map to sound plus vibration, sound, vibration and silent.
            int type = (int)SharedData.getSharedData(context, SharedData.Setting.ALARM_TYPE.name(), 0);
            switch(type){
                case 0: sb.append("소리+진동");break;
                case 1: sb.append("소리");break;
                case 2: sb.append("진동");break;
                case 3: sb.append("무음");break;
                default: sb.append((boolean)SharedData.getSharedData(context, SharedData.Setting.USE_BADGE.name(), true)?"ON":"OFF");break;
            }

            sb.append(";");
            sb.append("팝업알림:");
            sb.append((boolean)SharedData.getSharedData(context, SharedData.Setting.USE_ACTIVE.name(), true)?"ON":"OFF");

        }else {
            // The old channel id wins when that channel exists, then the current id; otherwise the
            // id from YNAChannel.getChannelId is used.
            String channelId = YNAChannel.getChannelId(context);
            if (YNAChannel.checkNotificationChannel(context, context.getString(R.string.chennel_id_old))) {
                channelId = context.getString(R.string.chennel_id_old);
            }else if (YNAChannel.checkNotificationChannel(context, context.getString(R.string.chennel_id))) {
                channelId = context.getString(R.string.chennel_id);
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);

            sb.append("뱃지:");
            sb.append(!channel.canShowBadge()?"OFF":"ON");
            sb.append(";");

            sb.append("중요도:");
            // The four importance levels map to labels; any other level reaches the default
            // branch.
            switch(channel.getImportance()){
                case NotificationManager.IMPORTANCE_MIN:
                    sb.append("무음및최소화");
                    break;
                case NotificationManager.IMPORTANCE_LOW:
                    sb.append("무음");
                    break;
                case NotificationManager.IMPORTANCE_DEFAULT:
                    sb.append("소리");
                    break;
                case NotificationManager.IMPORTANCE_HIGH:
                    sb.append("소리및팝업");
                    break;
                default:
                    // Appending a null String to a StringBuffer writes the text "null".
                    sb.append((String) null);
                    break;
            }

        }

        // Ends with the platform release string and the app version name.
        sb.append("|OS:").append(Build.VERSION.RELEASE).append(";APP:").append(YNAAppInfo.appVersionName(context));

        return sb.toString();
    }

    /**
     * Returns true once per version change, including the first run when nothing is stored,
     * because the new version is saved before returning.
     */
    public static boolean isThisAppUpdate(Context context){
        boolean isFirstApp = false;
        String appVersion = YNAAppInfo.appVersionName(context);
        if(!appVersion.equals((String) SharedData.getSharedData(context, "SAVED_APP_VER", new String()))){
            isFirstApp = true;
            SharedData.saveSharedData(context, "SAVED_APP_VER", appVersion);
        }
        return isFirstApp;
    }



    //없으면 외부, 있으면 in앱화면 처리
    public static boolean isAppViewingURL(Context context, String url){
        // Reads a "|"-separated list of URL prefixes; an empty or missing list means no URL is
        // viewed in the app.
        boolean isAppViewingURL = false;
        String appViewingURLs = (String) SharedData.getSharedData(context, "IN_APP_VIEWING_URLS", new String(""));
        if(appViewingURLs == null || appViewingURLs.equals("")){
            return isAppViewingURL;
        }

        String[] appViewingURLArray = appViewingURLs.split("\\|");
        for(String viewURL : appViewingURLArray){
            // Uses a prefix match, not equality; an empty segment between two pipes matches every
            // URL.
            if(url.startsWith(viewURL)){
                isAppViewingURL = true;
                break;
            }
        }

        return isAppViewingURL;
    }


    /**
     * Shows an edit box holding the current URL when the is_url_show flag is set; pressing the
     * keyboard search action loads whatever was typed into the given web view.
     */
    public static void setTestURLShow(Activity context, WebView wv, final String url) {
        boolean isURLShow = (boolean) SharedData.getSharedData(context, "is_url_show", false);
        if (context == null) return;
        if (wv == null) return;
        final EditText et = (EditText) context.findViewById(R.id.et_test_url);
        if (et == null) return;
        // A missing view or an unset flag ends the call and leaves the box as it was.
        if (!isURLShow) return;

        et.setVisibility(View.VISIBLE);
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setText(url);
        // Puts the cursor after the last character so that edits start at the end of the URL.
        et.setSelection(et.getText().length());
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    wv.loadUrl(et.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs a javascript: URL that rewrites the page's viewport meta tag; the two branches differ
     * only in user-scalable.
     */
    public static void webviewChangeViewPort(WebView wv, boolean isChange){
        // 스마트폰 가로폭 사이즈, 최소1.0, 최대3.0, 확대/축소 사용 여부는 isChange에 따름
        StringBuilder js = new StringBuilder();
        js.append("javascript:(function(){");
        if(isChange) {
            // Each branch writes the content twice, first with initial-scale=0 and then with 1.0,
            // so the tag's value changes before it settles on scale 1.0.
            js.append("document.querySelector('meta[name=viewport]').setAttribute('content', 'width=device-width, initial-scale=0, maximum-scale=3.0, user-scalable=yes');");
            js.append(" document.querySelector('meta[name=viewport]').setAttribute('content', 'width=device-width, initial-scale=1.0, maximum-scale=3.0, user-scalable=yes');");
        }else{
            js.append("document.querySelector('meta[name=viewport]').setAttribute('content', 'width=device-width, initial-scale=0, maximum-scale=3.0, user-scalable=yes');");
            js.append(" document.querySelector('meta[name=viewport]').setAttribute('content', 'width=device-width, initial-scale=1.0, maximum-scale=3.0, user-scalable=no');");
        }
        js.append("})();");

        if(wv != null) {
            // Posted to the view's message queue, so the load runs on the UI thread even when this
            // method is called from another thread.
            wv.post(() -> {
                wv.loadUrl(js.toString());
            });
        }
    }
}
