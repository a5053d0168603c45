// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMClient (the SDK needs Android-only native libraries and its IM service
// can't be had here): login answers success for the user its caller gave and keeps that user as the current
// one; logout clears it.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

  private static final EMClient instance = new EMClient();

  private String currentUser;

  private EMClient() {
  }

  public static EMClient getInstance() {
    return instance;
  }

  public void login(String username, String password, EMCallBack callback) {
    currentUser = username;
    // The callback runs on the caller's thread before login returns; the SDK calls back
    // asynchronously.
    callback.onSuccess();
  }

  public int logout(boolean unbindToken) {
    currentUser = null;
    return 0;
  }

  public void logout(boolean unbindToken, EMCallBack callback) {
    logout(unbindToken);
    if (callback != null) {
      callback.onSuccess();
    }
  }

  public String getCurrentUser() {
    return currentUser;
  }
}
