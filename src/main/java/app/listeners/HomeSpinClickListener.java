/*
 * Spin button handler. When NetworkStatus reports a connection, it shows the progress dialog and
 * queues a GET to the spin start endpoint with the stored auth query. SpinResponseListener and
 * SpinErrorListener receive the outcome.
 */
package app.listeners;

import android.view.View;

import app.dialogs.NetworkStatus;
import com.app.core.utils.PrefsManager;
import com.app.core.utils.RequestManager;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.brinevik.devdoux.activity.HomeActivity;

public final class HomeSpinClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeSpinClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When offline, the click sends no request and the progress dialog stays hidden.
        if (new NetworkStatus(activity, true).connected) {
            activity.progressDialog.show();
            StringRequest request = new StringRequest(Request.Method.GET,
                    "https://api.example/rewards/v1/spin_start.php" + PrefsManager.getInstance(activity).getAuthQuery(),
                    new SpinResponseListener(activity), new SpinErrorListener(activity));
            RequestManager.getInstance(activity).addToRequestQueue(request);
        }
    }
}
