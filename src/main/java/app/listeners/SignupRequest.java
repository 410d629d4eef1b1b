/*
 * Volley string request for account creation that supplies the sign-up form fields as request
 * parameters. Volley reads getParams when it builds the request body, which it does for POST or
 * PUT. With GET, the map is not sent.
 */
package app.listeners;

import com.brinevik.devdoux.activity.CreateAccount;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class SignupRequest extends StringRequest {
    public final CreateAccount account;
    public final String email;
    public final String password;
    public final String fname;
    public final String referCode;

    public SignupRequest(
            CreateAccount account,
            int method,
            String url,
            Response.Listener<String> responseListener,
            Response.ErrorListener errorListener,
            String email,
            String password,
            String fname,
            String referCode
    ) {
        super(method, url, responseListener, errorListener);
        this.account = account;
        this.email = email;
        this.password = password;
        this.fname = fname;
        this.referCode = referCode;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on every call. The keys are the field names the endpoint reads, so
        // renaming one changes what the server receives.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("fname", fname);
        params.put("refer", referCode);
        // deviceId is read from account when getParams() runs, not at construction, so a later value is
        // still sent.
        params.put("aid", account.deviceId);

        return params;
    }
}
