/*
 * Volley error callback for the home screen's text fetches. It shows a long toast with the error
 * text and keeps the screen as it is.
 */
package com.app.core.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brinevik.devdoux.activity.HomeActivity;

/** Toasts the error. */
public class HomeNoticeErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public HomeNoticeErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // LENGTH_LONG gives the longer message, with the error appended, time to be read.
        Toast.makeText(activity, "Something Went Wrong!" + error, Toast.LENGTH_LONG).show();
    }
}
