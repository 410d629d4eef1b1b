/*
 * Handles the sign-up server reply by parsing the body as JSON and branching on the boolean
 * "error" field. On success, a SweetAlert success dialog shows the server "message", and its
 * confirm button is wired to SignupSuccessClickListener. Otherwise, an error alert shows the
 * message. Any parse failure, including a missing "error" or "message" key, ends in an ErrorDialog
 * instead.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.dialogs.ErrorDialog;

import com.brinevik.devdoux.activity.CreateAccount;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class CreateAccountResponseListener implements Response.Listener<String> {
    public final CreateAccount account;

    public CreateAccountResponseListener(CreateAccount account) {
        this.account = account;
    }

    @Override
    public void onResponse(String response) {
        String value = (String) response;

        // Dismissed before parsing, so it closes even when the body is not valid JSON; in that
        // case an error alert appears.
        account.progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(value);
            if (!jsonObject.getBoolean("error")) {
                String message = jsonObject.getString("message");
                // The title is a single space, so the heading looks blank and the content text
                // carries the whole message.
                new SweetAlertDialog(account, SweetAlertDialog.SUCCESS_TYPE).setTitleText(" ").setContentText(message)
                        .setConfirmClickListener(new SignupSuccessClickListener(account)).show();
            } else {
                String message = jsonObject.getString("message");
                new SweetAlertDialog(account, SweetAlertDialog.ERROR_TYPE).setTitleText(" ").setContentText(message).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            new ErrorDialog(account, true, false, "Something Went Wrong!" + e);
        }
    }
}
