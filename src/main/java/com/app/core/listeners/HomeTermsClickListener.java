/*
 * Click handler that fetches the server's text for one column and shows it in a plain dialog. The
 * same object is the success listener, and HomeNoticeErrorListener handles failures. The column
 * defaults to "terms", and subclasses pass others: HomeAboutClickListener passes "about".
 */
package com.app.core.listeners;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.app.core.utils.RequestManager;
import com.brinevik.devdoux.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches the server's text of a column (terms here) and shows it. */
public class HomeTermsClickListener implements View.OnClickListener, Response.Listener<String> {
    public final HomeActivity activity;
    public final String column;

    /**
     * The one-argument form is the terms variant, built through the two-argument constructor.
     */
    public HomeTermsClickListener(HomeActivity activity) {
        this(activity, "terms");
    }

    public HomeTermsClickListener(HomeActivity activity, String column) {
        this.activity = activity;
        this.column = column;
    }

    @Override
    public void onClick(View view) {
        // Each tap sends a new request. Nothing is cached, so repeated taps fetch again.
        RequestManager.getInstance(activity).addToRequestQueue(new StringRequest(Request.Method.GET,
                "https://api.example/service/v1/app-api.php?mp=[0]&column=" + column,
                this, new HomeNoticeErrorListener(activity)));
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // The key shown depends on the error flag. With error true the "message" field is
            // shown, and with false the field named by column; for "about",
            // object.getString("about"). A missing key throws and no dialog appears.
            new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE).setTitleText(" ")
                    .setContentText(object.getString(object.getBoolean("error") ? "message" : column)).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
