/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (Google's push server can't be had
 * here): only getToken. The registration token is made on this machine, kept until the app's data
 * is cleared, and a new one is handed to the app's FirebaseMessagingService as onNewToken, as FCM
 * does. Called by IntroActivity (and the launcher) for the push token.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final String PREFS = "firebase_messaging_stand_in";
    private static final String KEY_TOKEN = "token";

    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** Throws IllegalStateException, as FCM does, until FirebaseApp.initializeApp has run. */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<String> getToken() {
        String token;
        boolean made = false;
        synchronized (this) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID();
                prefs.edit().putString(KEY_TOKEN, token).apply();
                made = true;
            }
        }
        if (made) {
            FirebaseMessagingService.deliverNewToken(context, token);
        }
        return Tasks.forResult(token);
    }
}
