// Stand-in for XPopup's com.lxj.xpopup.util.XPermission (no registry serves the library): asks the
// platform's permission check (ContextCompat.checkSelfPermission) for every permission of the given groups
// or names and calls back onGranted when all are granted, else onDenied; it shows no request dialog.
package com.lxj.xpopup.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XPermission {

  private final Context context;

  private final List<String> permissions = new ArrayList<>();

  private SimpleCallback simpleCallback;

  private XPermission(Context context, String... permissions) {
    this.context = context;
    for (String permission : permissions) {
      // Only STORAGE is expanded into permissions in this stub, and any other name is checked as
      // given, while the library expands each group it defines.
      if ("STORAGE".equals(permission)) {
        Collections.addAll(this.permissions, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
      } else {
        this.permissions.add(permission);
      }
    }
  }

  public static XPermission create(Context context, String... permissions) {
    return new XPermission(context, permissions);
  }

  public XPermission callback(SimpleCallback callback) {
    simpleCallback = callback;
    return this;
  }

  public void request() {
    boolean granted = true;
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        granted = false;
      }
    }
    if (simpleCallback != null) {
      if (granted) {
        simpleCallback.onGranted();
      } else {
        simpleCallback.onDenied();
      }
    }
  }

  public interface SimpleCallback {
    void onGranted();

    void onDenied();
  }
}
