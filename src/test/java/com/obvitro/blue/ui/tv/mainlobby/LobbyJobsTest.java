/*
 * Launches the lobby against BackendServer and checks its jobs: the loading screen, the rows and
 * their paging, featured cards, show and category pages, error screens, the terms dialog and the
 * reaction to a lost network. The helpers find rows, items, dialogs and the browse fragment in the
 * live activity. open() follows a card click into a new TVMainLobbyActivity, since Robolectric
 * does not start activities on its own. network() and withFailingBackend() replace the server that
 * listens on port 18080 and then assign a fresh one to the shared server field. Their callers rely
 * on a running server afterwards.
 */
package com.obvitro.blue.ui.tv.mainlobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v17.leanback.app.BrowseSupportFragment;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.nick.android.nick.tv.R;
import com.obvitro.blue.AppRun;
import com.obvitro.blue.BackendTest;
import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.ui.tv.common.views.TVVideoFeaturedCardView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.TVBalaNotificationDialogFragment;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVBaseLoadingScreenDialogFragment;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickProperty;
import com.obvitro.olmec.rest.models.NickPropertyTheme;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The lobby's jobs from the launcher intent on the back-end stand-in: loading screen, rows, featured card, show page, category hub, terms, network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NickApplication.class, qualifiers = "w960dp-h540dp-land-television")
public class LobbyJobsTest extends BackendTest {

    /**
     * The loading screen is itself a dialog, so an empty dialog list together with a filled Videos
     * row means the lobby is ready. row() is called twice because && stops at the first null.
     */
    private static FragmentActivity lobby() throws Exception {
        FragmentActivity lobby = AppRun.launch();
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty() && row(lobby, "Videos") != null
                && row(lobby, "Videos").getAdapter().size() > 0, 30));
        return lobby;
    }

    /**
     * Rows without a header item are skipped, and the first row whose header name equals the given
     * one wins. The method returns null while no such row exists, which lets polls ask again.
     */
    private static ListRow row(FragmentActivity activity, String header) {
        for (ListRow row : AppRun.rows(activity)) {
            if (row.getHeaderItem() != null && header.equals(row.getHeaderItem().getName())) {
                return row;
            }
        }
        return null;
    }

    /**
     * The result is a copy taken at call time, so items the adapter appends later do not show up
     * in it.
     */
    private static List<Object> items(ListRow row) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < row.getAdapter().size(); i++) {
            items.add(row.getAdapter().get(i));
        }
        return items;
    }

    private static BrowseSupportFragment browse(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BrowseSupportFragment) {
                return (BrowseSupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * isInstance also accepts subclasses, and the first matching dialog in list order is returned.
     * The method returns null when none matches.
     */
    private static DialogFragment dialog(FragmentActivity activity, Class<?> type) {
        for (DialogFragment dialog : AppRun.dialogs(activity)) {
            if (type.isInstance(dialog)) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Both halves of the key press are sent, so a dialog reacting to either the down or the up
     * event sees a full back press.
     */
    private static void pressBack(DialogFragment dialog) {
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Chooses the card on the Shows row and starts the activity that this asks for, as the system would. */
    private static FragmentActivity open(FragmentActivity lobby, String title) throws Exception {
        AppRun.click(lobby, title);
        Intent next = shadowOf(lobby).getNextStartedActivity();
        // Show and category cards reopen TVMainLobbyActivity with a new intent, and that intent is
        // started by hand from what the shadow recorded.
        assertEquals(TVMainLobbyActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(TVMainLobbyActivity.class, next).setup().get();
        // && binds tighter than ||. The wait therefore ends either when Full Episodes has items or
        // when any dialog appears, so pages that fail are returned as well.
        assertTrue(AppRun.waitFor(() -> row(page, "Full Episodes") != null && row(page, "Full Episodes").getAdapter().size() > 0
                || !AppRun.dialogs(page).isEmpty(), 30));
        return page;
    }

    /** The TV loses (or gets back) its network: Wi-Fi goes, and with it every server, the connectivity probe's too. */
    private static void network(boolean connected) throws Exception {
        if (connected) {
            // Reconnecting starts a fresh server on the same port and turns Wi-Fi back on.
            // Disconnecting stops the shared server and clears every network.
            server = BackendServer.start(18080);
            AppRun.onWifi();
        } else {
            server.stop();
            wifiOff();
        }
        // The broadcast tells the app's receivers that connectivity changed, in both directions.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static void wifiOff() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Wi-Fi, mobile and the active network are all cleared, so the app can find no network of
        // any kind.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Stands in for a back end that answers nothing but the connectivity probe while the body runs. */
    private static void withFailingBackend(ThrowingRunnable body) throws Exception {
        // The shared server must stop first to free port 18080. Backlog 0 lets HttpServer use the
        // system default.
        server.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18080), 0);
        failing.createContext("/", ex -> {
            // Only /generate_204 gets a 204, so the connectivity probe still reports a network.
            // Every other path gets 503, and -1 sends no body.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/generate_204") ? 204 : 503, -1);
            ex.close();
        });
        failing.start();
        try {
            body.run();
        } finally {
            failing.stop(0);
            server = BackendServer.start(18080);
        }
    }

    /**
     * Runnable cannot throw checked exceptions, and the bodies call AppRun.launch and waitFor,
     * which declare them.
     */
    private interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void loadingScreenStaysForItsMinimumTimeAndBackClosesTheApp() throws Exception {
        FragmentActivity lobby = AppRun.launch();
        View content = lobby.findViewById(R.id.content_fragment_container);
        // rows arrive while the clock stands still: the loading screen waits for its minimum time
        for (int i = 0; i < 300 && (row(lobby, "Videos") == null || row(lobby, "Videos").getAdapter().size() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(dialog(lobby, TVBaseLoadingScreenDialogFragment.class));
        // The rows are already loaded, yet the content stays INVISIBLE under the loading screen.
        // It turns VISIBLE only once the dialog has gone.
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty(), 5));
        assertEquals(View.VISIBLE, content.getVisibility());

        FragmentActivity again = AppRun.launch();
        pressBack(dialog(again, TVBaseLoadingScreenDialogFragment.class));
        // isFinishing is asserted right after the key press, with no wait, for a second launch
        // still on its loading screen.
        assertTrue(again.isFinishing());
    }

    @Test
    public void lobbyRowsComeFromTheBackEndWithoutRepeatingFeaturedItems() throws Exception {
        FragmentActivity lobby = lobby();
        String screen = AppRun.describe(lobby);
        // The printed description also serves as the assertion message inside the loop below.
        System.out.println("--- lobby\n" + screen);
        Set<String> featured = new HashSet<>();
        for (Object item : items(row(lobby, "Featured"))) {
            featured.add(((NickContent) item).id());
        }
        assertFalse(featured.isEmpty());
        for (String header : new String[] {"Full Episodes", "Videos"}) {
            assertFalse(header, items(row(lobby, header)).isEmpty());
            for (Object item : items(row(lobby, header))) {
                // Featured items are compared by id, so an episode or video shown on the Featured
                // row must not appear again on Full Episodes or Videos.
                assertFalse(screen, featured.contains(((NickContent) item).id()));
            }
        }
        // Only properties whose type name is SERIES are counted; other properties on the Shows row
        // are ignored.
        assertEquals(3, items(row(lobby, "Shows")).stream().filter(p -> ((NickProperty) p).type().name().equals("SERIES")).count());
    }

    @Test
    public void selectingNearARowsEndLoadsItsNextPage() throws Exception {
        FragmentActivity lobby = lobby();
        // The count is taken before selecting so that earlier second-page requests, such as those
        // made while loading, do not count.
        long pages = secondPages();
        for (String header : new String[] {"Full Episodes", "Videos"}) {
            ListRow row = row(lobby, header);
            assertEquals(10, row.getAdapter().size());
            // the remote moves the selection to the eighth card of the row
            browse(lobby).getRowsSupportFragment().setSelectedPosition(AppRun.rows(lobby).indexOf(row), false, new ListRowPresenter.SelectItemViewHolderTask(7));
            assertTrue(header, AppRun.waitFor(() -> row.getAdapter().size() == 11, 30));
        }
        // One second-page request is expected per row, so two in all.
        assertEquals(pages + 2, secondPages());
    }

    private static long secondPages() {
        // The logged requests are matched as text. \b stops the pattern at "start=10", so a
        // request with start=100 is not counted.
        return BackendServer.requests().stream().filter(r -> r.matches(".*content-collection.*[?&]start=10\\b.*")).count();
    }

    @Test
    public void everyRowFailingShowsTheCantLoadErrorOrTheNoConnectionErrorOffline() throws Exception {
        withFailingBackend(() -> {
            FragmentActivity lobby = AppRun.launch();
            assertTrue(AppRun.waitFor(() -> AppRun.describe(lobby).contains("The shows could not be loaded"), 30));
            // Besides the error text, none of the rows with ids 10, 30 or 40 may be present.
            assertTrue(AppRun.rows(lobby).stream().noneMatch(r -> r.getId() == 10 || r.getId() == 30 || r.getId() == 40));

            FragmentActivity offline = AppRun.launch();
            // Wi-Fi goes off after this second launch has started, and the same failing back end
            // must then yield the no-connection text instead.
            wifiOff();
            assertTrue(AppRun.waitFor(() -> AppRun.describe(offline).contains("There is no internet connection."), 30));
        });
    }

    /**
     * Whether the page's row lists each of the data set's items of the type (episode, video) that belong to the show or
     * category (urlKey, in the data set's "shows" or "categories"), and no other; featured ones that its entry names may be left out.
     */
    private static boolean listsItsItems(JsonObject data, FragmentActivity page, String header, String list, String urlKey, String type) {
        // featured holds the ids listed in the matching entry's "featured" array. all holds the
        // items of the given type: for "shows" those whose series equals urlKey, otherwise those
        // whose tags contain urlKey. shown holds the row's ids, or nothing if the row is missing.
        // The test passes when shown ⊆ all and shown ⊇ all minus featured. With all {a,b,c} and
        // featured {c}, the shown sets {a,b} and {a,b,c} pass, while {a} and {a,b,d} fail.
        Set<String> featured = new HashSet<>(), all = new HashSet<>(), shown = new HashSet<>();
        for (JsonElement entry : data.getAsJsonArray(list)) {
            if (urlKey.equals(entry.getAsJsonObject().get("urlKey").getAsString())) {
                entry.getAsJsonObject().getAsJsonArray("featured").forEach(id -> featured.add(id.getAsString()));
            }
        }
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (type.equals(item.get("type").getAsString()) && (list.equals("shows") ? urlKey.equals(item.get("series").getAsString())
                    : item.getAsJsonArray("tags").contains(new JsonPrimitive(urlKey)))) {
                all.add(item.get("id").getAsString());
            }
        }
        for (Object item : row(page, header) == null ? new ArrayList<>() : items(row(page, header))) {
            shown.add(((NickContent) item).id());
        }
        Set<String> required = new HashSet<>(all);
        required.removeAll(featured);
        return all.containsAll(shown) && shown.containsAll(required);
    }

    /** Whether the stand-in was asked for the header image of that show or category, in the aspect ratio the page asks for. */
    private static boolean headerImageRequested(FragmentActivity page, String urlKey, int aspectRatio) throws InterruptedException {
        // The aspect ratio is a string resource, so the expected path follows the page's own
        // configuration. startsWith tolerates a query string after ".png".
        String header = "GET /images/properties/" + urlKey + "/header/" + page.getString(aspectRatio) + ".png";
        return AppRun.waitFor(() -> BackendServer.requests().stream().anyMatch(r -> r.startsWith(header)), 10);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showCardOpensTheShowPageWithEachOfItsItems() throws Exception {
        FragmentActivity page = open(lobby(), "Robo Rangers");
        System.out.println("--- show page\n" + AppRun.describe(page));
        // The show page carries model type 11 and the show's theme. The "#" is stripped so the
        // color matches with or without it.
        assertEquals(11, ((TVMainLobbyActivity) page).getModelTypeExtra());
        NickPropertyTheme theme = ((TVMainLobbyActivity) page).getPropertyThemeExtra();
        assertNotNull(theme);
        assertEquals("D93A3A", theme.themeBackgroundColorHex().replace("#", ""));
        JsonObject data = AppRun.dataSet();
        // The rows fill in asynchronously, hence the poll. The screen description becomes the
        // failure message.
        assertTrue(AppRun.describe(page), AppRun.waitFor(() -> listsItsItems(data, page, "Full Episodes", "shows", "robo-rangers", "episode")
                && listsItsItems(data, page, "Videos", "shows", "robo-rangers", "video"), 10));
        assertTrue(headerImageRequested(page, "robo-rangers", R.string.tv_header_property_space_property_image_aspect_ratio));
    }

    @Test
    public void failingShowPageShowsItsError() throws Exception {
        FragmentActivity lobby = lobby();
        // The third property of the Shows row is used. Its urlKey with "-gone" appended is only
        // answered with 503 by the failing server.
        NickProperty show = (NickProperty) items(row(lobby, "Shows")).get(2);
        withFailingBackend(() -> {
            new TVMainLobbyActivity.Launcher().startActivity(lobby, 11, show.urlKey() + "-gone", show.theme());
            FragmentActivity page = Robolectric.buildActivity(TVMainLobbyActivity.class, shadowOf(lobby).getNextStartedActivity()).setup().get();
            assertTrue(AppRun.waitFor(() -> AppRun.describe(page).contains("This page could not be loaded"), 30));
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoryCardOpensTheHubOfThatCategoryWithEachOfItsItems() throws Exception {
        FragmentActivity hub = open(lobby(), "Comedy");
        System.out.println("--- category hub\n" + AppRun.describe(hub));
        // The category hub carries model type 12 and urlKey "comedy". Its items are matched by tag
        // rather than by series.
        assertEquals(12, ((TVMainLobbyActivity) hub).getModelTypeExtra());
        assertEquals("comedy", ((TVMainLobbyActivity) hub).getModelUrlKeyExtra());
        JsonObject data = AppRun.dataSet();
        assertTrue(AppRun.describe(hub), AppRun.waitFor(() -> listsItsItems(data, hub, "Full Episodes", "categories", "comedy", "episode")
                && listsItsItems(data, hub, "Videos", "categories", "comedy", "video"), 10));
        assertTrue(headerImageRequested(hub, "comedy", R.string.tv_header_category_hub_property_image_aspect_ratio));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSelectedFeaturedCardShowsItsDescriptionAboveItsShowTitle() throws Exception {
        FragmentActivity lobby = lobby();
        List<TVVideoFeaturedCardView> selected = new ArrayList<>();
        assertTrue(AppRun.waitFor(() -> {
            // The list is cleared on every poll because selectedFeaturedCards appends to it. The
            // poll waits for exactly one selected featured card.
            selected.clear();
            return selectedFeaturedCards(lobby.getWindow().getDecorView(), selected) == 1;
        }, 5));
        TextView title = selected.get(0).findViewById(R.id.title_text);
        TextView content = selected.get(0).findViewById(R.id.content_text);
        assertEquals(View.VISIBLE, content.getVisibility());
        // y grows downward, so title_text must end at or above the top of content_text. The
        // message shows both numbers.
        assertTrue(title.getY() + title.getHeight() + " > " + content.getY(), title.getY() + title.getHeight() <= content.getY());
    }

    /**
     * The view itself is checked before its children. The count returned includes anything already
     * in found, which is why the caller clears the list first.
     */
    private static int selectedFeaturedCards(View view, List<TVVideoFeaturedCardView> found) {
        if (view instanceof TVVideoFeaturedCardView && view.isSelected()) {
            found.add((TVVideoFeaturedCardView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            selectedFeaturedCards(((ViewGroup) view).getChildAt(i), found);
        }
        return found.size();
    }

    /** The user last accepted the terms on that day (MM/dd/yyyy), before the terms' date in the stand-in's data. */
    private static long acceptedTermsOn(String day) throws Exception {
        // The day is parsed with the default time zone at midnight. The same millis are stored
        // under the preference key and returned, so callers can compare against them.
        long millis = new java.text.SimpleDateFormat("MM/dd/yyyy").parse(day).getTime();
        new NickSharedPrefManager(RuntimeEnvironment.getApplication()).setAppPreference("bala.terms.last.accepted.time", millis);
        return millis;
    }

    @Test
    public void newerTermsShowTheTermsDialogAndAcceptRecordsIt() throws Exception {
        NickSharedPrefManager prefs = new NickSharedPrefManager(RuntimeEnvironment.getApplication());
        long acceptedBefore = acceptedTermsOn("11/01/2026");
        FragmentActivity lobby = AppRun.launch();
        assertTrue(AppRun.waitFor(() -> dialog(lobby, TVBalaNotificationDialogFragment.class) != null, 30));
        String screen = AppRun.describe(lobby);
        System.out.println("--- terms\n" + screen);
        assertTrue(screen, screen.contains("We updated our Privacy Policy"));

        DialogFragment terms = dialog(lobby, TVBalaNotificationDialogFragment.class);
        AppRun.press(terms.getDialog().findViewById(R.id.bala_accept_updates_button));
        // The preference is read right after the press, with no wait, and must now be later than
        // the stored day.
        long accepted = prefs.getAppPreference("bala.terms.last.accepted.time", Long.class);
        assertTrue(accepted > acceptedBefore);
        assertTrue(AppRun.waitFor(() -> dialog(lobby, TVBalaNotificationDialogFragment.class) == null, 5));
        assertFalse(lobby.isFinishing());
    }

    @Test
    public void backOnTheTermsDialogClosesTheLobby() throws Exception {
        acceptedTermsOn("11/01/2026");
        FragmentActivity lobby = AppRun.launch();
        assertTrue(AppRun.waitFor(() -> dialog(lobby, TVBalaNotificationDialogFragment.class) != null, 30));
        pressBack(dialog(lobby, TVBalaNotificationDialogFragment.class));
        assertTrue(lobby.isFinishing());
    }

    @Test
    public void theFirstRunOnlyRecordsTheTermsDate() throws Exception {
        FragmentActivity lobby = lobby();
        assertTrue(new NickSharedPrefManager(RuntimeEnvironment.getApplication()).containsAppPreference("bala.terms.last.accepted.time"));
        // waitFor with a condition that is never true returns false after its full wait. This line
        // therefore pauses for 2 and then requires that no terms dialog is shown.
        assertTrue(AppRun.waitFor(() -> false, 2) || dialog(lobby, TVBalaNotificationDialogFragment.class) == null);
    }

    @Test
    public void lostConnectionShowsItsErrorAndClosingItAfterRecoveryReloadsTheRows() throws Exception {
        FragmentActivity lobby = lobby();
        network(false);
        assertTrue(AppRun.waitFor(() -> AppRun.describe(lobby).contains("The internet connection was lost."), 10));
        network(true);
        // The result is ignored; this only lets the app notice the restored network while the
        // error stays up.
        AppRun.waitFor(() -> false, 3);
        DialogFragment lost = AppRun.dialogs(lobby).get(0);
        ListRow before = row(lobby, "Videos");
        // before holds the old row object. The poll below requires a different Videos row object
        // with items, so the rows must be built anew rather than kept.
        AppRun.press(lost.getDialog().findViewById(R.id.tv_error_button_dismiss));
        // closing the error sets the rows up again and loads them
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty() && row(lobby, "Videos") != null
                && row(lobby, "Videos") != before && row(lobby, "Videos").getAdapter().size() > 0, 30));
    }
}
