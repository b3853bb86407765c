/*
 * Wraps a ProgressDialog: show creates and shows a fresh dialog on each call, and dismiss closes
 * the latest one.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A dialog with a spinner and a message, shown while a native ad loads.
 */
public class LoadingDialog {
    private final Context context;
    private ProgressDialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void show(String message) {
        // Indeterminate and not cancelable, so only dismiss closes it.
        dialog = ProgressDialog.show(context, null, message, true, false);
    }

    public void dismiss() {
        // Does nothing if show was never called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
