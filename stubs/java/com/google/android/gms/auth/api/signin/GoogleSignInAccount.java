/*
 * Stand-in for Google Sign-In's GoogleSignInAccount (a sign-in service that can't be had here):
 * the signed-in account with its ID token, which GoogleLoginProvider reads with getIdToken and
 * isExpired. The token is an opaque string made on this machine, signed with no key.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    /** Google Sign-In counts a token as expired five minutes before it runs out. */
    private static final long EXPIRY_MARGIN_SECONDS = 300;

    private final String idToken;
    private final long expiresAtSeconds;

    GoogleSignInAccount(String idToken, long expiresAtSeconds) {
        this.idToken = idToken;
        this.expiresAtSeconds = expiresAtSeconds;
    }

    public String getIdToken() {
        return idToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() / 1000 >= expiresAtSeconds - EXPIRY_MARGIN_SECONDS;
    }

    long getExpiresAtSeconds() {
        return expiresAtSeconds;
    }
}
