package app.listeners;

import android.annotation.SuppressLint;

import app.dialogs.ErrorDialog;
import c.a.b.q.a_2;
import c.a.b.u;

import com.brinevik.devdoux.activity.HomeActivity;

/**
 * Shows an error dialog on HomeActivity, with the error's string form appended to a fixed message.
 */
public class HomeErrorDialogListener implements a_2 {
    public final HomeActivity activity;

    public HomeErrorDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void a(u error) {
        new ErrorDialog(activity, true, false, "Something Went Wrong!" + error);
    }
}
