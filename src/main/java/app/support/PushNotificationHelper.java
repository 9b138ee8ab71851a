/*
 * Builds and manages the app's push notifications. A payload map becomes a notification whose
 * extras carry a numeric push type, and later calls use that type to cancel shown notifications or
 * to keep per-type unread counts for a launcher badge. buildPushNotification stores the type under
 * PUSH_DATA_EXTRA_TYPE, and cancelByType reads that key back from the active notifications.
 * cancelOldestIfFull trims the oldest push once twenty qualifying ones are on screen.
 * updateBadgeCount sums three counts kept in one shared preferences file, which the three count
 * getters also read, so the getters see what it last saved.
 */
package app.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.Splash;
import kr.torrivex.yhnews.data.PushType;

import app.errors.SettingsException;
import app.weburl.ActivityNames;

/**
 * Abstract, so it cannot be created with new; every member shown is static and takes the Context
 * it needs.
 */
public abstract class PushNotificationHelper {
    /**
     * Walks the notifications this app currently shows and cancels those whose extras hold the
     * given push type. Bundle.getInt yields 0 when the key is absent, so with type 0 any
     * notification that has extras but no PUSH_DATA_EXTRA_TYPE is cancelled too. For example, type
     * 2 cancels notifications built from an inquiry push and leaves all others.
     */
    public static void cancelByType(Context context, int type) {
        Intrinsics.checkNotNullParameter(context, "context");
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Active notifications can only be queried from API 23, so on older versions the list
        // stays empty and nothing is cancelled.
        List<StatusBarNotification> activeNotifications = Build.VERSION.SDK_INT >= 23 ? notificationManagerCompat.getActiveNotifications() : new ArrayList<>();
        Intrinsics.checkNotNullExpressionValue(activeNotifications, "getActiveNotifications(...)");
        for (StatusBarNotification statusBarNotification : activeNotifications) {
            Notification notification = statusBarNotification.getNotification();
            Bundle bundle = notification != null ? notification.extras : null;
            // For type 3 this value is never compared; the branch below tests only whether the
            // bundle exists.
            Integer extraType = type == 3 ? Integer.valueOf(type) : bundle != null ? Integer.valueOf(bundle.getInt("PUSH_DATA_EXTRA_TYPE")) : null;
            // Type 3 cancels every notification that carries extras
            if (type == 3) {
                if (bundle != null) {
                    notificationManagerCompat.cancel(null, statusBarNotification.getId());
                }
            } else if (extraType != null && type == extraType.intValue()) {
                notificationManagerCompat.cancel(null, statusBarNotification.getId());
            }
        }
    }

    /**
     * A notification qualifies when its ticker text is non-empty, it is on the channel from
     * NotificationHelper.getChannelId and it carries extras. buildPushNotification sets the ticker
     * to the body, so its notifications with a non-empty body are the ones counted here. Nothing
     * happens below API 28.
     */
    public static void cancelOldestIfFull(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (Build.VERSION.SDK_INT >= 28) {
            String channelId = NotificationHelper.getChannelId(context);
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            if (Build.VERSION.SDK_INT >= 26) {
                List<StatusBarNotification> activeNotifications = Build.VERSION.SDK_INT >= 23 ? notificationManagerCompat.getActiveNotifications() : new ArrayList<>();
                Intrinsics.checkNotNullExpressionValue(activeNotifications, "getActiveNotifications(...)");
                ArrayList arrayList = new ArrayList();
                for (Object obj : activeNotifications) {
                    StatusBarNotification statusBarNotification = (StatusBarNotification) obj;
                    CharSequence charSequence = statusBarNotification.getNotification().tickerText;
                    if (charSequence != null && charSequence.length() > 0) {
                        Notification notification = statusBarNotification.getNotification();
                        // StringsKt.equals with false compares case-sensitively and treats two
                        // nulls as equal, so a notification without a channel matches only if the
                        // channel id is also null.
                        if (StringsKt.equals(notification != null ? notification.getChannelId() : null, channelId, false) && statusBarNotification.getNotification().extras != null) {
                            arrayList.add(obj);
                        }
                    }
                }
                // When 20 push notifications are shown, the oldest one is removed
                if (arrayList.size() == 20) {
                    // Linear scan for the smallest post time. Starting from Long.MAX_VALUE makes
                    // the first element the first candidate, and the strict comparison keeps the
                    // earlier-listed entry on ties, so post times 300, 100, 100 pick the second
                    // entry.
                    StatusBarNotification oldest = null;
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        StatusBarNotification current = (StatusBarNotification) iterator.next();
                        long postTime = oldest != null ? oldest.getPostTime() : Long.MAX_VALUE;
                        if (postTime > current.getPostTime()) {
                            oldest = current;
                        }
                    }
                    Integer oldestId = oldest != null ? Integer.valueOf(oldest.getId()) : null;
                    if (oldestId != null) {
                        notificationManagerCompat.cancel(null, oldestId.intValue());
                    }
                }
            }
        }
    }

    /**
     * Turns a payload map of strings into a notification that opens the Splash activity with the
     * landing URI as its data; posting it is left to the caller. It blocks for up to five seconds
     * while Glide loads the large icon, so a slow or failed load surfaces as the declared
     * TimeoutException or ExecutionException instead of a notification. requestCode keeps one
     * notification's pending intent apart from another's.
     */
    public static Notification buildPushNotification(Context context, Map map, int requestCode, boolean clearTop) throws InterruptedException, ExecutionException, TimeoutException {
        int pushDataType;
        Intrinsics.checkNotNullParameter(context, "context");
        String title = (String) map.get("title");
        String body = (String) map.get("body");
        String image = (String) map.get("image");
        String category = (String) map.get("category");
        String contentsId = (String) map.get("contentsId");
        String landingType = (String) map.get("landingType");
        String landingUri = (String) map.get("landingUri");
        String landingWebType = (String) map.get("landingWebType");
        // Maps the push category to the notification type stored in the extras
        if (category != null) {
            // The two fixed strings and the listed PushType topics all map to type 0, which
            // updateBadgeCount counts under the break news key.
            if (Intrinsics.areEqual(category, "etc") || Intrinsics.areEqual(category, "urgency") || Intrinsics.areEqual(category, PushType.TODAY.getTopic()) || Intrinsics.areEqual(category, PushType.WEEKEND.getTopic()) || Intrinsics.areEqual(category, PushType.WEATHER.getTopic()) || Intrinsics.areEqual(category, PushType.POLITICS.getTopic()) || Intrinsics.areEqual(category, PushType.SOCIETY.getTopic()) || Intrinsics.areEqual(category, PushType.ECONOMY.getTopic()) || Intrinsics.areEqual(category, PushType.SPORTS.getTopic()) || Intrinsics.areEqual(category, PushType.WORLD.getTopic())) {
                pushDataType = 0;
            } else {
                // Remaining categories: ticket, package, reporter, event and recommend give 1 (the
                // alarm count), inquiry gives 2 (the customer center count), and direct gives 4,
                // which updateBadgeCount ignores. Any other category gives -1, which is also
                // ignored.
                switch (category) {
                    case "ticket":
                    case "package":
                    case "reporter":
                    case "event":
                        pushDataType = 1;
                        break;
                    default:
                        if (Intrinsics.areEqual(category, "recommend")) {
                            pushDataType = 1;
                            break;
                        } else if (Intrinsics.areEqual(category, "inquiry")) {
                            pushDataType = 2;
                            break;
                        } else {
                            pushDataType = Intrinsics.areEqual(category, "direct") ? 4 : -1;
                            break;
                        }
                }
            }
        } else {
            pushDataType = -1;
        }
        // Taken before the image load, so the shown time is when building started, not after the
        // wait.
        long currentTimeMillis = System.currentTimeMillis();
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        // isNetworkUrl accepts only http and https URLs and returns false for null, so a missing
        // or local image falls back to the bundled app icon.
        if (URLUtil.isNetworkUrl(image)) {
            requestBuilder.load(image);
        } else {
            requestBuilder.load(R.mipmap.ic_app);
        }
        // Blocks the calling thread until the bitmap is ready or five seconds pass; the future's
        // exceptions propagate out of this method.
        Bitmap bitmap = requestBuilder.submit().get(5L, TimeUnit.SECONDS);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, Splash.class.getName()));
        Uri uri;
        // Uri.parse does not return null, so the EMPTY fallback below applies only when the
        // payload has no landingUri.
        if (landingUri != null) {
            uri = Uri.parse(landingUri);
        } else {
            uri = null;
        }
        if (uri == null) {
            uri = Uri.EMPTY;
            Intrinsics.checkNotNullExpressionValue(uri, "EMPTY");
        }
        intent.setData(uri);
        // With clearTop the explicit intent gets one flag value and no action; without it, it gets
        // the VIEW action and a different flag value, so the caller picks how the launch behaves.
        if (clearTop) {
            intent.addFlags(603979776);
        } else {
            intent.setAction("android.intent.action.VIEW");
            intent.addFlags(268435456);
        }
        // The launched activity receives a launch marker and the push type, the same value that is
        // stored in the notification extras below.
        intent.putExtra("isFromNotiOrWidget", true);
        intent.putExtra("PUSH_DATA_EXTRA_TYPE", pushDataType);
        // The request code is part of a pending intent's identity, so notifications built with
        // different codes keep their own landing intents instead of sharing one.
        PendingIntent activity = PendingIntent.getActivity(context, requestCode, intent, 335544320);
        Bundle bundle = new Bundle();
        // Stored in the notification's own extras, so cancelByType can later find notifications of
        // this type among the active ones.
        bundle.putInt("PUSH_DATA_EXTRA_TYPE", pushDataType);
        String channelId = NotificationHelper.getChannelId(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.ic_app_notification_white);
        builder.setLargeIcon(bitmap);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setContentIntent(activity);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        builder.setStyle(bigTextStyle);
        // The ticker is set to the body; cancelOldestIfFull tests the ticker when it counts shown
        // notifications toward its limit of twenty.
        builder.setTicker(body);
        builder.setPriority(2);
        builder.setWhen(currentTimeMillis);
        builder.setAutoCancel(true);
        builder.setExtras(bundle);
        // Reads the alarm settings from the app preferences, falling back to 0
        Integer defaultValue = 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("YHN_APP", 0);
        Number alarmTypeValue;
        if (sharedPreferences == null) {
            alarmTypeValue = null;
        } else if ((Object) defaultValue instanceof Boolean) {
            alarmTypeValue = (Integer) (Object) sharedPreferences.getBoolean("ALARM_TYPE", (Boolean) (Object) defaultValue);
        } else {
            alarmTypeValue = sharedPreferences.getInt("ALARM_TYPE", defaultValue);
        }
        // A missing ALARM_TYPE therefore behaves as type 0, the branch that gets both the custom
        // sound and the vibration pattern.
        int alarmType = (alarmTypeValue == null ? defaultValue : alarmTypeValue).intValue();
        // The same preferences file is read again for the sound index, and a missing ALARM_SOUND
        // yields 0, the first entry of the sound array.
        SharedPreferences soundPreferences = context.getSharedPreferences("YHN_APP", 0);
        Integer alarmSoundValue = null;
        if (soundPreferences != null) {
            alarmSoundValue = (Object) defaultValue instanceof Boolean
                    ? (Integer) (Object) soundPreferences.getBoolean("ALARM_SOUND", (Boolean) (Object) defaultValue)
                    : soundPreferences.getInt("ALARM_SOUND", defaultValue);
        }
        int alarmSound = (alarmSoundValue != null ? alarmSoundValue : defaultValue).intValue();
        // Types 0 and 1 use the chosen sound when ALARM_SOUND is zero or more, and type 0 also
        // gets a vibration pattern. Type 2 gets only setDefaults(2), and any other type sets
        // neither a sound nor defaults.
        if (alarmType != 0 && alarmType != 1) {
            if (alarmType == 2) {
                builder.setDefaults(2);
            }
        } else {
            if (alarmSound >= 0) {
                Resources resources = context.getResources();
                String packageName = context.getPackageName();
                String soundUriString = String.format("android.resource://%s/%d", Arrays.copyOf(new Object[]{packageName, Integer.valueOf(resources.getIdentifier(resources.getStringArray(R.array.alarm_sound_value_file_name)[alarmSound], "raw", packageName))}, 2));
                Intrinsics.checkNotNullExpressionValue(soundUriString, "format(...)");
                Uri soundUri = Uri.parse(soundUriString);
                if (soundUri == null) {
                    soundUri = Uri.EMPTY;
                    Intrinsics.checkNotNullExpressionValue(soundUri, "EMPTY");
                }
                builder.setSound(soundUri);
                if (alarmType == 0) {
                    // Vibration durations in milliseconds, alternating wait and vibrate: start at
                    // once, vibrate 500, pause 1000, vibrate 500.
                    builder.setVibrate(new long[]{0L, 500L, 1000L, 500L});
                }
            } else if (alarmType == 0) {
                builder.setDefaults(-1);
            } else {
                builder.setDefaults(1);
            }
            // Runs after the custom sound and pattern are set for type 0, adding defaults value 2
            // on top of them.
            if (alarmType == 0 && alarmSound >= 0) {
                builder.setDefaults(2);
            }
        }
        Notification result = builder.build();
        Intrinsics.checkNotNullExpressionValue(result, "build(...)");
        return result;
    }

    /**
     * Returns the stored alarm count, or 0 when nothing is stored; updateBadgeCount writes this
     * key for type 1.
     */
    public static int getAlarmNotificationCount(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Integer defaultValue = 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("YHN_APP", 0);
        Integer count;
        if (sharedPreferences == null) {
            count = null;
        } else if ((Object) defaultValue instanceof Boolean) {
            count = (Integer) (Object) sharedPreferences.getBoolean("NOTIFICATION_COUNT_ALARM", (Boolean) (Object) defaultValue);
        } else {
            count = sharedPreferences.getInt("NOTIFICATION_COUNT_ALARM", defaultValue);
        }
        return count != null ? count.intValue() : 0;
    }

    /**
     * Returns the stored break news count, or 0 when nothing is stored; updateBadgeCount writes
     * this key for type 0 and for any other saved type outside 1 to 3.
     */
    public static int getBreakNewsNotificationCount(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Integer defaultValue = 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("YHN_APP", 0);
        Integer count;
        if (sharedPreferences == null) {
            count = null;
        } else if ((Object) defaultValue instanceof Boolean) {
            count = (Integer) (Object) sharedPreferences.getBoolean("NOTIFICATION_COUNT_BREAK_NEWS", (Boolean) (Object) defaultValue);
        } else {
            count = sharedPreferences.getInt("NOTIFICATION_COUNT_BREAK_NEWS", defaultValue);
        }
        return count != null ? count.intValue() : 0;
    }

    /**
     * Returns the stored customer center count, or 0 when nothing is stored; updateBadgeCount
     * writes this key for type 2.
     */
    public static int getCustomerCenterNotificationCount(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Integer defaultValue = 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("YHN_APP", 0);
        Integer count;
        if (sharedPreferences == null) {
            count = null;
        } else if ((Object) defaultValue instanceof Boolean) {
            count = (Integer) (Object) sharedPreferences.getBoolean("NOTIFICATION_COUNT_CUSTOMER_CENTER", (Boolean) (Object) defaultValue);
        } else {
            count = sharedPreferences.getInt("NOTIFICATION_COUNT_CUSTOMER_CENTER", defaultValue);
        }
        return count != null ? count.intValue() : 0;
    }

    /**
     * Computes the launcher badge from the three stored counts and sends it by the route matched
     * to Build.MANUFACTURER, then saves this type's new count; types -1 and 4 do nothing at all.
     * With increment the badge is the stored sum plus one. Without it, count (null as 0) replaces
     * this type's stored count in the sum. Type 3 shows count itself, or 0, and saves nothing.
     */
    public static void updateBadgeCount(Context context, int type, boolean increment, Integer count) {
        String countKey;
        int badgeCount;
        Intrinsics.checkNotNullParameter(context, "context");
        if (type != -1 && type != 4) {
            int breakNewsNotificationCount = getBreakNewsNotificationCount(context);
            int alarmNotificationCount = getAlarmNotificationCount(context);
            int customerCenterNotificationCount = getCustomerCenterNotificationCount(context);
            int typeCount = 0;
            // Type 1 saves under the alarm key and type 2 under the customer center key. Type 3
            // gets no key, and every other type that reaches here saves under the break news key.
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        countKey = "NOTIFICATION_COUNT_BREAK_NEWS";
                    } else {
                        countKey = "";
                    }
                } else {
                    countKey = "NOTIFICATION_COUNT_CUSTOMER_CENTER";
                }
            } else {
                countKey = "NOTIFICATION_COUNT_ALARM";
            }
            // The badge shows the sum of all types, with the given type's count replaced
            if (type == 3) {
                if (count != null) {
                    badgeCount = count.intValue();
                } else {
                    badgeCount = 0;
                }
            } else if (increment) {
                // The stored counts still predate this call's save, so one is added for the new
                // item; stored counts 2, 3 and 1 give a badge of 7.
                badgeCount = breakNewsNotificationCount + alarmNotificationCount + customerCenterNotificationCount + 1;
            } else if (type == 1) {
                if (count != null) {
                    typeCount = count.intValue();
                }
                badgeCount = breakNewsNotificationCount + customerCenterNotificationCount + typeCount;
            } else if (type != 2) {
                if (count != null) {
                    typeCount = count.intValue();
                }
                badgeCount = alarmNotificationCount + customerCenterNotificationCount + typeCount;
            } else {
                if (count != null) {
                    typeCount = count.intValue();
                }
                badgeCount = breakNewsNotificationCount + alarmNotificationCount + typeCount;
            }
            // Lowercased with Locale.ROOT so the match does not depend on the device language. A
            // manufacturer with no case here sends no badge, but the count is still saved below.
            String manufacturer = "";
            String buildManufacturer = Build.MANUFACTURER;
            if (buildManufacturer != null) {
                manufacturer = buildManufacturer.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(manufacturer, "toLowerCase(...)");
            }
            // The switch runs on the string's hashCode, and each case's equals confirms the match,
            // since different strings can share a hash.
            switch (manufacturer.hashCode()) {
                case -1206476313:
                    if (manufacturer.equals("huawei")) {
                        // The badge goes through a launcher content provider via
                        // ContentResolver.call. Any Throwable, including a missing provider, is
                        // caught, so the count is still saved below.
                        ContentResolver contentResolver = context.getContentResolver();
                        try {
                            Uri huaweiUri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
                            Bundle huaweiBundle = new Bundle();
                            huaweiBundle.putString("package", context.getPackageName());
                            huaweiBundle.putString("class", ActivityNames.getName(context));
                            huaweiBundle.putInt("badgenumber", badgeCount);
                            contentResolver.call(huaweiUri, "change_badge", (String) null, huaweiBundle);
                            break;
                        } catch (Throwable ignored) {
                            // Badge update failures are ignored
                            break;
                        }
                    }
                    break;
                case -759499589:
                    if (manufacturer.equals("xiaomi")) {
                        Intent xiaomiIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
                        // The component is the package name plus "/.Splash", a relative activity
                        // name, rather than the value from ActivityNames used by the other cases.
                        xiaomiIntent.putExtra("android.intent.extra.update_application_component_name", context.getPackageName() + "/.Splash");
                        xiaomiIntent.putExtra("android.intent.extra.update_application_message_text", String.valueOf(badgeCount));
                        context.sendBroadcast(xiaomiIntent);
                        break;
                    }
                    break;
                case -151542385:
                    manufacturer.equals("motorola");
                    break;
                case 107082:
                    // This case sends both a broadcast and a provider call. The broadcast goes out
                    // before the try, so a provider failure does not stop it.
                    if (manufacturer.equals("lge")) {
                        Intent lgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                        lgeIntent.putExtra("badge_count", badgeCount);
                        lgeIntent.putExtra("badge_count_package_name", context.getPackageName());
                        lgeIntent.putExtra("badge_count_class_name", ActivityNames.getName(context));
                        context.sendBroadcast(lgeIntent);
                        ContentResolver lgeResolver = context.getContentResolver();
                        try {
                            Uri lgeUri = Uri.parse("content://com.lge.launcher2.badge");
                            Bundle lgeBundle = new Bundle();
                            lgeBundle.putString("package", context.getPackageName());
                            lgeBundle.putString("class", ActivityNames.getName(context));
                            lgeBundle.putInt("badgecount", badgeCount);
                            lgeResolver.call(lgeUri, "setAppBadgeCount", (String) null, lgeBundle);
                            break;
                        } catch (Throwable ignored) {
                            // Badge update failures are ignored
                            break;
                        }
                    }
                    break;
                case 3418016:
                    if (manufacturer.equals("oppo")) {
                        Intent oppoIntent = new Intent("com.oppo.unsettledevent");
                        oppoIntent.putExtra("packageName", context.getPackageName());
                        // The package name is put under two key spellings and the count under
                        // three keys, so a receiver reading any of them gets the same values.
                        oppoIntent.putExtra("pakeageName", context.getPackageName());
                        oppoIntent.putExtra("number", badgeCount);
                        oppoIntent.putExtra("upgradeNumber", badgeCount);
                        oppoIntent.putExtra("app_badge_count", badgeCount);
                        context.sendBroadcast(oppoIntent);
                        break;
                    }
                    break;
                case 3536167:
                    if (manufacturer.equals("sony")) {
                        Intent sonyIntent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
                        boolean showBadge;
                        // From API 26 the badge flag is true only if the channel looked up by
                        // NotificationHelper.createChannelName exists and allows badges; a missing
                        // channel gives false.
                        if (Build.VERSION.SDK_INT >= 26) {
                            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                            NotificationChannel channel = notificationManagerCompat.getNotificationChannel(NotificationHelper.createChannelName(context));
                            showBadge = channel != null ? channel.canShowBadge() : false;
                        } else {
                            showBadge = true;
                        }
                        sonyIntent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", showBadge);
                        sonyIntent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", ActivityNames.getName(context));
                        sonyIntent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(badgeCount));
                        sonyIntent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
                        context.sendBroadcast(sonyIntent);
                        break;
                    }
                    break;
                case 3620012:
                    if (manufacturer.equals("vivo")) {
                        Intent vivoIntent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                        vivoIntent.putExtra("packageName", context.getPackageName());
                        vivoIntent.putExtra("className", ActivityNames.getName(context));
                        vivoIntent.putExtra("notificationNum", badgeCount);
                        context.sendBroadcast(vivoIntent);
                        break;
                    }
                    break;
                case 1864941562:
                    if (manufacturer.equals("samsung")) {
                        Intent samsungIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                        samsungIntent.putExtra("badge_count", badgeCount);
                        samsungIntent.putExtra("badge_count_package_name", context.getPackageName());
                        samsungIntent.putExtra("badge_count_class_name", ActivityNames.getName(context));
                        context.sendBroadcast(samsungIntent);
                        break;
                    }
                    break;
            }
            // A given count is saved as it is. Without one, a reset (increment false) saves 0 and
            // an increment saves the type's earlier count plus one. A type outside 0 to 3 that
            // reaches the increment path throws SettingsException after the badge was already
            // sent.
            if (type != 3) {
                int savedCount;
                if (count != null) {
                    savedCount = count.intValue();
                } else if (!increment) {
                    savedCount = 0;
                } else if (type != 0) {
                    if (type == 1) {
                        savedCount = alarmNotificationCount + 1;
                    } else if (type != 2) {
                        throw new SettingsException("Invalid type.", 4);
                    } else {
                        savedCount = customerCenterNotificationCount + 1;
                    }
                } else {
                    savedCount = breakNewsNotificationCount + 1;
                }
                Number number = savedCount;
                SharedPreferences.Editor editor = context.getSharedPreferences("YHN_APP", 0).edit();
                if ((Object) number instanceof Boolean) {
                    editor.putBoolean(countKey, (Boolean) (Object) number);
                } else {
                    editor.putInt(countKey, number.intValue());
                }
                // apply updates the in-memory preferences at once and writes to disk later, so a
                // count getter called right after sees the new value.
                editor.apply();
            }
        }
    }

    /**
     * Flag-style overload: bit 2 forces type 0, bit 4 turns on increment, and the count is always
     * null. For example, type 1 with mask 6 raises the break news count by one, while mask 0
     * resets type 1's stored count to 0.
     */
    public static void updateBadgeCount(Context context, int type, int mask) {
        updateBadgeCount(context, (mask & 2) != 0 ? 0 : type, (mask & 4) != 0, (Integer) null);
    }
}
