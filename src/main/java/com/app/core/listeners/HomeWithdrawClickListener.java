/*
 * Click handler that opens the RedeemReward screen.
 */
package com.app.core.listeners;

import android.content.Intent;
import android.view.View;

import com.brinevik.devdoux.activity.HomeActivity;
import com.brinevik.devdoux.activity.RedeemReward;

/** Opens the redeem screen. */
public final class HomeWithdrawClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeWithdrawClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The home screen stays below, so Back from the redeem screen returns to it.
        activity.startActivity(new Intent(activity, RedeemReward.class));
    }
}
