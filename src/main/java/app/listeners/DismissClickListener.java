/*
 * Confirm-button handler that closes the SweetAlert dialog with its animation. The constructor
 * argument is accepted but not stored.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DismissClickListener implements SweetAlertDialog.OnSweetClickListener {
    public DismissClickListener(SpinResponseListener spinResponseListener) {
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
