/*
 * Checks the work the app does in the background from launch, under Robolectric against the test
 * backend: page and action reporting with its beacons and its opt-out switch, a crash from the
 * previous session, buffered personalization events, animation download by network type, and a
 * time-travel parameter on content requests. Before each test, listenToTheReportingSdk empties the
 * shared events list, records how many beacons the backend already holds, and registers an
 * observer that copies each tracked state and action into events. The helpers reported and beacon
 * then search those two sources, beacon only among beacons received after the recorded mark.
 * switchTrackingAndRestart resets both the list and the mark when it simulates a restart.
 */
package com.obvitro.blue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.AppRun;
import com.obvitro.blue.BackendTest;
import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;
import com.obvitro.olmec.extra.FileIOManager;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationCache;
import com.obvitro.olmec.media.flump.managing.FlumpAvailableAnimationsManager;
import com.obvitro.olmec.media.flump.models.FlumpLoadException;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelData;
import com.quadafen.android.bento.Bento;
import com.quadafen.android.bento.event.EventReceiver;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.hockeyapp.android.CrashManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The jobs that run in the background from the app's start: reporting and its opt-out, crash reporting,
 * personalization, animation download and time travel, each through the app's own classes and settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NickApplication.class, qualifiers = "w960dp-h540dp-land-television")
public class BackgroundJobsTest extends BackendTest {

    /** What reaches the reporting SDK's receivers: tracked states and actions with their data. */
    private static final List<JSONObject> events = new CopyOnWriteArrayList<>();

    /** How many beacons the stand-in had received before this test. */
    private static int earlierBeacons;

    @Before
    public void listenToTheReportingSdk() {
        events.clear();
        // The backend keeps beacons across tests, so the count taken here marks where this test's
        // own beacons begin.
        earlierBeacons = BackendServer.beacons().size();
        // Both kinds of tracking calls are added to the same list, so reported cannot tell a state
        // from an action.
        Bento.addObserver(new EventReceiver() {
            @Override protected void onADMSTrackState(JSONObject data) { events.add(data); }
            @Override protected void onADMSTrackAction(JSONObject data) { events.add(data); }
        });
    }

    /** A beacon of this test that reached the stand-in's collector and holds each of these texts. */
    private static boolean beacon(String... texts) {
        List<String> beacons = BackendServer.beacons();
        // Looks only at beacons after earlierBeacons and passes when a single beacon contains
        // every given text; with no texts at all it passes for any new beacon, which is how the
        // opt-out test checks that none arrived.
        return beacons.subList(earlierBeacons, beacons.size()).stream().anyMatch(b -> Stream.of(texts).allMatch(b::contains));
    }

    @Test
    public void aStartLobbyShowPageAndPlayAreReportedAndTheirBeaconsReachTheCollector() throws Exception {
        AppRun.tveOnline("tv-reporting");
        FragmentActivity lobby = AppRun.launch();
        AppRun.click(lobby, "Robo Rangers");
        // Clicking a lobby item only records the activity it starts; building that activity from
        // getNextStartedActivity is what runs the property page, so its page view can be reported.
        Robolectric.buildActivity(TVMainLobbyActivity.class, shadowOf(lobby).getNextStartedActivity()).setup();
        AppRun.click(lobby, "Robo Rangers: Power Up");
        // The video activity is built from the intent the property page started and then handed to
        // AppRun.surfaceCreated.
        AppRun.surfaceCreated(Robolectric.buildActivity(TVVideoActivity.class, shadowOf(lobby).getNextStartedActivity()).setup().get());
        // the start reports the user's sign-in status (Bento's once-a-process launch beacon went with this JVM's first app)
        assertTrue(BackendServer.beacons().toString(), AppRun.waitFor(() -> beacon("\"activity\":\"userAuthcheck\"")
                && beacon("\"pagename\":\"Main Grid\"")
                && beacon("\"pagename\":\"robo-rangers : Property\"", "\"pageFranchise\":\"robo-rangers\"")
                && beacon("\"pagename\":\"Robo Rangers : Videos : Full-Episode : Power Up\"", "\"epTitle\":\"Power Up\"")
                && beacon("\"activity\":\"fepStart\"", "\"vidEpTitle\":\"Robo Rangers - Power Up\"", "\"vidFranchise\":\"Robo Rangers\""), 30));
        // The Main Grid page view must reach the observer as well as the collector.
        assertTrue(reported("v.pagename", "Main Grid"));
        // Also requires the request for the app's configuration, with these query parameters.
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.startsWith("GET /aria/app/config.js?os=android&id=nick-tv-android")));
    }

    /** Opens the deep link as the system does, then the player it starts. */
    private static FragmentActivity player(String uri) throws Exception {
        // A VIEW intent in the BROWSABLE category, as a link opened from outside the app carries.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The package manager resolves the activity declared for the link; the intent is then
        // aimed at that class, which is loaded by name and built.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo;
        view.setClassName(info.packageName, info.name);
        FragmentActivity link = (FragmentActivity) Robolectric.buildActivity(Class.forName(info.name).asSubclass(FragmentActivity.class), view).setup().get();
        // The link activity must finish after handing off; the activity it started is then built
        // as the video player and returned.
        assertTrue(AppRun.waitFor(link::isFinishing, 30));
        return Robolectric.buildActivity(TVVideoActivity.class, shadowOf(link).getNextStartedActivity()).setup().get();
    }

    /** The view of this tree that shows this text, or null. */
    private static View find(View view, String text) {
        // The same depth-first text search as in the other tests, except that the loop stops as
        // soon as a match is found.
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /**
     * Takes alternating keys and values and passes when one event holds every pair; for example
     * ("v.pagename", "Settings", "v.channel", "Settings") gives length 4, so i runs over 0 and 1
     * and checks index pairs (0,1) and (2,3). An odd trailing argument is dropped by the integer
     * division.
     */
    private static boolean reported(String... keysAndValues) {
        return events.stream().anyMatch(e -> IntStream.range(0, keysAndValues.length / 2)
                .allMatch(i -> keysAndValues[2 * i + 1].equals(e.optString(keysAndValues[2 * i]))));
    }

    @Test
    public void categoryVideoSettingsLegalCcErrorAndSignInStartReachItsReceivers() throws Exception {
        AppRun.tveOnline("tv-reporting");
        FragmentActivity lobby = AppRun.launch();
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty() && !AppRun.rows(lobby).isEmpty(), 30));
        AppRun.click(lobby, "Music");
        Robolectric.buildActivity(TVMainLobbyActivity.class, shadowOf(lobby).getNextStartedActivity()).setup();
        // The preferences row items are clicked by their shown text, SETTINGS and later LEGAL.
        AppRun.click(lobby, "SETTINGS");
        // A one-element array lets the lambda keep the view it found, so it can be pressed after
        // the wait.
        View[] cc = {null};
        assertTrue(AppRun.waitFor(() -> (cc[0] = find(AppRun.dialogs(lobby).get(0).getDialog().getWindow().getDecorView(), "Closed captioning contact")) != null, 10));
        AppRun.press(cc[0]);
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).size() == 2, 10));
        // Dismisses every listed dialog so the next lobby click is not covered.
        AppRun.dialogs(lobby).forEach(DialogFragment::dismiss);
        AppRun.click(lobby, "LEGAL");
        // Opening Legal is expected to report the Privacy Policy page without any tab being
        // focused here.
        assertTrue(AppRun.waitFor(() -> reported("v.pagename", "Privacy Policy", "v.channel", "Privacy Hub"), 10));
        AppRun.dialogs(lobby).forEach(DialogFragment::dismiss);
        AppRun.click(lobby, "Robo Rangers: Magnet Mountain");
        // The locked episode shows a single dialog, and its start button begins the sign-in,
        // checked at the end as the tveSignIn step.
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).size() == 1, 5));
        AppRun.press(AppRun.dialogs(lobby).get(0).getDialog().findViewById(R.id.tv_start_tve_flow_button));
        // The first link carries xrs=promo, which the final check expects as both campaign and
        // source; the second link, a clip, is the one expected to end in the Geoblocked error
        // report.
        player("nicktv://content?type=episode&itemId=sp101&xrs=promo");
        AppRun.surfaceCreated(player("nicktv://content?type=clip&itemId=spv3"));
        assertTrue(events.toString(), AppRun.waitFor(() -> reported("v.activity", "error", "v.errType", "Geoblocked Video Error"), 30));
        assertTrue(events.toString(), reported("v.pagename", "music : Category", "v.pageFranchise", "music", "v.channel", "Category")
                && reported("v.pagename", "Settings", "v.channel", "Settings")
                && reported("v.pagename", "Closed Captioning Contact", "v.channel", "Settings")
                && reported("v.activity", "tveSignIn", "v.tveStep", "TVE:Locked Full Episode Click:SignIn Page", "v.channel", "TVE")
                && reported("v.campaign", "promo", "v.source", "promo", "v.pageCat", "Videos", "v.pageFranchise", "sky-pirates"));
    }

    @Test
    public void aCrashOfTheLastSessionIsReportedAtTheNextStart() throws Exception {
        // Writes a stack trace file into the app's files directory before launch, so the crash
        // reporter finds a crash from the previous session at start.
        try (FileWriter trace = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "last-session.stacktrace"))) {
            trace.write("Package: com.nick.android.nick.tv\n\njava.lang.IllegalStateException: crashed\n");
        }
        AppRun.launch();
        assertTrue(CrashManager.didCrashInLastSession());
        // Besides the crash reporter's own flag, the crash must appear as an action whose activity
        // is crash.
        assertTrue(AppRun.waitFor(() -> reported("v.activity", "crash"), 30));
    }

    @Test
    public void personalizationEventsBufferedOnDiskArePostedToItsEndpoint() throws Exception {
        // Saves one event into the PAPI cache before launch, named by its timestamp plus a suffix.
        FileIOManager buffer = FileIOManager.createExternalCacheManager(RuntimeEnvironment.getApplication(), "PAPI");
        HashMap<String, Object> event = new HashMap<>();
        long time = System.currentTimeMillis();
        event.put("timestamp", time);
        event.put("page", "Main Grid");
        buffer.saveObject(event, time + "_event-1");
        AppRun.launch();
        // The launch must post the buffered event; the test then expects the buffer to become
        // empty.
        assertTrue(AppRun.waitFor(() -> !BackendServer.personalizationPosts().isEmpty(), 60));
        String post = BackendServer.personalizationPosts().get(0);
        assertTrue(post, post.contains("\"page\":\"Main Grid\""));
        assertTrue(AppRun.waitFor(() -> buffer.listFiles().isEmpty(), 10));
    }

    @Test
    public void animationsAreDownloadedOnWifiAndLoadFromTheStore() throws Exception {
        // Wifi is set before AppRun.newProcess, so the new process starts with it.
        AppRun.onWifi();
        AppRun.newProcess();
        FlumpAnimationCache store = new FlumpAnimationCache(RuntimeEnvironment.getApplication());
        // the library is stored last, and its file shows before it is written through
        assertTrue(AppRun.waitFor(() -> stored(store, "wave") && stored(store, "jump"), 30));
        // The wave library lists exactly one atlas file.
        assertEquals(List.of("wave-atlas0.png"), store.getAnimation("wave").get().getLibrary().getAtlases());
        assertTrue(store.getAnimation("wave").get().getLibrary().getMovies().containsKey("wave"));
        for (String path : List.of("/api/v2/flumps?", "/flumps/wave/flump-large/library.json?", "/flumps/wave/flump-large/wave-atlas0.png?")) {
            // Each recorded request line must start with the method and path and end with its
            // status, here 200.
            assertTrue(path, BackendServer.requests().stream().anyMatch(r -> r.startsWith("GET " + path) && r.endsWith(" -> 200")));
        }
    }

    @Test
    public void downloadedAnimationsAreAnnouncedToTheAvailabilityListeners() throws Exception {
        AppRun.onWifi();
        AppRun.newProcess();
        // The application's availability manager is read by reflection, and the listener is added
        // right after the new process starts.
        Field manager = NickApplication.class.getDeclaredField("flumpAvailableAnimationsManager");
        manager.setAccessible(true);
        List<String> available = new CopyOnWriteArrayList<>();
        ((FlumpAvailableAnimationsManager) manager.get(RuntimeEnvironment.getApplication())).addAvailableAnimationsListener(
                new FlumpAvailableAnimationsManager.AvailableAnimationsListener() {
                    @Override public void onNewAnimationAvailable(String animationId, int remoteIndex) { available.add(animationId); }
                    @Override public void onAnimationUnavailable(String animationId, int localIndex) { }
                    @Override public void onAnimationRemoteIndexRefreshed(String animationId, int remoteIndex) { }
                });
        assertTrue(available.toString(), AppRun.waitFor(() -> available.containsAll(List.of("wave", "jump")), 30));
    }

    /**
     * An animation counts as stored only if the cache lists it and it also loads; a
     * FlumpLoadException, such as from a file not yet fully written, counts as not stored, so
     * waitFor keeps polling.
     */
    private static boolean stored(FlumpAnimationCache store, String id) {
        try {
            return store.contains(id) && store.getAnimation(id).isPresent();
        } catch (FlumpLoadException e) {
            return false;
        }
    }

    @Test
    public void animationsAreNotDownloadedOnMobileData() throws Exception {
        // This test does not call AppRun.onWifi; it waits until the animation list is requested,
        // lets a limit of 2 pass, then expects the store to hold no ids.
        assertTrue(AppRun.waitFor(() -> BackendServer.requests().stream().anyMatch(r -> r.contains("/v2/flumps?")), 10));
        AppRun.waitFor(() -> false, 2);
        assertTrue(new FlumpAnimationCache(RuntimeEnvironment.getApplication()).getIds().isEmpty());
    }

    @Test
    public void aTravelDateRidesOnTheContentRequests() throws Exception {
        AppRun.launch();
        // The API is taken from the application's dependency graph, so the travel setting applies
        // to the instance the app itself uses.
        NickApi api = ((NickApplication) RuntimeEnvironment.getApplication()).getDaggerComponent().nickApi();
        Calendar date = Calendar.getInstance();
        date.set(2020, Calendar.JANUARY, 2, 10, 30, 0);
        // The travel data is built from the calendar's time; the synchronous property-selection
        // request must then carry that day in year-month-day form together with useDb=true.
        api.timeTravelModule().travelTo(NickApiTimeTravelData.pastOrFutureTimeFromDate(date.getTime()).build());
        api.synchronousModule().getPropertySelection().performTask();
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.contains("/v2/property-selection") && r.contains("useDb=true") && r.contains("timeTravel=2020-01-02")));
    }

    /**
     * A key of the remote as the focused window gets it: its views first; an arrow that none of them takes moves the
     * focus, as the window does (Robolectric's window leaves that out).
     */
    private static void key(Dialog dialog, int keyCode) {
        // AppRun.key reports whether a view consumed the key; only an unconsumed DOWN becomes a
        // focus move, and every other key is left as it is.
        if (!AppRun.key(dialog, keyCode) && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // The search starts from the current focus; if no view lies below, focusSearch returns
            // null and this line throws.
            dialog.getCurrentFocus().focusSearch(View.FOCUS_DOWN).requestFocus(View.FOCUS_DOWN);
        }
    }

    /**
     * From the lobby's Legal page the user moves down to the tracking switch and flips it, then confirms the restart
     * dialog: the app's restart path schedules its relaunch and ends the process. A new process of the app then opens
     * the scheduled activity.
     */
    private static FragmentActivity switchTrackingAndRestart(FragmentActivity lobby) throws Exception {
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty() && !AppRun.rows(lobby).isEmpty(), 30));
        AppRun.click(lobby, "LEGAL");
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).size() == 1, 10));
        Dialog legal = AppRun.dialogs(lobby).get(0).getDialog();
        // Two DOWN presses must move the focus from where the dialog starts to the tracking
        // switch, as the next assertion checks.
        key(legal, KeyEvent.KEYCODE_DPAD_DOWN);
        key(legal, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(R.id.tv_legal_tracking_switch, legal.getCurrentFocus().getId());
        key(legal, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).size() == 2, 10));
        String screen = AppRun.describe(lobby);
        // Flipping the switch opens a second dialog saying the change needs a restart.
        assertTrue(screen, screen.contains("It takes effect once the app restarts"));
        Dialog restart = AppRun.dialogs(lobby).get(1).getDialog();
        // Installs a security manager whose checkExit throws, so the app's System.exit becomes a
        // SecurityException instead of ending the JVM; the empty checkPermission lets every other
        // check pass, including restoring the previous manager.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            // Confirming the restart must reach the exit; if the key returns normally the test
            // fails.
            key(restart, KeyEvent.KEYCODE_DPAD_CENTER);
            fail("the process should end");
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally, so later code runs with the previous manager even when the
            // assertion fails.
            System.setSecurityManager(previous);
        }
        assertTrue(lobby.isFinishing());
        AlarmManager alarms = (AlarmManager) lobby.getSystemService(Context.ALARM_SERVICE);
        // The relaunch intent is read from the pending intent of the next scheduled alarm, and it
        // must target the main lobby.
        Intent relaunch = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(TVMainLobbyActivity.class.getName(), relaunch.getComponent().getClassName());
        // Resets the events and the beacon mark as the @Before step does, so only the new
        // process's reports are counted.
        events.clear();
        earlierBeacons = BackendServer.beacons().size();
        AppRun.newProcess();
        // The new lobby is built from the scheduled intent, as the system would open it.
        return Robolectric.buildActivity(TVMainLobbyActivity.class, relaunch).setup().get();
    }

    @Test
    public void afterTrackingIsSwitchedOffInLegalTheRestartedAppReportsNothingUntilItIsSwitchedOnAgain() throws Exception {
        FragmentActivity lobby = AppRun.launch();
        // Confirms that reporting reaches both the observer and the collector before opting out.
        assertTrue(AppRun.waitFor(() -> reported("v.pagename", "Main Grid") && beacon("\"pagename\":\"Main Grid\""), 30));

        FragmentActivity optedOut = switchTrackingAndRestart(lobby);
        assertTrue(AppRun.waitFor(() -> !AppRun.rows(optedOut).isEmpty(), 30));
        // Lets a limit of 3 pass so late reports would arrive, then expects no event and no new
        // beacon at all.
        AppRun.waitFor(() -> false, 3);
        assertTrue(events.toString(), events.isEmpty() && !beacon());

        // Flipping the same switch again, followed by a second restart, turns reporting back on.
        FragmentActivity optedIn = switchTrackingAndRestart(optedOut);
        assertTrue(AppRun.waitFor(() -> reported("v.pagename", "Main Grid") && beacon("\"pagename\":\"Main Grid\""), 30));
    }
}
