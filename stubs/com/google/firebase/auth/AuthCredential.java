// Stand-in for Firebase Auth's com.google.firebase.auth.AuthCredential (a sign-in service that can't be had here).
package com.google.firebase.auth;

public abstract class AuthCredential {

  public abstract String getProvider();
}
