/*
 * Runnable that shows a short toast saying the app is already the latest version, on the given
 * activity.
 */
package com.evrator.android.util;

import android.app.Activity;
import android.widget.Toast;

final class LatestVersionToast implements Runnable {
  private final Activity activity;  
  LatestVersionToast(UpdateCheckThread thread, Activity activity)
  {
    this.activity = activity;
  }

  public final void run() {
    Toast.makeText(activity, "已经是最新版！", Toast.LENGTH_SHORT).show();
  }
}
