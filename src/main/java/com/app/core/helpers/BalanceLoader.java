/*
 * Constructing the object starts the balance fetch at once. The GET adds the stored user's id
 * query, and this same object receives the reply. When the reply's error flag is false, the
 * balance string is written into HomeActivity's balanceView. Otherwise, and for a reply that
 * cannot be parsed, the view keeps its text.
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

/** Loads the user's balance into balanceView. */
public class BalanceLoader implements Response.Listener<String> {
    public final HomeActivity home;

    public BalanceLoader(HomeActivity home) {
        this.home = home;
        // The error listener is null, so a failed request changes nothing on screen.
        RequestManager.getInstance(home).addToRequestQueue(new StringRequest(Request.Method.GET,
                "https://api.example/service/v1/user_balance.php" + PrefsManager.getInstance(home).getAuthQuery(),
                this, null));
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (!object.getBoolean("error")) {
                // The balance is shown exactly as the server sends it, with no number formatting.
                home.balanceView.setText(object.getString("balance"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
