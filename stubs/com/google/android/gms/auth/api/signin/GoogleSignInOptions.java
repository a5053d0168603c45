// Stand-in for Google sign-in's com.google.android.gms.auth.api.signin.GoogleSignInOptions (a sign-in service
// that can't be had here): what the caller asks of the sign-in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

  public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

  private final String serverClientId;

  private final boolean isIdTokenRequested;

  private final boolean isEmailRequested;

  private GoogleSignInOptions(String serverClientId, boolean isEmailRequested) {
    this.serverClientId = serverClientId;
    this.isIdTokenRequested = serverClientId != null;
    this.isEmailRequested = isEmailRequested;
  }

  public String getServerClientId() {
    return serverClientId;
  }

  public static final class Builder {

    private String serverClientId;

    private boolean isEmailRequested;

    public Builder(GoogleSignInOptions googleSignInOptions) {
      serverClientId = googleSignInOptions.serverClientId;
      isEmailRequested = googleSignInOptions.isEmailRequested;
    }

    public Builder requestIdToken(String serverClientId) {
      // This overwrites any earlier id and accepts null or empty, whereas Google sign-in rejects
      // an empty id or a second, different one.
      this.serverClientId = serverClientId;
      return this;
    }

    public Builder requestEmail() {
      isEmailRequested = true;
      return this;
    }

    public GoogleSignInOptions build() {
      return new GoogleSignInOptions(serverClientId, isEmailRequested);
    }
  }
}
