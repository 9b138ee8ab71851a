/*
 * Stand-in for Google Sign-In's GoogleSignInClient (a sign-in service that can't be had here):
 * silentSignIn and signOut, as GoogleLoginProvider calls them, and the sign-in screen's intent.
 * Silent sign-in answers as Google Sign-In does: with a fresh ID token for the account that signed
 * in to this app on the sign-in screen, or with ApiException SIGN_IN_REQUIRED when none has (or
 * it signed out). The token is an opaque string made on this machine, signed with no key.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class GoogleSignInClient {
    private static final String PREFS = "google_sign_in_stand_in";
    private static final String KEY_SIGNED_IN = "signed_in";
    /** An ID token lasts an hour. */
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final Context context;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        if (!prefs(context).getBoolean(KEY_SIGNED_IN, false)) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        return Tasks.forResult(newAccount());
    }

    public Task<Void> signOut() {
        prefs(context).edit().remove(KEY_SIGNED_IN).apply();
        return Tasks.forResult(null);
    }

    /** The sign-in screen's answer when the user signs in: this app now has a signed-in account. */
    static GoogleSignInAccount signIn(Context context) {
        prefs(context).edit().putBoolean(KEY_SIGNED_IN, true).apply();
        return newAccount();
    }

    private static GoogleSignInAccount newAccount() {
        long now = System.currentTimeMillis() / 1000;
        return new GoogleSignInAccount(UUID.randomUUID().toString(), now + TOKEN_LIFETIME_SECONDS);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
