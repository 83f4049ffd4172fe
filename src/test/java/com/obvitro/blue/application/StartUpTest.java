/*
 * Checks what NickApplication's start-up leaves behind under Robolectric. That covers what
 * onCreate sets up, the API configuration once the lobby has loaded, and the TV-provider manager
 * once AppRun.tveOnline has run. BackendTest's server answers the requests these steps make.
 */
package com.obvitro.blue.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.obvitro.blue.AppRun;
import com.obvitro.blue.BackendTest;
import com.obvitro.blue.config.NickAppApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import timber.log.Timber;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/** NickApplication's start-up steps, the API configuration they lead to, and the TV-provider component they start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NickApplication.class, qualifiers = "w960dp-h540dp-land-television")
public class StartUpTest extends BackendTest {

    @Test
    public void onCreateRunsEverySetupStep() {
        // Robolectric creates the application before the test runs, so these lines read state that
        // onCreate already set: Fresco, Calligraphy's default font, Timber trees only when logging
        // is enabled, and the registered connectivity receiver.
        NickApplication app = (NickApplication) RuntimeEnvironment.getApplication();
        assertTrue(Fresco.hasBeenInitialized());
        assertEquals(app.appConfig.getFontsDefault(), CalligraphyConfig.get().getFontPath());
        assertEquals(app.appConfig.isTimberLoggingEnabled(), Timber.treeCount() > 0);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == app.nickConnectivityManager));
    }

    @Test
    public void apiCallsRefreshTheConfigurationWhoseKeysOverlayTheDefaults() throws Exception {
        // The config is taken before launch; the wait for a first row with items gives the API
        // calls time to refresh it.
        NickAppApiConfig apiConfig = ((NickApplication) RuntimeEnvironment.getApplication()).getDaggerComponent().nickApiConfig();
        FragmentActivity lobby = AppRun.launch();
        assertTrue(AppRun.waitFor(() -> !AppRun.rows(lobby).isEmpty() && AppRun.rows(lobby).get(0).getAdapter().size() > 0, 30));
        assertTrue(apiConfig.isInitialized());
        // These are the values expected after the refresh: up to 10 featured items, the terms-date
        // URL path, and the Hydra API off.
        assertEquals(10, apiConfig.supportedMaxFeaturedItemCount());
        assertTrue(apiConfig.balaNotificationDateUrl(), apiConfig.balaNotificationDateUrl().endsWith("/api/v2/legal/terms-date"));
        assertFalse(apiConfig.isHydraApiUsed());
    }

    @Test
    public void startUpStartsTheTvProviderComponentWithItsClientlessPass() throws Exception {
        NickApplication app = (NickApplication) RuntimeEnvironment.getApplication();
        // tveOnline resets the component and sends the connectivity broadcast that starts it. The
        // wait needs both initialization and a subscriber, and that subscriber must be signed out.
        AppRun.tveOnline("tv-start-up");
        assertTrue(AppRun.waitFor(() -> app.tveAuthManager.isInitialized() && app.tveAuthManager.getLatestSubscriber().isPresent(), 30));
        assertFalse(app.tveAuthManager.getLatestSubscriber().get().isLoggedIn());
    }
}
