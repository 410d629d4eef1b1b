/*
 * Handles the daily checkup reply. When "error" is false, it asks the activity to reload user data
 * and then shows the reward dialog built by the click handler. Otherwise it passes the server
 * message to ActivityHelper.showMessage. A JSON failure gives a long toast and a debug log entry.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ActivityHelper;
import com.android.volley.Response;

import com.brinevik.devdoux.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyCheckupResponseListener implements Response.Listener<String> {
    public final HomeActivity activity;
    public final Dialog dialog;

    public DailyCheckupResponseListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        String value = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(value);
            if (!jsonObject.getBoolean("error")) {
                activity.loadUserData();
                dialog.show();
            } else {
                ActivityHelper.showMessage(activity, jsonObject.getString("message"), true, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Exception" + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.d("VollyError", e.getMessage());
        }

        // The loading bar and progress dialog are cleared after both a parsed reply and a parse
        // failure, so neither stays up once the response arrives.
        activity.loadingBar.setVisibility(View.GONE);
        activity.progressDialog.dismiss();
    }
}
