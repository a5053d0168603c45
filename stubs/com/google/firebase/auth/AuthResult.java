// Stand-in for Firebase Auth's com.google.firebase.auth.AuthResult (a sign-in service that can't be had here).
package com.google.firebase.auth;

public interface AuthResult {

  FirebaseUser getUser();
}
