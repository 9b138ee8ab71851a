/*
 * Stand-in for Firebase Cloud Messaging's client (com.google.firebase.messaging.FirebaseMessaging):
 * there is no push server here, so the registration token is a random one made on first use and
 * kept in this stand-in's own preferences file until the app's data is cleared; a new one is also
 * handed to the app's FirebaseMessagingService as onNewToken, as FCM does. The Task is Play
 * services' own. Only the members the app calls.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "fcm_stand_in";
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        Context context;
        try {
            context = FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException e) {
            return Tasks.forException(e);
        }
        String token;
        boolean made = false;
        synchronized (this) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
            token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("token", token).apply();
                made = true;
            }
        }
        if (made) FirebaseMessagingService.deliverNewToken(context, token);
        return Tasks.forResult(token);
    }
}
