// Stand-in for Firebase Auth's com.google.firebase.auth.GoogleAuthCredential (a sign-in service that can't be had here): the
// Google tokens the caller gave.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {

  private final String idToken;

  private final String accessToken;

  GoogleAuthCredential(String idToken, String accessToken) {
    this.idToken = idToken;
    this.accessToken = accessToken;
  }

  @Override
  public String getProvider() {
    return GoogleAuthProvider.PROVIDER_ID;
  }

  public String getIdToken() {
    return idToken;
  }
}
