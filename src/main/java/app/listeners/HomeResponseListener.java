/*
 * Parses the home data reply and writes it straight into HomeActivity's views and public fields.
 * Fields are read in order, so a missing key throws partway through. Views set before that point
 * keep their new values, and later fields stay unchanged. In every case, the loading bar is hidden
 * at the end.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.app.core.utils.PrefsManager;
import com.android.volley.Response;

import com.brinevik.devdoux.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the home screen from the first entry of "datas". The token, checkupPoints, referCode and
 * contactLink set here are read later by the checkup button and the drawer.
 */
public class HomeResponseListener implements Response.Listener<String> {
    public final HomeActivity activity;

    public HomeResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(String response) {
        String value = (String) response;

        try {
            JSONObject jsonObject = new JSONObject(value);
            if (!jsonObject.getBoolean("error")) {
                // Only index 0 is read. An empty or missing "datas" array throws JSONException,
                // and the screen keeps its earlier values.
                JSONObject jsonData = jsonObject.getJSONArray("datas").getJSONObject(0);

                activity.nameView.setText(jsonData.getString("fname"));
                activity.balanceView.setText(jsonData.getString("point"));
                activity.token = jsonData.getString("token");
                activity.checkupPoints = jsonData.getInt("daily_ckp_point");
                // getInt also accepts numeric strings, so "refer_code" may arrive as 123 or "123";
                // any other value throws.
                activity.referCode = jsonData.getInt("refer_code");

                activity.rewardView.setText(PrefsManager.getInstance(activity).getRewardText());

                String url = jsonData.getString("how_to");
                // An empty "how_to" sets no handler, so contentLayout keeps whatever click
                // listener it already had.
                if (!url.isEmpty()) {
                    activity.contentLayout.setOnClickListener(new LinkClickListener(this, url));
                }

                activity.contactLink = jsonData.getString("telegram");
            } else {
                Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.loadingBar.setVisibility(View.GONE);
    }
}
