/* Stand-in for Firebase Auth, a service that can't be had here: a sign-in credential. */
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
