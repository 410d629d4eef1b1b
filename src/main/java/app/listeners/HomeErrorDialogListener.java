/*
 * Volley error callback for home screen requests. It opens an ErrorDialog on the activity, with
 * the error's toString appended to the fixed message without a separator.
 */
package app.listeners;

import android.annotation.SuppressLint;

import app.dialogs.ErrorDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.brinevik.devdoux.activity.HomeActivity;

public class HomeErrorDialogListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public HomeErrorDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onErrorResponse(VolleyError error) {
        new ErrorDialog(activity, true, false, "Something Went Wrong!" + error);
    }
}
