/*
 * Stand-in for Google sign-in (play-services-auth), a service that can't be had here. It invents
 * no account: the sign-in screen's result intent carries the account's "id", "idToken", "email" and
 * "displayName" extras, and getSignedInAccountFromIntent answers with them (no id: sign-in failed).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private static GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            // 12501: sign-in cancelled
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        lastAccount = new GoogleSignInAccount(id, data.getStringExtra("idToken"),
                data.getStringExtra("email"), data.getStringExtra("displayName"));
        return Tasks.forResult(lastAccount);
    }

    /** The account last signed in, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(android.content.Context context) {
        return lastAccount;
    }
}
