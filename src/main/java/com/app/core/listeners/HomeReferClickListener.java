/*
 * Click handler that opens ReferActivity and passes the home screen's referCode as the "REFER"
 * extra.
 */
package com.app.core.listeners;

import android.content.Intent;
import android.view.View;

import com.brinevik.devdoux.activity.HomeActivity;
import com.brinevik.devdoux.activity.ReferActivity;

/** Opens the refer screen with the user's refer code, as the drawer does. */
public final class HomeReferClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeReferClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // ReferActivity reads this extra with getIntExtra, so the value must be stored as an int
        // or the code shows as 0.
        activity.startActivity(new Intent(activity, ReferActivity.class).putExtra("REFER", activity.referCode));
    }
}
