// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUser (a sign-in service that can't be had here): the signed-in
// user, as the credential named it.
package com.google.firebase.auth;

public class FirebaseUser {

  private final String uid;

  private final String displayName;

  private final String email;

  FirebaseUser(String uid, String displayName, String email) {
    this.uid = uid;
    this.displayName = displayName;
    this.email = email;
  }

  public String getUid() {
    return uid;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getEmail() {
    return email;
  }
}
