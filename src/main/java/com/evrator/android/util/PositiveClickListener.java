/*
 * Adapts a platform dialog button click to OnDialogClickListener, always reporting 1 and ignoring
 * the platform's own button code.
 */
package com.evrator.android.util;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
  private final OnDialogClickListener callback;
  
  PositiveClickListener( OnDialogClickListener callback){
    this.callback = callback;
  }
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.callback.onResult(dialog, 1);
  }
}
