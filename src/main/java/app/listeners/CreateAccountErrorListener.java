package app.listeners;

import com.brinevik.devdoux.activity.CreateAccount;

import app.dialogs.ErrorDialog;
import c.a.b.u;
import c.a.b.q.a_2;

/**
 * Hides the progress dialog, then shows an error dialog with the error's string form appended.
 */
public class CreateAccountErrorListener implements a_2 {
    public final CreateAccount account;

    public CreateAccountErrorListener(CreateAccount account) {
        this.account = account;
    }

    @Override
    public void a(u error) {
        account.progressDialog.hide();
        new ErrorDialog(account, true, false, "Something Went Wrong!" + error);
    }
}
