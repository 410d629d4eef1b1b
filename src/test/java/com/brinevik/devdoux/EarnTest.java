/*
 * Each test seeds a login through AppTest and drives real views. It then checks both the UI
 * (reward dialog text, toasts, alerts, the ad view) and the points stored on the server, so a UI
 * change that skips the server call fails. Helpers poll the main looper for dialogs, toasts and
 * the next started intent, because replies land asynchronously.
 */
package com.brinevik.devdoux;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.app.core.utils.PrefsManager;
import com.brinevik.devdoux.activity.HomeActivity;
import com.brinevik.devdoux.activity.games.WatchVideoActivity;
import app.listeners.SpinResponseListener;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Earning: daily checkup, spin, the watch game and the bonus ad, end to end against the server. */
public class EarnTest extends AppTest {
    HomeActivity home;

    /**
     * Seeds a logged-in user, starts Home, keeps it in the field and returns the user's id.
     */
    int home() { int id = login(); home = start(HomeActivity.class); return id; }

    String text(Dialog d, int id) { return ((TextView) d.findViewById(id)).getText().toString(); }

    Dialog shown(int id) throws Exception {
        // Waits until the latest dialog is showing and contains the given view, which tells the
        // reward dialog apart from other dialogs.
        await(() -> dialog().isShowing() && dialog().findViewById(id) != null);
        return dialog();
    }

    String toast(String start) throws Exception {
        // String.valueOf turns a missing toast into the text "null", so the check keeps polling
        // instead of throwing.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(start));
        return ShadowToast.getTextOfLatestToast();
    }

    TextView ad() {
        // The ad must be a TextView reading Ad, found as the first child of the latest dialog's
        // content; anything else fails the assertion.
        View v = ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ad", v instanceof TextView ? ((TextView) v).getText().toString() : null);
        return (TextView) v;
    }

    Intent go() throws Exception {
        // A one-slot array lets the lambda keep the intent it popped. next() consumes the intent,
        // so it must be stored on the first non-null read.
        Intent[] i = {null};
        home.findViewById(R.id.spinButton).performClick();
        await(() -> (i[0] = next(home)) != null);
        return i[0];
    }

    // First checkup of the day pays and shows the reward dialog; a repeat shows the server's refusal; no network toasts.
    @Test
    public void dailyCheckup() throws Exception {
        int id = login();
        // Created but not resumed, so no token has arrived. The click must send nothing, which
        // leaves the progress dialog hidden.
        home = Robolectric.buildActivity(HomeActivity.class).create().get();
        home.findViewById(R.id.dailyCheckup).performClick();
        assertFalse(home.progressDialog.isShowing());
        home = start(HomeActivity.class);
        // The checkup needs the token that Home loads once it is started fully.
        await(() -> !home.token.isEmpty());
        home.findViewById(R.id.dailyCheckup).performClick();
        Dialog d = shown(R.id.rewardText);
        assertEquals("Congratulation You Got 50 Points", text(d, R.id.rewardText));
        // The 50 points are credited on the server first and then appear as the balance.
        assertEquals(50, server.points(id));
        await(() -> home.balanceView.getText().toString().equals("50"));
        d.findViewById(R.id.ok).performClick();
        assertFalse(d.isShowing());
        home.findViewById(R.id.dailyCheckup).performClick();
        // A second checkup on the same day is refused by the server and shown as its error alert.
        assertEquals(SweetAlertDialog.ERROR_TYPE + ":Daily checkup already done today", alert());
        server.stop();
        home.findViewById(R.id.dailyCheckup).performClick();
        // With the server stopped, the failure toast starts with this text.
        toast("Bonus-Invalid- Error");
    }

    // A spin opens the game with the server's settings; a refusal warns; a reply missing a number toasts.
    @Test
    public void spin() throws Exception {
        home();
        // go() clicks spin and waits for the started intent.
        Intent i = go();
        assertEquals(WatchVideoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(server.target, i.getIntExtra("TARGET", -1));
        assertEquals(server.bonusCpc, i.getIntExtra("BONUS_CPC", -1));
        assertEquals(server.cpc, i.getIntExtra("CPC", -1));
        // The token extra is checked only as a number of at least 100000.
        assertTrue(i.getIntExtra("TOKEN", 0) >= 100000);
        // Points the stored user at an id the server does not know, so the next spin is refused
        // with a warning.
        PrefsManager.getInstance(app).saveUser("99", "X", "x@y.z");
        home.findViewById(R.id.spinButton).performClick();
        assertEquals(SweetAlertDialog.WARNING_TYPE + ":Unknown user", alert());
        // A reply without the numbers makes the listener toast an exception naming bonus_cpc and
        // start no activity.
        new SpinResponseListener(home).onResponse("{\"error\":false}");
        assertTrue(toast("Exception").contains("bonus_cpc"));
        assertNull(next(home));
    }

    // Watches pay CPC with an ad and count up (kept across restarts); at the target an ad click pays the bonus, once.
    @Test
    public void watchGame() throws Exception {
        // A target of 1 means a single watch reaches the bonus.
        server.target = 1;
        int id = home();
        Intent i = go();
        WatchVideoActivity g = Robolectric.buildActivity(WatchVideoActivity.class, i).setup().get();
        assertEquals("0/1", g.pointsText.getText() + "/" + g.targetText.getText());
        // Below the target, the click shows the reward dialog with the 10-point CPC, and the ad
        // follows after OK.
        g.watchButton.performClick();
        Dialog d = shown(R.id.rewardText);
        assertEquals("Congratulation You Got 10 Points", text(d, R.id.rewardText));
        d.findViewById(R.id.ok).performClick();
        ad();
        await(() -> server.points(id) == 10);
        // Advances five seconds of looper time so the countdown finishes and the count of 1 is
        // saved under dribble002.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("1", PrefsManager.getInstance(app).prefs().getString("dribble002", null));
        // A new game built from the same intent reads the saved count. Being at the target, it
        // labels the button for the bonus.
        g = Robolectric.buildActivity(WatchVideoActivity.class, i).setup().get();
        assertEquals("1 Claim Bonus", g.pointsText.getText() + " " + g.watchButton.getText());
        g.watchButton.performClick();
        shown(R.id.rewardText).findViewById(R.id.ok).performClick();
        // Clicking the ad claims the bonus. The count shows 0 again, and the server total goes
        // from 10 to 85, a bonus of 75 points.
        ad().performClick();
        WatchVideoActivity claimed = g;
        await(() -> claimed.pointsText.getText().toString().equals("0"));
        assertEquals(85, server.points(id));
        // TARGET 0 puts a fresh game at the target straight away. A second bonus claim is tried,
        // refused, and the points stay unchanged.
        g = Robolectric.buildActivity(WatchVideoActivity.class, i.putExtra("TARGET", 0)).setup().get();
        g.watchButton.performClick();
        shown(R.id.rewardText).findViewById(R.id.ok).performClick();
        ad().performClick();
        assertEquals("Bonus already claimed", toast("Bonus a"));
        assertEquals(85, server.points(id));
    }

    // Online the rewarded ad shows and declining it finishes Home; offline nothing shows and Home stays.
    @Test
    public void bonusAd() throws Exception {
        home();
        // Online, the do button shows the rewarded ad, and dismissing it finishes Home.
        home.findViewById(R.id.doButton).performClick();
        ad();
        dialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
        home = start(HomeActivity.class);
        // Offline, the click shows no new dialog, checked by the latest dialog staying the same
        // object.
        offline();
        Dialog before = dialog();
        home.findViewById(R.id.doButton).performClick();
        assertSame(before, dialog());
        assertFalse(home.isFinishing());
    }
}
