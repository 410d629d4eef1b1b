/*
 * Runnable that opens LoginActivity and then finishes the splash screen, so Back from the login
 * form does not show the splash again.
 */
package com.app.core;

import android.content.Intent;

import com.brinevik.devdoux.LoginActivity;
import com.brinevik.devdoux.Splash;

/** Leaves the splash for the login form. */
public class SplashRunnable implements Runnable {
    public final Splash splash;

    public SplashRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.startActivity(new Intent(splash, LoginActivity.class));
        splash.finish();
    }
}
