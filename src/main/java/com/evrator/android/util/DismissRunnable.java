/*
 * Runnable that dismisses the given dialog; AppUtil.dismissDialog posts it to the UI thread.
 */
package com.evrator.android.util;

import android.content.DialogInterface;

final class DismissRunnable implements Runnable {
  private final DialogInterface dialog;  
    DismissRunnable(DialogInterface dialog){
      this.dialog = dialog;
    }
  public final void run()
  {
    this.dialog.dismiss();
  }
}
