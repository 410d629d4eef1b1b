/*
 * Click handler that builds a full-screen reward dialog, shows the progress dialog and queues a
 * GET to the daily checkup endpoint on the RequestManager queue. The prepared dialog goes to
 * DailyCheckupResponseListener, which shows it only after a successful reply. Request failures go
 * to HomeToastErrorListener as a toast.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import app.dialogs.NetworkStatus;
import com.app.core.utils.PrefsManager;
import com.app.core.utils.RequestManager;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.brinevik.devdoux.R;
import com.brinevik.devdoux.activity.HomeActivity;

/**
 * Daily checkup button. It needs a connection and a non-empty token, which HomeResponseListener
 * fills from the "token" field; until then clicks do nothing.
 */
public final class DailyCheckupClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public DailyCheckupClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (new NetworkStatus(activity, true).connected && !activity.token.isEmpty()) {
            // The token is copied once here, so the URL uses the value present at click time.
            String token = activity.token;
            activity.loadingBar.setVisibility(View.VISIBLE);

            // Reward dialog, shown once the checkup request succeeds
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.show_reward);
            // -1 is MATCH_PARENT, so the dialog fills the screen in both width and height.
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows
            // around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ((TextView) dialog.findViewById(R.id.rewardText))
                    .setText("Congratulation You Got " + activity.checkupPoints + " Points");
            dialog.findViewById(R.id.ok).setOnClickListener(new CheckupDialogClickListener(activity, dialog));
            // Back presses and outside touches can't close the dialog; its ok button has
            // CheckupDialogClickListener attached instead.
            dialog.setCancelable(false);

            activity.progressDialog.show();
            // The token is sent as the "hashs" parameter after the auth query string.
            StringRequest request = new StringRequest(Request.Method.GET,
                    "https://api.example/rewards/v1/daily_checkup.php"
                            + PrefsManager.getInstance(activity.getApplicationContext()).getAuthQuery()
                            + "&hashs=" + token,
                    new DailyCheckupResponseListener(activity, dialog), new HomeToastErrorListener(activity));
            RequestManager.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        }
    }
}
