/*
 * Runs a watch-and-earn screen. It reads the target, bonus rate, per-watch rate and token from the
 * launching intent, restores a saved watch count, starts the Unity and StartApp ad SDKs, and shows
 * progress toward the target. A five-second countdown adds one saved watch when it finishes and
 * redraws the views, but nothing in this class starts it. showRewardDialog shows a points dialog
 * whose OK button plays a StartApp ad. It then sends an instant claim with the points, or, for
 * type 2, a bonus claim that goes out only when the ad is clicked.
 */
package com.brinevik.devdoux.activity.games;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinevik.devdoux.R;

import app.ActivityHelper;
import shared.app.main.net.watch.BonusClaimErrorListener;
import shared.app.main.net.watch.BonusClaimRequest;
import shared.app.main.net.watch.BonusClaimSuccessListener;
import shared.app.main.net.watch.InstantClaimErrorListener;
import shared.app.main.net.watch.InstantClaimRequest;
import shared.app.main.net.watch.InstantClaimSuccessListener;
import shared.app.main.net.watch.WatchButtonListener;
import com.android.volley.Request;
import com.app.core.utils.PrefsManager;
import com.app.core.utils.RequestManager;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.util.Objects;

public class WatchVideoActivity extends AppCompatActivity {

    /**
     * These defaults hold only until onCreate overwrites them from intent extras, each falling
     * back to 0, and reloads watchCount from preferences.
     */
    public int target = 3, bonusCpc = 75, cpc = 100, token = 0, watchCount = 0;//Main Variable

    public TextView pointsText, targetText, watchButton;//Global declaration

    public CountDownTimer countDownTimer;//Variable declaration

    public StartAppAd startAppAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);

        ActivityHelper.setUp(this);

        // A missing TARGET extra gives 0, so watchCount >= target holds at once and refreshViews
        // offers Claim Bonus straight away.
        target = getIntent().getIntExtra("TARGET", 0);//Get Total Target
        bonusCpc = getIntent().getIntExtra("BONUS_CPC", 0);//Get Bonus Cpc
        token = getIntent().getIntExtra("TOKEN", 0);//Get Token
        cpc = (getIntent().getIntExtra("CPC", 0));//Get Cpc

        // getInstance(this) is evaluated before its argument, so PrefsManager.context is read only
        // after getInstance has run. If key dribble002 is absent, null is handed to decodeInt.
        watchCount = PrefsManager.getInstance(this).decodeInt(PrefsManager.context.getSharedPreferences("loginShared1", MODE_PRIVATE).getString("dribble002", null));//Get Watch Count

        pointsText = findViewById(R.id.points);//Main point text
        targetText = findViewById(R.id.target);//Target Text
        watchButton = findViewById(R.id.watchButton);//Watch Button
        // The disable only covers setup, because refreshViews at the end of onCreate enables the
        // button again.
        watchButton.setEnabled(false);

        //Unity Setup
        PrefsManager.getInstance(this);
        // The Unity key is stored Base64-encoded under rat_mexxs and decoded before initialize. If
        // the key is absent, null goes straight to Base64.decode.
        String unityKey = PrefsManager.context.getSharedPreferences("loginShared1", MODE_PRIVATE).getString("rat_mexxs", null);
        UnityAds.initialize(this, new String(Base64.decode(unityKey, Base64.DEFAULT)), new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                // Both init outcomes are only logged, and no other code in this class waits on
                // Unity being ready.
                Log.d("8080", "onInitializationComplete: ");
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                Log.d("8080", "onInitializationFailed: " + s);
            }
        });

        //Load StartApp Ads at this time
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        // The ad is shown right after the load call, without waiting for any load callback.
        startAppAd.showAd();

        //Watch Button Controller
        //The button enable after 5 second of counter. Then increase watched count.
        countDownTimer = new CountDownTimer(5000, (long) 1000) {
            // The remaining time is cut by integer division, so with 4200 ms left the button reads
            // Wait 4 and stays disabled.
            public void onTick(long millisUntilFinished) {
                watchButton.setEnabled(false);
                watchButton.setText("Wait " + (millisUntilFinished / 1000));
            }

            public void onFinish() {
                // Each finished countdown adds exactly one watch and hands the new total to
                // saveWatchCount before the redraw.
                watchCount = watchCount + 1;
                PrefsManager.getInstance(WatchVideoActivity.this).saveWatchCount(watchCount);
                watchButton.setEnabled(true);
                watchButton.setText("Play");
                // refreshViews at once replaces the Play label with Watch Video or Claim Bonus and
                // re-enables the button.
                refreshViews();
            }
        };

        // WatchButtonListener gets this activity, so it can reach the public fields, the timer and
        // showRewardDialog.
        watchButton.setOnClickListener(new WatchButtonListener(this));
        refreshViews();//Call refreshViews() function for refresh all view to update the window
    }

    //Cancel countdown timer when Activity is destroyed
    @Override
    public void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls from touching views or saving counts
        // after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    //Refresh all view to update the window
    @SuppressLint("SetTextI18n")
    public final void refreshViews() {
        // This runs from onCreate and from the countdown finish. It always re-enables the button
        // and resets its label, then switches to Claim Bonus once watchCount reaches target, e.g.
        // 3 watches against target 3.
        pointsText.setText(String.valueOf(watchCount));
        targetText.setText(String.valueOf(target));
        watchButton.setEnabled(true);
        watchButton.setText("Watch Video");

        boolean canClaimed = watchCount >= target;
        if (canClaimed) {
            watchButton.setText("Claim Bonus");
        }
    }

    //Show reward dialog
    public void showRewardDialog(final int points, final int type) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.show_reward);
        // Type 2 picks the bonus layout and wording, and any other value gives the plain reward
        // dialog.
        if (type == 2) {
            dialog.setContentView(R.layout.show_bonus);
            TextView bonusText = dialog.findViewById(R.id.rewardText);
            bonusText.setText("Congratulation You Got " + points + " Points Bonus. For got this Bonus Watch this video and install this apps");
        } else {
            dialog.setContentView(R.layout.show_reward);
            TextView rewardText = dialog.findViewById(R.id.rewardText);
            rewardText.setText("Congratulation You Got " + points + " Points");
        }
        // The dialog fills the screen with a transparent window background, so only the layout's
        // own content shows, and it animates with DialogAnimation.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Objects.requireNonNull(dialog.getWindow().getAttributes()).windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((dialog.findViewById(R.id.ok))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // On the bonus path, the claim is built and queued only inside adClicked. If the
                // ad is closed unclicked or never displays, no bonus request is sent, and loadAd
                // readies the next ad.
                if (type == 2) {
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad arg0) {
                            startAppAd.loadAd();
                        }

                        @Override
                        public void adDisplayed(Ad arg0) {

                        }

                        @Override
                        public void adClicked(Ad arg0) {

                            // The request carries the token from the intent, and its result goes
                            // to the bonus listeners bound to this activity.
                            BonusClaimRequest bonusClaimRequest = new BonusClaimRequest(WatchVideoActivity.this, Request.Method.POST, "https://backend.example/rewards/v1/watch_bonus_claim.php", new BonusClaimSuccessListener(WatchVideoActivity.this), new BonusClaimErrorListener(WatchVideoActivity.this), token);
                            RequestManager.getInstance(WatchVideoActivity.this).addToRequestQueue(bonusClaimRequest);
                        }

                        @Override
                        public void adNotDisplayed(Ad arg0) {
                            startAppAd.loadAd();
                        }
                    });
                    Log.d("adsStartApp", "Call Bonus Ads");
                } else {
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad arg0) {
                            startAppAd.loadAd();
                        }

                        @Override
                        public void adDisplayed(Ad arg0) {

                        }

                        @Override
                        public void adClicked(Ad arg0) {

                        }

                        @Override
                        public void adNotDisplayed(Ad arg0) {
                            startAppAd.loadAd();
                        }
                    });
                    // Unlike the bonus path, the instant claim with token and points is queued
                    // right after showAd, whatever the ad does.
                    InstantClaimRequest instantClaimRequest = new InstantClaimRequest(WatchVideoActivity.this, Request.Method.POST, "https://backend.example/rewards/v1/watch_instant_claim.php", new InstantClaimSuccessListener(WatchVideoActivity.this), new InstantClaimErrorListener(WatchVideoActivity.this), token, points);
                    RequestManager.getInstance(WatchVideoActivity.this).addToRequestQueue(instantClaimRequest);
                    Log.d("adsStartApp", "Call Second Ads");
                }
            }
        });
        // Back press can't dismiss the dialog, so OK is the only way out and it always runs one of
        // the claim branches.
        dialog.setCancelable(false);
        dialog.show();
    }

}
