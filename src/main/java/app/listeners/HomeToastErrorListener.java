package app.listeners;

import android.widget.Toast;

import com.brinevik.devdoux.activity.HomeActivity;

import c.a.b.q.a_2;
import c.a.b.u;

/**
 * Shows the error's string form in a long toast on the application context.
 */
public class HomeToastErrorListener implements a_2 {
    public final HomeActivity activity;

    public HomeToastErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u error) {
        Toast.makeText(activity.getApplicationContext(), "Bonus-Invalid- Error" + error, Toast.LENGTH_LONG).show();
    }
}
