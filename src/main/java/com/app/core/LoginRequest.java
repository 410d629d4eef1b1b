/*
 * A Volley StringRequest that carries the email and password typed on the login form. Volley calls
 * getParams when it builds the request body, so the two fields are sent form-encoded when method
 * is POST or PUT.
 */
package com.app.core;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.brinevik.devdoux.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/** Login call holding the form fields. */
public class LoginRequest extends StringRequest {
    public final LoginActivity activity;
    public final String email;
    public final String password;

    public LoginRequest(LoginActivity activity, int method, String url, Response.Listener<String> responseListener,
                        Response.ErrorListener errorListener, String email, String password) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    /**
     * A new map is built on each call, so the request always sends the values fixed in the
     * constructor.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        return params;
    }
}
