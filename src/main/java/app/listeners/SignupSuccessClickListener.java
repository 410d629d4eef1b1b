/*
 * Confirm handler for the sign-up success alert. It finishes the account activity and every
 * activity below it in the task, then opens LoginActivity.
 */
package app.listeners;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brinevik.devdoux.LoginActivity;
import com.brinevik.devdoux.activity.CreateAccount;

public class SignupSuccessClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final CreateAccount account;

    public SignupSuccessClickListener(CreateAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        account.finishAffinity();
        account.startActivity(new Intent(account, LoginActivity.class));
    }
}
