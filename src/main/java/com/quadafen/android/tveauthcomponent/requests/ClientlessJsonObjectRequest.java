package com.quadafen.android.tveauthcomponent.requests;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request that sends an Authorization header and accepts JSON.
 */
public class ClientlessJsonObjectRequest extends JsonObjectRequest {

    /**
     * Sent verbatim as the Authorization header on every call; set once by the constructor and
     * never changed.
     */
    private String authHeaderValue;

    /**
     * Make a GET request and return a parsed object from JSON.
     *
     * @param url           URL of the request to make
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors
     */
    public ClientlessJsonObjectRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String authHeaderValue) {
        super(Method.GET, url, null, listener, errorListener);
        this.authHeaderValue = authHeaderValue;
    }

    /**
     * Creates a new request with the given method.
     *
     * @param method        the request {@link Method} to use
     * @param url           URL to fetch the JSON at
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors
     */
    public ClientlessJsonObjectRequest(int method, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String authHeaderValue) {
        super(method, url, null, listener, errorListener);
        this.authHeaderValue = authHeaderValue;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map on each call, so only these two headers are sent. A null auth value is stored
        // as-is, because HashMap accepts null values.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", authHeaderValue);
        headers.put("Accept", "application/json");
        return headers;
    }
}
