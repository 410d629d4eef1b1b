/*
 * Drives the account screens through Robolectric against the test ApiServer: the splash permission
 * gate and its fallback without a server, sign-up validation and registration, login validation
 * and success, and logout. Each test starts activities with the AppTest helpers and clicks real
 * views. Results are read from field errors, toasts, SweetAlert text, stored prefs and the next
 * started intent. Where server replies arrive asynchronously, the test waits on the main looper.
 */
package com.brinevik.devdoux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.core.utils.PrefsManager;
import com.brinevik.devdoux.activity.CreateAccount;
import com.brinevik.devdoux.activity.HomeActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
    /**
     * The only permission Splash is tested against, shared so that deny, grant and the result
     * callback all name the same array.
     */
    private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Lets posted work run for half a second of looper time, then returns the next intent's short
     * class name, or null when nothing started. Reading consumes the intent, so a later call sees
     * only later starts.
     */
    private String opened(Activity activity) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        android.content.Intent next = next(activity);
        return next == null ? null : next.getComponent().getShortClassName();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    @Test
    public void splashAsksForThePhonePermissionAndGoesOnOnlyWhenGranted() throws Exception {
        shadowOf(app).denyPermissions(PHONE);
        Splash splash = start(Splash.class);
        // The permission request is made asynchronously, so the test waits until one is recorded.
        // It then checks for request code 1, the code the result calls below pass back.
        await(() -> shadowOf(splash).getLastRequestedPermission() != null);
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Drains any intent already queued, so the later null check reflects only what the denial
        // causes.
        next(splash);
        splash.onRequestPermissionsResult(1, PHONE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You Have To Give Permission!", ShadowToast.getTextOfLatestToast());
        // A denial toasts and must open no screen.
        assertNull(opened(splash));
        shadowOf(app).grantPermissions(PHONE);
        splash.onRequestPermissionsResult(1, PHONE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(".LoginActivity", opened(splash));
    }

    @Test
    public void splashWithoutServerGoesOnWithStoredValuesElseShowsTheError() throws Exception {
        // With the server down and nothing stored, the splash fetch fails and only shows the error
        // alert.
        server.stop();
        Splash first = start(Splash.class);
        assertTrue(alert().startsWith(SweetAlertDialog.ERROR_TYPE + ":Something Went Wrong!"));
        assertNull(opened(first));
        // Seeding these two stored keys lets the next Splash go on to login without any server
        // reply.
        PrefsManager.getInstance(app).prefs().edit().putString("rat_mexx", "cA==").putString("rat_mexxs", "cw==").apply();
        Splash second = start(Splash.class);
        // Idles 100 ms of looper time on each poll, so delayed posts run until the splash finishes
        // itself.
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return second.isFinishing();
        });
        assertEquals(".LoginActivity", next(second).getComponent().getShortClassName());
    }

    @Test
    public void signupChecksEachFieldInTurnThenRegistersOnce() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        CreateAccount account = start(CreateAccount.class);
        // Fields are listed in the order the form checks them. values[i] fills field i, and
        // errors[i] is the message expected while that field is still empty.
        int[] ids = {R.id.fullNameInput, R.id.signupEmailInput, R.id.signupPasswordInput, R.id.confirmPasswordInput, R.id.referInput};
        String[] values = {"Bob", "bob@example.org", "ab", "abc ", "1001"};
        String[] errors = {"Full Name is Empty!", "Email is Empty!", "Password is Empty!", "Password not matched!", "Refer is Empty!"};
        // Each pass clicks with fields 0 to i-1 filled, so validation must stop at field i. For
        // example, with only the name filled, the error lands on the email field.
        for (int i = 0; i < ids.length; i++) {
            account.submitButton.performClick();
            assertEquals(errors[i], String.valueOf(error(account, ids[i])));
            type(account, ids[i], values[i]);
            // At the password field, the two-letter "ab" is rejected as too small before "abc"
            // replaces it. Later, "abc " with a trailing space is typed as confirmation. The next
            // click reports the refer field, so the match check accepts it.
            if (i == 2) {
                account.submitButton.performClick();
                assertEquals("Password too small", String.valueOf(error(account, ids[i])));
                type(account, ids[i], "abc");
            }
        }
        // With all five fields filled, the submit registers the user and shows a success alert.
        account.submitButton.performClick();
        assertTrue(alert().startsWith(SweetAlertDialog.SUCCESS_TYPE + ":"));
        // The test reads -1 from addUser for the same email as proof that the account now exists
        // on the server.
        assertEquals(-1, server.addUser("bob@example.org", "x", "x"));
        // Confirming the success alert leads to the login screen.
        dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(".LoginActivity", opened(account));

        CreateAccount again = start(CreateAccount.class);
        // Uses the same values, with "abc" for both passwords, so the form passes and only the
        // server can refuse the duplicate email.
        for (int i = 0; i < ids.length; i++) type(again, ids[i], i == 2 || i == 3 ? "abc" : values[i]);
        again.submitButton.performClick();
        assertTrue(alert().startsWith(SweetAlertDialog.ERROR_TYPE + ":"));
        // Stopping the server turns the same submit into a network failure, whose alert carries
        // the generic error text.
        server.stop();
        again.submitButton.performClick();
        assertTrue(alert().contains("Something Went Wrong!"));
    }

    @Test
    public void loginMarksEmptyFieldsRefusesAWrongPairAndOpensHome() throws Exception {
        // The user exists only on the server; nothing is stored locally until login succeeds.
        server.addUser("ann@example.org", "secret", "Ann");
        LoginActivity login = start(LoginActivity.class);
        login.loginButton.performClick();
        assertEquals("Email is Empty!", String.valueOf(login.emailInput.getError()));
        // An empty email also animates the password field; the test checks only that some
        // animation is set.
        assertTrue(login.passwordInput.getAnimation() != null);
        type(login, R.id.emailInput, "ann@example.org");
        type(login, R.id.passwordInput, "wrong");
        login.loginButton.performClick();
        assertTrue(alert().startsWith(SweetAlertDialog.ERROR_TYPE + ":"));
        // A refused login must leave no logged-in state behind.
        assertTrue(!PrefsManager.getInstance(app).isLoggedIn());
        type(login, R.id.passwordInput, "secret");
        login.loginButton.performClick();
        // Success finishes the login screen, opens Home and saves the name returned by the server.
        await(login::isFinishing);
        assertEquals(".activity.HomeActivity", next(login).getComponent().getShortClassName());
        assertEquals("Ann", PrefsManager.getInstance(app).getName());
        // Once a user is logged in, both login and sign-up finish as soon as they start.
        assertTrue(start(LoginActivity.class).isFinishing());
        assertTrue(start(CreateAccount.class).isFinishing());
    }

    @Test
    public void loginWithoutServerShowsTheErrorDialog() throws Exception {
        server.stop();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.emailInput, "ann@example.org");
        type(login, R.id.passwordInput, "secret");
        login.loginButton.performClick();
        assertTrue(alert().startsWith(SweetAlertDialog.ERROR_TYPE + ":Something Went Wrong!"));
    }

    @Test
    public void logoutForgetsTheUserAndHomeThenSendsToLogin() {
        login();
        // login() seeds a logged-in user without using the screens. The drawer's logout item is
        // then triggered as a tap would.
        HomeActivity home = start(HomeActivity.class);
        ((NavigationView) home.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertTrue(!PrefsManager.getInstance(app).isLoggedIn());
        assertEquals(".LoginActivity", next(home).getComponent().getShortClassName());
        // A later Home start with no user finishes at once and redirects to login.
        HomeActivity loggedOut = start(HomeActivity.class);
        assertTrue(loggedOut.isFinishing());
        assertEquals(".LoginActivity", next(loggedOut).getComponent().getShortClassName());
    }
}
