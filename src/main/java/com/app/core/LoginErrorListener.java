/*
 * Volley error callback for the login call: it hides LoginActivity's progressDialog, then shows a
 * cancelable error dialog that keeps the login screen open.
 */
package com.app.core;

import app.dialogs.ErrorDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brinevik.devdoux.LoginActivity;

/** Hides the progress dialog, then shows an error dialog. */
public class LoginErrorListener implements Response.ErrorListener {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // hide leaves the dialog attached to the activity, so the same instance can be shown again
        // on the next attempt.
        activity.progressDialog.hide();
        new ErrorDialog(activity, true, false, "Something Went Wrong!" + error);
    }
}
