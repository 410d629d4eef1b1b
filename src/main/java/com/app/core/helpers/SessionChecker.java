/*
 * Runs once when constructed. If no user id is stored, it opens the login form and closes the home
 * screen.
 */
package com.app.core.helpers;

import android.content.Intent;

import com.app.core.utils.PrefsManager;
import com.brinevik.devdoux.LoginActivity;
import com.brinevik.devdoux.activity.HomeActivity;

/** Sends a logged-out home screen to the login form. */
public class SessionChecker {
    public SessionChecker(HomeActivity home) {
        if (!PrefsManager.getInstance(home).isLoggedIn()) {
            home.startActivity(new Intent(home, LoginActivity.class));
            // Finishing Home keeps Back from returning to a screen that has no user.
            home.finish();
        }
    }
}
