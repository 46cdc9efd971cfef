/*
 * Callback that receives the dialog and a result code: 1 for confirm, 2 for cancel.
 */
package com.evrator.android.util;

import android.content.DialogInterface;

public interface OnDialogClickListener {

    public void onResult(DialogInterface dialog, int which);
}
