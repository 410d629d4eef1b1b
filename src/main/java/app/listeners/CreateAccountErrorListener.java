/*
 * Volley error callback for the sign-up request. It hides the account screen's progress dialog,
 * then opens an ErrorDialog whose text is the fixed message followed directly by the error's
 * string form.
 */
package app.listeners;

import com.brinevik.devdoux.activity.CreateAccount;

import app.dialogs.ErrorDialog;
import com.android.volley.VolleyError;
import com.android.volley.Response;

public class CreateAccountErrorListener implements Response.ErrorListener {
    public final CreateAccount account;

    public CreateAccountErrorListener(CreateAccount account) {
        this.account = account;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        account.progressDialog.hide();
        new ErrorDialog(account, true, false, "Something Went Wrong!" + error);
    }
}
