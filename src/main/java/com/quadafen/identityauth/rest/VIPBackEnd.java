/*
 * Sends the app's backend calls through a Volley RequestQueue and hands each parsed result to a
 * callback the caller supplies. Every public method follows the same path: reject a null callback,
 * get the URL from RestURLManager, wrap it in a GsonRequest typed to the expected response class,
 * then set a fresh retry policy and enqueue. The three POST calls also serialize a request object
 * to JSON and send it with one static header map. Calls return at once, and results arrive later
 * through the callback.
 */
package com.quadafen.identityauth.rest;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.quadafen.identityauth.model.gson.ApiResponse;
import com.quadafen.identityauth.model.gson.AppConfig;
import com.quadafen.identityauth.model.gson.ArouTokenResponse;
import com.quadafen.identityauth.model.gson.AuthenticationRequest;
import com.quadafen.identityauth.model.gson.AuthenticationResponse;
import com.quadafen.identityauth.model.gson.ProviderAuthRequest;

import java.util.HashMap;
import java.util.Map;

public class VIPBackEnd {

    /**
     * Yields "application/json; charset=utf-8". The static block at the bottom reads it, which
     * works because this initializer runs first in textual order.
     */
    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", "utf-8");
    /**
     * One map, filled once in the static block and passed as the same instance to every POST
     * request.
     */
    private static final Map<String, String> postHeaders;

    private final RequestQueue queue;
    private final RestURLManager urlManager;
    private final Gson gson;

    public VIPBackEnd(RequestQueue queue, RestURLManager urlManager, Gson gson) {
        this.queue = queue;
        this.urlManager = urlManager;
        this.gson = gson;
    }

    /**
     * Receives the outcome of one request: the Volley listeners below forward a parsed response to
     * onSuccess and a failure to onError.
     */
    public interface ResponseCallback<T> {

        void onSuccess(T response);

        void onError(VolleyError error);
    }

    /**
     * Fetches the configuration from a URL built from both the brand and app ids. The null check
     * runs before any request is built, so a missing callback fails at the call site rather than
     * later, when a response arrives.
     */
    public void getConfigurationResponse(final ResponseCallback<AppConfig> callback) {

        if (callback == null) {
            throw new IllegalArgumentException("Callback is required.");
        }

        final String url = urlManager.getVIPappConfigURL();
        // This GsonRequest constructor takes no method, headers or body, unlike the one used by
        // the POST calls below.
        final GsonRequest<AppConfig> request =
                new GsonRequest<>(gson, url, AppConfig.class, new Response.Listener<AppConfig>() {
                    @Override
                    public void onResponse(AppConfig appConfig) {
                        callback.onSuccess(appConfig);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error);
                    }
                });
        setDefaultRetryPolicyAndAddToQueue(request);
    }

    /**
     * Asks the backend to send a password reset for the email, which RestURLManager
     * percent-encodes into the query string. The reply is parsed as an ApiResponse.
     */
    public void sendResetTokenToEmail(String email, final ResponseCallback<ApiResponse> callback) {

        if (callback == null) {
            throw new IllegalArgumentException("Callback is required.");
        }

        final String url = urlManager.getSendResetPasswordEmailURL(email);
        final GsonRequest<ApiResponse> request =
                new GsonRequest<>(gson, url, ApiResponse.class, new Response.Listener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                        callback.onSuccess(apiResponse);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error);
                    }
                });
        setDefaultRetryPolicyAndAddToQueue(request);
    }

    /**
     * Logs in by posting the serialized request to the login URL and parsing an
     * AuthenticationResponse.
     */
    public void getApeAccessTokenResponse(AuthenticationRequest authenticationRequest, final ResponseCallback<AuthenticationResponse> callback) {

        if (callback == null) {
            throw new IllegalArgumentException("Callback is required.");
        }

        final String url = urlManager.getLoginApeURL();
        // For any non-null gson the instanceof test holds, so the JSON body comes from
        // GsonInstrumentation.toJson.
        final String json = (!(gson instanceof Gson)) ? gson.toJson(authenticationRequest) : GsonInstrumentation.toJson(gson, authenticationRequest);

        final GsonRequest<AuthenticationResponse> request =
                new GsonRequest<>(gson, url, Request.Method.POST, AuthenticationResponse.class,
                        postHeaders, json, new Response.Listener<AuthenticationResponse>() {
                    @Override
                    public void onResponse(AuthenticationResponse apeAccessTokenResponse) {
                        callback.onSuccess(apeAccessTokenResponse);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error);
                    }
                });
        setDefaultRetryPolicyAndAddToQueue(request);
    }

    /**
     * Posts the ProviderAuthRequest to the auth URL for the named provider, which goes unencoded
     * into the path, and parses an ArouTokenResponse.
     */
    public void getAuthTokenResponse(String provider, ProviderAuthRequest providerAuthRequest, final ResponseCallback<ArouTokenResponse> callback) {

        if (callback == null) {
            throw new IllegalArgumentException("Callback is required.");
        }

        final String url = urlManager.getAuthWithVIPURL(provider);
        final String json = (!(gson instanceof Gson)) ? gson.toJson(providerAuthRequest) : GsonInstrumentation.toJson(gson, providerAuthRequest);

        final GsonRequest<ArouTokenResponse> request =
                new GsonRequest<>(gson, url, Request.Method.POST, ArouTokenResponse.class,
                        postHeaders, json, new Response.Listener<ArouTokenResponse>() {
                    @Override
                    public void onResponse(ArouTokenResponse arouTokenResponse) {
                        callback.onSuccess(arouTokenResponse);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error);
                    }
                });
        setDefaultRetryPolicyAndAddToQueue(request);
    }

    /**
     * Submits a registration to the sign-up URL with the same request type, response type and
     * headers as login; only the URL differs.
     */
    public void getSubmitRegistrationResponse(AuthenticationRequest authenticationRequest, final ResponseCallback<AuthenticationResponse> callback) {

        if (callback == null) {
            throw new IllegalArgumentException("Callback is required.");
        }

        final String url = urlManager.getSignUpApeURL();
        final String json = (!(gson instanceof Gson)) ? gson.toJson(authenticationRequest) : GsonInstrumentation.toJson(gson, authenticationRequest);
        final GsonRequest<AuthenticationResponse> request =
                new GsonRequest<>(gson, url, Request.Method.POST, AuthenticationResponse.class, postHeaders,
                        json, new Response.Listener<AuthenticationResponse>() {
                    @Override
                    public void onResponse(AuthenticationResponse apeAccessTokenResponse) {
                        callback.onSuccess(apeAccessTokenResponse);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error);
                    }
                });
        setDefaultRetryPolicyAndAddToQueue(request);
    }

    /**
     * Each request gets its own policy object because a Volley retry policy tracks its own retry
     * count and current timeout. The policy is set before add, since the queue may dispatch the
     * request as soon as it is added.
     */
    @SuppressWarnings("rawtypes")
    private void setDefaultRetryPolicyAndAddToQueue(Request request) {
        request.setRetryPolicy(NetworkUtils.getDefaultRetryPolicy());
        queue.add(request);
    }

    static {
        postHeaders = new HashMap<>();
        // Advertises gzip and deflate, so replies may arrive compressed; GzipUtils offers
        // detection and inflation for gzip bodies.
        postHeaders.put("Accept-Encoding", "gzip, deflate");
        postHeaders.put("Content-Type", PROTOCOL_CONTENT_TYPE);
        postHeaders.put("Accept", "application/json");
        // The User-Agent and Accept-Language values are fixed strings, sent on every POST whatever
        // the device or locale.
        postHeaders.put("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_5) AppleWebKit/537.36");
        postHeaders.put("Accept-Language", "en-US,ru;q=0.8");
    }
}
