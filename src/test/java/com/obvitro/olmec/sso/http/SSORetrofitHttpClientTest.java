/*
 * Runs the SSO client through an account and subscription sequence against BackendServer, a local
 * back end started on a free port. setUp points SSOManager's shared config at it through a proxy
 * that maps getter names to path segments. It then builds the client with a server-time client and
 * the secret from server.ssoSecret(). The single test checks that requests are sent in order and
 * that a wrong signing secret is rejected. It also checks that each error maps to its SSO
 * exception, that a changed password takes effect, and how an unpaid subscription behaves.
 */
package com.obvitro.olmec.sso.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvitro.olmec.http.NickHttpException;
import com.obvitro.olmec.sso.SSOManager;
import com.obvitro.olmec.sso.config.SSOApiConfig;
import com.obvitro.olmec.sso.exception.SSOAccountAlreadyExistsException;
import com.obvitro.olmec.sso.exception.SSOAccountNotFoundException;
import com.obvitro.olmec.sso.exception.SSOInvalidCredentialsException;
import com.obvitro.olmec.sso.exception.SSOSubscriptionNotFoundException;
import com.obvitro.olmec.sso.model.SSOAuthenticateUserRequest;
import com.obvitro.olmec.sso.model.SSOAuthenticateUserResponse;
import com.obvitro.olmec.sso.model.SSOChangePasswordRequest;
import com.obvitro.olmec.sso.model.SSOCreateSubscriptionRequest;
import com.obvitro.olmec.sso.model.SSOCreateSubscriptionResponse;
import com.obvitro.olmec.sso.model.SSOCreateUserRequest;
import com.obvitro.olmec.sso.model.SSOInvalidateVideoTokenRequest;
import com.obvitro.olmec.sso.model.SSOResetPasswordRequest;
import com.obvitro.olmec.sso.model.SSOResetPasswordResponse;
import com.obvitro.olmec.sso.model.SSOSubscriptionValidationRequest;
import com.squareup.okhttp.OkHttpClient;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The SSO client's calls against the back-end stand-in, through their deserializers. */
@RunWith(RobolectricTestRunner.class)
public class SSORetrofitHttpClientTest {
    private BackendServer server;
    private SSORetrofitHttpClient client;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port.
        server = BackendServer.start(0);
        // Alternating getter names and values. Requests end up under "/sso/", then the API
        // version, then the app key, as in "/sso/v1/app-key/time".
        String[] kv = {"getSSOBaseUrl", server.baseUrl() + "sso/", "getSSOApiVersion", "v1", "getSSOApiKey", "app-key",
                "getSSOUserCreatePath", "users", "getSSOUserAuthenticationPath", "authenticate", "getSSOUserInfoPath", "userinfo",
                "getSSOResetPasswordPath", "reset-password", "getSSOChangePasswordPath", "change-password",
                "getSubscriptionCreationPath", "subscriptions", "getAnonSubscriptionCreationPath", "anon-subscriptions",
                "getSubscriptionValidationPath", "subscription-validation", "getAnonSubscriptionValidationPath",
                "anon-subscription-validation", "getServerTimePath", "time", "invalidateVideoToken", "invalidate-video-token"};
        final Map<String, String> settings = new HashMap<>();
        // Steps two at a time to read each name and value pair.
        for (int i = 0; i < kv.length; i += 2) settings.put(kv[i], kv[i + 1]);
        // SSOManager is a singleton, so its config is set again in every setUp.
        SSOManager.getInstance().setApiConfig((SSOApiConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SSOApiConfig.class}, (proxy, method, args) -> settings.get(method.getName())));
        // The app is configured with the secret the stand-in's data set holds; requests are signed with the server's time.
        OkHttpClient okHttpClient = new OkHttpClient();
        // Both clients share one OkHttpClient.
        client = new SSORetrofitHttpClient(okHttpClient, new SSOServerTimeRetrofitHttpClient(okHttpClient), server.ssoSecret());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void accountCallsAndUnpaidSubscription() throws Exception {
        client.userCreate(new SSOCreateUserRequest("kid@example.com", "pw-1"));
        List<String> requests = BackendServer.requests();
        // The server-time request must come before the create request, because requests are signed
        // with the server's time. The whole list is printed if the check fails.
        assertTrue(requests.toString(), requests.get(0).startsWith("GET /sso/v1/app-key/time") && requests.get(1).startsWith("POST /sso/v1/app-key/users"));
        try {
            // A client signing with a different secret is expected to get HTTP 401. That failure
            // comes back as a NickHttpException wrapping a RetrofitError, not as an SSO exception.
            new SSORetrofitHttpClient(new OkHttpClient(), new SSOServerTimeRetrofitHttpClient(new OkHttpClient()), "wrong")
                    .authenticateUser(new SSOAuthenticateUserRequest("kid@example.com", "pw-1"));
            fail("request signed with a wrong secret accepted");
        } catch (NickHttpException expected) {
            assertEquals(401, ((retrofit.RetrofitError) expected.getCause()).getResponse().getStatus());
        }
        try {
            // Creating the same username again, even with another password, is expected to map to
            // SSOAccountAlreadyExistsException.
            client.userCreate(new SSOCreateUserRequest("kid@example.com", "other"));
            fail("created twice");
        } catch (SSOAccountAlreadyExistsException expected) { }
        try {
            client.authenticateUser(new SSOAuthenticateUserRequest("kid@example.com", "wrong"));
            fail("wrong password accepted");
        } catch (SSOInvalidCredentialsException expected) { }
        SSOAuthenticateUserResponse auth = client.authenticateUser(new SSOAuthenticateUserRequest("kid@example.com", "pw-1"));
        assertEquals("success", auth.getStatus());
        assertNotNull(auth.getUser().getAuthToken());

        // The reset response carries the username and an id. The later userinfo and subscription
        // calls use that id.
        SSOResetPasswordResponse reset = client.resetPassword(new SSOResetPasswordRequest("kid@example.com"));
        assertEquals("kid@example.com", reset.getUsername());
        assertEquals("success", client.getUserInfo(reset.getId()).getStatus());
        try {
            client.getUserInfo("nobody");
            fail("unknown user found");
        } catch (SSOAccountNotFoundException expected) { }
        // After the change, only the new password is used to authenticate.
        client.changePassword(new SSOChangePasswordRequest("kid@example.com", "pw-1", "pw-2"));
        assertEquals("success", client.authenticateUser(new SSOAuthenticateUserRequest("kid@example.com", "pw-2")).getStatus());

        // An empty subscription request is expected to come back unsuccessful and without a video
        // token. Validation then throws SSOSubscriptionNotFoundException.
        SSOCreateSubscriptionResponse subscription = client.createSubscription(reset.getId(), new SSOCreateSubscriptionRequest());
        assertFalse(subscription.isSuccessful());
        assertNull(subscription.getVideoToken());
        try {
            client.validateSubscription(reset.getId(), new SSOSubscriptionValidationRequest());
            fail("unpaid subscription validated");
        } catch (SSOSubscriptionNotFoundException expected) { }
        // An unknown token is reported through the status "unknown_token" rather than an
        // exception.
        assertEquals("unknown_token", client.invalidateVideoToken(new SSOInvalidateVideoTokenRequest("none")).getStatus());
    }
}
