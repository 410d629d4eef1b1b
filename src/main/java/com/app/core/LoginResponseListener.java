/*
 * Handles the login reply. It closes the progress dialog, parses the JSON, and checks the error
 * flag. On success it saves id, fname and email through PrefsManager, which is what isLoggedIn
 * later checks, and then replaces the login screen with HomeActivity. Otherwise it shows the
 * server's message in an error alert.
 */
package com.app.core;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.app.core.utils.PrefsManager;
import com.brinevik.devdoux.LoginActivity;
import com.brinevik.devdoux.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** On success stores the user and opens Home; on error shows the server's message. */
public class LoginResponseListener implements Response.Listener<String> {
    public final LoginActivity activity;

    public LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed before parsing, so it closes on every path, including a reply
        // that cannot be parsed.
        activity.progressDialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            // getBoolean throws JSONException when "error" is missing, which ends up in the catch
            // below.
            if (!object.getBoolean("error")) {
                PrefsManager.getInstance(activity).saveUser(object.getString("id"),
                        object.getString("fname"), object.getString("email"));
                activity.startActivity(new Intent(activity, HomeActivity.class));
                // The login screen finishes, so Back from Home does not return to the form.
                activity.finish();
            } else {
                new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE).setTitleText(" ")
                        .setContentText(object.getString("message")).show();
            }
        } catch (JSONException e) {
            // An unreadable reply is only logged. The user sees no message and stays on the form.
            e.printStackTrace();
        }
    }
}
