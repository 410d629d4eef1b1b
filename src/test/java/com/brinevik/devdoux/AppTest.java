/*
 * Base class for the app's Robolectric tests. Before each test, it starts a new ApiServer, puts
 * its base address in the api.base system property and grants the phone permission. Afterwards, it
 * stops the server and clears the property. Subclasses share its helpers for starting activities,
 * reading the next intent, seeding a logged-in user, waiting on asynchronous replies, reading
 * SweetAlert dialogs and cutting the network.
 */
package com.brinevik.devdoux;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.core.utils.PrefsManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/** Runs each test against a fresh server stand-in that api.base points the app at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * JUnit creates one test object per test method, so each test gets its own server and no
     * server state carries over.
     */
    protected ApiServer server = new ApiServer();
    protected Application app;

    @Before
    public void startServer() {
        // Set before any activity starts, so requests built during the test see this server's
        // address.
        System.setProperty("api.base", server.start());
        app = RuntimeEnvironment.getApplication();
        // Granted by default; AccountTest revokes it where it tests the permission gate.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.base");
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall-clock time, because replies come from real threads rather than
        // looper time.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs queued main-thread work first, so callbacks posted by a reply are applied
            // before the condition is checked.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            // Fails the test instead of looping forever once the deadline passes.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** A user on the server, logged in as Splash and LoginActivity leave it. */
    protected int login() {
        int id = server.addUser("ann@example.org", "secret", "Ann");
        PrefsManager prefs = PrefsManager.getInstance(app);
        // The two stored keys take the server's posts and slot values. The id is returned so tests
        // can check that user's points later.
        prefs.prefs().edit().putString("rat_mexx", server.posts).putString("rat_mexxs", server.slot).apply();
        prefs.saveUser(String.valueOf(id), "Ann", "ann@example.org");
        return id;
    }

    protected <T extends Activity> T start(Class<T> type) {
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // already on screen.
        return Robolectric.buildActivity(type).setup().get();
    }

    protected Intent next(Activity activity) {
        // Pops the intent, so each started activity is seen only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The newest SweetAlert's text once one shows, with its type. */
    protected String alert() throws InterruptedException {
        // Waits until the latest dialog is a showing SweetAlert, then formats it as type:text. The
        // type is the library's int constant, so an error alert reads as that number, a colon and
        // the message.
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        return dialog.getAlerType() + ":" + dialog.getContentText();
    }

    protected void offline() {
        // A null active network makes connectivity checks report offline.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
