/*
 * Reports whether an active network exists and is available, via ConnectivityManager; a missing
 * service or no active network gives false.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);

    if (connectivityManager != null) {
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      if (networkInfo != null) {
        return networkInfo.isAvailable();
      }
    }

    return false;
  }
}
