/*
 * Read and write access to the loginShared1 preferences: the user's id, name and email, the reward
 * text and a watch count. Each getInstance call overwrites the static context and returns a new,
 * stateless object, and every method reads the file through that context. isLoggedIn depends only
 * on a stored id. clearUser removes the user keys and leaves the other entries.
 */
package com.app.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login preferences (file loginShared1): the logged-in user, the reward text and the watch
 * count. getInstance also sets the static context that callers read the file through.
 */
public class PrefsManager {
    /**
     * Shared by all instances and replaced on every getInstance call. prefs() fails with
     * NullPointerException if getInstance has never run.
     */
    public static Context context;

    public static PrefsManager getInstance(Context ctx) {
        // The application context is kept so the static field never holds on to an activity.
        context = ctx.getApplicationContext();
        return new PrefsManager();
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        // Only the id is checked. A stored name or email without an id still counts as logged out.
        return getUserId() != null;
    }

    public String getUserId() {
        return prefs().getString("id", null);
    }

    public String getName() {
        return prefs().getString("fname", "");
    }

    public String getEmail() {
        return prefs().getString("email", "");
    }

    public String getAuthQuery() {
        // With id "42" this returns "?id=42". With no id stored, string concatenation gives
        // "?id=null".
        return "?id=" + getUserId();
    }

    public void saveUser(String id, String fname, String email) {
        // apply writes in the background, but later reads in this process already see the new
        // values.
        prefs().edit().putString("id", id).putString("fname", fname).putString("email", email).apply();
    }

    /** Forgets the user; the values stored by Splash stay. */
    public void clearUser() {
        prefs().edit().remove("id").remove("fname").remove("email").apply();
    }

    public String getRewardText() {
        return prefs().getString("reward", "");
    }

    public void saveRewardText(String text) {
        prefs().edit().putString("reward", text).apply();
    }

    public void saveWatchCount(int count) {
        // The count is stored as text, for example 3 becomes "3", which is the form decodeInt
        // reads back.
        prefs().edit().putString("dribble002", String.valueOf(count)).apply();
    }

    public int decodeInt(String value) {
        // null gives 0, and "3" gives 3. Non-numeric text throws NumberFormatException from
        // Integer.parseInt.
        return value == null ? 0 : Integer.parseInt(value);
    }
}
