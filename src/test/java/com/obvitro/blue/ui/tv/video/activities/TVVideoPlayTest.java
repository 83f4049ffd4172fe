package com.obvitro.blue.ui.tv.video.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.AppRun;
import com.obvitro.blue.BackendTest;
import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.video.adapters.BaseRelatedTrayAdapter;
import com.obvitro.olmec.common.models.NickTVRating;
import com.obvitro.olmec.rest.models.NickContent;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.receiver.doubleclick.DoubleClickStaticAdWebView;
import com.quadafen.android.bento.vo.AppConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowBuild;

/** Playing from the lobby: the video activity, its player on the stand-ins, related tray, controls, captions, ads, errors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NickApplication.class, qualifiers = "w960dp-h540dp-land-television")
public class TVVideoPlayTest extends BackendTest {

    private static FragmentActivity lobby(String title) throws Exception {
        // the TV-provider component is a process-wide singleton: start it afresh for this test's app
        AppRun.tveOnline("tv-player");
        // A TV has no touch screen, so its windows are never in touch mode (Robolectric's native graphics start them in it).
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        FragmentActivity lobby = AppRun.launch();
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(lobby).isEmpty() && AppRun.describe(lobby).contains(title), 30));
        return lobby;
    }

    /** Starts the video activity that the activity asked for, and lets the window give it its video surface. */
    private static TVVideoActivity start(FragmentActivity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(TVVideoActivity.class.getName(), intent.getComponent().getClassName());
        if (!from.isFinishing()) {
            // The player covers the activity: the system pauses and stops it, and hides its window (a lobby card's marquee stops drawing).
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(from);
            from.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
        TVVideoActivity video = Robolectric.buildActivity(TVVideoActivity.class, intent).setup().get();
        AppRun.surfaceCreated(video);
        return video;
    }

    /** Opens the lobby, clicks the item with this title and plays it. */
    private static TVVideoActivity play(String title) throws Exception {
        FragmentActivity lobby = lobby(title);
        AppRun.click(lobby, title);
        return start(lobby);
    }

    private static long playheadMs(TVVideoActivity video) {
        return video.videoPlayer.getCurrentContentItem().isPresent()
                ? video.videoPlayer.getPosition().asAbsolute(video.videoPlayer.getCurrentContentItem().get()).getPosition(TimeUnit.MILLISECONDS)
                : -1;
    }

    private static String playing(TVVideoActivity video) {
        return video.videoPlayer.getCurrentContentItem().isPresent() ? video.videoPlayer.getCurrentContentItem().get().getMgid().asString() : "";
    }

    private static boolean playingFrom(TVVideoActivity video, long ms) {
        return playheadMs(video) > ms && video.videoPlayer.willPlayWhenReady();
    }

    private static com.obvitro.blue.ui.video.activities.mvp.VideoActivityModel model(TVVideoActivity video) throws Exception {
        Field model = com.obvitro.blue.ui.common.activities.NickBaseActivity.class.getDeclaredField("model");
        model.setAccessible(true);
        return (com.obvitro.blue.ui.video.activities.mvp.VideoActivityModel) model.get(video);
    }

    /** Seeks the current item to 1.5 s before its end. */
    private static void seekNearTheEnd(TVVideoActivity video) {
        video.videoPlayer.setPosition(video.videoPlayer.getCurrentContentItem().get().getEndPosition().get()
                .asAbsolute(video.videoPlayer.getCurrentContentItem().get()).add(-1500, TimeUnit.MILLISECONDS));
    }

    /** Plays this item until the start of its first clip has put focus on the seek bar, as it does. */
    private static TVVideoActivity playFocused(String title) throws Exception {
        TVVideoActivity video = play(title);
        View seekBar = video.findViewById(com.obvitro.olmec.R.id.controls_progress_bar);
        assertTrue(AppRun.waitFor(() -> playingFrom(video, 500) && seekBar.isFocused(), 30));
        return video;
    }

    @SuppressWarnings("unchecked")
    private static List<NickContent> tray(TVVideoActivity video) throws Exception {
        RecyclerView tray = (RecyclerView) video.findViewById(R.id.tv_related_tray);
        Field items = BaseRelatedTrayAdapter.class.getDeclaredField("items");
        items.setAccessible(true);
        return new ArrayList<>((List<NickContent>) items.get(tray.getAdapter()));
    }

    private static String texts(View view) {
        if (view instanceof com.quadafen.android.player.plugin.captions.model.RootRectangle) {
            return android.text.TextUtils.join("\n", ((com.quadafen.android.player.plugin.captions.model.RootRectangle) view).getText()) + "\n";
        }
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void playsAFreeEpisodeFromTheLobbyAndLeavesToIt() throws Exception {
        TVVideoActivity video = play("Robo Rangers: Power Up");
        assertTrue(AppRun.waitFor(() -> playingFrom(video, 1000), 30));
        assertEquals("mgid:arc:episode:standin.local:rr101", playing(video));
        assertEquals("Watch more Robo Rangers on Nick", ((TextView) video.findViewById(R.id.video_player_tune_in)).getText().toString());
        long before = playheadMs(video);
        AppRun.waitFor(() -> false, 1);
        assertTrue(playheadMs(video) > before);
        video.finish();
        assertTrue(video.isFinishing());
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Started on its own task (as a deep link starts it), leaving opens the lobby.
        new TVVideoActivity.Launcher().startActivity(video, model(video).getCurrentVideoNickContent(),
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, null);
        TVVideoActivity alone = start(video);
        alone.finish();
        assertEquals(TVMainLobbyActivity.class.getName(),
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void relatedTrayAutoplaysTheNextFreeItemAndClosesAtTheEnd() throws Exception {
        TVVideoActivity video = play("Robo Rangers: Beat Bot");
        List<NickContent> related = model(video).getRelatedTrayContentCollection();
        assertTrue(AppRun.waitFor(() -> playingFrom(video, 500) && !related.isEmpty(), 30));
        assertFalse(tray(video).contains(model(video).getCurrentVideoNickContent()));
        List<NickContent> tray = new ArrayList<>(related);
        for (NickContent item : tray) {
            assertEquals("robo-rangers", item.seriesUrlKey());
        }
        boolean skipped = false;
        boolean unrated = false;
        int current = tray.indexOf(model(video).getCurrentVideoNickContent());
        while (true) {
            int next = current + 1;
            while (next < tray.size() && tray.get(next).authRequired()) {
                next++;
                skipped = true;
            }
            seekNearTheEnd(video);
            if (next >= tray.size()) {
                assertTrue(AppRun.waitFor(video::isFinishing, 30));
                break;
            }
            String expected = tray.get(next).id();
            assertTrue(expected, AppRun.waitFor(() -> playing(video).endsWith(":" + expected) && playingFrom(video, 0), 30));
            // an unrated item shows no rating, not the one before it
            boolean nextUnrated = tray.get(next).rating() == NickTVRating.UNRATED;
            unrated |= nextUnrated;
            assertEquals(expected, nextUnrated,
                    ((android.widget.ImageView) video.findViewById(R.id.video_player_tv_rating)).getDrawable() == null);
            current = next;
        }
        assertTrue(skipped);
        assertTrue(unrated);
    }

    @Test
    public void relatedTrayLoadsItsNextPageAtItsEnd() throws Exception {
        TVVideoActivity video = play("Best Sky Chases");
        List<NickContent> related = model(video).getRelatedTrayContentCollection();
        assertTrue(AppRun.waitFor(() -> related.size() == 10, 30));
        RecyclerView tray = (RecyclerView) video.findViewById(R.id.tv_related_tray);
        tray.smoothScrollToPosition(tray.getAdapter().getItemCount() - 1);
        assertTrue(AppRun.waitFor(() -> related.size() == 14, 30));
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.matches(".*/related.*[?&]start=10\\b.*")));

        // the item that played before the page came is back in the tray once the next one is chosen
        assertTrue(AppRun.waitFor(() -> playingFrom(video, 500), 30));
        NickContent first = model(video).getCurrentVideoNickContent();
        assertFalse(tray(video).contains(first));
        seekNearTheEnd(video);
        assertTrue(AppRun.waitFor(() -> {
            try {
                return tray(video).contains(first);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 30));
    }

    /** Keeps what the app publishes on its media session (Robolectric's session service is a proxy that keeps nothing). */
    @Implements(MediaSession.class)
    public static class PublishedMetadata extends ShadowMediaSession {
        static volatile MediaMetadata last;
        @RealObject private MediaSession real;

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            last = metadata;
            reflector(SessionReflector.class, real).setMetadata(metadata);
        }
    }

    @ForType(MediaSession.class)
    public interface SessionReflector {
        @Direct
        void setMetadata(MediaMetadata metadata);
    }

    /** Fresco's native memory chunks, held on the heap: the JVM has no native image pipeline library. */
    @Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk", isInAndroidSdk = false)
    public static class HeapMemoryChunk {
        private static final java.util.TreeMap<Long, byte[]> CHUNKS = new java.util.TreeMap<>();
        private static long next = 1 << 20;

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static synchronized long nativeAllocate(int size) {
            long address = next;
            CHUNKS.put(address, new byte[size]);
            next += size + 16;
            return address;
        }

        @Implementation
        protected static synchronized void nativeFree(long address) {
            CHUNKS.remove(address);
        }

        private static synchronized java.util.Map.Entry<Long, byte[]> at(long address) {
            return CHUNKS.floorEntry(address);
        }

        @Implementation
        protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
            System.arraycopy(at(address).getValue(), (int) (address - at(address).getKey()), array, offset, count);
        }

        @Implementation
        protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
            System.arraycopy(array, offset, at(address).getValue(), (int) (address - at(address).getKey()), count);
        }

        @Implementation
        protected static void nativeMemcpy(long dest, long src, int count) {
            System.arraycopy(at(src).getValue(), (int) (src - at(src).getKey()), at(dest).getValue(), (int) (dest - at(dest).getKey()), count);
        }

        @Implementation
        protected static byte nativeReadByte(long address) {
            return at(address).getValue()[(int) (address - at(address).getKey())];
        }
    }

    // Fresco decodes the Now Playing image into a reused bitmap, which only Robolectric's native graphics honour.
    @Config(shadows = {PublishedMetadata.class, HeapMemoryChunk.class}, instrumentedPackages = "com.facebook.imagepipeline.memory")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void dpadSeeksAndPausesAndNowPlayingShowsTheItem() throws Exception {
        TVVideoActivity video = playFocused("Robo Rangers: Power Up");
        // The remote's keys on the focused seek bar: 10 s forward or back each.
        for (int keyCode : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MEDIA_REWIND,
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent.KEYCODE_DPAD_LEFT}) {
            long before = playheadMs(video);
            boolean forward = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
            AppRun.key(video, keyCode);
            assertTrue(KeyEvent.keyCodeToString(keyCode), AppRun.waitFor(
                    () -> forward ? playheadMs(video) >= before + 10_000 : playheadMs(video) <= before - 5_000, 10));
        }
        // Back across the act boundary, on the live ad network: the earlier act's slot plays again, then the act. The
        // controls have hidden meanwhile: the first key brings them back (focus on the seek bar), the next seeks.
        com.quadafen.android.player.model.VMNContentItem item = video.videoPlayer.getCurrentContentItem().get();
        long act2 = item.getClipStartPosition(1).getPosition(TimeUnit.MILLISECONDS);
        video.videoPlayer.setPosition(item.getClipStartPosition(1).add(3000, TimeUnit.MILLISECONDS));
        assertTrue(AppRun.waitFor(() -> playingFrom(video, act2 + 3500), 30));
        AppRun.key(video, KeyEvent.KEYCODE_DPAD_LEFT);
        AppRun.key(video, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(AppRun.waitFor(() -> playheadMs(video) < act2, 10));
        long back = playheadMs(video);
        assertTrue(AppRun.waitFor(() -> playingFrom(video, back + 1000) && playheadMs(video) < act2, 30));
        AppRun.key(video, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(AppRun.waitFor(() -> !video.videoPlayer.willPlayWhenReady(), 10));
        // The core player takes the pause on its own thread: the playhead stops, and stays.
        long[] last = {-2};
        assertTrue(AppRun.waitFor(() -> last[0] == (last[0] = playheadMs(video)), 10));
        AppRun.waitFor(() -> false, 2);
        assertEquals(last[0], playheadMs(video));

        // Now Playing: the session shows the item's title, then its image as well.
        assertTrue(AppRun.waitFor(() -> PublishedMetadata.last != null && PublishedMetadata.last.getBitmap(MediaMetadata.METADATA_KEY_ART) != null, 30));
        assertEquals("Power Up", PublishedMetadata.last.getString(MediaMetadata.METADATA_KEY_TITLE));
    }

    @Test
    public void remoteMovesDownIntoTheTrayAlongItAndPlaysACard() throws Exception {
        TVVideoActivity video = playFocused("Robo Rangers: Power Up");
        List<NickContent> related = model(video).getRelatedTrayContentCollection();
        assertTrue(AppRun.waitFor(() -> !related.isEmpty(), 30));
        // The controls sit at the foot of the screen, above the tray.
        int[] at = new int[2];
        video.findViewById(com.obvitro.olmec.R.id.controls_progress_bar).getLocationInWindow(at);
        assertTrue(at[1] > video.getWindow().getDecorView().getHeight() / 2);
        RecyclerView trayView = (RecyclerView) video.findViewById(R.id.tv_related_tray);
        AppRun.key(video, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(trayView.isFocused());
        // A locked card shows its lock, a free one none.
        List<NickContent> tray = tray(video);
        boolean locked = false;
        for (int i = 0; i < trayView.getChildCount(); i++) {
            View lock = trayView.getChildAt(i).findViewById(R.id.related_tray_play_lock_image_view);
            boolean authRequired = tray.get(trayView.getChildAdapterPosition(trayView.getChildAt(i))).authRequired();
            assertEquals(authRequired, lock.isShown() && lock.getWidth() > 0 && ((android.widget.ImageView) lock).getDrawable() != null);
            locked |= authRequired;
        }
        assertTrue(locked);
        // Along the tray to a free card, which CENTER plays.
        BaseRelatedTrayAdapter<?> adapter = (BaseRelatedTrayAdapter<?>) trayView.getAdapter();
        for (int i = 0; i == 0 || tray.get(adapter.getHighlightedItemPosition()).authRequired(); i++) {
            assertTrue(i < tray.size());
            AppRun.key(video, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        String expected = tray.get(adapter.getHighlightedItemPosition()).id();
        AppRun.key(video, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(expected, AppRun.waitFor(() -> playing(video).endsWith(":" + expected) && playingFrom(video, 0), 30));
    }

    @Test
    public void ccButtonTurnsCaptionsOn() throws Exception {
        TVVideoActivity video = playFocused("Robo Rangers: Power Up");
        // Up from the seek bar to the CC button, which the remote's CENTER presses.
        AppRun.key(video, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(video.findViewById(com.obvitro.olmec.R.id.controls_closed_captions_selector).isFocused());
        AppRun.key(video, KeyEvent.KEYCODE_DPAD_CENTER);
        // The captions plugin opens the TV's captioning settings, where the user turns captions on.
        assertEquals(android.provider.Settings.ACTION_CAPTIONING_SETTINGS, shadowOf(video).getNextStartedActivity().getAction());
        shadowOf((android.view.accessibility.CaptioningManager) video.getSystemService(android.content.Context.CAPTIONING_SERVICE)).setEnabled(true);
        View captions = video.findViewById(com.obvitro.olmec.R.id.captions_root);
        assertTrue(AppRun.waitFor(() -> texts(captions).trim().length() > 0, 30));
    }

    @Test
    public void ccButtonOnFireTvShowsTheInstructionsAndResumesAfter() throws Exception {
        ShadowBuild.setManufacturer("Amazon");
        ShadowBuild.setModel("AFTMM");
        TVVideoActivity video = playFocused("Robo Rangers: Power Up");
        AppRun.key(video, KeyEvent.KEYCODE_DPAD_UP);
        AppRun.key(video, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(AppRun.waitFor(() -> !AppRun.dialogs(video).isEmpty() && !video.videoPlayer.willPlayWhenReady(), 10));
        // Whole sentences, with the app's name.
        String shown = AppRun.describe(video);
        assertTrue(shown, shown.contains(" " + video.getString(R.string.app_name_raw) + ":") && !shown.matches("(?s).*[%$].*"));
        video.dialogManager.dismiss(NickTVDialogId.TV_ENABLE_CC.dialog());
        assertTrue(AppRun.waitFor(() -> AppRun.dialogs(video).isEmpty() && video.videoPlayer.willPlayWhenReady(), 10));
    }

    @Test
    public void adCountsDownAndContentResumes() throws Exception {
        BackendServer.testAds(true);
        TVVideoActivity video;
        try {
            video = play("Robo Rangers: Power Up");
        } finally {
            BackendServer.testAds(false);
        }
        TextView remaining = (TextView) video.findViewById(R.id.tv_video_player_ads_view);
        assertTrue(AppRun.waitFor(() -> remaining.getText().length() > 0 && remaining.isShown(), 30));
        String first = remaining.getText().toString();
        assertTrue(AppRun.waitFor(() -> !remaining.getText().toString().equals(first), 10));
        assertTrue(remaining.getText().toString().compareTo(first) < 0);
        assertTrue(remaining.isShown());
        assertTrue(AppRun.waitFor(() -> playingFrom(video, 1000), 30));
        assertFalse(remaining.isShown());
    }

    /** A static display ad unit (300x250, its own key value "pos=top") as a layout of the lobby declares it. */
    private static DoubleClickStaticAdWebView displayAd(FragmentActivity lobby) {
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.size, "300x250").addAttribute(R.attr.keyValues, "pos=top").build();
        DoubleClickStaticAdWebView ad = new DoubleClickStaticAdWebView(lobby, attrs);
        ((ViewGroup) lobby.findViewById(android.R.id.content)).addView(ad);
        return ad;
    }

    @Test
    public void displayAdInALayoutLeavesItWhileDisplayAdsAreOffOrTheAppConfigIsNotLoaded() throws Exception {
        FragmentActivity lobby = lobby("Robo Rangers: Power Up");
        Facade bento = Facade.getInstance();
        assertTrue(AppRun.waitFor(() -> bento.getAppConfig() != null, 30));
        // The stand-in's app config turns display ads off.
        DoubleClickStaticAdWebView off = displayAd(lobby);
        assertTrue(AppRun.waitFor(() -> off.getParent() == null, 5));

        // As before the app config has loaded.
        AppConfig config = bento.getAppConfig();
        bento.setAppConfig(null);
        DoubleClickStaticAdWebView early;
        try {
            early = displayAd(lobby);
        } finally {
            bento.setAppConfig(config);
        }
        assertTrue(AppRun.waitFor(() -> early.getParent() == null, 5));
    }

    @Test
    public void displayAdInALayoutShowsAtItsSizeWithItsOwnKeyValues() throws Exception {
        FragmentActivity lobby = lobby("Robo Rangers: Power Up");
        Facade bento = Facade.getInstance();
        assertTrue(AppRun.waitFor(() -> bento.getAppConfig() != null, 30));
        // An app config with display ads on.
        boolean disabled = bento.getAppConfig().disableDisplayAds;
        bento.getAppConfig().disableDisplayAds = false;
        DoubleClickStaticAdWebView ad;
        try {
            ad = displayAd(lobby);
        } finally {
            bento.getAppConfig().disableDisplayAds = disabled;
        }
        AppRun.waitFor(() -> false, 1);
        assertTrue(ad.isShown());
        View container = ad.findViewById(R.id.ad_container);
        assertEquals((int) (300 * lobby.getResources().getDisplayMetrics().density), container.getLayoutParams().width);
        String page = shadowOf((android.webkit.WebView) ad.findViewById(R.id.ad_web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("scale(1.0, 1.0)"));
        // Its key values name no category or excluded category that the ad unit did not give.
        String version = lobby.getString(R.string.bento_android_version);
        assertTrue(page, page.contains("pos=top;") && !page.contains("excl_cat=" + version) && !page.contains("category=" + version));
    }

    /**
     * Plays an episode, then lets autoplay go on to the next free item of its related tray, under
     * this id. The player's view, and its error slate, are up before that item's player config.
     */
    private static TVVideoActivity autoplayInto(String id) throws Exception {
        TVVideoActivity video = play("Robo Rangers: Beat Bot");
        List<NickContent> related = model(video).getRelatedTrayContentCollection();
        assertTrue(AppRun.waitFor(() -> playingFrom(video, 500) && !related.isEmpty(), 30));
        int next = related.indexOf(model(video).getCurrentVideoNickContent()) + 1;
        while (related.get(next).authRequired()) {
            next++;
        }
        Field idField = related.get(next).getClass().getDeclaredField("id");
        idField.setAccessible(true);
        idField.set(related.get(next), id);
        seekNearTheEnd(video);
        return video;
    }

    @Test
    public void configurationErrorShowsTheSlateAndStops() throws Exception {
        // An item that the back end no longer has (the player config answers with a site error slate).
        TVVideoActivity video = autoplayInto("gone1");
        TextView slate = (TextView) video.findViewById(com.obvitro.olmec.R.id.error_slate);
        assertTrue(AppRun.waitFor(() -> slate.getVisibility() == View.VISIBLE, 60));
        assertEquals(video.getString(com.quadafen.android.R.string.config_context_error), slate.getText().toString());
        assertFalse(video.videoPlayer.willPlayWhenReady());
    }

    @Test
    public void locationErrorShowsItsSlateAndStops() throws Exception {
        // The back end answers the player config of this item ("Behind the Clouds") with a location error slate.
        TVVideoActivity video = autoplayInto("spv3");
        TextView slate = (TextView) video.findViewById(com.obvitro.olmec.R.id.error_slate);
        assertTrue(AppRun.waitFor(() -> slate.getVisibility() == View.VISIBLE, 60));
        assertEquals(video.getString(com.quadafen.android.R.string.config_location_error), slate.getText().toString());
        assertFalse(video.videoPlayer.willPlayWhenReady());
    }
}
