/*
 * Prepares an episode through AndroidPlayerContext against a local HttpServer that serves a player
 * config, a media feed, a mediagen document and an HLS playlist. The player config names the feed
 * and mediagen URLs on this server with a {uri} placeholder. The mediagen text is rewritten so its
 * renditions point back here. Tests check the prepared item and its first rendition, and that
 * dropped results can be collected while the context lives on. They also check that a failed
 * player-config fetch does not prevent a later preparation.
 */
package com.quadafen.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertSame;

import com.quadafen.android.auth.AuthBridge;
import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.content.MediaFeedParsingTest;
import com.quadafen.android.player.exo.ExoPreparedRendition;
import com.quadafen.android.player.model.MGID;
import com.quadafen.android.player.model.VMNContentItem;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Prepares an episode as the app does (AndroidPlayerContext.prepareSession) against a local stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class ContentPreparationTest {
    private HttpServer server;
    private String base;
    /**
     * When true, every request under /pmt/ gets 503 with no body.
     */
    private boolean playerConfigDown;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The port is known before start because create already binds the socket.
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        String playerConfig = "{\"config\":{\"feed\":\"" + base + "feed?uri={uri}\",\"mediaGen\":\"" + base + "mediagen?uri={uri}\"}}";
        // A context path matches by prefix, so any request under /pmt/ lands here.
        server.createContext("/pmt/", exchange -> {
            if (playerConfigDown) {
                // Length -1 sends headers with no body.
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
            } else {
                answer(exchange, playerConfig);
            }
        });
        answer("/feed", MediaFeedParsingTest.MRSS);
        answer("/mediagen", MediaFeedParsingTest.MEDIAGEN.replace("http://localhost/", base));
        // A finished playlist with two segments of 10 and 20 seconds.
        answer("/clip-1.m3u8", "#EXTM3U\n#EXTINF:10,\na.ts\n#EXTINF:20,\nb.ts\n#EXT-X-ENDLIST\n");
        // Every context is registered before start. With no executor set, handlers run one at a
        // time on the server's own thread.
        server.start();
    }

    private void answer(String path, String body) {
        server.createContext(path, exchange -> answer(exchange, body));
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        // Closing the exchange after writing ends the response.
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Overrides getPlayerResources so the player config service base is /pmt/ on this server. The
     * resources are created on first use and kept in playerResources.
     */
    private AndroidPlayerContext playerContext() {
        return new AndroidPlayerContext(RuntimeEnvironment.getApplication(), "ad-id",
                AuthBridge.NO_BRIDGE, 16) {
            @Override public PlayerResources getPlayerResources() {
                if (playerResources == null) {
                    playerResources = new AndroidPlayerResources(getAppContext().getResources(), "ad-id", "test") {
                        @Override public String playerConfigServiceUrlBase() {
                            return base + "pmt/";
                        }
                    };
                }
                return playerResources;
            }
        };
    }

    private static PreparedContentItem<ExoPreparedRendition> prepareEpisode(AndroidPlayerContext context) {
        // Builds a session for one episode MGID, then starts its preparation.
        return context.prepareSession(
                context.buildSession(MGID.make("mgid:arc:episode:nick.com:ep-1"), "app", false).build());
    }

    @Test
    public void prepareSessionLoadsItemAndPreparesFirstClip() throws Exception {
        PreparedContentItem.Data<ExoPreparedRendition> data = prepareEpisode(playerContext()).getData().get();
        VMNContentItem item = data.getContentItem();
        assertEquals("Episode 1", item.getTitle().get());
        assertEquals(2, item.getClips().size());
        assertSame(item.getClip(0), data.getPreparedClip());
        ExoPreparedRendition rendition = data.getPreparedRendition();
        assertEquals(URI.create(base + "clip-1.m3u8"), rendition.getRendition().getSource());
        // Position 0 ms means playback is prepared to start from the beginning.
        assertEquals(0L, rendition.getPreparedPosition(TimeUnit.MILLISECONDS));
    }

    /** Prepares an episode and closes its instrumentation session, as the player does at its first frame. */
    private static PreparedContentItem<ExoPreparedRendition> playEpisode(AndroidPlayerContext context) {
        PreparedContentItem<ExoPreparedRendition> prepared = prepareEpisode(context);
        prepared.getData().get();
        // Finds the instrumentation session tied to this preparation and closes it.
        context.getInstrumentationSessionFinder().sessionFor(prepared).get().close();
        return prepared;
    }

    private static void awaitCollection(WeakReference<?> reference) throws InterruptedException {
        // Up to 100 rounds of idling the main looper, requesting GC and sleeping 20 ms, about 2 s
        // in all. It stops as soon as the referent is cleared, since System.gc is only a request.
        for (int i = 0; i < 100 && reference.get() != null; i++) {
            ShadowLooper.idleMainLooper();
            System.gc();
            Thread.sleep(20);
        }
    }

    @Test
    public void aDroppedPreparedEpisodeIsCollected() throws Exception {
        AndroidPlayerContext context = playerContext();
        // Only a weak reference to the prepared result is kept.
        WeakReference<PreparedContentItem<?>> prepared = new WeakReference<>(playEpisode(context));
        awaitCollection(prepared);
        assertNull(prepared.get());
        assertNotNull(context.getInstrumentationService()); // the service stays reachable through the wait
    }

    @Test
    public void aDroppedEpisodeItemIsCollected() throws Exception {
        AndroidPlayerContext context = playerContext();
        // Only a weak reference to the content item is kept.
        WeakReference<VMNContentItem> item = new WeakReference<>(playEpisode(context).getData().get().getContentItem());
        awaitCollection(item);
        assertNull(item.get());
        assertNotNull(context.contentPreloadController.get()); // the controller stays reachable through the wait
    }

    @Test
    public void anEpisodeLoadsOnceThePlayerConfigServiceIsBackAfterAFailure() throws Exception {
        AndroidPlayerContext context = playerContext();
        playerConfigDown = true;
        try {
            // With the config service answering 503, the test expects get to throw a
            // RuntimeException.
            prepareEpisode(context).getData().get();
            fail();
        } catch (RuntimeException expected) {
        }

        playerConfigDown = false;
        // The same context is expected to fetch the config again rather than keep the earlier
        // failure.
        assertEquals("Episode 1", prepareEpisode(context).getData().get().getContentItem().getTitle().get());
    }
}
