/*
 * Gathers the small tasks that several screens share: colouring the status bar from the theme,
 * showing a message through ErrorDialog, and logging out. setUp and showMessage are static and
 * need only the activity. logout needs the activity held by an instance; it first clears the
 * stored user and then restarts at the login form.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;

import app.dialogs.ErrorDialog;

import com.app.core.utils.PrefsManager;
import com.brinevik.devdoux.LoginActivity;
import com.brinevik.devdoux.R;

/** Screen set-up, messages and logout shared by the activities. */
public class ActivityHelper {
    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new helper on every call and caches nothing, so two calls give two separate objects
     * over the same activity.
     */
    public static ActivityHelper getInstance(Activity activity) {
        return new ActivityHelper(activity);
    }

    /** Colours the status bar with the theme's colorPrimaryDark. */
    public static void setUp(Activity activity) {
        TypedValue value = new TypedValue();
        // Passing true resolves attribute references, so value.data holds the final colour and not
        // a reference to another resource.
        activity.getTheme().resolveAttribute(R.attr.colorPrimaryDark, value, true);
        activity.getWindow().setStatusBarColor(value.data);
    }

    public static void showMessage(Activity activity, String message, boolean cancelable, boolean finishOnClose) {
        new ErrorDialog(activity, cancelable, finishOnClose, message);
    }

    /** Forgets the user and opens the login form, closing the task's screens. */
    public void logout() {
        PrefsManager.getInstance(activity).clearUser();
        // The stored user is removed first, so LoginActivity opens with no user saved.
        // finishAffinity closes this screen and the ones below it in the task, so Back from the
        // login form cannot return to them.
        activity.finishAffinity();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
