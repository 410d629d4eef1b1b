/*
 * Click handler on the home screen that opens WorkHistory, the same screen as the drawer's history
 * item. It does no network check and passes no extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.brinevik.devdoux.activity.HomeActivity;
import com.brinevik.devdoux.activity.WorkHistory;

public final class HomeHistoryClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeHistoryClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, WorkHistory.class));
    }
}
