/*
 * Tests Home against the test ApiServer. It covers what Home loads on each resume (notice, name,
 * balance, reward text, token, refer code and contact link), how it reports a refusal or a network
 * failure, the drawer toggle and menu items, each button's target, and offline behaviour.
 * Navigation is checked by popping the next started intent and reading its short class name or,
 * for a link, its data string.
 */
package com.brinevik.devdoux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.core.utils.PrefsManager;
import com.brinevik.devdoux.activity.HomeActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {
    private HomeActivity home;

    /**
     * Starts Home and waits for the three values that come from separate replies: the contact
     * link, the reward text and the balance.
     */
    private HomeActivity loaded() throws InterruptedException {
        home = start(HomeActivity.class);
        await(() -> home.contactLink != null && home.rewardView.length() > 0 && home.balanceView.length() > 0);
        return home;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** What a click on the view opens: the class name, or the link of a VIEW intent. */
    private String opens(int id) {
        home.findViewById(id).performClick();
        Intent next = next(home);
        // Null means nothing started. An intent without a component opens a link, so its data
        // string is returned instead.
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getShortClassName();
    }

    @Test
    public void homeLoadsNoticeUserDataBalanceAndRewardOnEveryResume() throws Exception {
        int id = login();
        // Set before Home starts, so the first notice load returns it.
        server.notice = "Notice of today";
        // Keeps the controller so the test can later pause and resume the same activity.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        await(() -> home.contactLink != null && home.rewardView.length() > 0 && home.balanceView.length() > 0);
        await(() -> text(R.id.noticeLabel).equals("Notice of today"));
        assertEquals("Ann", text(R.id.pointLabel));
        // A new user's balance is 0.
        assertEquals("0", text(R.id.balanceLabel));
        // The reward text is both shown and saved to prefs.
        assertEquals(server.reward, text(R.id.rewardCount));
        assertEquals(server.reward, PrefsManager.getInstance(app).getRewardText());
        assertFalse(home.token.isEmpty());
        // The refer code is the user id plus 1000, so id 1 gives 1001.
        assertEquals(1000 + id, home.referCode);
        assertEquals(server.howTo, opens(R.id.contentLayout));
        // Changing the server's link and then pausing and resuming must reload it. This proves the
        // data is fetched on every resume, not only on create.
        server.telegram = "https://t.me/other";
        controller.pause().resume();
        await(() -> "https://t.me/other".equals(home.contactLink));
    }

    @Test
    public void homeShowsTheServersRefusalAndNetworkFailures() throws Exception {
        // Stores a user id the server does not know, with only the first of the two keys set.
        PrefsManager.getInstance(app).saveUser("99", "Ghost", "ghost@example.org");
        PrefsManager.getInstance(app).prefs().edit().putString("rat_mexx", server.posts).apply();
        home = start(HomeActivity.class);
        // The server's refusal message comes back as a toast.
        await(() -> "Unknown user".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        // Calling loadUserData directly after stopping the server shows the network error alert.
        home.loadUserData();
        assertTrue(alert().startsWith(SweetAlertDialog.ERROR_TYPE + ":Something Went Wrong!"));
    }

    @Test
    public void drawerToggleFollowsTheDrawerAndItemsOpenTheirScreens() throws Exception {
        login();
        loaded();
        DrawerLayout drawer = home.findViewById(R.id.rootView);
        DrawerArrowDrawable arrow = (DrawerArrowDrawable) ((Toolbar) home.findViewById(R.id.toolbar)).getNavigationIcon();
        // Opening and closing the drawer without animation must move the toolbar arrow fully to 1
        // and back to 0.
        drawer.openDrawer(Gravity.START, false);
        assertEquals(1f, arrow.getProgress(), 0f);
        drawer.closeDrawer(Gravity.START, false);
        assertEquals(0f, arrow.getProgress(), 0f);
        NavigationView nav = home.findViewById(R.id.navView);
        // Menu items and what each one opens, in matching order. Contact admin opens the server's
        // contact link instead of an activity.
        int[] items = {R.id.nav_redeem, R.id.nav_history, R.id.nav_history2, R.id.nav_contact_admin, R.id.nav_refer};
        String[] screens = {".activity.RedeemReward", ".activity.WorkHistory", ".activity.PaymentHistory", server.telegram, ".activity.ReferActivity"};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            Intent next = next(home);
            assertEquals(screens[i], next.getComponent() == null ? next.getDataString() : next.getComponent().getShortClassName());
            // The refer item passes Home's refer code as the REFER extra.
            if (i == 4) assertEquals(home.referCode, next.getIntExtra("REFER", 0));
        }
    }

    @Test
    public void buttonsOpenTheirScreensAndShowTheirTexts() throws Exception {
        login();
        // Only created, so the data has not loaded; support has no link yet and starts nothing.
        home = Robolectric.buildActivity(HomeActivity.class).create().get();
        assertNull(opens(R.id.supportButton));
        loaded();
        assertEquals(".activity.PaymentHistory", opens(R.id.walletButton));
        assertEquals(".activity.RedeemReward", opens(R.id.withdrawButton));
        assertEquals(".activity.WorkHistory", opens(R.id.historyButton));
        // The app button's intent carries the refer code.
        home.findViewById(R.id.appButton).performClick();
        assertEquals(home.referCode, next(home).getIntExtra("REFER", 0));
        assertEquals(server.telegram, opens(R.id.supportButton));
        home.findViewById(R.id.termsButton).performClick();
        // Terms shows a normal alert holding the server's text.
        assertEquals(SweetAlertDialog.NORMAL_TYPE + ":" + server.terms, alert());
        home.findViewById(R.id.aboutButton).performClick();
        // About fills in its text from the server, so the test waits for it.
        await(() -> ((SweetAlertDialog) dialog()).getContentText().equals(server.about));
        home.findViewById(R.id.profileInfo).performClick();
        // Profile shows the name as title and the email as content.
        assertEquals("Ann", ((SweetAlertDialog) dialog()).getTitleText());
        assertEquals(SweetAlertDialog.NORMAL_TYPE + ":ann@example.org", alert());
    }

    @Test
    public void offlineHomeSaysSoAndItsSpinSendsNothing() throws Exception {
        login();
        offline();
        home = start(HomeActivity.class);
        // Offline, Home both toasts and alerts the same message.
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(SweetAlertDialog.ERROR_TYPE + ":No Internet Connection!", alert());
        home.findViewById(R.id.spinButton).performClick();
        // Spin sends no request while offline, so no progress dialog appears.
        assertFalse(home.progressDialog.isShowing());
    }
}
