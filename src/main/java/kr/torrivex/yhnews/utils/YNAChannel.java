/*
 * Manages the app's breaking-news notification channel on Android O and later: it creates the
 * channel once, rebuilds it under a fresh id, reports whether it is muted and opens its system
 * settings. Channel ids are a resource prefix plus a five-digit counter stored in shared data
 * under "channel_num". getNewChannelId advances that counter, and getChannelId reads it without
 * changing it. Two fixed ids from string resources take priority over the counter id wherever both
 * are checked. The sound comes from the saved ALARM_SOUND index: a negative index means the system
 * default notification tone, and any other index picks a raw resource file name from an array.
 */
package kr.torrivex.yhnews.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;

import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.SharedData;

// 알림채널

public class YNAChannel
{
    public static void setChannel(Context context)
    {
        // Notification channels do not exist below API 26, so nothing is created there.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) return;

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        // The old fixed id, the current fixed id and the counter id are checked in that order. The
        // first one that exists leaves the channel untouched, so a setting the user already
        // changed survives.
        if(checkNotificationChannel(context, context.getString(R.string.chennel_id_old))) return;
        if(checkNotificationChannel(context, context.getString(R.string.chennel_id))) return;
        if(checkNotificationChannel(context, getChannelId(context))) return;

        // This call increments and saves the counter before the channel exists. For example, a
        // stored 1 becomes the id prefix+"00002", and getChannelId returns that same id from then
        // on.
        String id = getNewChannelId(context);
        String name = "연합뉴스";
        int importance = NotificationManager.IMPORTANCE_HIGH;

        NotificationChannel mChannel = new NotificationChannel(id, name, importance);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);
        mChannel.enableVibration(true);
        mChannel.setDescription("속보 알림을 받습니다");
        mChannel.setName("속보");
        
        // The index defaults to 0 when nothing is saved, which selects the first file name in the
        // array.
        int position = (int)SharedData.getSharedData(context, SharedData.Setting.ALARM_SOUND.name(), new Integer(0));
        String soundUri = null;
        
        if(position < 0)
        {
            soundUri = String.valueOf(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        else
        {
            String[] fileName = context.getResources().getStringArray(R.array.alarm_sound_value_file_name);
            
            int soundID = context.getResources().getIdentifier(fileName[position], "raw", context.getPackageName());
            
            soundUri = String.format("android.resource://%1$s/%2$d", context.getPackageName(), soundID);
            YNALog.Log("1");

        }
        // Once a channel is created, the app cannot change its sound or audio attributes.
        // Switching sounds therefore needs a new channel, which reSetChannel creates.
        mChannel.setSound(Uri.parse(soundUri), new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        mChannel.setShowBadge(true);
        mNotificationManager.createNotificationChannel(mChannel);
    }

    /**
     * When resetProerties is true, the new channel takes its sound from the saved setting. When it
     * is false, the sound is copied from the single old channel.
     */
    public static void reSetChannel(Context context, boolean resetProerties)
    {
        // 이전 채널을 삭제하고, 새로운 채널을 생성한다. 
        // 이전 채널이 하나뿐이면 그 채널 정보를 차용한다. 
        YNALog.Log("!! inc reSetChannel ");
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every channel group and every channel of the app is deleted before anything is
        // recreated.
        List<NotificationChannelGroup> groups = mNotificationManager.getNotificationChannelGroups();
        for(NotificationChannelGroup group : groups)
        {
            mNotificationManager.deleteNotificationChannelGroup(group.getId());
        }
        
        List<NotificationChannel> channels = mNotificationManager.getNotificationChannels();
        for(NotificationChannel channel : channels)
        {
            mNotificationManager.deleteNotificationChannel(channel.getId());
        }
        
        // The channel list was read before the deletions, so its size counts the channels that
        // existed. With zero channels, or two or more, a default channel is built. With exactly
        // one, its settings are carried over.
        if(channels.size() != 1)
        {
            String id = getNewChannelId(context);
            String name = "연합뉴스";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(true);
            mChannel.setDescription("속보 알림을 받습니다");
            mChannel.setName("속보");

            // The sound is chosen by the same index rule as setChannel, through the helper below.
            mChannel.setSound(getSavedNotiSoundUri(context), new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mChannel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(mChannel);
            
            return;
        }
        else
        {
            NotificationChannel nc = channels.get(0);
            // A new counter id is used because a deleted id would bring back the old channel's
            // settings. The name given here is replaced by the copied name further down.
            NotificationChannel channel = new NotificationChannel(getNewChannelId(context),"연합뉴스", NotificationManager.IMPORTANCE_HIGH);

            Uri savedUri = nc.getSound();
            AudioAttributes audioAttributes = nc.getAudioAttributes();
            YNALog.Log("!! inc reSetChannel notiUri = " + getSavedNotiSoundUri(context));
            YNALog.Log("!! inc reSetChannel soundUri = " + savedUri);
            YNALog.Log("!! inc reSetChannel audioAttributes = " + audioAttributes);

            if(resetProerties)
            {
                savedUri = getSavedNotiSoundUri(context);
            }

            // The sound is set only when the old channel had audio attributes. Otherwise the new
            // channel keeps the platform default sound.
            if(audioAttributes != null) channel.setSound(savedUri, audioAttributes);
            channel.setDescription(nc.getDescription());
            channel.setLockscreenVisibility(nc.getLockscreenVisibility());
            channel.setName(nc.getName());
            channel.setLightColor(nc.getLightColor());
            // canBubble/setAllowBubbles exist from API 29, and isBlockable/setBlockable from API
            // 33, hence the guards.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
            {
                channel.setAllowBubbles(nc.canBubble());
            }
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            {
                channel.setBlockable(nc.isBlockable());
            }
            channel.setBypassDnd(nc.canBypassDnd());
            // Importance is copied, so a channel the user lowered or muted stays that way under
            // its new id.
            channel.setImportance(nc.getImportance());
            channel.setShowBadge(nc.canShowBadge());
            channel.setVibrationPattern(nc.getVibrationPattern());
            channel.enableVibration(nc.shouldVibrate());
            mNotificationManager.createNotificationChannel(channel);
        }
    }
    
    /**
     * Converts the saved ALARM_SOUND index to a Uri. A negative index gives the default
     * notification tone, and any other index gives the URI of a raw resource from the file-name
     * array.
     */
    private static Uri getSavedNotiSoundUri(Context context)
    {
        String soundUri = null;
        int position = (int)SharedData.getSharedData(context, SharedData.Setting.ALARM_SOUND.name(), new Integer(0));
        YNALog.Log("position = " + position);
        if(position < 0)
        {
            soundUri = String.valueOf(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        else
        {
            String[] fileName = context.getResources().getStringArray(R.array.alarm_sound_value_file_name);

            int soundID = context.getResources().getIdentifier(fileName[position], "raw", context.getPackageName());

            soundUri = String.format("android.resource://%1$s/%2$d", context.getPackageName(), soundID);
        }

        return Uri.parse(soundUri);
    }

    /* show badge count */
    public static void setBadgeBroadcast(Activity activity, int totalCount)
    {
        int filteredCount = totalCount;
        // The badge setting defaults to true. When it is off, a count of 0 is still broadcast,
        // which clears the badge instead of leaving a stale number.
        boolean useBadge = (boolean)SharedData.getSharedData(activity.getApplicationContext(), SharedData.Setting.USE_BADGE.name(), new Boolean(true));

        if(!useBadge) filteredCount = 0;

        // The broadcast carries the count, the package and the launcher activity class, which
        // launchers that handle this action use to find the icon.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", filteredCount);
        intent.putExtra("badge_count_package_name", activity.getPackageName());
        intent.putExtra("badge_count_class_name", YNAAppInfo.getLauncherClassName(activity.getApplicationContext()));
        activity.sendBroadcast(intent);
    }

    /* 채널을 생성하기 위한 아이디를 만들어 리턴하는 함수 */
    public static String getChannelId(Context context)
    {
        // Reads the counter without changing it. The default of 1 gives prefix+"00001", and %05d
        // zero-pads to five digits.
        return context.getString(R.string.chennel_prefix) +String.format("%05d", (Integer)SharedData.getSharedData(context, "channel_num", 1));
    }

    public static String getNewChannelId(Context context)
    {
        String prefix = context.getString(R.string.chennel_prefix);
        // The incremented value is saved before it is returned, so the next getChannelId call
        // yields the same id.
        int count = (Integer)SharedData.getSharedData(context, "channel_num", 1) + 1;
        SharedData.saveSharedData(context, "channel_num", count);

        return prefix +String.format("%05d", count);
    }

    /** 채널값 체크 **/
    public static boolean checkNotificationChannel(Context context, String id)
    {
        // Below API 26 no channel can exist, so the answer is always false.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) return false;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Returns true only when the system has a channel with exactly this id, including one the
        // user has muted.
        if((mNotificationManager.getNotificationChannel(id) == null)) return false;

        return true;
    }
    
    /**
     * 노티 설정의 변경 상태를 알려주는 함수
     * @param context
     * @return int : 0 : 변경 된 상태가 아님, 1 : 노티 자체를 수신 안함, 2 : 채널을 수신 안함
     */
    public static int isNotificationChannelEnabled(Context context)
    {
        // Return codes: 1 when the app's notifications are off as a whole, 2 when they are on but
        // the resolved channel has IMPORTANCE_NONE, and 0 otherwise.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            if(!NotificationManagerCompat.from(context).areNotificationsEnabled())
            {
                return 1;
            }
            else
            {
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                String channelId = getChannelId(context);

                // The fixed ids override the counter id, in the same order as setChannel, so the
                // channel actually in use is the one checked.
                if(checkNotificationChannel(context, context.getString(R.string.chennel_id_old))) channelId = context.getString(R.string.chennel_id_old);
                else if(checkNotificationChannel(context, context.getString(R.string.chennel_id))) channelId = context.getString(R.string.chennel_id);

                NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);
                // A channel that does not exist counts as unchanged and returns 0.
                if (channel == null) return 0;
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE)
                {
                    return 2;
                }
                else return 0;
            }
        }
        else
        {
            // Before API 26 only the app-wide switch exists, so 2 is never returned here.
            if(!NotificationManagerCompat.from(context).areNotificationsEnabled())
            {
                return 1;
            }

            return 0;
        }
    }
    
    public static void startActivityChannelPage(Context context)
    {
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            // While the app's notifications are off entirely, the app-level notification page is
            // opened. In every other case, the page for the resolved channel id is opened.
            if (isNotificationChannelEnabled(context) == 1)
            {
                // 채널 게시글 아예 안받을때
                Intent channel = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                channel.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                context.startActivity(channel);
            }
            else
            { // 특정 채널 수신 안받을때 
                Intent channel = new Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                channel.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName());

                String channelId = getChannelId(context);

                // The id is resolved the same way as in isNotificationChannelEnabled, so the page
                // that opens matches the channel that was checked.
                if(checkNotificationChannel(context, context.getResources().getString(R.string.chennel_id_old))) channelId = context.getResources().getString(R.string.chennel_id_old);
                else if(checkNotificationChannel(context, context.getResources().getString(R.string.chennel_id))) channelId = context.getResources().getString(R.string.chennel_id);
                
                channel.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, channelId);

                context.startActivity(channel);
            }
        }
        else
        {
            // 앱 설정 화면으로 이동
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Before API 26 there are no channel pages, so the app's details screen is opened
            // through a package: URI.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
    }
}
