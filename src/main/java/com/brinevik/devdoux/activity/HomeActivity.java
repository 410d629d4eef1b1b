/*
 * Builds the main screen shown after login. It sets up the ad SDKs, a toolbar with a navigation
 * drawer, a set of feature buttons each wired to its own listener, and a notice banner fetched
 * once from a remote endpoint. onResume runs on every return to the screen; when the user is
 * logged in, it reloads user data through HomeResponseListener and triggers balance and reward
 * loading, then runs network status checks either way. The public views, counters and dialog are
 * shared with the listener and helper classes, which all receive this activity; in this class
 * loadingBar is only made visible and progressDialog is only configured.
 */
package com.brinevik.devdoux.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.ActivityHelper;
import com.app.core.helpers.BalanceLoader;
import com.app.core.helpers.InternetChecker;
import app.dialogs.NetworkStatus;
import com.app.core.helpers.RewardLoader;
import com.app.core.helpers.SessionChecker;
import com.app.core.utils.PrefsManager;
import com.app.core.utils.RequestManager;

import app.listeners.DailyCheckupClickListener;
import app.listeners.DrawerItemSelectedListener;
import com.app.core.listeners.HomeAboutClickListener;
import com.app.core.listeners.HomeBonusClickListener;
import app.listeners.HomeDrawerToggle;
import app.listeners.HomeErrorDialogListener;
import app.listeners.HomeHistoryClickListener;
import com.app.core.listeners.HomeNoticeErrorListener;
import com.app.core.listeners.HomeProfileClickListener;
import com.app.core.listeners.HomeReferClickListener;
import app.listeners.HomeResponseListener;
import app.listeners.HomeSpinClickListener;
import com.app.core.listeners.HomeSupportClickListener;
import com.app.core.listeners.HomeTermsClickListener;
import com.app.core.listeners.HomeWalletClickListener;
import com.app.core.listeners.HomeWithdrawClickListener;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;
import com.brinevik.devdoux.R;
import com.google.android.material.navigation.NavigationView;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {

    public LinearLayout contentLayout;
    public ProgressBar loadingBar;
    public TextView balanceView, nameView, rewardView;
    /**
     * Never assigned in this class; any values come from the classes handed this activity.
     */
    public int referCode, checkupPoints;
    public ProgressDialog progressDialog;
    /**
     * token starts as an empty string rather than null.
     */
    public String contactLink, token = "";

    public static final int DEFAULT_VALUE = 0;

    /**
     * Created in onCreate from the AppLovin SDK instance; no ad is loaded or shown in this class.
     */
    public AppLovinIncentivizedInterstitial rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored value is decoded, but the result is not used
        PrefsManager.getInstance(this);
        Base64.decode(PrefsManager.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE)
                .getString("rat_mexx", null), Base64.DEFAULT);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID");
        StartAppSDK.setTestAdsEnabled(false);
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                true);

        setContentView(R.layout.activity_home);

        ActivityHelper.setUp(this);

        // Constructed for the work its constructor does; the local is not read again.
        SessionChecker sessionChecker = new SessionChecker(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Use the toolbar as the action bar
        setSupportActionBar(toolbar);
        // Comes right after setSupportActionBar, so getSupportActionBar returns the toolbar-backed
        // bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        NavigationView navigationView = findViewById(R.id.navView);
        DrawerLayout drawerLayout = findViewById(R.id.rootView);

        navigationView.setNavigationItemSelectedListener(new DrawerItemSelectedListener(this, drawerLayout));

        ActionBarDrawerToggle mDrawerToggle
                = new HomeDrawerToggle(this, this, drawerLayout, toolbar,
                R.string.open_drawer, R.string.close_drawer);

        // setDrawerListener replaces any existing listener, so the toggle is the only drawer
        // listener set here.
        drawerLayout.setDrawerListener(mDrawerToggle);

        // Sync the toggle indicator with the current state of the start drawer
        mDrawerToggle.syncState();

        // Declared final so the anonymous response listener below can write into it.
        final TextView noticeView = findViewById(R.id.noticeLabel);

        balanceView = findViewById(R.id.balanceLabel);
        nameView = findViewById(R.id.pointLabel);
        rewardView = findViewById(R.id.rewardCount);
        contentLayout = findViewById(R.id.contentLayout);
        loadingBar = findViewById(R.id.loadingBar);
        TextView viewProfile = findViewById(R.id.profileInfo);

        viewProfile.setOnClickListener(new HomeProfileClickListener(this));

        rewardedAd = AppLovinIncentivizedInterstitial.create(AppLovinSdk.getInstance( this ) );

        findViewById(R.id.dailyCheckup).setOnClickListener(new DailyCheckupClickListener(this));
        findViewById(R.id.spinButton).setOnClickListener(new HomeSpinClickListener(this));
        findViewById(R.id.walletButton).setOnClickListener(new HomeWalletClickListener(this));
        findViewById(R.id.doButton).setOnClickListener(new HomeBonusClickListener(this));
        findViewById(R.id.appButton).setOnClickListener(new HomeReferClickListener(this));
        findViewById(R.id.historyButton).setOnClickListener(new HomeHistoryClickListener(this));
        findViewById(R.id.withdrawButton).setOnClickListener(new HomeWithdrawClickListener(this));
        findViewById(R.id.supportButton).setOnClickListener(new HomeSupportClickListener(this));
        findViewById(R.id.termsButton).setOnClickListener(new HomeTermsClickListener(this));
        findViewById(R.id.aboutButton).setOnClickListener(new HomeAboutClickListener(this));

        // The notice is requested once per onCreate, not on resume, so it does not refresh when
        // the user comes back to the screen.
        StringRequest request = new StringRequest(Request.Method.GET,
                "https://api.example/service/v1/app-api.php?mp=[0]&column=notice",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply must be a JSON object with a boolean "error": when false,
                            // the "notice" string is shown, and when true, the "message" string
                            // goes into a long toast.
                            JSONObject object = new JSONObject(response);
                            if (!object.getBoolean("error")){
                                noticeView.setText(object.getString("notice"));
                            }else {
                                Toast.makeText(HomeActivity.this, object.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // A missing key or malformed body throws JSONException, which is only
                            // printed, leaving the notice label unchanged.
                            e.printStackTrace();
                        }
                    }

                }, new HomeNoticeErrorListener(this));

        // Failed requests go to HomeNoticeErrorListener.
        RequestManager.getInstance(this).addToRequestQueue(request);

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it with back or an outside tap; whatever
        // shows it must also dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on each resume; logged-out users get no data load but still get the network
        // checks below.
        if (PrefsManager.getInstance(this).isLoggedIn()){
            loadUserData();
            // Both loaders are created for their constructors' work; the locals are not kept.
            BalanceLoader balance = new BalanceLoader(this);
            RewardLoader reward = new RewardLoader(this);

        }

        // Both objects are made again on every resume for the work their constructors do.
        InternetChecker app = new InternetChecker(this);
        NetworkStatus ok = new NetworkStatus(this, true);
    }

    public final void loadUserData() {
        // The bar is only shown here; hiding it is left to the listeners.
        loadingBar .setVisibility(View.VISIBLE);
        // The auth query is appended directly after ".php", so any separator must come from
        // getAuthQuery itself.
        StringRequest request = new StringRequest(Request.Method.GET,
                "https://api.example/service/v1/user_data.php" + PrefsManager.getInstance(this).getAuthQuery(),
                new HomeResponseListener(this),
                new HomeErrorDialogListener(this));
        RequestManager.getInstance(this).addToRequestQueue(request);
    }
}
