/*
 * Exercises BackendServer over real HTTP and checks the answers it computes from each request.
 * Every test gets its own server from setUp, and tearDown stops it. Requests go through
 * callExpecting, which asserts the status code and reads the body. json parses that body with
 * BackendServer.Json into nested maps and lists, which map and list then cast. Sign-in state and
 * kept personalization posts are read through static BackendServer methods, so each test relies on
 * the calls made earlier in that same test.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The back-end stand-in computes its answers from the request: filters, paging, search, sign-in. */
public class BackendServerTest {

    private BackendServer server;

    @Before
    public void setUp() throws IOException {
        // Requests are built from server.baseUrl(), so nothing here depends on the port number
        // passed in.
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void contentCollectionFiltersAndPages() throws IOException {
        Map<String, Object> first = json("GET", "api/v2/content-collection?types=episode-noauth&start=0&rows=4&orderBy=Date", null, 200);
        Map<String, Object> meta = map(first.get("meta"));
        // Numbers from BackendServer.Json are compared as Long values. With 6 matches and rows=4,
        // start=0 gives 4 results with moreItems true, and start=4 gives the remaining 2 with
        // moreItems false.
        assertEquals(6L, meta.get("totalCount"));
        assertEquals(true, meta.get("moreItems"));
        assertEquals(4, list(first.get("results")).size());
        // With orderBy=Date the first of the first page is rr201.
        assertEquals("rr201", map(list(first.get("results")).get(0)).get("id"));

        Map<String, Object> last = json("GET", "api/v2/content-collection?types=episode-noauth&start=4&rows=4&orderBy=Date", null, 200);
        assertEquals(false, map(last.get("meta")).get("moreItems"));
        assertEquals(2, list(last.get("results")).size());

        // The series and type filters combine with excludeIds: of the series' videos, mpv2 is
        // dropped and only mpv1 is left.
        List<Object> videos = list(json("GET", "api/v2/content-collection?series=moss-and-pebble&types=video&excludeIds=mpv2"
                + "&start=0&rows=10", null, 200).get("results"));
        assertEquals(1, videos.size());
        assertEquals("mpv1", map(videos.get(0)).get("id"));
    }

    @Test
    public void searchMatchesTheTerm() throws IOException {
        // pageSize=1 caps the items at one while totalItems still counts both matches, and the
        // item id comes back in its full mgid form.
        Map<String, Object> found = json("GET", "api/v2/search?q=Storm&types=episode,video&page=1&pageSize=1", null, 200);
        assertEquals(2L, map(map(found.get("metadata")).get("pagination")).get("totalItems"));
        assertEquals("mgid:arc:episode:standin.local:rr202", map(list(map(found.get("data")).get("items")).get(0)).get("id"));
        // A term with no matches still answers 200, with an empty items list.
        Map<String, Object> none = json("GET", "api/v2/search?q=submarine&page=1&pageSize=5", null, 200);
        assertTrue(list(map(none.get("data")).get("items")).isEmpty());
    }

    @Test
    public void signInNeedsActivationAndUnlocksLockedClips() throws IOException {
        // The same requestor and deviceId are sent on every call, so all token calls refer to one
        // device.
        String device = "requestor=standin-requestor&deviceId=test-device";
        // The empty string still counts as a body, so the request writes output, and a 201 carries
        // the registration code.
        String code = (String) json("POST", "reggie/v1/standin-requestor/regcode?" + device, "", 201).get("code");
        // Before activation the authn lookup answers 404, and activate refuses a code that was
        // never issued.
        json("GET", "api/v1/tokens/authn?" + device, null, 404);
        assertFalse(BackendServer.activate("NOCODE"));

        assertTrue(BackendServer.activate(code));
        assertEquals("StandinCable", json("GET", "api/v1/tokens/authn?" + device, null, 200).get("mvpd"));
        // A resource's authz token is absent until api/v1/authorize is called; only then is a
        // media token fetched.
        json("GET", "api/v1/tokens/authz?" + device + "&resource=standin-tv", null, 404);
        json("GET", "api/v1/authorize?" + device + "&resource=standin-tv", null, 200);
        String token = (String) json("GET", "api/v1/tokens/media?" + device + "&resource=standin-tv", null, 200).get("serializedToken");

        String clip = "mediagen/?uri=mgid:arc:video:standin.local:sp201-act1&device=Android";
        // Without a cookie, mediagen answers with an auth_required code; with the media token sent
        // as the tvemediatoken cookie, it lists renditions.
        assertTrue(call("GET", clip, null, null).contains("code=\"auth_required\""));
        assertTrue(call("GET", clip, null, "tvemediatoken=" + token).contains("<rendition"));

        // After logout the same token cookie is refused again.
        json("DELETE", "api/v1/logout?" + device, null, 200);
        assertTrue(call("GET", clip, null, "tvemediatoken=" + token).contains("code=\"auth_required\""));
    }

    @Test
    public void personalizationPostIsKept() throws IOException {
        json("POST", "pzn/", "{\"events\":[{\"name\":\"view\"}]}", 200);
        // One POST here yields exactly one kept body, which still contains the posted event name.
        assertEquals(1, BackendServer.personalizationPosts().size());
        assertTrue(BackendServer.personalizationPosts().get(0).contains("\"view\""));
    }

    private Map<String, Object> json(String method, String path, String body, int status) throws IOException {
        // Error statuses such as 404 are parsed too, so their bodies must be JSON as well.
        return map(BackendServer.Json.parse(callExpecting(method, path, body, null, status)));
    }

    private String call(String method, String path, String body, String cookie) throws IOException {
        // Used for non-JSON bodies such as mediagen's XML; it always expects 200.
        return callExpecting(method, path, body, cookie, 200);
    }

    private String callExpecting(String method, String path, String body, String cookie, int status) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The path is the assertion message, so a wrong status names the request that got it.
        assertEquals(path, status, c.getResponseCode());
        // HttpURLConnection throws from getInputStream on an error status, so bodies of 400 and
        // above are read from getErrorStream.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return (List<Object>) o;
    }
}
