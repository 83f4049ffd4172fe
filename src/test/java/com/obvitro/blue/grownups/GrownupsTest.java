/*
 * Drives the TV app from its lobby through the grown-ups dialogs under Robolectric and checks what
 * they show and do: the settings dialog before and after a provider sign-in, the support and
 * closed-captioning texts, the legal tabs and their load error, and the way dialogs hand sounds to
 * the sound manager. Each test launches the app, waits until the lobby has rows and no dialog,
 * then clicks an item of the preferences row. It then locates views by their visible text through
 * the recursive find helpers, with top taking the last dialog AppRun.dialogs lists. Nearly every
 * check polls through AppRun.waitFor, because the app finishes its work asynchronously.
 */
package com.obvitro.blue.grownups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import backend.BackendServer;

import com.obvitro.blue.AppRun;
import com.obvitro.blue.BackendTest;
import com.obvitro.blue.application.NickApplication;
import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.activities.NickBaseActivity;
import com.obvitro.blue.ui.common.views.legal.NickLegalView;
import com.obvitro.blue.ui.tv.common.models.TVPrefsItem;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.TVCCDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.TVGrownupsDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.TVSupportDialogFragment;

import com.obvitro.olmec.media.sound.NickSound;
import com.obvitro.olmec.media.sound.NickSoundConfig;
import com.obvitro.olmec.media.sound.NickSoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = NickApplication.class, qualifiers = "w960dp-h540dp-land-television")
public class GrownupsTest extends BackendTest {

    /** Starts the app to its lobby and clicks the item of the preferences row ("More"). */
    static FragmentActivity lobbyThen(TVPrefsItem item) throws Exception {
        // Waits until no dialog covers the lobby and its rows exist, so the click is not made on a
        // lobby that is still starting up.
        FragmentActivity lobby = AppRun.launch();
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty() && !AppRun.rows(lobby).isEmpty(), 30));
        // The enum constant's name, such as SETTINGS or LEGAL, is the text AppRun.click is given.
        AppRun.click(lobby, item.name());
        return lobby;
    }

    /** The shown dialog's view with the given text (or null). */
    static View find(FragmentActivity activity, String text) {
        // Searches the dialogs in the order AppRun.dialogs lists them and returns the first match
        // found under any dialog's decor view, so if two dialogs show the same text the
        // earlier-listed one wins.
        for (DialogFragment dialog : AppRun.dialogs(activity)) {
            View found = find(dialog.getDialog().getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Matches only a TextView whose whole text equals the target, compared as a CharSequence,
        // so a label that merely contains the target, such as "Support" inside a longer line, does
        // not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first in child order; the instanceof test in the loop condition keeps non-groups
        // from being cast, so a leaf that is not a match ends the loop at once and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Treats the last listed dialog as the topmost and returns null when none is shown; callers
     * that chain getDialog() on the result assume a dialog is present.
     */
    static DialogFragment top(FragmentActivity activity) {
        List<DialogFragment> dialogs = AppRun.dialogs(activity);
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }

    @Test
    public void settingsOpensTheGrownupsDialogWithVersionMenuAndTheProviderLogoWhenSignedIn() throws Exception {
        // Called before the launch, so the app starts against this backend setup.
        AppRun.tveOnline("tv-grownups");
        FragmentActivity lobby = lobbyThen(TVPrefsItem.SETTINGS);
        assertTrue(AppRun.waitFor(() -> find(lobby, "Sign in with your TV provider") != null, 30));
        String screen = AppRun.describe(lobby);
        System.out.println("--- settings\n" + screen);
        assertTrue(top(lobby) instanceof TVGrownupsDialogFragment);
        // The describe output is an indented text dump; these four lines must appear
        // consecutively, in this order, each with two leading spaces.
        assertTrue(screen, screen.contains("  Sign in with your TV provider\n  Support\n  Closed captioning contact\n  Version 1.0\n"));
        // While signed out, the logo and the signed-in label are INVISIBLE rather than GONE, so
        // they keep their place in the layout.
        assertEquals(View.INVISIBLE, top(lobby).getDialog().findViewById(R.id.tv_grownups_provider_logo).getVisibility());
        assertEquals(View.INVISIBLE, top(lobby).getDialog().findViewById(R.id.tv_grownups_signed_in_text_view).getVisibility());

        // signed in (the sign-in flow itself: TveLockedContentTest), the dialog reads "Signed in with" and the provider's logo
        AppRun.press(find(lobby, "Sign in with your TV provider"));
        // The sign-in dialog stacks above the settings dialog, so from here top returns the
        // sign-in dialog.
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).size() == 2, 5));
        Dialog signIn = top(lobby).getDialog();
        AppRun.press(signIn.findViewById(R.id.tv_start_tve_flow_button));
        assertTrue(AppRun.waitFor(() -> signIn.findViewById(R.id.tve_clientless_code) != null, 10));
        // The code the sign-in dialog shows is passed to BackendServer.activate, which completes
        // the sign-in on the backend side; the next wait then expects every dialog to close.
        BackendServer.activate(((TextView) signIn.findViewById(R.id.tve_clientless_code)).getText().toString());
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty(), 15));
        // Settings is opened again so the dialog is built afresh with the signed-in state.
        AppRun.click(lobby, TVPrefsItem.SETTINGS.name());
        assertTrue(AppRun.waitFor(() -> find(lobby, "Sign out") != null
                && top(lobby).getDialog().findViewById(R.id.tv_grownups_provider_logo).getVisibility() == View.VISIBLE, 10));
        String signedIn = AppRun.describe(lobby);
        System.out.println("--- signed in\n" + signedIn);
        assertTrue(signedIn, signedIn.contains("  Signed in with\n"));
    }

    @Test
    public void supportAndClosedCaptioningShowTheirTexts() throws Exception {
        FragmentActivity lobby = lobbyThen(TVPrefsItem.SETTINGS);
        assertTrue(AppRun.waitFor(() -> find(lobby, "Support") != null, 10));
        AppRun.press(find(lobby, "Support"));
        assertTrue(AppRun.waitFor(() -> top(lobby) instanceof TVSupportDialogFragment, 10));
        System.out.println("--- support\n" + AppRun.describe(lobby));
        assertNotNull(find(lobby, "Need help? Visit the help center of your TV provider or write to the support team from the Settings screen."));

        // Dismissing the support dialog must leave the grown-ups dialog underneath as top before
        // the next press looks inside it.
        top(lobby).dismiss();
        assertTrue(AppRun.waitFor(() -> top(lobby) instanceof TVGrownupsDialogFragment, 10));
        AppRun.press(find(lobby, "Closed captioning contact"));
        // The body text may be set after the dialog appears, so the wait covers both the dialog's
        // type and its exact text.
        assertTrue(AppRun.waitFor(() -> top(lobby) instanceof TVCCDialogFragment
                && ((TextView) top(lobby).getDialog().findViewById(R.id.tv_cc_body_text)).getText().toString().equals(
                "Closed captioning: turn captions on from the player controls, or in the system accessibility settings of your TV."), 20));
        System.out.println("--- cc\n" + AppRun.describe(lobby));
    }

    @Test
    public void legalTabsFetchTheirPagesWhenFocused() throws Exception {
        FragmentActivity lobby = lobbyThen(TVPrefsItem.LEGAL);
        assertTrue(AppRun.waitFor(() -> find(lobby, "Recent Changes") != null, 10));
        // The same WebView serves every tab, so each check reads the latest loadDataWithBaseURL
        // call its shadow recorded.
        WebView page = ((NickLegalView) top(lobby).getDialog().findViewById(R.id.legal_view)).getWebView();
        String[][] tabs = {{"Privacy Policy", "<h1>Privacy Policy</h1>"}, {"Terms of Use", "<h1>End User License Agreement</h1>"},
                {"Arbitration FAQ", "<h1>Arbitration FAQ</h1>"}, {"Recent Changes", "<h1>Recent Changes</h1>"}};
        for (String[] tab : tabs) {
            // Focusing a tab, not clicking it, is what fetches its page; requestFocus must return
            // true, and the tab's title is the failure message.
            assertTrue(tab[0], find(lobby, tab[0]).requestFocus());
            // Each page is recognised by its heading; the Terms of Use tab's page is headed End
            // User License Agreement.
            assertTrue(tab[0], AppRun.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                    && shadowOf(page).getLastLoadDataWithBaseURL().data.contains(tab[1]), 20));
            // After a successful load the error view stays GONE.
            assertEquals(View.GONE, top(lobby).getDialog().findViewById(R.id.tv_legal_error_view).getVisibility());
        }
    }

    @Test
    public void aLegalPageThatFailsToLoadShowsTheError() throws Exception {
        // The eula page is made unavailable before launch, and the finally block makes it
        // available again so later tests on the same backend are not affected.
        BackendServer.legalPageAvailable("eula", false);
        try {
            FragmentActivity lobby = lobbyThen(TVPrefsItem.LEGAL);
            assertTrue(AppRun.waitFor(() -> find(lobby, "Terms of Use") != null, 10));
            find(lobby, "Terms of Use").requestFocus();
            assertTrue(AppRun.waitFor(() -> top(lobby).getDialog().findViewById(R.id.tv_legal_error_view).getVisibility() == View.VISIBLE, 20));
        } finally {
            BackendServer.legalPageAvailable("eula", true);
        }
    }

    @Test
    public void dialogsHandTheirSoundToTheSoundManagerWhichFollowsTheSoundSettings() throws Exception {
        FragmentActivity lobby = AppRun.launch();
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty() && !AppRun.rows(lobby).isEmpty(), 30));
        AudioManager audio = (AudioManager) lobby.getSystemService(Context.AUDIO_SERVICE);
        // Keeps the audio focus request made so far, so a different request object afterwards
        // proves a new request was made.
        Object resumed = shadowOf(audio).getLastAudioFocusRequest();
        AppRun.click(lobby, TVPrefsItem.SETTINGS.name());
        assertTrue(AppRun.waitFor(() -> top(lobby) instanceof TVGrownupsDialogFragment, 10));
        // the shown dialog asked the app's sound manager to play its sound, which first takes the audio focus
        assertNotSame(resumed, shadowOf(audio).getLastAudioFocusRequest());

        // a music sound: the app's manager (both settings off in the configuration) plays nothing,
        // a manager with the settings on plays it
        NickSound music = new NickSound();
        // The sound's resource id and channel are set by reflection, giving a MUSIC sound with
        // resource id 7.
        Field resId = NickSound.class.getDeclaredField("resId"), channel = NickSound.class.getDeclaredField("channel");
        resId.setAccessible(true);
        channel.setAccessible(true);
        resId.set(music, 7);
        channel.set(music, NickSound.SoundChannel.MUSIC);
        // Registers a 60000 ms entry with no preparation delay for the data source sound-7, the
        // same "sound-" + resId path the factory below builds, so a shadow player can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("sound-7"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created from here on; this list is how the test sees whether
        // a manager played anything.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Reads the activity's own sound manager from its soundManager field by reflection.
        Field appManager = NickBaseActivity.class.getDeclaredField("soundManager");
        appManager.setAccessible(true);
        ((NickSoundManager) appManager.get(lobby)).enqueueSound(music);
        // A condition that is never true makes waitFor run out its full limit of 1, giving the
        // manager time to act before the empty check.
        AppRun.waitFor(() -> false, 1);
        assertTrue(players.isEmpty());

        // A second manager with both configuration flags true, the test's AudioManager, null as
        // its fourth argument, and a factory that builds each player on "sound-" + resId, which is
        // sound-7 for this music sound.
        NickSoundManager on = new NickSoundManager(lobby, new NickSoundConfig(true, true), audio, null, (context, sound) -> {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource("sound-" + sound.getResId());
            return player;
        });
        // resumeSounds is called before enqueueing; the wait then expects exactly one player,
        // created and playing.
        on.resumeSounds();
        on.enqueueSound(music);
        assertTrue(AppRun.waitFor(() -> players.size() == 1 && players.get(0).isPlaying(), 10));
        // pauseSounds stops the player immediately, and the check runs without waiting.
        on.pauseSounds();
        assertFalse(players.get(0).isPlaying());
    }
}
