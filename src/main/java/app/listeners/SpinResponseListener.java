package app.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;

import com.brinevik.devdoux.activity.HomeActivity;
import com.brinevik.devdoux.activity.games.WatchVideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the spin-start reply. When "error" is false it opens WatchVideoActivity; otherwise it shows
 * the server message in a cancelable warning alert.
 */
public class SpinResponseListener implements Response.Listener<String> {
    public final HomeActivity activity;

    public SpinResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String value = (String) response;

        try {
            JSONObject jsonObject = new JSONObject(value);
            if (!jsonObject.getBoolean("error")) {
                Intent intent = new Intent(activity, WatchVideoActivity.class);
                // bonus_cpc, target, token and cpc must parse as ints. A missing or non-numeric field
                // throws before WatchVideoActivity starts, and the toast below shows the exception.
                intent.putExtra("BONUS_CPC", jsonObject.getInt("bonus_cpc"));
                intent.putExtra("TARGET", jsonObject.getInt("target"));
                intent.putExtra("TOKEN", jsonObject.getInt("token"));
                intent.putExtra("CPC", jsonObject.getInt("cpc"));

                activity.startActivity(intent);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                dialog.setTitleText(" ");
                dialog.setContentText(jsonObject.getString("message"));
                dialog.setCancelable(true);
                dialog.setConfirmClickListener(new DismissClickListener(this));
                dialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Exception" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Runs on every path, including parse failures, so the progress dialog opened by the spin
        // button closes once a reply arrives.
        activity.progressDialog.dismiss();
    }
}
