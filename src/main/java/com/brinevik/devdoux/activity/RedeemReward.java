/*
 * Redeem screen. onCreate wires the three inputs and the button and prepares a progress dialog. A
 * click checks the fields in order, builds a POST with the stored user id and the trimmed inputs,
 * and shows the progress dialog. The activity itself receives the reply and any failure, and both
 * paths close the dialog before showing a result.
 */
package com.brinevik.devdoux.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.ActivityHelper;
import app.dialogs.ErrorDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.core.helpers.TitleBar;
import com.app.core.utils.PrefsManager;
import com.app.core.utils.RequestManager;
import com.brinevik.devdoux.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Redeem screen. Number, method and points are checked in turn, then posted to redeem.php; the
 * reply's message is shown.
 */
public class RedeemReward extends AppCompatActivity implements View.OnClickListener,
        Response.Listener<String>, Response.ErrorListener {

    /**
     * Read on each click, so the values sent are whatever the fields hold at that moment.
     */
    public EditText numberInput, methodInput, pointInput;
    /**
     * Created once in onCreate and reused for every submit.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        ActivityHelper.setUp(this);
        new TitleBar(this, "Redeem");

        numberInput = findViewById(R.id.numberInput);
        methodInput = findViewById(R.id.methodInput);
        pointInput = findViewById(R.id.pointInput);
        findViewById(R.id.redeemButton).setOnClickListener(this);

        // Built here but shown only once a click passes validation.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
    }

    /** Marks an empty field with its error; a filled one loses its error. */
    public boolean isEmpty(EditText input, String error) {
        // Spaces alone count as empty, because the text is trimmed before the check.
        boolean empty = input.getText().toString().trim().isEmpty();
        input.setError(empty ? error : null);
        return empty;
    }

    @Override
    public void onClick(View v) {
        // The || stops at the first empty field, so only that field gets an error mark. For
        // example, with number empty the method field is not checked and keeps its old error
        // state.
        if (isEmpty(numberInput, "Number is Empty!") || isEmpty(methodInput, "Method is Empty!")
                || isEmpty(pointInput, "Points is Empty!")) {
            return;
        }
        // final so the anonymous request below can read the map when Volley builds the body.
        final Map<String, String> params = new HashMap<>();
        // The id comes from the stored login, not from the form.
        params.put("id", PrefsManager.getInstance(this).getUserId());
        params.put("number", numberInput.getText().toString().trim());
        params.put("method", methodInput.getText().toString().trim());
        // Points are sent as trimmed text, so "  50 " becomes "50", with no numeric check.
        params.put("point", pointInput.getText().toString().trim());

        // Shown before the request is queued, so even a quick reply finds the dialog open and
        // dismisses it.
        progressDialog.show();
        RequestManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST,
                "https://api.example/service/v1/redeem.php", this, this) {
            // Volley calls getParams to form-encode the POST body, so the captured map is what is
            // sent.
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        });
    }

    @Override
    public void onResponse(String response) {
        progressDialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            // The error flag picks the dialog style: true shows an error alert, false a success
            // alert, and both show the server's message.
            new SweetAlertDialog(this, object.getBoolean("error") ? SweetAlertDialog.ERROR_TYPE : SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(" ").setContentText(object.getString("message")).show();
        } catch (JSONException e) {
            // An unparsable reply is only logged. The progress dialog is already closed, so the
            // screen shows nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        // A cancelable dialog that leaves the screen open, so the user can edit the fields and
        // retry.
        new ErrorDialog(this, true, false, "Something Went Wrong!" + error);
    }
}
