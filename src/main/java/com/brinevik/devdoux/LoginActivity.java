/*
 * Shows an email-and-password sign-in screen. Users already marked as logged in are forwarded to
 * HomeActivity, and everyone else has their credentials sent to a login endpoint. onCreate either
 * redirects and returns early, or binds the two inputs, the submit button and a second button that
 * opens CreateAccount, and prepares a progress dialog. onClick checks both fields, shakes any
 * empty one, and only when both hold text shows the dialog and queues a LoginRequest through
 * RequestManager. Handling of the reply is left to LoginResponseListener and LoginErrorListener,
 * which both receive this activity.
 */
package com.brinevik.devdoux;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.app.core.LoginErrorListener;
import com.app.core.LoginRequest;
import com.app.core.LoginResponseListener;
import com.app.core.helpers.InternetChecker;
import com.app.core.utils.PrefsManager;
import com.app.core.utils.RequestManager;

import com.brinevik.devdoux.activity.CreateAccount;
import com.brinevik.devdoux.activity.HomeActivity;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener{
    public EditText emailInput, passwordInput;
    public Button loginButton;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The early return skips all view binding, so the fields stay null on this path; the click
        // handler is never registered, so nothing in onClick can run afterwards.
        if (PrefsManager.getInstance(this).isLoggedIn()){
            finish();
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));

            return;
        }

        // The checker is created for the work its constructor does; the local is not read again.
        InternetChecker app = new InternetChecker(this);

        emailInput = findViewById(R.id.emailInput);
        passwordInput = findViewById(R.id.passwordInput);
        loginButton = findViewById(R.id.submitButton);
        Button mLoginPageButton = findViewById(R.id.loginPageButton);

        mLoginPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, CreateAccount.class));
            }
        });

        // The activity itself handles this button's clicks, and onClick compares the clicked view
        // against loginButton to tell which one fired.
        loginButton.setOnClickListener(this);

        // Created once here and shown in onClick; the message is set up front so every show reuses
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Login wait...");
    }

    @Override
    public void onClick(View v) {
        if (v == loginButton){
            // Each field check yields 1 for filled and 0 for empty, and ANDing them gives 1 only
            // when both are 1; for example 1 & 0 = 0 blocks the request.
            int emailLevel = 0;
            // Trimming means a field holding only spaces counts as empty.
            if (emailInput.getText().toString().trim().isEmpty()){
                emailInput.startAnimation(createShakeAnimation());
                emailInput.setError("Email is Empty!");
            }else {
                emailInput.setError(null);
                emailLevel = 1;
            }

            int passwordLevel = 0;
            if (passwordInput.getText().toString().trim().isEmpty()){
                passwordInput.startAnimation(createShakeAnimation());
            }else {
                passwordInput.setError(null);
                passwordLevel = 1;
            }

            int checkLevel = emailLevel & passwordLevel;

            if (checkLevel != 0){
                // Values are read again trimmed, so leading or trailing spaces never reach the
                // server.
                String email = emailInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();

                progressDialog.show();

                LoginRequest request = new LoginRequest(
                        this,
                        Request.Method.POST,
                        "https://api.example/service/v1/userLogin.php",
                        new LoginResponseListener(this),
                        new LoginErrorListener(this),
                        email,
                        password
                );

                // Volley runs the request off the main thread and calls the listeners back later,
                // so the dialog stays up until one of them deals with it.
                RequestManager.getInstance(this).addToRequestQueue(request);
            }

        }
    }

    public TranslateAnimation createShakeAnimation(){
        // Moves the view only along the x axis, with a peak offset of 10 pixels from its place.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        // CycleInterpolator(7) runs the offset as a sine wave seven times within the 500 ms. The
        // view swings between 10 pixels left and right of its place and ends where it started.
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }
}
