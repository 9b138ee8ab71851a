/*
 * Manages the app's notification channel, whose id is a resource prefix plus a five-digit counter
 * stored as "channel_num" in the "YHN_APP" preferences. createNotificationChannels deletes all
 * existing groups and channels, bumps that counter and registers one new channel under the next
 * id. It copies settings from a surviving old channel when one exists and takes the sound from the
 * "ALARM_SOUND" preference. getChannelId, getNotificationStatus and openNotificationSettings
 * resolve the active channel in one order: the old fixed id, then the current fixed id, else the
 * numbered name. Channel calls run only on API 26 (O) and above.
 */
package app.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;


import androidx.core.app.NotificationManagerCompat;

import java.util.Collections;
import java.util.List;

import kotlin.text.StringsKt;

import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.BaseActivity;


public abstract class NotificationHelper {

    /**
     * Builds the numbered channel id from the stored counter without changing it. With
     * "channel_num" at 7 the result is the chennel_prefix string followed by "00007"; with nothing
     * stored the counter defaults to 1, giving "00001". createNotificationChannels increments the
     * counter and then builds its id with the same rule, so this returns the id of the most
     * recently created numbered channel.
     */
    public static String createChannelName(Context context) {
        Integer defaultNum = 1;
        // Mode 0 is MODE_PRIVATE. createNotificationChannels reads and writes this same file and
        // key.
        SharedPreferences sharedPreferences = context.getSharedPreferences("YHN_APP", 0);
        Integer storedNum;
        if (sharedPreferences == null) {
            storedNum = null;
        } else if ((Object) defaultNum instanceof Boolean) {
            storedNum = (Integer) (Object) sharedPreferences.getBoolean("channel_num", (Boolean) (Object) defaultNum);
        } else {
            // A value stored under "channel_num" with a non-int type would make getInt throw
            // ClassCastException.
            storedNum = sharedPreferences.getInt("channel_num", defaultNum);
        }
        // Only a null preferences object leaves storedNum null, and then the default of 1 is used.
        int channelNum = (storedNum != null ? storedNum : defaultNum).intValue();
        // %05d pads to at least five digits, so 42 prints as "00042" while 123456 prints all six
        // digits.
        String format = context.getString(R.string.chennel_prefix) + "%05d";
        return String.format(
                format
                , channelNum
        );
    }

    /**
     * Prefers the old fixed id, then the current fixed id, and falls back to the numbered name
     * only when neither channel exists. Below API 26 both checks are false, so the numbered name
     * is returned.
     */
    public static String getChannelId(Context context) {
        // Computed up front even when one of the fixed ids replaces it below.
        String channelName = createChannelName(context);
        if (isChannelAvailable(context, context.getString(R.string.chennel_id_old)))
            channelName = context.getString(R.string.chennel_id_old);
        else {
            if (isChannelAvailable(context,context.getString(R.string.chennel_id)))
                channelName = context.getString(R.string.chennel_id);
        }
        return channelName;
    }

    /**
     * 알림 설정 상태를 반환한다.
     *
     * @return 0: 알림권한 허용 시 0을 반환, 1: 알림권한 미허용 시 1을 반환, 2: 알림권한 허용이면서 채널 중요도가 IMPORTANCE_NONE 이면 2를 반환한다.
     */
    public static int getNotificationStatus(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        boolean isAllowNotification = notificationManagerCompat.areNotificationsEnabled();
        // Only from API 26 can a single channel be switched off, so the per-channel check and the
        // value 2 exist only in this branch. Older devices get just 0 or 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications disabled for the whole app take precedence over any channel state, so
            // 1 is returned before any channel is looked up.
            if (!isAllowNotification) return 1;

            /*
             * 채널이 이미 존재 하는 지 확인한다.
             * 채널 아이디가 이전것과 현재것 두개가 있을 수 있으므로 두개를 우선 체크하고 어디에도 없다면 현재 채널 아이디를 가져온다.
             */
            final String channelId = isChannelAvailable
                    (context, context.getString(R.string.chennel_id_old)) ? context.getString(R.string.chennel_id_old) :
                    isChannelAvailable(context, context.getString(R.string.chennel_id)) ? context.getString(R.string.chennel_id) : createChannelName(context) ;

            // If no channel exists under the resolved id, channel is null and the method falls
            // through to 0.
            NotificationChannel channel = notificationManagerCompat.getNotificationChannel(channelId);
            if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) return 2;
        }
        else {
            if (!isAllowNotification) return 1;
        }
        return 0;
    }

    /**
     * Rebuilds the notification channel under a new id. When an ungrouped channel survives the
     * group wipe, the new channel copies its lights, vibration, badge, lock-screen visibility,
     * name, description, DND bypass, bubbles, blockability and importance. isPermissionChanged
     * only decides the sound: true always applies the ALARM_SOUND choice, while false keeps the
     * old sound unless its URI contains this app's package name. Without an old channel, fixed
     * defaults are used. Calling it twice leaves the counter two higher and only the second
     * channel registered.
     */
    public static void createNotificationChannels(Context context, boolean isPermissionChanged) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Deletion and the template lookup both use this manager. The final create looks the
            // service up again further down.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            /* 그룹을 전체 삭제한다. */
            List<NotificationChannelGroup> groups = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? notificationManager.getNotificationChannelGroups() : Collections.emptyList();
            // Deleting a group also deletes every channel inside it, so the channel list fetched
            // next holds only channels that were outside any group.
            if (!groups.isEmpty()) {
                for (NotificationChannelGroup group : groups) {
                    final String groupId = group.getId();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.deleteNotificationChannelGroup(groupId);
                    }
                }
            }

            /* 채널리스트를 받아와서 전체를 삭제한다. */
            List<NotificationChannel> channels = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? notificationManager.getNotificationChannels() : Collections.emptyList();
            // Every remaining channel is deleted, but the list keeps its objects, which later act
            // as the template for the new channel's settings.
            if (!channels.isEmpty()) {
                for (NotificationChannel channel : channels) {
                    final String channelId = channel.getId();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.deleteNotificationChannel(channelId);
                    }
                }
            }

            // 채널 번호를 하나 올려서 저장한다.
            Integer defaultNum = 1;
            // Same read as createChannelName. With nothing stored the counter starts at 1, so a
            // first run stores 2 and creates the id ending in "00002".
            SharedPreferences sharedPreferences = context.getSharedPreferences("YHN_APP", 0);
            Integer storedNum;
            if (sharedPreferences == null) {
                storedNum = null;
            } else if ((Object) defaultNum instanceof Boolean) {
                storedNum = (Integer) (Object) sharedPreferences.getBoolean("channel_num", (Boolean) (Object) defaultNum);
            } else {
                storedNum = sharedPreferences.getInt("channel_num", defaultNum);
            }
            int channelNum = (storedNum != null ? storedNum : defaultNum).intValue();
            // A fresh id is needed because Android restores a deleted channel's earlier settings
            // when a channel with the same id is created again, so reusing the id would ignore the
            // new sound and importance.
            channelNum++;
            Number newNum = channelNum;
            // Writes back to the same "YHN_APP" file and key that were just read.
            SharedPreferences.Editor editor = context.getSharedPreferences("YHN_APP", 0).edit();
            if ((Object) newNum instanceof Boolean) {
                editor.putBoolean("channel_num", (Boolean) (Object) newNum);
            } else {
                editor.putInt("channel_num", newNum.intValue());
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a createChannelName call right after already sees the new number.
            editor.apply();

            // Uses the incremented value, so it matches what createChannelName returns from now
            // on.
            String channelId = String.format(context.getString(R.string.chennel_prefix) + "%05d", channelNum);
            NotificationChannel availableChannel = null;
            if (channels.size() > 0) {
                // The first entry of the list fetched before deletion becomes the template. Which
                // channel that is depends on the order the manager returned.
                availableChannel = channels.get(0);
            }

            final NotificationChannel notificationChannel;
            if (availableChannel != null) {
                // Only the constructor gets this name; setName further down replaces it with the
                // template's name in both copy branches.
                final String channelName = context.getString(R.string.channel_name_breaking_news);
                // Read only by the false branch. The true branch copies the description straight
                // from the template.
                String channelDescription = availableChannel.getDescription();

                // True skips any check of the template's sound and always applies the ALARM_SOUND
                // choice.
                if (isPermissionChanged) {
                    //NotificationChannel 객체를 생성한다.
                    notificationChannel = new NotificationChannel(
                            channelId,
                            channelName,
                            NotificationManager.IMPORTANCE_HIGH
                    );

                    //빛을 사용여부
                    notificationChannel.enableLights(availableChannel.shouldShowLights());
                    //알림이 켜지면 표시할 빛의 색을 설정
                    notificationChannel.setLightColor(availableChannel.getLightColor());
                    //진동재생유무를 결정
                    notificationChannel.enableVibration(availableChannel.shouldVibrate());
                    //채널에 대한 설명을 설정한다.
                    notificationChannel.setDescription(availableChannel.getDescription());
                    //채널별 배지설정 유무
                    notificationChannel.setShowBadge(availableChannel.canShowBadge());
                    //잠금화면에서의 표시여부를 결정한다.
                    notificationChannel.setLockscreenVisibility(availableChannel.getLockscreenVisibility());
                    //채널명
                    notificationChannel.setName(availableChannel.getName());
                    //채널별 방해금지모드 설정 차단 할지 여부
                    notificationChannel.setBypassDnd(availableChannel.canBypassDnd());
                    notificationChannel.setVibrationPattern(availableChannel.getVibrationPattern());

                    // Bubbles exist only from API 29 (Q); below that the setting is not copied.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        notificationChannel.setAllowBubbles(availableChannel.canBubble());
                    }

                    // Blockability is copied only from API 33 (TIRAMISU). Older devices keep the
                    // constructor's default.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationChannel.setBlockable(availableChannel.isBlockable());
                    }

                    // ALARM_SOUND is an index into the alarm_sound_value_file_name array and
                    // defaults to 0, the first entry. Any negative value selects the system
                    // default notification sound instead.
                    Integer defaultSound = 0;
                    SharedPreferences soundPreferences = context.getSharedPreferences("YHN_APP", 0);
                    Integer storedSound;
                    if (soundPreferences == null) {
                        storedSound = null;
                    } else {
                        storedSound = (Object) defaultSound instanceof Boolean
                                ? (Integer) (Object) soundPreferences.getBoolean("ALARM_SOUND", (Boolean) (Object) defaultSound)
                                : soundPreferences.getInt("ALARM_SOUND", defaultSound);
                    }
                    int channelSound = (storedSound != null ? storedSound : defaultSound).intValue();
                    if (channelSound < 0) {
                        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        notificationChannel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                    }
                    else {
                        // An index at or past the array's length throws
                        // ArrayIndexOutOfBoundsException, so ALARM_SOUND must stay inside the
                        // array.
                        String soundPath = context.getResources().getStringArray(R.array.alarm_sound_value_file_name)[channelSound];
                        // getIdentifier returns 0 when no raw resource has that name, which
                        // produces a URI ending in "/0".
                        int id = context.getResources().getIdentifier(soundPath, "raw", context.getPackageName());
                        String file = String.format("android.resource://%s/%d", context.getPackageName(), id);
                        Uri sound = Uri.parse(file);
                        if (sound == null) {
                            notificationChannel.setSound(Uri.EMPTY, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                        }
                        else
                            notificationChannel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                    }

                    // Set after construction so the new channel takes the template's importance
                    // instead of IMPORTANCE_HIGH. This works because the channel is not registered
                    // yet.
                    notificationChannel.setImportance(availableChannel.getImportance());
                }
                else {
                    // Copies the same properties as the true branch, using the description read
                    // earlier. The sound logic below may keep the template's own sound.
                    notificationChannel = new NotificationChannel(
                            channelId,
                            context.getString(R.string.channel_name_breaking_news),
                            NotificationManager.IMPORTANCE_HIGH
                    );
                    notificationChannel.setDescription(channelDescription);

                    //빛을 사용여부
                    notificationChannel.enableLights(availableChannel.shouldShowLights());
                    //Configure the notification channel. Set the color of the LED if present on the device.
                    notificationChannel.setLightColor(availableChannel.getLightColor());
                    //Configure the notification channel. Set the vibration pattern for the notification channel.
                    notificationChannel.setVibrationPattern(availableChannel.getVibrationPattern());
                    //Configure the notification channel. Enabled vibration on the notification channel.
                    notificationChannel.enableVibration(availableChannel.shouldVibrate());
                    //현재 방해금지 사용여부를 들고와서 동일하게 적용한다.
                    notificationChannel.setBypassDnd(availableChannel.canBypassDnd());
                    //채널별 배지설정 유무
                    notificationChannel.setShowBadge(availableChannel.canShowBadge());
                    //잠금화면에서의 표시여부를 결정한다.
                    notificationChannel.setLockscreenVisibility(availableChannel.getLockscreenVisibility());
                    //채널명
                    notificationChannel.setName(availableChannel.getName());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        notificationChannel.setAllowBubbles(availableChannel.canBubble());
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationChannel.setBlockable(availableChannel.isBlockable());
                    }

                    Integer defaultSound = 0;
                    SharedPreferences soundPreferences = context.getSharedPreferences("YHN_APP", 0);
                    Integer storedSound;
                    if (soundPreferences == null) {
                        storedSound = null;
                    } else {
                        storedSound = (Object) defaultSound instanceof Boolean
                                ? (Integer) (Object) soundPreferences.getBoolean("ALARM_SOUND", (Boolean) (Object) defaultSound)
                                : soundPreferences.getInt("ALARM_SOUND", defaultSound);
                    }
                    int channelSound = (storedSound != null ? storedSound : defaultSound).intValue();
                    if (channelSound < 0) {
                        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        notificationChannel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                    }
                    else {
                        // 기존 채널의 사운드가 앱 리소스이면 현재 설정된 사운드로 바꾼다.
                        Uri sound = availableChannel.getSound();
                        // The old sound is kept unless its URI string passes the contains check
                        // against the package name. In that case the current ALARM_SOUND choice
                        // replaces it.
                        String packageName = context.getPackageName();
                        // A null template sound goes to the else branch at the end, which passes
                        // null on, so the new channel gets no sound URI.
                        if (sound != null) {
                            String rawString = sound.toString();
                            // Case-sensitive substring test (ignoreCase is false). Any URI string
                            // that contains the package name qualifies, not only android.resource
                            // URIs.
                            if (rawString != null && StringsKt.contains(rawString, packageName, false)) {
                                // Same index rule as the true branch: ALARM_SOUND must be a valid
                                // index into the sound array here.
                                String soundPath = context.getResources().getStringArray(R.array.alarm_sound_value_file_name)[channelSound];
                                int newSound = context.getResources().getIdentifier(soundPath, "raw", packageName);
                                String file = String.format("android.resource://%s/%d", packageName, newSound);
                                Uri newRawString = Uri.parse(file);
                                if (newRawString == null) {
                                    notificationChannel.setSound(Uri.EMPTY, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                                }
                                else
                                    notificationChannel.setSound(newRawString, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                            }
                            else {
                                // Sounds whose URI does not contain the package name are carried
                                // over unchanged.
                                notificationChannel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                            }
                        }
                        else {
                            notificationChannel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                        }

                    }

                    // Importance is copied last in this branch too, overriding the IMPORTANCE_HIGH
                    // passed to the constructor.
                    notificationChannel.setImportance(availableChannel.getImportance());
                }
            }
            else {
                // No ungrouped channel survived, so the channel is built from resource strings and
                // fixed defaults.
                String channelName = context.getString(R.string.channel_name_breaking_news);
                String channelDescription = context.getString(R.string.channel_description);

                notificationChannel = new NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH
                );
                notificationChannel.setDescription(channelDescription);
                // Goes through PlatformCompat.enableBadge, which calls setShowBadge(true).
                PlatformCompat.enableBadge(notificationChannel);
                // 이 채널에 대한 알림에 대해 잠금 화면에 어떻게 표시할 것인지 설정
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

                // Only this branch turns on a red light and vibration; the other branches copy
                // these from the template.
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);

                // Same ALARM_SOUND rule: a negative value picks the system default notification
                // sound, and 0 and above index the raw sound array.
                Integer defaultSound = 0;
                SharedPreferences soundPreferences = context.getSharedPreferences("YHN_APP", 0);
                Integer storedSound;
                if (soundPreferences == null) {
                    storedSound = null;
                } else {
                    storedSound = (Object) defaultSound instanceof Boolean
                            ? (Integer) (Object) soundPreferences.getBoolean("ALARM_SOUND", (Boolean) (Object) defaultSound)
                            : soundPreferences.getInt("ALARM_SOUND", defaultSound);
                }
                int channelSound = (storedSound != null ? storedSound : defaultSound).intValue();
                if (channelSound < 0) {
                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    notificationChannel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                }
                else {
                    String soundPath = context.getResources().getStringArray(R.array.alarm_sound_value_file_name)[channelSound];
                    int id = context.getResources().getIdentifier(soundPath, "raw", context.getPackageName());
                    String file = String.format("android.resource://%s/%d", context.getPackageName(), id);
                    Uri sound = Uri.parse(file);
                    notificationChannel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                }
            }
            // All three branches assign the final notificationChannel before this point, so
            // exactly one channel is registered per call.
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // After registration the app can no longer change the channel's sound or
                // vibration, which is why every change goes through a new id.
                manager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Returns true only on API 26 and above, when a channel with exactly this id exists. Older
     * devices always get false, so callers fall through to the numbered name.
     */
    public static boolean isChannelAvailable(Context context, String key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (NotificationManagerCompat.from(context).getNotificationChannel(key) != null)
                return true;
        }
        return false;
    }

    /**
     * Opens a settings screen. When notifications are off for the whole app (status 1) it opens
     * the app's notification page. Otherwise it opens the page of the active channel, resolved in
     * the same order as getChannelId. Below API 26 it opens the app details page through a
     * "package:" URI.
     */
    public static void openNotificationSettings(BaseActivity context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = getNotificationStatus(context) == 1 ? new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra(Settings.EXTRA_APP_PACKAGE,
                    context.getPackageName()) : new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                    .putExtra(Settings.EXTRA_CHANNEL_ID, isChannelAvailable(context, context.getString(R.string.chennel_id_old)) ? context.getString(R.string.chennel_id_old) :
                            isChannelAvailable(context,context.getString(R.string.chennel_id)) ? context.getString(R.string.chennel_id) :
                                    createChannelName(context));
        }
        else
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}
