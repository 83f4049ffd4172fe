/*
 * Runs the app from launch in Robolectric against BackendServer and checks how a locked episode
 * and the TV-provider sign-in behave. lobby() registers the device as online, launches the app and
 * waits for rows with no dialog on top. code() and dialog() then read the first dialog on screen.
 * Most tests click the locked title, start the sign-in flow, wait for a six-character code,
 * activate that code on BackendServer and check that the dialog closes and the video activity
 * starts. Other tests cover the player's sign-in-required error, signing in and out from settings,
 * reloading the code, and shake sensors across pause and resume.
 */
package com.obvitro.blue.tve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.support.v17.leanback.widget.ListRow;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.AppRun;
import com.obvitro.blue.BackendTest;
import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.ui.tv.error.fragments.TVErrorDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.MoreEpisodesDialogFragment;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;
import com.obvitro.olmec.rest.models.NickContent;
import com.quadafen.android.player.VMNVideoPlayerImpl;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** Locked content and the TV-provider sign-in (clientless, on the sign-in stand-in) from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NickApplication.class, qualifiers = "w960dp-h540dp-land-television")
public class TveLockedContentTest extends BackendTest {

    /**
     * Each test passes its own device id to AppRun.tveOnline before launching. The wait needs both
     * an empty dialog list and at least one row, so it also outlasts any dialog shown during
     * start-up; if the limit of 30 runs out, the test fails here.
     */
    static FragmentActivity lobby(String deviceId) throws Exception {
        AppRun.tveOnline(deviceId);
        FragmentActivity lobby = AppRun.launch();
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty() && !AppRun.rows(lobby).isEmpty(), 30));
        return lobby;
    }

    /** The registration code the sign-in screen shows, or "" while none is shown. */
    static String code(FragmentActivity activity) {
        // The lookup fails if no dialog is shown, because dialog() reads index 0. A missing code
        // view yields "", so a poll such as code(lobby).length() == 6 keeps waiting instead of
        // failing on null.
        TextView code = dialog(activity).findViewById(R.id.tve_clientless_code);
        return code == null ? "" : code.getText().toString();
    }

    /**
     * Only the dialog at index 0 is read. In the settings test the sign-in dialog sits at index 1
     * above settings, so that test reads it directly.
     */
    static Dialog dialog(FragmentActivity activity) {
        return AppRun.dialogs(activity).get(0).getDialog();
    }

    @Test
    public void lockedEpisodeUnlocksOnceTheCodeIsActivated() throws Exception {
        FragmentActivity lobby = lobby("tv-unlock");
        // A locked title opens MoreEpisodesDialogFragment rather than starting playback; the
        // sign-in flow then runs inside that same dialog.
        AppRun.click(lobby, "Robo Rangers: Magnet Mountain");
        assertTrue(AppRun.waitFor(() -> !AppRun.dialogs(lobby).isEmpty(), 5));
        assertTrue(AppRun.dialogs(lobby).get(0) instanceof MoreEpisodesDialogFragment);

        AppRun.press(dialog(lobby).findViewById(R.id.tv_start_tve_flow_button));
        assertTrue(AppRun.waitFor(() -> code(lobby).length() == 6, 10));
        String code = code(lobby);

        // Polled while not activated: stays locked.
        AppRun.waitFor(() -> false, 11);
        // The waitFor just above has a condition that is never true, so it only lets time pass
        // while nothing is activated. After that the dialog must still be up, and no activity may
        // have started.
        assertTrue(AppRun.dialogs(lobby).get(0) instanceof MoreEpisodesDialogFragment);
        assertEquals(null, shadowOf(lobby).getNextStartedActivity());

        // Once the server reports the code as activated, the app's next check closes every dialog
        // and starts playback of the episode that was clicked.
        BackendServer.activate(code);
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty(), 15));
        // The success toast uses a custom view. Its text must contain the provider name the server
        // returns, and the text doubles as the assertion message.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tve_login_success_text);
        assertTrue(toast.getText().toString(), toast.getText().toString().contains("Stand-in Cable"));
        Intent play = shadowOf(lobby).getNextStartedActivity();
        assertEquals(TVVideoActivity.class.getName(), play.getComponent().getClassName());
        // The episode travels in the intent under the key "VideoActivityModel.nickContent"; the
        // later test builds its own intent with the same key.
        NickContent episode = play.getParcelableExtra("VideoActivityModel.nickContent");
        assertEquals("Robo Rangers: Magnet Mountain", episode.title());

        // The player's own sign-in check lets the unlocked episode through to the player.
        TVVideoActivity video = Robolectric.buildActivity(TVVideoActivity.class, play).setup().get();
        AppRun.surfaceCreated(video);
        // The player is read by reflection, and setAccessible lets get() work whatever the field's
        // visibility.
        java.lang.reflect.Field player = TVVideoActivity.class.getDeclaredField("videoPlayer");
        player.setAccessible(true);
        // A playhead past 1000 ms shows that playback actually advanced, and the empty dialog list
        // below shows that no sign-in-required screen came up.
        assertTrue(AppRun.waitFor(() -> playheadMs(player, video) > 1000, 30));
        assertTrue(AppRun.dialogs(video).isEmpty());
    }

    /**
     * This returns -1 while the player has no current content item, so the > 1000 poll simply
     * keeps waiting. Otherwise the position is made absolute against the current item and returned
     * in milliseconds. An IllegalAccessException becomes an AssertionError, so callers need not
     * handle a checked exception.
     */
    private static long playheadMs(java.lang.reflect.Field player, TVVideoActivity video) {
        try {
            VMNVideoPlayerImpl videoPlayer = (VMNVideoPlayerImpl) player.get(video);
            return videoPlayer.getCurrentContentItem().isPresent()
                    ? videoPlayer.getPosition().asAbsolute(videoPlayer.getCurrentContentItem().get()).getPosition(TimeUnit.MILLISECONDS) : -1;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void signInRequiredScreenInThePlayerLeadsToSignInOrToTheLobby() throws Exception {
        FragmentActivity lobby = lobby("tv-player");
        // The nested loops scan every card of every row. If the title appears twice, the last
        // match wins; if it is absent, locked stays null and the intent carries null.
        NickContent locked = null;
        for (ListRow row : AppRun.rows(lobby)) {
            for (int i = 0; i < row.getAdapter().size(); i++) {
                if (AppRun.title(row.getAdapter().get(i)).equals("Robo Rangers: Magnet Mountain")) {
                    locked = (NickContent) row.getAdapter().get(i);
                }
            }
        }
        // Building the intent by hand skips the lobby's own lock check, so only the player's check
        // stands between the locked episode and playback.
        Intent intent = new Intent(lobby, TVVideoActivity.class).putExtra("VideoActivityModel.nickContent", locked);
        FragmentActivity player = Robolectric.buildActivity(TVVideoActivity.class, intent).setup().get();
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(player).size() == 1, 10));
        DialogFragment signInRequired = AppRun.dialogs(player).get(0);
        assertTrue(signInRequired instanceof TVErrorDialogFragment);

        // Confirm opens MoreEpisodesDialogFragment on top, as a second dialog, while the error
        // stays at index 0. The dismiss button pressed next belongs to that same error dialog.
        AppRun.press(signInRequired.getDialog().findViewById(R.id.tv_error_button_confirm));
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(player).size() == 2, 5));
        assertTrue(AppRun.dialogs(player).toString(), AppRun.dialogs(player).get(1) instanceof MoreEpisodesDialogFragment);

        AppRun.press(signInRequired.getDialog().findViewById(R.id.tv_error_button_dismiss));
        // The result of this wait is ignored; the next line asserts isFinishing itself. Dismissing
        // must also start the lobby activity.
        AppRun.waitFor(player::isFinishing, 5);
        assertTrue(player.isFinishing());
        assertEquals(TVMainLobbyActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shakeGestureSensorsStopWhileTheLobbyIsPausedAndStartAgainOnResume() throws Exception {
        FragmentActivity lobby = lobby("tv-shake");
        // The shadow exposes the registered sensor listeners, so the test can count them before
        // and after the lifecycle calls.
        ShadowSensorManager sensors = shadowOf((SensorManager) lobby.getSystemService(Context.SENSOR_SERVICE));
        // The app is covered (home button): the system pauses the lobby, then resumes it on return.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(lobby);
        // A paused lobby must hold no sensor listener at all.
        assertEquals(0, sensors.getListeners().size());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(lobby);
        assertEquals(1, sensors.getListeners().size());   // the staging build's shake gesture listens again
        // The resume restarts the connectivity probe: its result reaches the process-wide bus before the test ends.
        AppRun.waitFor(() -> false, 3);
    }

    /**
     * This fails with "no <text>" when nothing matches; otherwise it clicks the first match found.
     */
    static void clickText(View view, String text) {
        View found = find(view, text);
        assertNotNull("no " + text, found);
        found.performClick();
    }

    /**
     * The search is depth-first and checks the view itself before its children, so the first match
     * in child order wins. contentEquals compares the whole CharSequence, so a text that merely
     * contains the wanted one does not match. A view that is not a ViewGroup ends the loop through
     * the instanceof test in its condition.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void signInAndOutFromSettings() throws Exception {
        FragmentActivity lobby = lobby("tv-settings");
        AppRun.click(lobby, "SETTINGS");
        assertTrue(AppRun.waitFor(() -> AppRun.describe(lobby).contains("Sign in with your TV provider"), 10));
        // The search covers the settings dialog's whole decor view, because the option is found by
        // its text rather than by an id.
        clickText(dialog(lobby).getWindow().getDecorView(), "Sign in with your TV provider");
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).size() == 2, 5));
        Dialog signIn = AppRun.dialogs(lobby).get(1).getDialog();
        AppRun.press(signIn.findViewById(R.id.tv_start_tve_flow_button));
        assertTrue(AppRun.waitFor(() -> signIn.findViewById(R.id.tve_clientless_code) != null, 10));
        // The code is read as soon as its view exists; unlike code(), no length check comes first.
        BackendServer.activate(((TextView) signIn.findViewById(R.id.tve_clientless_code)).getText().toString());
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty(), 15));

        AppRun.click(lobby, "SETTINGS");
        assertTrue(AppRun.waitFor(() -> AppRun.describe(lobby).contains("Sign out"), 10));
        // After sign-in, settings must offer "Sign out". Signing out must then bring "Sign in with
        // your TV provider" back.
        clickText(dialog(lobby).getWindow().getDecorView(), "Sign out");
        assertTrue(AppRun.waitFor(() -> AppRun.describe(lobby).contains("Sign in with your TV provider"), 10));

        dialog(lobby).dismiss();
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty(), 5));
        AppRun.click(lobby, "Robo Rangers: Magnet Mountain");
        assertTrue(AppRun.waitFor(() -> !AppRun.dialogs(lobby).isEmpty(), 5));
        assertTrue(AppRun.dialogs(lobby).get(0) instanceof MoreEpisodesDialogFragment);
        // getNextStartedActivity takes the oldest started intent not yet read. null here therefore
        // also shows that neither the settings sign-in nor the sign-out started an activity, and
        // that the episode is locked again.
        assertEquals(null, shadowOf(lobby).getNextStartedActivity());
    }

    @Test
    public void getANewCodeStartsTheSignInAgainWithAnotherCode() throws Exception {
        FragmentActivity lobby = lobby("tv-reload");
        AppRun.click(lobby, "Robo Rangers: Magnet Mountain");
        assertTrue(AppRun.waitFor(() -> !AppRun.dialogs(lobby).isEmpty(), 5));
        AppRun.press(dialog(lobby).findViewById(R.id.tv_start_tve_flow_button));
        assertTrue(AppRun.waitFor(() -> code(lobby).length() == 6, 10));
        String first = code(lobby);

        // The reload control must replace the six-character code with a different one. The poll
        // rejects a code equal to the first.
        dialog(lobby).findViewById(R.id.tve_clientless_reload).performClick();
        assertTrue(AppRun.waitFor(() -> code(lobby).length() == 6 && !code(lobby).equals(first), 10));
        String second = code(lobby);

        // Only the code on screen signs the TV in.
        BackendServer.activate(second);
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty(), 15));
        // Activating the second code alone must close the dialogs and start playback; the first
        // code is never activated.
        assertEquals(TVVideoActivity.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
    }
}
