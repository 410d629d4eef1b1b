/*
 * Checks the network once on construction and shows a cancelable "No Internet Connection!" dialog
 * when offline.
 */
package com.app.core.helpers;

import android.app.Activity;

import app.dialogs.ErrorDialog;
import app.dialogs.NetworkStatus;

/** Offline, shows an error dialog. */
public class InternetChecker {
    public InternetChecker(Activity activity) {
        // alert is false, so NetworkStatus adds no toast and the user sees only the dialog.
        if (!new NetworkStatus(activity, false).connected) {
            new ErrorDialog(activity, true, false, "No Internet Connection!");
        }
    }
}
