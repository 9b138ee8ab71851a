/*
 * Derives device and client identifiers from Android system services and from values kept through
 * SharedData. getDeviceId turns ANDROID_ID into a name-based UUID, or falls back to a random UUID
 * stored once under "uuid". getAI_ClientID hashes that id and lets stored settings replace it.
 * isDeviceIdEven uses the id's last two hex digits to choose a layout unless a stored switch
 * decides. The remaining methods report the version name and the launcher activity.
 */
package kr.torrivex.yhnews.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import kr.torrivex.yhnews.SharedData;

public class YNAAppInfo {


    /**
     * Returns the installed versionName as the package manager reports it, or "0" when the package
     * lookup fails.
     */
    public static String appVersionName(Context context) {
        String version = "0";

        try {
            PackageInfo packageInfo;
            packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            String curVer = packageInfo.versionName;

            return curVer;

        } catch (PackageManager.NameNotFoundException e) {

        }

        return version;
    }

    /**
     * 폰으로부터 getDeviceId를 가져오는 것이 아니라, 중간에 UUID 변환을 거친다.
     */
    public static String getDeviceId(Context context)
    {
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        YNALog.Log("androidId origin = " + deviceId);

        // A missing id and the one fixed value checked below both fall back to the stored random
        // UUID. Such devices keep one id across calls for as long as the stored "uuid" value
        // survives.
        if(YNAFormatter.isNull(deviceId)){
            deviceId = getUUIDRandom(context);
        } else if(deviceId.equals("9774d56d682e549c") ){
            deviceId = getUUIDRandom(context);
        }
        else{
            try {
                // A name-based UUID built from the UTF-8 bytes, so the same ANDROID_ID always
                // yields the same 36-character id.
                deviceId = UUID.nameUUIDFromBytes(deviceId.getBytes("UTF8")).toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                deviceId = getUUIDRandom(context);
            }
        }

        return deviceId;
    }

    /**
     * AICLIENT_ID
     * @param context
     * @return SHA-256 처리된 DeviceId, 등록된 TOKEN이 있다면 SEQ 가 오버라이딩된다.
     */
    public static String getAI_ClientID(Context context)
    {
        String deviceId = getDeviceId(context);

        deviceId = YNAEncode.getSHA256(deviceId);

        // Later assignments win. A stored token_seq other than -1 replaces the hash, then an
        // is_ai_setting_value of 1 or 2 replaces either one with a fixed id. For example, seq 42
        // with setting 1 returns the id ending in 09.
        int seq = (Integer)SharedData.getSharedData(context, "token_seq", -1);

        if(seq != -1) {
            deviceId = String.valueOf(seq);
        }

        // AI 스위치 ON/OFF버튼 설정값이 있을 경우
        int is_ai_setting_value = (Integer)SharedData.getSharedData(context, "is_ai_setting_value", new Integer(0));
        if(is_ai_setting_value == 1) {
            deviceId = "A0000000-0000-0000-0000-000000000009";
        } else if(is_ai_setting_value ==2) {
            deviceId = "A0000000-0000-0000-0000-000000000008";
        }

        return deviceId;
    }


    /**
     * AI화면 보여줄지 하단버튼 보여줄지 구분
     */
    public static boolean isDeviceIdEven(Context context)
    {
        // When is_ai_layout is true, the stored is_ai value decides. Otherwise the raw device id
        // decides, so the overrides in getAI_ClientID have no effect here.
        if((boolean)SharedData.getSharedData(context,"is_ai_layout",false)){
            // 동적으로 제어가 되면 동적 변수보고
            return (boolean)SharedData.getSharedData(context,"is_ai",false);
        }else{
            // 동적으로 제어가 안되면 디바이스 값으로 판단
            try{

                String deviceId = getDeviceId(context);
                // The last two characters are read as hex: an id ending in "a4" gives 164, which
                // is even, so the result is true; "3f" gives 63, so false. Any parse or length
                // failure returns false.
                int num = Integer.parseInt(deviceId.substring(deviceId.length() - 2), 16);

                if( (num % 2) == 0 )
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }catch(Exception ex){
                return false;
            }
        }
    }

    private static String getUUIDRandom(Context context){
        // The first call stores a fresh random UUID under "uuid"; later calls return that stored
        // value.
        String deviceId = (String)SharedData.getSharedData(context, "uuid", "");
        if(YNAFormatter.isNull(deviceId)){
            deviceId = UUID.randomUUID().toString();
            SharedData.saveSharedData(context, "uuid", deviceId);
        }

        return deviceId;
    }

    public static String getLauncherClassName(Context context) {

        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Returns the first launcher activity whose package name matches this app's, ignoring
        // case, or null if none does.
        for (ResolveInfo resolveInfo : context.getApplicationContext().getPackageManager()
                .queryIntentActivities(intent, 0)) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName()) ) {
                return resolveInfo.activityInfo.name;
            }
        }

        return null;
    }
}
