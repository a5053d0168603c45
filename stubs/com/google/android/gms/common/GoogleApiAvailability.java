// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (play-services-base is
// not served, and the services it reaches can't be had here): the sign-in it guards is a stand-in too, so it
// reports the services available; making them available succeeds when they are, and the error dialog only tells
// the error.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {

  private static final GoogleApiAvailability instance = new GoogleApiAvailability();

  GoogleApiAvailability() {
  }

  public static GoogleApiAvailability getInstance() {
    return instance;
  }

  @Override
  public int isGooglePlayServicesAvailable(Context context) {
    return ConnectionResult.SUCCESS;
  }

  public Task<Void> makeGooglePlayServicesAvailable(Activity activity) {
    int status = isGooglePlayServicesAvailable(activity);
    if (status == ConnectionResult.SUCCESS) {
      return Tasks.forResult(null);
    }
    return Tasks.forException(new ApiException(new Status(status, getErrorString(status))));
  }

  /**
   * The requestCode is ignored here; in Play services the dialog's button starts the resolution
   * activity under that request code.
   */
  public Dialog getErrorDialog(Fragment fragment, int errorCode, int requestCode) {
    return new AlertDialog.Builder(fragment.requireContext())
        .setMessage(getErrorString(errorCode))
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }
}
