/*
 * Success path of the splash fetch. It parses the reply and passes "posts" and "slot" to the
 * callback as they came. When the error flag is set, the server's message is shown instead. Every
 * failure uses a dialog that cannot be cancelled and closes the activity on OK.
 */
package com.app.core.helpers;

import android.app.Activity;

import app.dialogs.ErrorDialog;

import com.android.volley.Response;
import com.app.core.utils.CredentialsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Hands the reply's posts and slot to the callback as received. */
public class SplashResponseListener implements Response.Listener<String> {
    public final CredentialsCallback callback;
    public final Activity activity;

    public SplashResponseListener(CredentialsCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // A missing "posts" or "slot" throws JSONException, so the callback is never called
            // with only one value.
            if (!object.getBoolean("error")) {
                callback.onCredentials(object.getString("posts"), object.getString("slot"));
            } else {
                new ErrorDialog(activity, false, true, object.getString("message"));
            }
        } catch (JSONException e) {
            // Covers malformed JSON and missing keys alike, with the exception text appended to
            // the message.
            new ErrorDialog(activity, false, true, "Something Went Wrong!" + e);
        }
    }
}
