/*
 * Opens nicktv deep links the way the system does, by resolving a VIEW intent through the manifest
 * and building the activity it names, then checks what that activity leads to. A known item starts
 * TVVideoActivity with the item and campaign. An unknown type or id shows TVErrorDialogFragment,
 * whose button opens the lobby. A locked item while signed out leads from the player's error to
 * the unlock flow. Content arrives from BackendServer asynchronously, so each step waits with
 * AppRun.waitFor.
 */
package com.obvitro.blue.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.obvitro.blue.AppRun;
import com.obvitro.blue.BackendTest;
import com.nick.android.nick.tv.R;
import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.ui.tv.error.fragments.TVErrorDialogFragment;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVBaseLoadingScreenDialogFragment;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;
import com.obvitro.olmec.rest.models.NickContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * BackendTest supplies the server on the fixed port the app's settings use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NickApplication.class, qualifiers = "w960dp-h540dp-land-television")
public class DeeplinkTest extends BackendTest {

    /** Opens the deep link as the system does: the VIEW intent resolved through the manifest. */
    public static FragmentActivity open(String uri) throws Exception {
        // Wi-Fi is set first so the app sees a connected network when the activity starts.
        AppRun.onWifi();
        // BROWSABLE is added as a link from a browser carries it, and the activity class comes
        // from the resolved info rather than being named here.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return (FragmentActivity) Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(FragmentActivity.class), view).setup().get();
    }

    @Test
    public void deepLinkStartsThePlayerForTheItem() throws Exception {
        // The loading dialog shows first; the link activity finishes once it has started the
        // player, and xrs=promo reaches it as the reporting campaign.
        FragmentActivity activity = open("nicktv://content?type=episode&itemId=sp101&xrs=promo");
        System.out.println("--- deeplink\n" + AppRun.describe(activity));
        assertTrue(AppRun.dialogs(activity).get(0) instanceof TVBaseLoadingScreenDialogFragment);
        assertTrue(AppRun.waitFor(activity::isFinishing, 30));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(TVVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("sp101", ((NickContent) player.getParcelableExtra("VideoActivityModel.nickContent")).id());
        assertEquals("promo", player.getStringExtra("TVVideoActivity.reporting_campaign"));
    }

    @Test
    public void unknownTypeOrIdShowsTheFetchFailedErrorWhoseButtonOpensTheLobby() throws Exception {
        // A type the app does not handle and an item id that does not exist both end in the same
        // fetch-failed error.
        for (String uri : new String[] {"nicktv://content?type=movie&itemId=sp101", "nicktv://content?type=clip&itemId=nope"}) {
            FragmentActivity activity = open(uri);
            assertTrue(uri, AppRun.waitFor(() -> !AppRun.dialogs(activity).isEmpty()
                    && AppRun.dialogs(activity).get(0) instanceof TVErrorDialogFragment, 30));
            System.out.println("--- " + uri + "\n" + AppRun.describe(activity));
            // press re-enables ButterKnife's debounce flag first, so a flag left by an earlier
            // test cannot swallow the click.
            AppRun.press(AppRun.dialogs(activity).get(0).getDialog().findViewById(R.id.tv_error_button_dismiss));
            assertEquals(TVMainLobbyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void lockedItemWhileSignedOutGoesToTheUnlockFlow() throws Exception {
        // Starts the TV-provider component with its own device id, so sp201 is opened while signed
        // out.
        AppRun.tveOnline("tv-deeplink");
        FragmentActivity activity = open("nicktv://content?type=episode&itemId=sp201");
        assertTrue(AppRun.waitFor(activity::isFinishing, 30));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("sp201", ((NickContent) player.getParcelableExtra("VideoActivityModel.nickContent")).id());
        // Robolectric only records started activities, so the player is built from the recorded
        // intent here.
        FragmentActivity video = Robolectric.buildActivity(TVVideoActivity.class, player).setup().get();
        // Gives the player's SurfaceViews a surface, as the window system would, before waiting
        // for its error dialog.
        AppRun.surfaceCreated(video);
        // the player's sign-in-required error, whose sign-in starts the unlock flow (its sign-in screen)
        assertTrue(AppRun.waitFor(() -> !AppRun.dialogs(video).isEmpty(), 30));
        Dialog error = AppRun.dialogs(video).get(0).getDialog();
        assertEquals("Your TV provider does not include this content.", ((TextView) error.findViewById(R.id.tv_error_message)).getText().toString());
        // Confirm opens a second dialog above the error; the wait looks there for the button that
        // starts the TV-provider flow.
        AppRun.press(error.findViewById(R.id.tv_error_button_confirm));
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(video).size() == 2
                && AppRun.dialogs(video).get(1).getDialog().findViewById(R.id.tv_start_tve_flow_button) != null, 10));
    }
}
