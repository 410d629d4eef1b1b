/*
 * Closes the given dialog when its view is clicked and does nothing else.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.brinevik.devdoux.activity.HomeActivity;

/** OK of the checkup reward dialog: closes it. */
public class CheckupDialogClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    public CheckupDialogClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog passed in is closed. The activity stays open.
        dialog.dismiss();
    }
}
