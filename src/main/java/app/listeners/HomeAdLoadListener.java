/*
 * AppLovin load callback for the home screen's rewarded ad. When an ad arrives, it is shown at
 * once through activity.rewardedAd. If loading fails, a StartApp ad is shown instead. Of the
 * reward callbacks, only a declined view does anything.
 */
package app.listeners;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.brinevik.devdoux.activity.HomeActivity;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.Map;

public class HomeAdLoadListener implements AppLovinAdLoadListener {
    public final HomeActivity activity;

    public HomeAdLoadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        //show ads!
        activity.rewardedAd.show(activity, new AppLovinAdRewardListener() {
            @Override
            public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
            }

            @Override
            public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
            }

            @Override
            public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
            }

            @Override
            public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
            }

            @Override
            public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                // Declining the ad finishes the home activity. Verified, rejected, over-quota and
                // failed-validation results leave it open.
                activity.finish();
            }
        });
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        StartAppAd.showAd(activity);
    }
}
