// Stand-in for Firebase Auth's com.google.firebase.auth.GoogleAuthProvider (a sign-in service that can't be had here).
package com.google.firebase.auth;

public class GoogleAuthProvider {

  public static final String PROVIDER_ID = "google.com";

  private GoogleAuthProvider() {
  }

  public static AuthCredential getCredential(String idToken, String accessToken) {
    return new GoogleAuthCredential(idToken, accessToken);
  }
}
