/*
 * Stand-in for Google Sign-In's GoogleSignIn (a sign-in service that can't be had here): getClient
 * and getSignedInAccountFromIntent, as GoogleLoginProvider calls them. The intent is the result of
 * the sign-in screen (SignInHubActivity): an account when the user signed in, else the
 * task fails with ApiException SIGN_IN_CANCELLED, as Google Sign-In answers a cancel.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Google Sign-In's status code for a sign-in the user cancelled. */
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data != null ? data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN) : null;
        if (idToken == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        long expiresAt = data.getLongExtra(SignInHubActivity.EXTRA_EXPIRES_AT, 0L);
        return Tasks.forResult(new GoogleSignInAccount(idToken, expiresAt));
    }
}
