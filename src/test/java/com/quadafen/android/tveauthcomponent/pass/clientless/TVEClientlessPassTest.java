/*
 * Drives TVEClientlessPass through activation, second-screen login, player checks and sign-out,
 * with each network call answered from a script. A BackEnd subclass sends every clientless request
 * to answer, which looks up a JSON body or an HTTP status by short path key. A dynamic proxy acts
 * as the PassController, handing out shared objects by method name and logging broadcasts, and a
 * Handler logs each delegate message instead of queuing it. Requests, delegate messages,
 * broadcasts and listener results all go into events, so tests can assert their exact order.
 */
package com.quadafen.android.tveauthcomponent.pass.clientless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;
import com.quadafen.android.tveauthcomponent.component.Controller;
import com.quadafen.android.tveauthcomponent.component.PassController;
import com.quadafen.android.tveauthcomponent.component.SharedEnvironment;
import com.quadafen.android.tveauthcomponent.component.TVEPass;
import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.utils.BackEnd;
import com.quadafen.android.tveauthcomponent.utils.DelegateUtils;
import com.quadafen.android.tveauthcomponent.utils.SharedPreferencesUtils;
import com.quadafen.android.tveauthcomponent.utils.UrlBuilder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The clientless (TV) pass against a scripted sign-in service: its states, login and checks. */
@RunWith(RobolectricTestRunner.class)
public class TVEClientlessPassTest {
    /**
     * A String value is parsed and passed to onSuccess; an Integer becomes a VolleyError carrying
     * that status code.
     */
    private final Map<String, Object> answers = new HashMap<>();   // path -> JSON text or HTTP status
    /**
     * Entries read "GET path", "delegate:what", "broadcast:action", "login:..." or "check:...", in
     * the order they happened.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Reaches the pass through the proxy's "environment" method, so tests read the state the pass
     * wrote into it.
     */
    private final SharedEnvironment environment = new SharedEnvironment();
    private TVEClientlessPass pass;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        MvpdExt comcast = new MvpdExt.Builder("Comcast", "Xfinity").setLogoutLogoUrl("http://localhost:18080/logo.png").build();
        // The whitelist holds one provider. The tests expect the mvpd text from the service, even
        // in lower case, to resolve to this entry: the first builder argument comes back as the
        // current id, the second as the display name.
        environment.setWhitelist(new ArrayList<>(Collections.singletonList(comcast)));
        // Every clientless call is overridden to answer at once from the script, so the flows
        // finish inside the call that starts them.
        final BackEnd backEnd = new BackEnd(new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())),
                new UrlBuilder("nick", "androidtv", true, "en_US", false), new Gson(), new SharedPreferencesUtils(context)) {
            @Override public void getClientlessRegistrationResponse(JsonObjectCallback<JSONObject> cb, Context c) { answer("regcode", cb); }
            @Override public void getClientlessAuthNTokenResponse(JsonObjectCallback<JSONObject> cb, Context c) { answer("authn", cb); }
            @Override public void getClientlessCheckAuthZResponse(JsonObjectCallback<JSONObject> cb, Context c) { answer("authorize", cb); }
            @Override public void getClientlessAuthZTokenResponse(JsonObjectCallback<JSONObject> cb, Context c) { answer("authz", cb); }
            @Override public void getClientlessMediaTokenResponse(JsonObjectCallback<JSONObject> cb, Context c) { answer("media", cb); }
            @Override public void getClientlessLogoutResponse(JsonObjectCallback<JSONObject> cb, Context c) { answer("logout", cb); }
        };
        // Handler.sendMessage and post both end in sendMessageAtTime. Overriding it records the
        // message code and reports success without ever queuing or running the message.
        final DelegateUtils callbacks = new DelegateUtils(new Handler(Looper.getMainLooper()) {
            @Override public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                events.add("delegate:" + msg.what);
                return true;
            }
        });
        // Keys are proxy method names; any PassController method with one of these names returns
        // the mapped object.
        final Map<String, Object> services = new HashMap<>();
        services.put("environment", environment);
        services.put("getContext", context);
        services.put("getBackend", backEnd);
        services.put("getCallbackHelper", callbacks);
        PassController controller = (PassController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PassController.class}, new InvocationHandler() {
                    // Checks run in order: a shared service first, then side effects for
                    // broadcasts and logo updates, then getters ending in "Message" return their
                    // own name. Anything else gets FALSE for a boolean return and null otherwise.
                    @Override public Object invoke(Object proxy, Method method, Object[] args) {
                        String name = method.getName();
                        if (services.containsKey(name)) return services.get(name);
                        if (name.equals("sendBroadcast")) events.add("broadcast:" + ((Intent) args[0]).getAction());
                        // Reports the logo update as finished at once, so a flow waiting on it
                        // carries on within the same call.
                        if (name.equals("updateMvpdLogos")) ((Controller.UpdateMvpdCallback) args[0]).onUpdateFinished();
                        if (name.endsWith("Message")) return name;
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        pass = new TVEClientlessPass();
        pass.setPassController(controller);
        pass.setLoginListener(new TVEPass.PassLoginListener() {
            @Override public void onLoginSuccess() { events.add("login:success"); }
            @Override public void onLoginError(LoginException ex) {
                // Logs the error code together with its message; for activation the code's message
                // carries the registration code, as the activation test expects.
                events.add("login:" + ex.getErrorCode() + ":" + ex.getErrorCode().getMessage());
            }
        });
        pass.setCheckStatusListener(new TVEPass.PassCheckStatusListener() {
            @Override public void onCheckStatusSuccess() { events.add("check:success"); }
            @Override public void onCheckStatusError(TVEException ex) { events.add("check:" + ex.getCode()); }
        });
    }

    /**
     * Logs the request before calling back, so the GET entry comes ahead of anything the callback
     * sets off. Any exception, such as a JSON parse failure, is rethrown as an AssertionError so
     * that the test fails.
     */
    private void answer(String path, BackEnd.JsonObjectCallback<JSONObject> cb) {
        Object answer = answers.get(path);
        events.add("GET " + path);
        try {
            if (answer instanceof Integer) {
                // Builds a response that carries only the status, with an empty body and no
                // headers.
                cb.onError(new VolleyError(new NetworkResponse((Integer) answer, new byte[0], Collections.<String, String>emptyMap(), false)));
            } else {
                cb.onSuccess(new JSONObject((String) answer));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void checkBeforeInitFailsWithoutRequest() {
        pass.checkAuthentication();
        // Before initPass a check reports GENERIC_ERROR and makes no request.
        assertEquals(Collections.singletonList("check:GENERIC_ERROR"), events);
    }

    @Test
    public void activationCodeThenSecondScreenLogin() {
        pass.initPass();
        answers.put("regcode", "{\"code\":\"ABC123\"}");
        pass.getAuthorization();
        assertTrue(events.contains("login:CLIENTLESS_ACTIVATION_REQUIRED:ABC123"));
        // The pass stays in the login flow until the second screen reports a sign-in.
        assertTrue(pass.isLoginFlow());

        events.clear();
        answers.put("authn", 404);           // code not entered yet: nothing is reported
        pass.initiateLogin();
        // A 404 while polling gets only the request logged: no listener call, broadcast or
        // delegate message.
        assertEquals(Collections.singletonList("GET authn"), events);

        answers.put("authn", "{\"userId\":\"u1\",\"mvpd\":\"comcast\"}");
        answers.put("authorize", "{\"mvpd\":\"comcast\"}");
        // Now authn succeeds and the pass follows with the authorize request. Login then succeeds,
        // the success screen is broadcast, delegate message 17 is sent, and the provider and user
        // are stored.
        pass.initiateLogin();
        assertTrue(events.contains("login:success"));
        assertTrue(events.contains("broadcast:TVESuccessScreenLoad"));
        assertTrue(events.contains("delegate:17"));
        assertEquals("Comcast", environment.getCurrentMvpdId());
        assertEquals("u1", environment.getUserId());
        assertFalse(pass.isLoginFlow());
    }

    @Test
    public void playerCheckStoresMediaToken() {
        pass.initPass();
        // An empty authz object counts as authorized. The media call's serializedToken becomes the
        // session token, and its mvpdId picks the whitelisted provider.
        answers.put("authz", "{}");
        answers.put("media", "{\"userId\":\"u1\",\"serializedToken\":\"tok\",\"mvpdId\":\"Comcast\"}");
        pass.checkAuthenticationAndAuthorization();
        assertEquals("tok", environment.getToken());
        assertEquals("Xfinity", environment.getCurrentMvpd().getDisplayName());
        assertTrue(events.contains("check:success"));
    }

    @Test
    public void notAuthorizedSignsOutThenCompletesCheck() {
        pass.initPass();
        environment.setToken("old");
        answers.put("authz", 404);
        answers.put("logout", "{}");
        pass.checkAuthenticationAndAuthorization();
        // A 404 from authz sends delegate message 6 and then a logout request. The check still
        // succeeds, and both the token and the provider are cleared.
        assertEquals(Arrays.asList("GET authz", "delegate:6", "GET logout", "check:success"), events);
        assertNull(environment.getToken());
        assertNull(environment.getCurrentMvpd());
    }

    @Test
    public void expiredAuthenticationIsSignedOutNotAnError() {
        pass.initPass();
        environment.setUserId("u1");
        // Status 410 on authn means the sign-in has lapsed: the user id is cleared and the check
        // reports success, not an error.
        answers.put("authn", 410);
        pass.checkAuthentication();
        assertEquals(Arrays.asList("GET authn", "check:success"), events);
        assertNull(environment.getUserId());
    }
}
