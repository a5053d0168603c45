// Stand-in for Google sign-in's com.google.android.gms.auth.api.signin.GoogleSignIn (a sign-in service that
// can't be had here): the account comes from the sign-in result intent as its caller gave it, in the
// extras "id", "idToken", "email" and "displayName"; a result without an id fails as a cancelled sign-in
// (status 12501), as when the user backs out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

  private static final int SIGN_IN_CANCELLED = 12501;

  private GoogleSignIn() {
  }

  public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
    return new GoogleSignInClient(options);
  }

  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    if (data == null || data.getStringExtra("id") == null) {
      return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
    }
    return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("idToken"),
        data.getStringExtra("email"), data.getStringExtra("displayName")));
  }
}
