/*
 * Click handler that opens the PaymentHistory screen.
 */
package com.app.core.listeners;

import android.content.Intent;
import android.view.View;

import com.brinevik.devdoux.activity.HomeActivity;
import com.brinevik.devdoux.activity.PaymentHistory;

/** Opens the payment history. */
public final class HomeWalletClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeWalletClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The home screen stays on the back stack, so Back returns to it.
        activity.startActivity(new Intent(activity, PaymentHistory.class));
    }
}
