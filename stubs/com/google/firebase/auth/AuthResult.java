/* Stand-in for Firebase Auth, a service that can't be had here: the result of a sign-in. */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
