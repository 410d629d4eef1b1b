/*
 * Routes navigation drawer selections on the home screen. Redeem, work history, payment history
 * and refer start activities inside the app. The contact item opens contactLink with an
 * ACTION_VIEW intent, and logout is passed to ActivityHelper. All drawers are closed after each
 * call, even for ids that match no case.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ActivityHelper;

import com.brinevik.devdoux.R;
import com.brinevik.devdoux.activity.HomeActivity;
import com.brinevik.devdoux.activity.PaymentHistory;
import com.brinevik.devdoux.activity.RedeemReward;
import com.brinevik.devdoux.activity.ReferActivity;
import com.brinevik.devdoux.activity.WorkHistory;
import com.google.android.material.navigation.NavigationView;

public class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity activity;
    public final DrawerLayout drawer;

    public DrawerItemSelectedListener(HomeActivity activity, DrawerLayout drawer) {
        this.activity = activity;
        this.drawer = drawer;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_redeem:
                activity.startActivity(new Intent(activity, RedeemReward.class));
                break;
            case R.id.nav_history:
                activity.startActivity(new Intent(activity, WorkHistory.class));
                break;
            case R.id.nav_history2:
                activity.startActivity(new Intent(activity, PaymentHistory.class));
                break;
            case R.id.nav_contact_admin:
                // contactLink holds the "telegram" value stored by HomeResponseListener and is opened
                // as a URI.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.contactLink)));
                break;
            case R.id.nav_refer:
                // referCode, passed as the "REFER" extra, is the int parsed from "refer_code".
                activity.startActivity(new Intent(activity, ReferActivity.class).putExtra("REFER", activity.referCode));
                break;
            case R.id.nav_logout:
                // Logout goes through the ActivityHelper obtained for this activity, and the
                // drawer still closes afterward.
                ActivityHelper.getInstance(activity).logout();
                break;
        }
        drawer.closeDrawers();

        // Returning true reports the item as handled, so NavigationView shows it as the selected
        // item.
        return true;
    }
}
