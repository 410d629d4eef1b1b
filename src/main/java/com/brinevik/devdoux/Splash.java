/*
 * Shows a splash screen that first fetches configuration from a remote endpoint and then waits on
 * the READ_PHONE_STATE permission before moving on. onCreate turns off the StartApp splash, sets
 * up AppLovin logging and test devices, and queues a GET request whose response and error
 * listeners both receive a CredentialsCallback. When that callback fires, it saves two strings
 * into the "loginShared1" preferences one after the other. Only after both commits succeed does it
 * either ask for the permission or schedule SplashRunnable. onRequestPermissionsResult continues
 * from the permission prompt, opening LoginActivity after a short delay on grant or showing a
 * toast on denial.
 */
package com.brinevik.devdoux;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.app.core.SplashRunnable;
import com.app.core.helpers.SplashErrorListener;
import com.app.core.helpers.SplashResponseListener;
import com.app.core.utils.CredentialsCallback;
import com.app.core.utils.PrefsManager;
import com.app.core.utils.RequestManager;

import com.applovin.sdk.AppLovinSdk;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.Arrays;

public class Splash extends AppCompatActivity{

    /**
     * Created in onCreate on the main thread, so posted runnables also run on the main thread;
     * both continuation paths use it for their 500 ms delay.
     */
    public Handler handler;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns off StartApp's own splash so it does not appear over this screen.
		StartAppAd.disableSplash();
		setContentView(R.layout.activity_splash);

		handler = new Handler();

		AppLovinSdk.getInstance(this).getSettings().setVerboseLogging(true);
		AppLovinSdk.getInstance(this).getSettings().setTestDeviceAdvertisingIds(
                Arrays.asList("YOUR_TEST_DEVICE_ADVERTISING_ID")
        );

		// Passed to both the success and the error listener, so either outcome of the request can
		// lead here with the two values those listeners supply.
		final CredentialsCallback callback = new CredentialsCallback() {
            @Override
            public void onCredentials(String postsUrl, String adsSlot) {
                // Store both received values in the login preferences
                PrefsManager.getInstance(Splash.this);
                // getInstance is called first because the editor is taken from the static
                // PrefsManager.context, which this line reads right after.
                SharedPreferences.Editor urlEditor = PrefsManager.context
                        .getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit();
                urlEditor.putString("rat_mexx", postsUrl);
                // commit writes synchronously and returns false on failure; on false the flow
                // stops here and the splash never moves on.
                if (urlEditor.commit()){
                    PrefsManager.getInstance(Splash.this);
                    SharedPreferences.Editor slotEditor = PrefsManager.context
                            .getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit();
                    slotEditor.putString("rat_mexxs", adsSlot);
                    if (slotEditor.commit()){
                        // If the permission is already held, the prompt is skipped; otherwise
                        // request code 1 ties the prompt to the check in
                        // onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(Splash.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                            ActivityCompat.requestPermissions(Splash.this,
                                    new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                        }else {
                            // The delay is 500 milliseconds before SplashRunnable runs on the main
                            // thread.
                            handler.postDelayed(new SplashRunnable(Splash.this), 500L);
                        }
                    }
                }
            }
        };

        StringRequest request = new StringRequest(Request.Method.GET, "https://api.example/service/v1/fop.php",
                new SplashResponseListener(callback, this),
                new SplashErrorListener(callback, this));

        // The request is queued once per onCreate, so recreating the activity fetches the values
        // again.
        RequestManager.getInstance(this).addToRequestQueue(request);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only code 1 is handled, matching the code passed to requestPermissions in the callback.
		if (requestCode == 1){
			// An empty grantResults array, which Android delivers when the request is interrupted,
			// falls to the toast branch just like a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				// Re-reads the current permission state before scheduling the move on.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// This path opens LoginActivity directly. The path where permission was
							// already held goes through SplashRunnable instead.
							startActivity(new Intent(Splash.this, LoginActivity.class));
							finish();
						}
					}, 500L);
				}
			}else {
				// After a denial nothing asks again, so the screen stays on the splash.
				Toast.makeText(this, "You Have To Give Permission!", Toast.LENGTH_SHORT).show();
			}
		}
	}
	

	
}
