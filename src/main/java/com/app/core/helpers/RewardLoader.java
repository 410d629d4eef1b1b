/*
 * Constructing the object enqueues a GET for the reward column. When the reply's error flag is
 * false, the text is saved through PrefsManager and shown in HomeActivity's rewardView. The saved
 * copy lets getRewardText return the last text without another fetch.
 */
package com.app.core.helpers;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.app.core.utils.PrefsManager;
import com.app.core.utils.RequestManager;
import com.brinevik.devdoux.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the reward text, stores it for getRewardText() and shows it in rewardView. */
public class RewardLoader implements Response.Listener<String> {
    public final HomeActivity home;

    public RewardLoader(HomeActivity home) {
        this.home = home;
        // No error listener is given, so a failed fetch leaves both the saved text and the view
        // unchanged.
        RequestManager.getInstance(home).addToRequestQueue(new StringRequest(Request.Method.GET,
                "https://api.example/service/v1/app-api.php?mp=[0]&column=reward", this, null));
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (!object.getBoolean("error")) {
                // The text is saved before it is shown, so the stored copy is updated even if
                // writing to the view fails.
                PrefsManager.getInstance(home).saveRewardText(object.getString("reward"));
                home.rewardView.setText(object.getString("reward"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
