/*
 * Volley error callback used by the daily checkup request. It shows a long toast on the
 * application context, with the error's string form appended to a fixed prefix.
 */
package app.listeners;

import android.widget.Toast;

import com.brinevik.devdoux.activity.HomeActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class HomeToastErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public HomeToastErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), "Bonus-Invalid- Error" + error, Toast.LENGTH_LONG).show();
    }
}
