// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth (a sign-in service that can't be had here): signing in
// with a Google credential makes the user its ID token names (the token's claims "sub", "name" and
// "email", read as the auth service reads them) the current user; a token that names no one fails as a
// malformed credential.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {

  private static final FirebaseAuth instance = new FirebaseAuth();

  /**
   * The user is kept in memory only; Firebase Auth keeps the signed-in user across restarts.
   */
  private FirebaseUser currentUser;

  private FirebaseAuth() {
  }

  public static FirebaseAuth getInstance() {
    return instance;
  }

  public FirebaseUser getCurrentUser() {
    return currentUser;
  }

  public Task<AuthResult> signInWithCredential(AuthCredential credential) {
    FirebaseUser user = null;
    if (credential instanceof GoogleAuthCredential) {
      user = userOf(((GoogleAuthCredential) credential).getIdToken());
    }
    if (user == null) {
      return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL",
          "The supplied auth credential is malformed or has expired."));
    }
    currentUser = user;
    FirebaseUser signedIn = user;
    return Tasks.forResult(() -> signedIn);
  }

  /**
   * This reads the payload alone, checks neither signature nor expiry, and takes sub as the uid;
   * Firebase verifies tokens on its servers and assigns its own uid.
   */
  private static FirebaseUser userOf(String idToken) {
    String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
    if (parts.length < 2) {
      return null;
    }
    try {
      byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
      JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
      String sub = claims.optString("sub", "");
      if (sub.isEmpty()) {
        return null;
      }
      return new FirebaseUser(sub, claims.optString("name", null), claims.optString("email", null));
    } catch (IllegalArgumentException | org.json.JSONException e) {
      return null;
    }
  }
}
