/*
 * Checks app start-up under Robolectric: the manifest's launcher activity runs, the preferences
 * receive rat_mexxs and rat_mexx (the latter matching server.posts), and after the main looper
 * advances, the launcher has started LoginActivity and is finishing.
 */
package com.brinevik.devdoux;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.core.utils.PrefsManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The start: the manifest's launcher, the server's two values, then the login form. */
public class StartTest extends AppTest {
    @Test
    public void launcherFetchesValuesThenOpensLogin() throws Exception {
        // Resolving the launcher from the manifest ties the test to whichever activity is declared
        // there.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("screen: " + splash.getClass().getSimpleName());
        await(() -> PrefsManager.getInstance(app).prefs().getString("rat_mexxs", null) != null);
        assertEquals(server.posts, PrefsManager.getInstance(app).prefs().getString("rat_mexx", null));
        // Advances the main looper 500 ms so delayed tasks run before next(splash) reads the
        // started intent.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent next = next(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        System.out.println("screen: " + login.getClass().getSimpleName());
        assertEquals(true, splash.isFinishing());
    }
}
