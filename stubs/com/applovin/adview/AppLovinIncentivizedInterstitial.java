// Stand-in for the AppLovin SDK (not the real SDK): a tap on the placeholder counts as watched.
package com.applovin.adview;

import android.content.Context;
import com.applovin.sdk.*;
import java.util.HashMap;
import stubs.FakeAd;

public class AppLovinIncentivizedInterstitial {
    private final AppLovinSdk sdk;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(AppLovinSdk s) { sdk = s; }

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk s) { return new AppLovinIncentivizedInterstitial(s); }

    public void preload(AppLovinAdLoadListener l) {
        ad = FakeAd.online(sdk.context) ? new AppLovinAd() {} : null;
        if (l != null && ad != null) l.adReceived(ad);
        else if (l != null) l.failedToReceiveAd(-103); // no network
    }

    /**
     * Only verified or declined is reported here; AppLovin can also report over-quota, rejected or
     * failed validation.
     */
    public void show(Context c, AppLovinAdRewardListener l) {
        AppLovinAd a = ad;
        if (a == null) return;
        ad = null;
        boolean[] done = {false};
        FakeAd.show(c, true, () -> {
            done[0] = true;
            if (l != null) l.userRewardVerified(a, new HashMap<>());
        }, () -> {
            if (!done[0] && l != null) l.userDeclinedToViewAd(a);
        });
    }
}
