/*
 * Exercises the content API client end to end against a loopback HTTP server. setUp starts the
 * server on a free port with one handler, answer, which logs each request as method, raw path,
 * query and body into requests. It replies with the JSON mapped to the path in answers, or with
 * 404 and an empty object when none is mapped. A dynamic proxy stands in for NickApiConfig and
 * returns the map value named after each called method, so every URL the client builds points at
 * this server. Each test fills answers, builds a module, calls performTask, and checks both the
 * parsed model and the exact request lines logged.
 */
package com.obvitro.olmec.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvitro.olmec.bala.BalaNotifierDataRepo;
import com.obvitro.olmec.bala.BalaNotifierUtilImpl;
import com.obvitro.olmec.common.models.NickTVRating;
import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.rest.bala.NickApiBalaNotification;
import com.obvitro.olmec.rest.cache.NickApiCacheModule;
import com.obvitro.olmec.rest.cache.NickApiCacheModuleFactory;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.exceptions.NickApiException;
import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiHttpPolicies;
import com.obvitro.olmec.rest.http.ImmediateRetryPolicy;
import com.obvitro.olmec.rest.http.NickApiRetryPolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;
import com.obvitro.olmec.rest.http.converters.ConverterFactory;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;
import com.obvitro.olmec.rest.http.parsers.ParserFactory;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentCollectionQueryParams;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;
import com.obvitro.olmec.rest.models.NickContentType;
import com.obvitro.olmec.rest.models.NickImageAspectRatio;
import com.obvitro.olmec.rest.models.NickPropertyItems;
import com.obvitro.olmec.rest.models.NickPropertySelection;
import com.obvitro.olmec.rest.models.NickSearchQueryParams;
import com.obvitro.olmec.rest.tasks.GetNewBalaNotificationTask;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelData;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelModule;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelModuleFactory;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The content API client against a loopback HTTP server that answers per path and logs requests. */
@RunWith(RobolectricTestRunner.class)
public class NickApiClientTest {

    /**
     * Stopped in tearDown, so each test gets its own server on a new port.
     */
    private HttpServer server;
    private String base;
    /**
     * Keyed by raw path only: the query string plays no part in the lookup, so
     * "/api/v2/items?start=0" and "/api/v2/items" get the same reply. Each test fills it before
     * its first request.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Synchronized because the handler appends from the server's pool threads while the test
     * thread reads. Entries look like "GET /path?query body".
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Counts hits on /slow so that only the first one is delayed.
     */
    private final AtomicInteger slowHits = new AtomicInteger();
    private NickSharedPrefManager prefs;
    private NickApiTimeTravelModule timeTravel;
    /**
     * Replaced on every module(...) call. The cache test reads the one created for its own module.
     */
    private Cache cache;
    /**
     * Read at the time sharedAttributes runs, so a test that swaps it through withVideoPath must
     * do so before building its module.
     */
    private NickApiConfig config;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A pool is needed so the 2500 ms sleep on the first /slow request does not hold up the
        // retried request. With the default executor, handlers run one at a time on the dispatcher
        // thread.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::answer);
        server.start();
        // The trailing slash lets the config paths below be joined without a leading slash.
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        prefs = new NickSharedPrefManager(RuntimeEnvironment.getApplication());
        timeTravel = NickApiTimeTravelModuleFactory.create(prefs);
        // Keys are NickApiConfig method names. An unmapped method returns null, which the proxy
        // turns into a NullPointerException when that method returns a primitive.
        Map<String, Object> values = new HashMap<>();
        values.put("baseApiUrl", base);
        values.put("apiKey", "key1");
        values.put("contentCollectionUrlPath", "api/v2/items");
        values.put("contentCollectionSearchUrlPath", "api/search");
        values.put("contentCollectionSearchApiKey", "searchKey");
        values.put("propertyItemsUrlPath", "api/v2/property");
        values.put("propertySelectionUrlPath", "api/v2/selection");
        values.put("propertySelectionUrlKey", "all-shows");
        values.put("videoUrlPath", "api/v2/video");
        // The legal and image settings are full URLs built on base rather than paths joined to
        // baseApiUrl.
        values.put("privacyPolicyUrl", base + "legal/privacy");
        values.put("balaNotificationDateUrl", base + "legal/terms-date");
        values.put("balaNotificationMessageUrl", base + "legal/terms");
        values.put("baseImageUrl", base + "images/");
        values.put("videoMGIDTemplate", "mgid:test:video:{videoId}");
        values.put("episodeMGIDTemplate", "mgid:test:episode:{episodeId}");
        // Boxed as Integer and unboxed by the proxy if the interface method returns int.
        values.put("supportedMaxFeaturedItemCount", 5);
        values.put("isInitialized", true);
        values.put("isHydraApiUsed", false);
        // The handler ignores args and answers by method name alone.
        config = (NickApiConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NickApiConfig.class}, (proxy, method, args) -> values.get(method.getName()));
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        // The raw path keeps percent-encoding, so keys in answers must use the encoded form.
        String path = exchange.getRequestURI().getRawPath();
        // The body is read before logging so that a POST's JSON can be appended to its line. An
        // empty body adds no suffix.
        byte[] body = readAll(exchange);
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery())
                + (body.length > 0 ? " " + new String(body, StandardCharsets.UTF_8) : ""));
        // The first /slow request is answered only after 2500 ms, which the timeout tests expect
        // to outlast NickApiTimeoutPolicy(1). Later hits answer at once, so a retry can succeed.
        if (path.equals("/slow") && slowHits.incrementAndGet() == 1) {
            // An interrupt only cuts the sleep short; the response is still sent.
            try {
                Thread.sleep(2500);
            } catch (InterruptedException ignored) {
            }
        }
        String json = answers.get(path);
        // An unmapped path still gets a parseable "{}" body, but with status 404, so the client
        // sees an error status.
        byte[] out = (json == null ? "{}" : json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // Passing the exact length gives a fixed-length response that matches the bytes written
        // below.
        exchange.sendResponseHeaders(json == null ? 404 : 200, out.length);
        // Closing the body stream ends the exchange.
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        // Reads the request body to end of stream.
        return com.google.common.io.ByteStreams.toByteArray(exchange.getRequestBody());
    }

    /**
     * Each call builds a new OkHttpClient with a new 1 MiB Cache in the same "api" directory under
     * the app cache dir. The cache field keeps only the last one.
     */
    private NickApiSynchronousModule module(NickApiHttpPolicies policies) {
        OkHttpClient client = new OkHttpClient();
        cache = new Cache(new File(RuntimeEnvironment.getApplication().getCacheDir(), "api"), 1024 * 1024);
        client.setCache(cache);
        // The given policies are the module's defaults for every call it makes.
        return new NickApiSynchronousModuleImpl(sharedAttributes(client), policies);
    }

    private SharedAttributes sharedAttributes(OkHttpClient client) {
        // The converters use parsers made from the same config the proxy answers.
        return new SharedAttributes(client, config, timeTravel,
                ConverterFactory.create(ParserFactory.create(config)), new LocaleCodeProvider());
    }

    private NickApiSynchronousModule module() {
        // Uses the default policies of an empty builder.
        return module(NickApiHttpPolicies.builder().build());
    }

    @Test
    public void contentCollectionSendsQueryAndParsesItems() throws NickApiException {
        // Of the three results, the second has an empty id. The test expects it to be left out,
        // which leaves the episode and the video.
        answers.put("/api/v2/items", "{\"meta\":{\"start\":0,\"rows\":2,\"totalCount\":5,\"moreItems\":true,\"status\":\"ok\"},"
                + "\"results\":[{\"id\":\"e1\",\"urlKey\":\"ep-1\",\"seriesUrlKey\":\"show-a\",\"title\":\"Episode 1\","
                + "\"type\":\"episode\",\"rating\":\"TV-Y\",\"duration\":\"00:22:10\",\"authRequired\":true,"
                + "\"season\":{\"seasonNumber\":1,\"id\":\"s1\"},\"episodeNumber\":3,\"categoryTags\":[\"fun\"],"
                + "\"images\":[{\"type\":\"Thumbnail\",\"assets\":[{\"url\":\"" + base + "images/e1.jpg\",\"aspectRatio\":\"16x9\",\"width\":640,\"height\":360}]}],"
                + "\"parameters\":{\"k\":\"v\"}},{\"id\":\"\",\"urlKey\":\"no-id\"},{\"id\":\"v1\",\"urlKey\":\"vid-1\",\"type\":\"video\"}]}");
        NickContentCollectionResponse response = module().getContentCollection(NickContentCollectionQueryParams.builder()
                .types(Arrays.asList("episode", "video")).seriesUrlKey("show-a").orderBy("Date")
                .excludeIds(Arrays.asList("e9", "e8")).start(0).rows(2)).performTask();

        // The client fixes the parameter order, not the caller: apiKey, series, types, excludeIds,
        // start, rows, orderBy, unlike the order of the builder calls. List values are joined with
        // bare commas here, while the search request encodes them as %2C.
        assertEquals("GET /api/v2/items?apiKey=key1&series=show-a&types=episode,video&excludeIds=e9,e8&start=0&rows=2&orderBy=Date",
                requests.get(0));
        assertEquals(5, response.responseMetaData().totalCount());
        assertTrue(response.responseMetaData().moreItems());
        assertEquals(EnumSet.of(NickContentType.EPISODE, NickContentType.VIDEO), response.contentTypes());
        assertEquals(2, response.contentCollection().size());
        NickContent episode = response.contentCollection().get(0);
        assertEquals("ep-1", episode.urlKey());
        // "00:22:10" is expected to lose its zero hours and become "22:10".
        assertEquals("22:10", episode.duration());
        assertEquals(NickTVRating.TV_Y, episode.rating());
        assertTrue(episode.authRequired());
        assertEquals(1, episode.season());
        assertEquals(3, episode.episode());
        assertEquals(Collections.singletonMap("k", "v"), episode.uriParameters());
        // The image URL under baseImageUrl is expected to be reduced to the relative path
        // "e1.jpg".
        assertEquals("e1.jpg", episode.images().normal().get(0).path());
        assertEquals(NickImageAspectRatio.x16x9, episode.images().normal().get(0).aspectRatio());
        assertEquals(640, episode.images().normal().get(0).width());
    }

    @Test
    public void searchUsesSearchKeyAndViacomPaging() throws NickApiException {
        // The response reports page 2 with a page size of 10 out of 25 items.
        answers.put("/api/search", "{\"status\":{\"text\":\"OK\"},\"metadata\":{\"pagination\":{\"page\":2,\"pageSize\":10,\"totalItems\":25}},"
                + "\"data\":{\"items\":[{\"id\":\"mgid:test:video:v7\",\"urlKey\":\"vid-7\",\"entityType\":\"video\",\"title\":\"Clip\","
                + "\"parentEntity\":{\"title\":\"Show A\"},\"duration\":{\"timecode\":\"0:01:05\"}}]}}");
        NickContentCollectionResponse response = module().getContentCollectionByTerm(NickSearchQueryParams.builder()
                .term("show a").types(Arrays.asList("playlist", "video")).page(2).pageSize(10).build()).performTask();

        // Search uses contentCollectionSearchApiKey instead of apiKey. The space is encoded as '+'
        // and the comma as %2C.
        assertEquals("GET /api/search?apiKey=searchKey&q=show+a&types=playlist%2Cvideo&page=2&pageSize=10", requests.get(0));
        // Page 2 of size 10 is expected to map to start 10. With 25 items in total, more remain
        // after that page.
        assertEquals(10, response.responseMetaData().start());
        assertTrue(response.responseMetaData().moreItems());
        assertEquals("OK", response.responseMetaData().status());
        // The id is expected to be cut down to the part that stands for {videoId} in
        // videoMGIDTemplate, here "v7".
        assertEquals("v7", response.contentCollection().get(0).id());
        assertEquals("Show A", response.contentCollection().get(0).seriesTitle());
        // "0:01:05" is expected to become "01:05".
        assertEquals("01:05", response.contentCollection().get(0).duration());
    }

    @Test
    public void propertyItemsAndSelection() throws NickApiException {
        // The zone holds two promos, yet the test expects a single featured item.
        answers.put("/api/v2/property/show-a", "{\"templateType\":\"Featured1\",\"theme\":{\"NickTheme_Background-color\":\"FF8800\"},"
                + "\"zones\":[{\"promos\":[{\"id\":\"e1\",\"urlKey\":\"ep-1\",\"type\":\"episode\"},{\"id\":\"v1\",\"urlKey\":\"vid-1\",\"type\":\"video\"}]}]}");
        answers.put("/api/v2/selection", "[{\"urlKey\":\"show-a\",\"title\":\"Show A\",\"type\":\"series\"},{\"urlKey\":\"fun\",\"title\":\"Fun\",\"type\":\"categoryTag\"}]");
        NickPropertyItems items = module().getPropertyItems("show-a").performTask();
        NickPropertySelection selection = module().getPropertySelection().performTask();

        // The property key is appended to propertyItemsUrlPath, and apiKey goes in the query.
        assertEquals("GET /api/v2/property/show-a?apiKey=key1", requests.get(0));
        assertEquals(1, items.featuredContent().size());
        // The theme colour is expected to gain a '#' prefix.
        assertEquals("#FF8800", items.theme().themeBackgroundColorHex());
        // The selection request puts urlKey before apiKey, the reverse of the other calls.
        assertEquals("GET /api/v2/selection?urlKey=all-shows&apiKey=key1", requests.get(1));
        assertEquals(2, selection.properties().size());
        assertEquals("Fun", selection.properties().get(1).title());
    }

    @Test
    public void legalTextPostAndTimeTravel() throws NickApiException {
        answers.put("/legal/privacy", "{\"articleBlocks\":[{\"content\":\"<p>Privacy</p>\"}]}");
        answers.put("/events", "{\"accepted\":1}");
        // Moves the shared time-travel module to a fixed moment built in the default time zone.
        // Legal requests are then expected to carry useDb=true and a timeTravel parameter.
        timeTravel.travelTo(NickApiTimeTravelData.pastOrFutureTimeFromDate(new Calendar.Builder()
                .setDate(2020, Calendar.MARCH, 4).setTimeOfDay(5, 6, 7).build().getTime()).build());

        // The privacy text is expected to be the content of the first article block.
        assertEquals("<p>Privacy</p>", module().getPrivacyPolicy().performTask());
        // post takes an absolute URL and sends the map as a JSON body.
        Object posted = module().post(base + "events", Collections.singletonMap("event", "play")).performTask();

        // Only the prefix is checked, since the timeTravel value depends on how the moment is
        // formatted.
        assertTrue(requests.get(0).startsWith("GET /legal/privacy?useDb=true&timeTravel="));
        assertTrue(requests.get(1).endsWith(" {\"event\":\"play\"}"));
        // The JSON number 1 must come back as an Integer, because the map is compared with
        // singletonMap("accepted", 1).
        assertEquals(Collections.singletonMap("accepted", 1), posted);
        // Returns time travel to the present. This line is skipped if an assertion above fails.
        timeTravel.travelTo(NickApiTimeTravelData.presentTime());
    }

    @Test
    public void cachedResponsesAreReusedUntilCleared() throws NickApiException {
        answers.put("/api/v2/video", "{\"id\":\"v1\",\"urlKey\":\"vid-1\",\"type\":\"video\"}");
        // With a default cache policy, the second identical GET is expected to be answered from
        // the OkHttp cache.
        NickApiSynchronousModule module = module(NickApiHttpPolicies.builder().defaultCachePolicy(new NickApiCachePolicy(60)).build());
        // Must be created after module(...), because it wraps the cache that call has just stored
        // in the field.
        NickApiCacheModule cacheModule = NickApiCacheModuleFactory.create(cache);

        assertEquals("vid-1", module.getVideoById("v1").performTask().urlKey());
        assertEquals("vid-1", module.getVideoById("v1").performTask().urlKey());
        // Two calls produce only one logged request, so the second came from the cache.
        assertEquals(Collections.singletonList("GET /api/v2/video?apiKey=key1&id=v1"), requests);
        // After clearCache returns true, the same call reaches the server again, which makes 2
        // requests.
        assertTrue(cacheModule.clearCache());
        module.getVideoById("v1").performTask();
        assertEquals(2, requests.size());
    }

    @Test
    public void timeoutWithoutRetryFails() {
        // The stored reply is reached only through the path swap on the next line.
        answers.put("/slow", "{\"id\":\"v1\",\"urlKey\":\"vid-1\"}");
        // getVideoById now requests /slow, whose first hit is delayed.
        config = withVideoPath(config, "slow");
        try {
            // With NO_RETRY, the timeout on the delayed first hit is expected to surface as
            // NickApiException.
            module(NickApiHttpPolicies.builder().defaultTimeoutPolicy(new NickApiTimeoutPolicy(1))
                    .defaultRetryPolicy(NickApiRetryPolicy.NO_RETRY).build()).getVideoById("v1").performTask();
            fail("expected a timeout");
        } catch (NickApiException expected) {
            // Exactly one request means no retry was sent.
            assertEquals(1, requests.size());
        }
    }

    @Test
    public void retryPolicyRetriesAfterTimeoutWithGrowingDelay() throws NickApiException {
        answers.put("/slow", "{\"id\":\"v1\",\"urlKey\":\"vid-1\"}");
        config = withVideoPath(config, "slow");
        // Records each retry delay and goes on at once instead of waiting for a connection.
        ImmediateRetryPolicy retry = new ImmediateRetryPolicy();
        NickContent content = module(NickApiHttpPolicies.builder().defaultTimeoutPolicy(new NickApiTimeoutPolicy(1))
                .defaultRetryPolicy(retry).build()).getVideoById("v1").performTask();

        assertEquals("vid-1", content.urlKey());
        // The test expects one retry with delay 1L. The retried request hits /slow a second time,
        // now with no sleep, so there are 2 requests in all.
        assertEquals(Collections.singletonList(1L), retry.delays);
        assertEquals(2, requests.size());
    }

    @Test
    public void termsNotificationIsFetchedOnlyWhenNewerThanAcceptance() throws NickApiException {
        // The terms date arrives as the description string. The acceptance time stored below is
        // earlier than that date.
        answers.put("/legal/terms-date", "{\"description\":\"01/02/2020\"}");
        answers.put("/legal/terms", "{\"articleBlocks\":[{\"content\":\"New terms\"}],\"description\":\"What changed\"}");
        BalaNotifierUtilImpl util = new BalaNotifierUtilImpl(new BalaNotifierDataRepo(prefs));
        // A plain client without a cache, so every fetch reaches the server and is counted.
        SharedAttributes attributes = sharedAttributes(new OkHttpClient());

        // The last acceptance time is stored in prefs as epoch millis. Being earlier than the
        // served date makes the notification new.
        prefs.setAppPreference("bala.terms.last.accepted.time", new Calendar.Builder().setDate(2019, Calendar.JUNE, 1).build().getTimeInMillis());
        // The first task fetches both the date and the message: 2 requests.
        NickApiBalaNotification notification = new GetNewBalaNotificationTask(attributes, util).performTask();
        assertTrue(notification.isNew());
        assertEquals("New terms", notification.message());
        assertEquals("What changed", notification.summaryOfUpdates());
        // After accept, the next task is expected to fetch only the date and report nothing new,
        // which brings the total to 3 requests.
        notification.accept();

        NickApiBalaNotification again = new GetNewBalaNotificationTask(attributes, util).performTask();
        assertFalse(again.isNew());
        assertNull(again.message());
        assertEquals(3, requests.size());
    }

    /**
     * Wraps an existing config so that only videoUrlPath changes. Every other method is forwarded
     * by reflection to the wrapped proxy, which still reads the values map.
     */
    private static NickApiConfig withVideoPath(NickApiConfig config, String path) {
        return (NickApiConfig) Proxy.newProxyInstance(NickApiClientTest.class.getClassLoader(), new Class<?>[]{NickApiConfig.class},
                (proxy, method, args) -> method.getName().equals("videoUrlPath") ? path : method.invoke(config, args));
    }
}
