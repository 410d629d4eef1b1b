/*
 * Checks that two pushes handed to PushClient.receive become two posted notifications. Each keeps
 * its own title and text and carries the app logo as small icon and the primary colour.
 */
package com.brinevik.devdoux;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import androidx.core.content.ContextCompat;
import com.brinevik.devdoux.app.App;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import shared.push.PushClient;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test // each delivered push is posted with its text and the app's icon and colour
    public void pushesArePostedWithAppLook() {
        Context app = RuntimeEnvironment.getApplication();
        // The checks depend on the running application being App, which Robolectric takes from the
        // manifest.
        assertTrue(app instanceof App);
        PushClient.receive("Hi", "Body 1");
        PushClient.receive("Hey", "Body 2");
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, all.size());
        // Posting order is not asserted; titles and texts are compared as a set of title:text
        // pairs.
        Set<String> seen = new HashSet<>();
        for (Notification n : all) {
            seen.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + ":" + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            assertEquals(R.drawable.ic_logo, n.getSmallIcon().getResId());
            assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), n.color);
        }
        assertEquals(new HashSet<>(Arrays.asList("Hi:Body 1", "Hey:Body 2")), seen);
    }
}
