/*
 * Turns one push message map into a posted notification. generateNotification picks the activity
 * to open from pushtype and wraps it in a PendingIntent whose request code is also the
 * notification id, which rotates through 0..30 and is kept in SharedData under noti_id. It then
 * picks a channel and lets playSoundAndVibrator apply sound or vibration from the ALARM_TYPE and
 * ALARM_SOUND settings. When the image URL starts with http, a downloaded thumbnail replaces the
 * large icon.
 */
package kr.torrivex.yhnews.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Map;

import kr.torrivex.yhnews.IntroActivity;
import kr.torrivex.yhnews.NewsDetailActivity;
import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.SettingNoticeListActivity;
import kr.torrivex.yhnews.SettingSuggestionActivity;
import kr.torrivex.yhnews.SharedData;
import kr.torrivex.yhnews.utils.YNAChannel;
import kr.torrivex.yhnews.utils.YNAImage;
import kr.torrivex.yhnews.utils.YNALog;

public class YNANotification {

    private void playSoundAndVibrator(
            boolean isSound,
            NotificationCompat.Builder mBuilder,
            Context context) {

        // 소리재생
        if (isSound) {
            // A negative ALARM_SOUND picks the system notification sound. A value of 0 or more
            // indexes alarm_sound_value_file_name and must be below its length; that entry is
            // looked up as a raw resource and passed on as an android.resource URI made of the
            // package name and the resource id.
            int selectedValue = (int) SharedData.getSharedData(context, SharedData.Setting.ALARM_SOUND.name(), new Integer(0));

            // 기본벨소리
            if (selectedValue < 0) {
                mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            }
            // 등록된 벨(알림) 소리
            else {
                String[] sound = context.getResources().getStringArray(R.array.alarm_sound_value_file_name);

                String filename = sound[selectedValue];
                int resid = context.getResources().getIdentifier(filename, "raw", context.getPackageName());
                mBuilder.setSound(Uri.parse(String.format("android.resource://%1$s/%2$d", context.getPackageName(), resid)));
            }
        }
        // 진동재생
        else {
            // setDefaults with DEFAULT_VIBRATE only covers vibration, so in the combined case the
            // sound set just before stays on the builder.
            mBuilder.setDefaults(android.app.Notification.DEFAULT_VIBRATE);
        }

    }


    /**
     * The pushtype value picks the screen: NOTICE opens SettingNoticeListActivity, CONTENT opens
     * NewsDetailActivity and COMMENT opens SettingSuggestionActivity; any other type opens the
     * intro screen, the old version's start.
     */
    public void generateNotification(Context context, String targetUrl, Map<String, String> data) {

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(context, IntroActivity.class);

        String pushType = data.get("pushtype");

        // The map must hold pushtype: a missing key leaves pushType null and equals throws a
        // NullPointerException. Any type not listed keeps the IntroActivity intent, which gets no
        // flags.
        if(pushType.equals("NOTICE")) {
            notificationIntent = new Intent(context, SettingNoticeListActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(pushType.equals("CONTENT")) {
            notificationIntent = new Intent(context, NewsDetailActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(pushType.equals("COMMENT")) {
            notificationIntent = new Intent(context, SettingSuggestionActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        notificationIntent.putExtra("isFromNotiOrWidget", true);
        notificationIntent.putExtra("TARGET_URL_TO_DETAIL", targetUrl);
        notificationIntent.putExtra("pushtype", pushType);


        String bigTitle = data.get("title");
        String bodyStr = data.get("body");
        String strThumUrl = data.get("image");

        strThumUrl = YNAImage.getImageReplacePath(strThumUrl, "_T2");

        int notiId = (int) SharedData.getSharedData(context, "noti_id", new Integer(0));
        notiId++;
        // Stored 29 gives 30 and stored 30 gives 0, so 31 slots are used and the 32nd notification
        // in a row replaces the one in the same slot.
        if (notiId > 30) notiId = 0;

        YNALog.Log("==> notiId = " + notiId);

        // Using notiId as the request code keeps a separate PendingIntent per slot, and
        // FLAG_CANCEL_CURRENT drops the old one in that slot so the new extras are delivered.
        // Android 12 and later require an explicit mutability flag.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, notiId,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_noti_large2);
        // The cast only works while icon_noti_large2 resolves to a bitmap drawable; this bitmap is
        // also the fallback large icon.
        Bitmap largeIcon = ((BitmapDrawable) drawable).getBitmap();

        long when = System.currentTimeMillis();

        // Android 8(Oreo) 이상 버전은 Notification Channel 필요
        String CHANNEL_ID = YNAChannel.getChannelId(context);

        // 알림수신함 리스트 예외처리(사운드, 진동 변경)
        if ( YNAChannel.checkNotificationChannel(context, context.getString(R.string.chennel_id_old)) ) {
            // A channel under the old id is chosen ahead of the current id when
            // checkNotificationChannel accepts it; if it accepts neither, the id from getChannelId
            // stays.
            CHANNEL_ID = context.getString(R.string.chennel_id_old);
        }else if ( YNAChannel.checkNotificationChannel(context, context.getString(R.string.chennel_id)) ) {
            CHANNEL_ID = context.getString(R.string.chennel_id);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        mBuilder.setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.white_logo_lollipop)
                .setWhen(when)
                .setContentTitle(bigTitle)
                .setContentText(bodyStr)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(bodyStr))
                .setTicker(bodyStr)
                .setContentIntent(pendingNotificationIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true);

        // ALARM_TYPE 0 adds sound and vibration, 1 sound, 2 vibration and 3 neither; any other
        // value matches no case and likewise adds neither.
        int type = (int) SharedData.getSharedData(context, SharedData.Setting.ALARM_TYPE.name(), new Integer(0));

        switch (type) {

            // 소리와 진동
            case 0:
                playSoundAndVibrator(true, mBuilder, context);
                playSoundAndVibrator(false, mBuilder, context);
                break;

            // 소리
            case 1:
                playSoundAndVibrator(true, mBuilder, context);
                break;

            // 진동
            case 2:
                playSoundAndVibrator(false, mBuilder, context);
                break;

            // 무시
            case 3:
                break;

        }

        if (strThumUrl.startsWith("http")) {
            try {
                Picasso picasso = Picasso.get();
                // get blocks until the image loads, and Picasso rejects it on the main thread, so
                // generateNotification has to run on a worker thread. Only IOException falls back
                // to the bundled icon; any other exception leaves the method before anything is
                // posted.
                Bitmap bitmap = picasso.load(strThumUrl).get();
                mBuilder.setLargeIcon(bitmap);
            } catch (IOException e) {
                mBuilder.setLargeIcon(largeIcon);
            }
        } else {
            mBuilder.setLargeIcon(largeIcon);
        }

        // The counter is saved only here, so a call that throws earlier does not use up a slot.
        // notify with an id already showing replaces that notification.
        SharedData.saveSharedData(context, "noti_id", notiId);
        notificationManager.notify(notiId, mBuilder.build());

    }


}
