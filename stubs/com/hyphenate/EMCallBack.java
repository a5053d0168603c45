// Stand-in for the Hyphenate IM SDK's com.hyphenate.EMCallBack (the SDK needs Android-only native libraries and its IM service
// can't be had here).
package com.hyphenate;

public interface EMCallBack {

  void onSuccess();

  void onError(int code, String error);

  void onProgress(int progress, String status);
}
