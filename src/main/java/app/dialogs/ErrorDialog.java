/*
 * Builds and shows a SweetAlert error dialog as soon as it is constructed, so callers only write
 * "new ErrorDialog(...)" and never keep the object. The same object is the dialog's confirm
 * listener, and it uses the activity and finishOnClose it stored to decide what OK does.
 */
package app.dialogs;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Shows an error alert with the message at once. OK closes it, and the activity too when
 * finishOnClose is set.
 */
public class ErrorDialog implements SweetAlertDialog.OnSweetClickListener {
    public final Activity activity;
    public final boolean finishOnClose;

    public ErrorDialog(Activity activity, boolean cancelable, boolean finishOnClose, String message) {
        this.activity = activity;
        this.finishOnClose = finishOnClose;
        // The title is a single space, so only the message text carries content.
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(" ").setContentText(message).setConfirmClickListener(this);
        // When cancelable is false, Back and outside taps do not close the dialog, so OK (and its
        // finishOnClose step) is the only way out.
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        if (finishOnClose) {
            activity.finish();
        }
    }
}
