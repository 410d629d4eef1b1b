/*
 * Runs a sign-up form that sends name, email, password and referral text to a registration
 * endpoint. As on the login screen, a stored logged-in state sends the user to HomeActivity and
 * ends onCreate early. onCreate also picks a device identifier: from Android 10 on it reads
 * ANDROID_ID, while older versions use TelephonyManager and ask for READ_PHONE_STATE first if
 * needed. onRequestPermissionsResult fills deviceId once that permission is granted. onClick
 * checks the fields one at a time and queues a SignupRequest only when all of them pass, leaving
 * the reply to CreateAccountResponseListener and CreateAccountErrorListener.
 */
package com.brinevik.devdoux.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import app.listeners.CreateAccountErrorListener;
import app.listeners.CreateAccountResponseListener;
import app.listeners.SignupRequest;
import com.app.core.utils.PrefsManager;
import com.app.core.utils.RequestManager;
import com.brinevik.devdoux.R;

public class CreateAccount extends AppCompatActivity implements View.OnClickListener {

    public Button submitButton;
    public EditText fullNameInput, emailInput, passwordInput, confirmPasswordInput, referInput;
    /**
     * Assigned only in the pre-Q branch of onCreate, so it stays null on Android 10 and later;
     * onRequestPermissionsResult uses it, and that callback is reached only from that branch.
     */
    public TelephonyManager telephonyManager;
    /**
     * Null until one of the branches below or the permission callback sets it; on older versions
     * it stays null while the permission is pending or after a denial.
     */
    public String deviceId;
    public ProgressDialog progressDialog;

    @Override
    @SuppressLint("HardwareIds")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);

        // Same redirect as the login screen: finish, start HomeActivity, and return so no views
        // are bound.
        if (PrefsManager.getInstance(this).isLoggedIn()){
            finish();
            startActivity(new Intent(CreateAccount.this, HomeActivity.class));

            return;
        }

        // VERSION_CODES.Q is API level 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // ANDROID_ID needs no runtime permission, so this branch never prompts.
            deviceId = Settings.Secure.getString(CreateAccount.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        }else {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                // Request code 1 is matched in onRequestPermissionsResult, where the identifier is
                // read once granted.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }else {
                deviceId = telephonyManager.getDeviceId();

            }
        }

        fullNameInput = findViewById(R.id.fullNameInput);
        emailInput = findViewById(R.id.signupEmailInput);
        passwordInput = findViewById(R.id.signupPasswordInput);
        confirmPasswordInput = findViewById(R.id.confirmPasswordInput);
        referInput = findViewById(R.id.referInput);
        // onClick spots a submit by comparing the clicked view against this one, so this id must
        // name the button meant to trigger registration.
        submitButton = findViewById(R.id.loginPageButton);

        // The message is set in onClick just before the dialog is shown.
        progressDialog = new ProgressDialog(this);

        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton){
            // Each flag turns 1 when its field passes, and the flags gate nested checks, so a
            // field is not checked until every earlier one passes.
            int fullNameLevel = 0,
                    emailLevel = 0,
                    passwordLevel = 0,
                    confirmPasswordLevel = 0,
                    referLevel = 0;

            // Only the first failing field gets an error mark per tap; for example, an empty name
            // leaves an empty email unmarked because the email check never runs.
            if (fullNameInput.getText().toString().trim().isEmpty()){
                fullNameInput.setError("Full Name is Empty!");
            } else {
                fullNameInput.setError(null);
                fullNameLevel = 1;
            }

            if (fullNameLevel != 0){

                if (emailInput.getText().toString().trim().isEmpty()){
                    emailInput.setError("Email is Empty!");
                } else {
                    emailInput.setError(null);
                    emailLevel = 1;
                }

                if (emailLevel != 0){

                    String password = passwordInput.getText().toString().trim();
                    if (password.isEmpty()){
                        passwordInput.setError("Password is Empty!");
                    } else if (password.length() < 3) {
                        passwordInput.setError("Password too small");
                    }else {
                        passwordInput.setError(null);
                        passwordLevel = 1;
                    }

                    if (passwordLevel != 0){

                        // Both sides are trimmed before comparing, so "abc" and "abc " count as
                        // matching.
                        String enteredPass = passwordInput.getText().toString().trim();
                        String confirmPass = confirmPasswordInput.getText().toString().trim();
                        if (!enteredPass.equals(confirmPass)){
                            confirmPasswordInput.setError("Password not matched!");
                        } else {
                            confirmPasswordInput.setError(null);
                            confirmPasswordLevel = 1;
                        }

                        if (confirmPasswordLevel != 0){

                            // Referral text is required; an empty field blocks the request.
                            if (referInput.getText().toString().trim().isEmpty()){
                                referInput.setError("Refer is Empty!");
                            } else {
                                referInput.setError(null);
                                referLevel = 1;
                            }

                            if (referLevel != 0){

                                // All values are sent trimmed.
                                String email = emailInput.getText().toString().trim();
                                String displayName = fullNameInput.getText().toString().trim();
                                String passcode = passwordInput.getText().toString().trim();
                                String refer = referInput.getText().toString().trim();

                                progressDialog.setMessage("Creating Account...");
                                progressDialog.show();

                                SignupRequest request = new SignupRequest(
                                        CreateAccount.this,
                                        Request.Method.POST,
                                        "https://api.example/service/v1/register.php",
                                        new CreateAccountResponseListener(CreateAccount.this),
                                        new CreateAccountErrorListener(CreateAccount.this),
                                        email, passcode, displayName, refer
                                );

                                // Volley runs the request in the background; the progress dialog
                                // stays up until a listener deals with the reply.
                                RequestManager.getInstance(CreateAccount.this).addToRequestQueue(request);

                            }
                        }
                    }

                }
            }
        }
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1){
            // On denial or an empty result, deviceId stays null and the user is not asked again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                    // telephonyManager was set in the pre-Q branch of onCreate, the only branch
                    // that asks for this permission.
                    deviceId = telephonyManager.getDeviceId();
                }
            }
        }
    }
}
