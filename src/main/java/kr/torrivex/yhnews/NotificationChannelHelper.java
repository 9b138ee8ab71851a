/*
 * Creates a NotificationChannel from an ID, name and importance on API 26 and above; ensureLoaded
 * has an empty body.
 */
package kr.torrivex.yhnews;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

public final class NotificationChannelHelper {
   public static void ensureLoaded() {}
   
   @RequiresApi(api = Build.VERSION_CODES.O)
   public static NotificationChannel createNotificationChannel(String mPushChannelID, CharSequence name, int importance) {
       return new NotificationChannel(mPushChannelID, name, importance);
   }
}
