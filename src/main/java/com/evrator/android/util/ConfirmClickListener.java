/*
 * Reports 1 to the ContentDialog's callback on click, does nothing while callback is null, and
 * leaves the dialog open.
 */
package com.evrator.android.util;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    final ContentDialog dialog;

    ConfirmClickListener(ContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onResult(this.dialog, 1);
        }
    }
}
