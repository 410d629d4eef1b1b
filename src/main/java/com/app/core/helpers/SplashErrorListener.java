/*
 * Error path of the splash fetch. It falls back to two values stored under fixed preference keys
 * and passes them to the callback as if the fetch had succeeded. Only when either value is missing
 * does it show an error dialog that cannot be cancelled and that closes the activity on OK.
 */
package com.app.core.helpers;

import android.app.Activity;
import android.content.SharedPreferences;

import app.dialogs.ErrorDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.core.utils.CredentialsCallback;
import com.app.core.utils.PrefsManager;

/** Goes on with the values stored by an earlier start; with none stored, shows the error. */
public class SplashErrorListener implements Response.ErrorListener {
    public final CredentialsCallback callback;
    public final Activity activity;

    public SplashErrorListener(CredentialsCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // prefs() opens the loginShared1 file that PrefsManager uses for the user.
        SharedPreferences prefs = PrefsManager.getInstance(activity).prefs();
        String posts = prefs.getString("rat_mexx", null);
        String slot = prefs.getString("rat_mexxs", null);
        // Both keys must be present. If only one is stored, the error dialog is shown.
        if (posts != null && slot != null) {
            callback.onCredentials(posts, slot);
        } else {
            // With cancelable false and finishOnClose true, OK is the only way out, and it ends
            // the activity.
            new ErrorDialog(activity, false, true, "Something Went Wrong!" + error);
        }
    }
}
