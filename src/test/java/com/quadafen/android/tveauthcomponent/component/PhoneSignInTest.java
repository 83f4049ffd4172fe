/*
 * Runs the TV Everywhere component end to end under Robolectric, against a BackendServer started
 * on the default port before each test and stopped after it. The single test drives the US flow
 * through the TVEComponent singleton (initialize, login through the provider picker and login web
 * view, checkStatus, logout, free preview and its countdown), then a GB flow on a Controller wired
 * by hand with TVEInternationalPass. Progress is seen through RecordingDelegate, which appends
 * event names to a shared list and keeps the handed-over login fragment; await polls for those
 * while draining the main looper, so each step waits for the event its previous call produces.
 * freshComponent first resets the singleton's fields because it survives from earlier tests.
 */
package com.quadafen.android.tveauthcomponent.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.obvitro.blue.AppRun;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.error.TVEMessage;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.model.TVEConfiguration;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;
import com.quadafen.android.tveauthcomponent.pass.international.OauthWebViewClient;
import com.quadafen.android.tveauthcomponent.pass.international.TVEInternationalPass;
import com.quadafen.android.tveauthcomponent.ui.AdobeLoginFragment;
import com.quadafen.android.tveauthcomponent.utils.BackEnd;
import com.quadafen.android.tveauthcomponent.utils.ConfigManager;
import com.quadafen.android.tveauthcomponent.utils.DelegateUtils;
import com.quadafen.android.tveauthcomponent.utils.IsisCopiesManager;
import com.quadafen.android.tveauthcomponent.utils.Measurer;
import com.quadafen.android.tveauthcomponent.utils.ProgressDialogUtils;
import com.quadafen.android.tveauthcomponent.utils.ReportingUtils;
import com.quadafen.android.tveauthcomponent.utils.SharedPreferencesUtils;
import com.quadafen.android.tveauthcomponent.utils.UrlBuilder;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The component on a phone (not TV) against the stand-ins: in the US through TVEComponent as a phone app calls it, abroad wired as TVEComponent wires it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignInTest {
    /**
     * A concurrent list, so await and the timeout message can read it while delegate callbacks
     * append to it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Holds the fragment passed to loginFormPrepared, which the US flow adds to an activity.
     */
    private final AtomicReference<Fragment> form = new AtomicReference<>();
    /**
     * A field keeps the delegate reachable for the whole test.
     */
    private final TVEComponentDelegate delegate = new RecordingDelegate();   // the handler holds it weakly
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);   // tve_services_base_url points here
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickerAdobePassFreePreviewAndInternationalLogin() throws Exception {
        // A phone app without Facebook (no application id, social sign-in off) starts the component and shows the
        // sign-in fragment it hands over.
        Application app = RuntimeEnvironment.getApplication();
        TVEComponent tve = freshComponent();
        AppRun.onWifi(app);
        tve.initialize(app, delegate, new TVEConfiguration.Builder("nick").setCountryCode("US").build());
        // The broadcast carries the active network info in EXTRA_NETWORK_INFO; being sticky, it
        // also reaches receivers registered after it is sent.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()));
        // Initialization completes asynchronously, so nothing in the controller is read before the
        // delegate reports it.
        await(() -> events.contains("initialized"));
        Controller us = (Controller) tve.getController();
        // Free preview must be READY here, before startFreePreview is called further down.
        await(() -> us.getFpManager() != null && us.getFpManager().getState() == FPState.READY);
        // The first picker entry is the one clicked at position 0 below and later expected as the
        // current provider.
        assertEquals("StandinCable", us.environment().getPickerList().get(0).getId());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Adobe Pass: no provider session, so the picker is handed to the app; the chosen provider's
        // login page redirects back to the app, and the resource is then authorized.
        tve.login();
        await(() -> form.get() != null);
        // commitNow attaches the fragment synchronously, so its child fragment manager already
        // holds the picker when read on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form.get()).commitNow();
        Fragment picker = form.get().getChildFragmentManager().findFragmentById(R.id.tve_flow_container);
        GridView grid = picker.getView().findViewById(R.id.tve_picker_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        await(() -> form.get().getChildFragmentManager().findFragmentById(R.id.tve_flow_container) instanceof AdobeLoginFragment);
        WebView page = form.get().getChildFragmentManager().findFragmentById(R.id.tve_flow_container).getView().findViewById(R.id.tve_login_webview);
        // The last loaded content is expected to hold an href; the regex replaces the whole string
        // with that link, taking the last href when there are several because the leading .* is
        // greedy, and . does not cross line breaks.
        String redirect = shadowOf(page).getLastLoadedUrl().replaceAll(".*href=\"([^\"]*)\".*", "$1");
        // A true result means the web view client took the redirect itself, which is what lets
        // login complete.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect));
        await(() -> events.contains("login completed"));
        assertEquals("StandinCable", us.environment().getCurrentMvpdId());
        // The result arrives through checkStatusCompleted as "checked".
        tve.checkStatus(false);
        await(() -> events.contains("checked"));
        tve.logout();
        await(() -> events.contains("logout"));

        final AtomicReference<Integer> started = new AtomicReference<>();
        us.environment().setReportingName("Stand-in Cable");   // as the free preview form does for the chosen provider
        // Success stores the authZ value and error stores -1, so the await below ends either way;
        // the assertion then expects 1.
        us.startFreePreview("email", new FreePreviewManager.IFPActionListener() {
            @Override public void onActionCompleted(int authZ) { started.set(authZ); }
            @Override public void onError() { started.set(-1); }
        });
        await(() -> started.get() != null);
        assertEquals(1, (int) started.get());
        assertEquals(FPState.WORKING, us.getFpManager().getState());
        View footer = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.tve_fp_footer, null);
        // Idling the main looper runs the timer's posted update, showing 4 hours and 0 minutes.
        new FreePreviewCountdownTimer(footer, us).start();
        shadowOf(Looper.getMainLooper()).idle();
        TextView hours = footer.findViewById(R.id.tve_fp_countdown_hours), minutes = footer.findViewById(R.id.tve_fp_countdown_minutes);
        assertEquals("4:0", hours.getText() + ":" + minutes.getText());
        // Advancing the clock 90 s moves the display from 4:0 to 3:58: 4:00:00 less 90 s is
        // 3:58:30, and seconds are not shown.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(90));
        assertEquals("3:58", hours.getText() + ":" + minutes.getText());

        final AtomicReference<String> loginPage = new AtomicReference<>();
        // The login page URL arrives as the "url" extra of a local TVELoginPageLoad broadcast; the
        // receiver keeps it for the direct request below.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { loginPage.set(i.getStringExtra("url")); }
        }, new IntentFilter("TVELoginPageLoad"));
        // Clearing drops the US events, so the awaits on "form" and "login ok" see only the GB
        // flow.
        events.clear();
        // Built by controller(), not through TVEComponent, with the GB pass.
        Controller gb = controller("GB", new TVEInternationalPass("GB"));
        gb.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        gb.init();
        await(() -> gb.environment().getPickerList() != null);
        MvpdExt telly = gb.environment().getPickerList().get(0);
        assertEquals("Stand-in Telly", telly.getDisplayName());
        gb.login();   // the sign-in form (provider picker) is handed to the app to show
        await(() -> events.contains("form"));
        gb.getPass().setLoginListener(new TVEPass.PassLoginListener() {
            @Override public void onLoginSuccess() { events.add("login ok"); }
            @Override public void onLoginError(com.quadafen.android.tveauthcomponent.error.LoginException e) { events.add("login error " + e.getErrorCode()); }
        });
        // The listener is set first because the assertion right after has no await: the error is
        // expected to be reported during this call.
        gb.getPass().setSelectedProvider(gb.environment().getPickerList().get(1).getId());   // a sign-in standard the app does not know
        assertTrue(events.contains("login error PROVIDER_NOT_AVAILABLE_ERROR"));
        gb.getPass().setSelectedProvider(telly.getId());
        await(() -> loginPage.get() != null);
        // Redirects are turned off so the 302's Location header, the return URL, can be handed to
        // OauthWebViewClient.
        HttpURLConnection oauth = (HttpURLConnection) new URL(loginPage.get()).openConnection();
        oauth.setInstanceFollowRedirects(false);
        assertEquals(302, oauth.getResponseCode());
        // True means the client handled the return URL itself inside the login flow.
        assertTrue(new OauthWebViewClient(gb).shouldOverrideUrlLoading(null, oauth.getHeaderField("Location")));
        await(() -> events.contains("login ok"));
        // A hidden token update (outside the login flow) lets the return URL load, for onPageFinished to read it.
        assertFalse(new OauthWebViewClient(gb).shouldOverrideUrlLoading(null, oauth.getHeaderField("Location")));
    }

    /** The component as a fresh process has it: its singleton outlives each test's Application under Robolectric. */
    private static TVEComponent freshComponent() throws ReflectiveOperationException {
        // Only the listed private fields are reset: canPerformInitialization to true, primitive
        // booleans to false and the rest to null; a renamed field makes getDeclaredField throw
        // NoSuchFieldException.
        TVEComponent tve = TVEComponent.getInstance();
        for (String field : new String[] {"isInitialised", "isConnected", "canPerformInitialization", "controller", "activitiesCallbacks"}) {
            java.lang.reflect.Field f = TVEComponent.class.getDeclaredField(field);
            f.setAccessible(true);
            // Only fields of primitive type boolean get FALSE; a field of any other type gets
            // null.
            f.set(tve, field.equals("canPerformInitialization") ? Boolean.TRUE : f.getType() == boolean.class ? Boolean.FALSE : null);
        }
        return tve;
    }

    private Controller controller(String country, TVEPass pass) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Measurer measurer = Measurer.getInstance();
        ReportingUtils reporting = new ReportingUtils(app);
        SharedPreferencesUtils prefs = new SharedPreferencesUtils(app);
        ConfigManager config = ConfigManager.getInstance();
        // Config is filled from the application, then from the app configuration for the country,
        // then from the production brand defaults.
        config.updateFields(app);
        config.updateFields(new TVEConfiguration.Builder("nick").setCountryCode(country).build());
        config.updateFields(new ProductionTVEConfigResponseFactory().getConfigResponseForBrand("nick"));
        IsisCopiesManager.INSTANCE.init(app);
        // The locale is built from the country, e.g. en_GB.
        BackEnd backEnd = new BackEnd(Volley.newRequestQueue(app),
                new UrlBuilder("nick", config.getDevice(), true, "en_" + country, false), new Gson(), prefs);
        // The recording delegate reaches the controller through DelegateHandler, so its events
        // feed the same list as in the US flow.
        DelegateUtils helper = new DelegateUtils(new DelegateHandler(delegate, reporting, measurer));
        Controller controller = new Controller(app, pass, null, new ProgressDialogUtils(), backEnd, config, helper,
                prefs, reporting, SocialMediator.getInstance(), measurer, new TVETaskExecutor(), country);
        // Links the pass back to its controller before the controller is returned and the test
        // calls getPass().
        pass.setPassController(controller);
        return controller;
    }

    /**
     * Records each callback the test waits on as a short string; errorHappened adds code and
     * message so a timeout shows them, and the remaining callbacks do nothing.
     */
    private class RecordingDelegate implements TVEComponentDelegate {
        @Override public void initializationCompleted(TVESubscriber info) { events.add("initialized"); }
        @Override public void checkStatusCompleted(TVESubscriber info) { events.add("checked"); }
        @Override public void loginCompleted(TVESubscriber subscriber) { events.add("login completed"); }
        @Override public void loginFormPrepared(Fragment fragment) { events.add("form"); form.set(fragment); }
        @Override public void logoutCompleted() { events.add("logout"); }
        @Override public void onUserIdChange(String userId) { }
        @Override public void freePreviewHasJustExpired() { events.add("fp expired"); }
        @Override public void errorHappened(TVEException e) { events.add("error " + e.getCode() + " " + e.getMessage()); }
        @Override public void watchNowButtonClicked() { }
        @Override public void learnMoreButtonClicked() { }
        @Override public void closeButtonClicked() { }
        @Override public void onDisplayMessage(TVEMessage message) { }
    }

    private void await(BooleanSupplier done) {
        // Up to 1000 rounds of draining the main looper and sleeping 10 ms, about 10 s in all,
        // give background work time to post results.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // Checks once more after the loop, and the failure message lists every event seen so far.
        assertTrue("timed out " + events, done.getAsBoolean());
    }
}
