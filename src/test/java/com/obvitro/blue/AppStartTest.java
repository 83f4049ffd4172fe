package com.obvitro.blue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVBaseLoadingScreenDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app as its users do (NickApplication, then the launcher activity of the manifest) on the
 * back-end stand-in, and prints what the screen shows: the README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NickApplication.class, qualifiers = "w960dp-h540dp-land-television")
public class AppStartTest extends BackendTest {

    @Test
    public void startsToTheLobbyRows() throws Exception {
        FragmentActivity lobby = AppRun.launch();
        List<DialogFragment> first = new ArrayList<>();
        assertTrue(AppRun.describe(lobby), AppRun.waitFor(() -> first.addAll(AppRun.dialogs(lobby)), 5));
        System.out.println("--- start\n" + AppRun.describe(lobby));
        assertTrue(first.get(0) instanceof TVBaseLoadingScreenDialogFragment);

        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty() && !AppRun.rows(lobby).isEmpty(), 30));
        String screen = AppRun.describe(lobby);
        System.out.println("--- lobby\n" + screen);
        assertFalse(AppRun.rows(lobby).get(0).getAdapter().size() == 0);
        assertTrue(screen, screen.contains("Robo Rangers"));
    }
}
