/*
 * Click handler on the home screen. It asks activity.rewardedAd to preload and hands over a
 * HomeAdLoadListener.
 */
package com.app.core.listeners;

import android.view.View;

import app.listeners.HomeAdLoadListener;

import com.brinevik.devdoux.activity.HomeActivity;

/** Preloads the rewarded ad; HomeAdLoadListener shows it once loaded. */
public final class HomeBonusClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeBonusClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each click creates a new load listener, so a second tap starts another preload with its
        // own listener.
        activity.rewardedAd.preload(new HomeAdLoadListener(activity));
    }
}
