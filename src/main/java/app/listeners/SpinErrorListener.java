/*
 * Volley error callback on the home screen: it closes HomeActivity's progressDialog, then shows a
 * cancelable error dialog that leaves the activity open.
 */
package app.listeners;

import app.dialogs.ErrorDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brinevik.devdoux.activity.HomeActivity;

/** Closes the progress dialog and shows the error. */
public class SpinErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public SpinErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        // The VolleyError is appended through its toString, so the message shows the error class
        // and its detail.
        new ErrorDialog(activity, true, false, "Something Went Wrong!" + error);
    }
}
