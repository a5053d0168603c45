// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (play-services-base is
// not served, and the services it reaches can't be had here): the availability check itself is the served
// GoogleApiAvailabilityLight's; making the services available succeeds only when they already are, and the
// error dialog only tells the error.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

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

  public Task<Void> makeGooglePlayServicesAvailable(Activity activity) {
    int status = isGooglePlayServicesAvailable(activity);
    if (status == ConnectionResult.SUCCESS) {
      return Tasks.forResult(null);
    }
    return Tasks.forException(new ApiException(new Status(status, getErrorString(status))));
  }

  public Dialog getErrorDialog(Fragment fragment, int errorCode, int requestCode) {
    return new AlertDialog.Builder(fragment.requireContext())
        .setMessage(getErrorString(errorCode))
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }
}
