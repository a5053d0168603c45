// Stand-in for Google sign-in's com.google.android.gms.auth.api.signin.GoogleSignInClient (a sign-in service
// that can't be had here): the intent that asks Google Play services to sign in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

  private final GoogleSignInOptions options;

  GoogleSignInClient(GoogleSignInOptions options) {
    this.options = options;
  }

  public Intent getSignInIntent() {
    return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
        .putExtra("serverClientId", options.getServerClientId());
  }
}
