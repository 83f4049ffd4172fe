// Stand-in for the app's back end, whose servers can't be had: the content API, the player's media
// services (player config, MRSS, MediaGen, stream, captions), the TV-provider sign-in service
// (clientless: regcode, authn, authorize/authz, media, logout, plus its provider lists), the
// reporting config, the connectivity checks, the phone sign-in services (free preview,
// international OAuth providers) and the account services (identity, social media and SSO sign-in
// over one small user store; subscriptions are never paid). It answers on loopback from the data
// set in backend/data.json, computing every answer from the request. Plain JDK only
// (com.sun.net.httpserver), since it runs on the plain JVM.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class BackendServer {

    public static final int DEFAULT_PORT = 18080;
    private static volatile BackendServer current;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Object> data;
    private final List<Map<String, Object>> items, shows, categories, mvpds;
    private final String domain;
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private final Map<String, Code> devices = new ConcurrentHashMap<>();
    private final Map<String, String> mediaTokens = new ConcurrentHashMap<>();
    private final List<String> personalization = new CopyOnWriteArrayList<>();
    private final List<String> beacons = new CopyOnWriteArrayList<>();
    private volatile boolean testAdNetwork;
    private final Set<String> unavailablePages = ConcurrentHashMap.newKeySet();   // legal pages answered 404
    private final List<String> requests = new CopyOnWriteArrayList<>();        // "METHOD /path?query -> status", in order
    private final AtomicInteger counter = new AtomicInteger();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();   // by lower-case email
    private final Map<String, String> tokens = new ConcurrentHashMap<>();      // sign-in token -> email
    private final Map<String, Long> previews = new ConcurrentHashMap<>();      // device id -> free preview end (ms)
    private final Map<String, String> oauthCodes = new ConcurrentHashMap<>();  // code or access token -> "mvpd state"

    /** A registered user; the password is the one mutable cell. */
    private record Account(String id, String email, String name, String[] password) { }

    /** A registration code of one device; authenticated only once the user activated it. */
    private static final class Code {
        final String code, deviceKey, deviceType;
        final long generated, expires;
        volatile String mvpd;
        final Set<String> authorized = ConcurrentHashMap.newKeySet();

        Code(String code, String deviceKey, String deviceType, long generated, long expires) {
            this.code = code;
            this.deviceKey = deviceKey;
            this.deviceType = deviceType;
            this.generated = generated;
            this.expires = expires;
        }
    }

    private record Req(String method, String path, Map<String, String> q, String body, String base, HttpExchange ex) {
        String q(String k) {
            String v = q.get(k);
            return v == null || v.isEmpty() ? null : v;
        }
        int i(String k, int def) {
            try { return Integer.parseInt(q.get(k)); } catch (RuntimeException e) { return def; }
        }
    }

    private record Resp(int status, String type, byte[] body) { }

    @SuppressWarnings("unchecked")
    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) throw new IOException("backend/data.json is not on the class path");
            data = (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        items = list(data.get("items"));
        shows = list(data.get("shows"));
        categories = list(data.get("categories"));
        mvpds = list(data.get("mvpds"));
        domain = str(data, "domain");
        list(data.get("users")).forEach(u -> register(str(u, "email"), str(u, "password"), str(u, "name")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on loopback; port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.server.start();
        current = s;
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (current == this) current = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** Port: first argument, else -Dbackend.port, else 18080. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", DEFAULT_PORT);
        System.out.println("Back-end stand-in on " + start(port).baseUrl());
    }

    /** Player configs name the ad service's test network (whose requests get test ads) while on, the live one otherwise. */
    public static void testAds(boolean on) {
        if (current != null) current.testAdNetwork = on;
    }

    /** A legal page (e.g. "eula") that fails to load (404) while unavailable. */
    public static void legalPageAvailable(String name, boolean available) {
        if (current != null && available) current.unavailablePages.remove(name);
        else if (current != null) current.unavailablePages.add(name);
    }

    /** The user entered the code on the activation page: it becomes authenticated with the first provider. */
    public static boolean activate(String code) {
        return current != null && current.activateCode(code, null);
    }

    public boolean activateCode(String code, String mvpd) {
        Code c = code == null ? null : codes.get(code.toUpperCase(Locale.US));
        if (c == null || c.expires < System.currentTimeMillis()) return false;
        c.mvpd = mvpd != null ? mvpd : str(mvpds.get(0), "id");
        return true;
    }

    /** Bodies of the personalization POSTs received by the running server, in order. */
    public static List<String> personalizationPosts() {
        return current == null ? Collections.emptyList() : current.personalizationBodies();
    }

    public List<String> personalizationBodies() {
        return new ArrayList<>(personalization);
    }

    /** The reporting beacons received by the running server, in order, as "topic body". */
    public static List<String> beacons() {
        return current == null ? Collections.emptyList() : new ArrayList<>(current.beacons);
    }

    /** The requests answered by the running server, in order, as "METHOD /path?query -> status". */
    public static List<String> requests() {
        return current == null ? Collections.emptyList() : new ArrayList<>(current.requests);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        Resp r;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            Req req = new Req(ex.getRequestMethod().toUpperCase(Locale.US),
                    ex.getRequestURI().getPath().replaceAll("/+", "/"), query(ex.getRequestURI().getRawQuery()),
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    "http://" + (host != null ? host : "localhost:" + port()), ex);
            r = route(req);
        } catch (RuntimeException e) {
            r = error(500, String.valueOf(e));
        }
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.status);
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private Resp route(Req r) {
        String p = r.path;
        if (p.startsWith("/debug/")) return debug(r);
        if (p.startsWith("/reggie/")) return regcode(r);
        if (p.startsWith("/api/v1/")) return clientless(r, p.substring("/api/v1/".length()));
        if (p.startsWith("/tve/")) return tve(r, p.substring("/tve/".length()).split("/"));
        if (p.matches("/pmt/?")) return playerConfig(r);
        if (p.matches("/mrss/?")) return mrss(r);
        if (p.matches("/mediagen/?")) return mediaGen(r);
        if (p.startsWith("/stream/")) return stream(p.substring("/stream/".length()));
        if (p.startsWith("/captions/")) return captions(p.substring("/captions/".length()));
        if (p.startsWith("/images/")) return png(p, 0);
        if (p.startsWith("/flumps/")) return flumpFile(p.substring("/flumps/".length()));
        if (p.startsWith("/pzn")) return personalize(r);
        if (p.startsWith("/aria/app/")) return reportingConfig(r, p.substring("/aria/app/".length()));
        if (p.equals("/v1/auth/gen")) return vuid(r);
        if (p.startsWith("/v1/")) return vip(r, p.substring("/v1/".length()));
        if (p.matches("/2\\.0/00001/json/[A-Za-z0-9]{28}/.*")) return daapi(r, p.substring(45).replaceAll("/$", ""));
        if (p.startsWith("/sso/")) return sso(r, p.substring("/sso/".length()).split("/"));
        if (p.startsWith("/data/collect/")) return beacon(r);
        if (p.equals("/generate_204")) return new Resp(204, "text/plain", new byte[0]);
        if (p.equals("/reachability.json")) return json(200, m("reachable", true, "time", System.currentTimeMillis()));
        if (p.startsWith("/api/")) return content(r, p.substring(4));
        return error(404, "unknown path " + p);
    }

    // ---------------------------------------------------------------- content API

    private Resp content(Req r, String c) {
        String base = r.base;
        if (c.equals("/configuration")) return configuration(r);
        if (c.matches("/v2/property-selection/?")) return propertySelection(r);
        if (c.matches("/v2/property-items/?")) return propertyItems(r, r.q("urlKey"));
        if (c.startsWith("/v2/property-items/")) return propertyItems(r, c.substring("/v2/property-items/".length()));
        if (c.matches("/v2/content-collection/?")) return collection(r, false);
        if (c.matches("/v2/related/?")) return collection(r, true);
        if (c.matches("/v2/search/?")) return search(r);
        if (c.matches("/v2/video/?")) {
            Map<String, Object> it = r.q("id") != null ? item(lastPart(r.q("id")))
                    : items.stream().filter(i -> urlKey(i).equals(r.q("urlKey"))).findFirst().orElse(null);
            return it == null ? error(404, "no such video") : json(200, contentJson(it, base));
        }
        if (c.startsWith("/v2/legal/")) return legal(c.substring("/v2/legal/".length()));
        if (c.matches("/v2/flumps/?")) return json(200, m("urlKey", r.q("urlKey"), "zones", List.of(m("promos",
                list(data.get("flumps")).stream().map(f -> m("id", str(f, "id"), "title", str(f, "title"),
                        "gspLocation", str(f, "id"), "predicateList", List.of("flump-large"),
                        "images", List.of(m("id", str(f, "id") + "-still",
                                "assets", List.of(m("path", "flumps/" + str(f, "id") + ".png", "aspectRatio", "1x1",
                                        "width", 256, "height", 256)))))).collect(Collectors.toList())))));
        return error(404, "unknown path " + r.path);
    }

    private Resp configuration(Req r) {
        if (r.q("apiKey") == null || r.q("urlKey") == null) return error(400, "apiKey and urlKey are required");
        String api = r.base + "/api/", legal = api + "v2/legal/";
        Map<String, Object> cfg = m("hydraBaseApiUrl", api, "isHydraApiUsed", false,
                "defaultContentCollectionOrder", "Date",
                "propertySelectionUrlKey", "all", "propertySelectionUrlPath", "v2/property-selection",
                "propertyItemsUrlPath", "v2/property-items", "baseImageUrl", r.base + "/images/",
                "lobbyPropertyItemsUrlKey", "lobby", "lobbyPropertyItemsUrlPath", "v2/property-items",
                "propertyCarouselSeasonsUrlKey", "seasons", "propertyCarouselSeasonsUrlPath", "v2/property-selection",
                "contentCollectionRelatedVideosPath", "v2/related", "contentCollectionUrlPath", "v2/content-collection",
                "contentCollectionSearchApiKey", r.q("apiKey"), "contentCollectionSearchUrlPath", "v2/search",
                "videoUrlPath", "v2/video",
                "episodeMGIDTemplate", "mgid:arc:episode:" + domain + ":{episodeId}",
                "videoMGIDTemplate", "mgid:arc:video:" + domain + ":{videoId}",
                "eulaUrl", legal + "eula", "privacyPolicyUrl", legal + "privacy", "closedCaptionHelpUrl", legal + "cc-help",
                "recentChangesUrl", legal + "recent-changes", "arbitrationFAQUrl", legal + "arbitration-faq",
                "balaNotificationDateUrl", legal + "terms-date", "balaNotificationMessageUrl", legal + "terms-message",
                "supportedMaxFeaturedItemCount", 10, "videoRelatedTrayMaxContentCollectionItemCount", 20,
                "supportBody", str(data, "support"));
        cfg.put("urlKey", r.q("urlKey"));
        return json(200, cfg);
    }

    private Resp propertySelection(Req r) {
        String key = r.q("urlKey");
        List<Object> props = new ArrayList<>();
        if ("shows".equals(key) || "seasons".equals(key) || "all".equals(key)) {
            shows.forEach(s -> props.add(propertyJson(s, "series", r.base)));
        }
        if ("categories".equals(key) || "all".equals(key)) {
            categories.forEach(s -> props.add(propertyJson(s, "categoryTag", r.base)));
        }
        return key == null || props.isEmpty() && !"all".equals(key) ? error(404, "no selection " + key)
                : json(200, m("urlKey", key, "zones", List.of(m("promos", props))));
    }

    private Resp propertyItems(Req r, String key) {
        Map<String, Object> lobby = map(data.get("lobby"));
        Map<String, Object> prop = find(shows, key);
        String template = "Featured4";
        if ("lobby".equals(key)) {
            template = str(lobby, "templateType");
        } else if (prop == null && (prop = find(categories, key)) == null) {
            return error(404, "no property " + key);
        }
        // the featured items that the data set names for the lobby, the show or the category
        List<Map<String, Object>> featured = ((List<?>) (prop != null ? prop : lobby).getOrDefault("featured", List.of())).stream()
                .map(o -> item(String.valueOf(o))).filter(i -> i != null).collect(Collectors.toList());
        return json(200, m("urlKey", key, "templateType", template,
                "theme", theme(prop != null ? prop : m("urlKey", "lobby", "color", "FFFFFF"), r.base),
                "zones", List.of(m("promos", featured.stream().map(i -> contentJson(i, r.base)).collect(Collectors.toList()))),
                "parameters", m("orderBy", lobby.get("orderBy"))));
    }

    private Resp collection(Req r, boolean related) {
        List<String> types = csv(r.q("types")), subTypes = csv(r.q("subTypes")), cats = csv(r.q("categoryTags")),
                exclude = csv(r.q("excludeIds")), pattern = csv(r.q("pattern"));
        String series = r.q("series");
        List<Map<String, Object>> found = sorted(items.stream()
                .filter(i -> series == null || series.equals(str(i, "series")))
                .filter(i -> types.isEmpty() || types.stream().anyMatch(t -> typeMatches(i, t)))
                .filter(i -> subTypes.isEmpty() || subTypes.stream().anyMatch(t -> t.startsWith("season:")
                        ? t.substring(7).equals(seasonKey(i)) : t.equalsIgnoreCase(typeKey(i))))
                .filter(i -> cats.isEmpty() || tags(i).stream().anyMatch(cats::contains))
                .filter(i -> !exclude.contains(str(i, "id"))), r.q("orderBy"));
        if (related) {
            // Most related first: same show as the excluded (current) items, then shared category tags.
            List<Map<String, Object>> seeds = exclude.stream().map(this::item).filter(i -> i != null).collect(Collectors.toList());
            found.sort(Comparator.comparingInt(i -> -seeds.stream().mapToInt(s ->
                    (str(s, "series").equals(str(i, "series")) ? 10 : 0)
                            + (int) tags(s).stream().filter(tags(i)::contains).count()).sum()));
        }
        if (!pattern.isEmpty()) found = interleave(found, pattern);
        int start = Math.max(0, r.i("start", 0)), rows = r.i("rows", 0) > 0 ? r.i("rows", 0) : 20;
        List<Map<String, Object>> page = found.subList(Math.min(start, found.size()), Math.min(start + rows, found.size()));
        return json(200, m("meta", m("start", start, "rows", rows, "totalCount", found.size(),
                "moreItems", start + rows < found.size(), "status", "OK"),
                "results", page.stream().map(i -> contentJson(i, r.base)).collect(Collectors.toList())));
    }

    private Resp search(Req r) {
        String term = r.q("q");
        if (term == null) return error(400, "q is required");
        List<String> words = Arrays.asList(term.toLowerCase(Locale.US).trim().split("\\s+"));
        List<String> types = csv(r.q("types"));
        List<Map<String, Object>> found = sorted(items.stream()
                .filter(i -> types.isEmpty() || types.stream().anyMatch(t -> typeMatches(i, t)))
                .filter(i -> {
                    String text = (str(i, "title") + " " + str(i, "description") + " " + showTitle(i)).toLowerCase(Locale.US);
                    return words.stream().allMatch(text::contains);
                }), "Date");
        int page = Math.max(1, r.i("page", 1)), size = r.i("pageSize", 0) > 0 ? r.i("pageSize", 0) : 10;
        int from = Math.min((page - 1) * size, found.size());
        List<Object> entities = found.subList(from, Math.min(from + size, found.size())).stream().map(i -> {
            boolean ep = isEpisode(i);
            return (Object) m("id", mgid(i), "entityType", str(i, "type"), "urlKey", urlKey(i),
                    "seriesUrlKey", str(i, "series"), "parentEntity", m("title", showTitle(i)),
                    "title", str(i, "title"), "description", str(i, "description"),
                    "duration", m("timecode", str(i, "duration")), "contentRating", str(i, "rating"),
                    "images", specs("content/" + str(i, "id"), r.base), "authRequired", i.get("auth"),
                    "season", ep ? m("seasonNumber", i.get("season"), "id", seasonKey(i)) : null,
                    "episodeNumber", ep ? i.get("episode") : null, "url", r.base + "/content/" + urlKey(i));
        }).collect(Collectors.toList());
        return json(200, m("status", m("text", "OK"),
                "metadata", m("pagination", m("page", page, "pageSize", size, "totalItems", found.size())),
                "data", m("items", entities)));
    }

    private Resp legal(String name) {
        Map<String, Object> terms = map(data.get("terms"));
        if (name.equals("terms-date")) return json(200, m("description", terms.get("date")));
        if (name.equals("terms-message")) return json(200, m("description", terms.get("summary"),
                "articleBlocks", List.of(m("content", terms.get("message")))));
        Object html = unavailablePages.contains(name) ? null : map(data.get("legal")).get(name);
        return html == null ? error(404, "no legal page " + name) : json(200, m("articleBlocks", List.of(m("content", html))));
    }

    // ---------------------------------------------------------------- JSON shapes of the content API

    private Map<String, Object> contentJson(Map<String, Object> i, String base) {
        boolean ep = isEpisode(i);
        String id = str(i, "id"), series = str(i, "series");
        return m("id", id, "urlKey", urlKey(i), "type", str(i, "type"), "seriesUrlKey", series,
                "seriesTitle", showTitle(i), "shortTitle", str(i, "title"),
                "title", ep ? showTitle(i) + ": " + str(i, "title") : str(i, "title"),
                "description", str(i, "description"), "duration", str(i, "duration"), "rating", str(i, "rating"),
                "authRequired", i.get("auth"),
                "season", ep ? m("seasonNumber", i.get("season"), "id", seasonKey(i)) : null,
                "episodeNumber", ep ? i.get("episode") : null,
                "relatedSeries", i.getOrDefault("relatedSeries", List.of()), "categoryTags", tags(i), "predicateList", List.of(typeKey(i)),
                "url", base + "/content/" + urlKey(i),
                "images", List.of(m("type", "Thumbnail", "assets", specs("content/" + id, base)),
                        m("type", "Featured", "assets", specs("content/" + id + "/featured", base)),
                        m("type", "thumbnail-" + series, "assets", specs("shows/" + series + "/content/" + id, base))),
                "parameters", m("subType", typeKey(i), "publishDate", str(i, "date")),
                "copy", str(i, "description"));
    }

    private Map<String, Object> propertyJson(Map<String, Object> p, String type, String base) {
        String k = str(p, "urlKey");
        List<Object> seasons = items.stream().filter(i -> k.equals(str(i, "series")) && isEpisode(i))
                .map(i -> ((Number) i.get("season")).intValue()).distinct().sorted()
                .map(n -> (Object) m("urlKey", k + "-season-" + n, "seasonNumber", n)).collect(Collectors.toList());
        return m("urlKey", k, "title", str(p, "title"), "seriesTitle", type.equals("series") ? str(p, "title") : "",
                "type", type, "images", List.of(m("type", "PropertyIcon", "assets", specs("properties/" + k + "/icon", base)),
                        m("type", "PropertyIconSelected", "assets", specs("properties/" + k + "/icon-selected", base))),
                "theme", theme(p, base), "seasons", seasons);
    }

    private Map<String, Object> theme(Map<String, Object> p, String base) {
        String k = "properties/" + str(p, "urlKey");
        return m("NickTheme_Background-color", str(p, "color"), "NickTheme_Filter-Hex-Default", p.get("filterDefault"),
                "NickTheme_Filter-Hex-On", p.get("filterOn"), "ThemeBackground", m("assets", specs(k + "/background", base)),
                "ThemeHeader", m("assets", specs(k + "/header", base)),
                "NickTheme_Header-Art-phone", m("assets", specs(k + "/header-phone", base)),
                "NickTheme_Header-Art-tablet", m("assets", specs(k + "/header-tablet", base)));
    }

    private List<Object> specs(String path, String base) {
        return list(data.get("imageSpecs")).stream().map(s -> {
            String file = path + "/" + str(s, "aspectRatio") + ".png";
            return (Object) m("path", file, "url", base + "/images/" + file, "aspectRatio", str(s, "aspectRatio"),
                    "width", s.get("width"), "height", s.get("height"));
        }).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- player media services

    private Resp playerConfig(Req r) {
        String uri = r.q("uri");
        Map<String, Object> i = uri == null ? null : item(lastPart(uri));
        if (i == null) return json(200, m("config", m("errorMsg", "No content for " + uri,
                "errorSlateURL", "/images/slates/site-error.png")));
        if (Boolean.TRUE.equals(i.get("geoBlocked"))) return json(200, m("config", m("errorMsg", "Not available in your location",
                "errorSlateURL", "/images/slates/location-error.png")));
        return json(200, m("config", m("feed", r.base + "/mrss/?uri={uri}&ref={ref}&device={device}",
                "mediaGen", r.base + "/mediagen/?uri={uri}&device={device}",
                "freewheelEnabled", true, "freewheelNetworkID", testAdNetwork ? 82124 : 82125,
                "freewheelSiteSection", "standin/" + str(i, "series"),
                "formFactorID", isEpisode(i) ? "1:1.3:0.8:1.10:1" : "1:1.3:0.8:1.10:0",
                "overrideParams", m("franchise", showTitle(i), "owner_org", "Stand-in",
                        "video_link", r.base + "/content/" + urlKey(i)))));
    }

    private Resp mrss(Req r) {
        String uri = r.q("uri");
        Map<String, Object> i = uri == null ? null : item(lastPart(uri));
        if (i == null) return error(404, "no feed for " + uri);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\">\n<channel>\n");
        x.append("<title>").append(xml(showTitle(i) + " - " + str(i, "title"))).append("</title>\n<link>")
                .append(xml(r.base + "/content/" + urlKey(i))).append("</link>\n<description>")
                .append(xml(str(i, "description"))).append("</description>\n<image url=\"")
                .append(xml(r.base + "/images/content/" + str(i, "id") + "/16x9.png")).append("\"/>\n");
        int acts = acts(i);
        for (int n = 1; n <= acts; n++) {
            String clip = clipId(i, n);
            x.append("<item>\n<guid>").append(xml(clipMgid(i, n))).append("</guid>\n<title>")
                    .append(xml(acts > 1 ? str(i, "title") + " - Act " + n : str(i, "title"))).append("</title>\n<description>")
                    .append(xml(str(i, "description"))).append("</description>\n<link>")
                    .append(xml(r.base + "/content/" + urlKey(i))).append("</link>\n<media:group>\n<media:content url=\"")
                    .append(xml(r.base + "/mediagen/?uri=" + clipMgid(i, n))).append("\" duration=\"")
                    .append(seconds(i) / acts).append("\"/>\n<media:player url=\"").append(xml(r.base + "/content/" + urlKey(i)))
                    .append("\"/>\n<media:thumbnail src=\"").append(xml(r.base + "/images/content/" + str(i, "id") + "/16x9.png"))
                    .append("\"/>\n<media:rating>").append(xml(str(i, "rating"))).append("</media:rating>\n");
            category(x, "urn:mtvn:playlist_rep_title", showTitle(i) + " - " + str(i, "title"));
            category(x, "urn:mtvn:playlist_type", isEpisode(i) ? "fullEpisode" : "clip");
            category(x, "urn:mtvn:franchise", showTitle(i));
            category(x, "urn:mtvn:content_type", typeKey(i));
            category(x, "urn:mtvn:reportable", "true");
            if (isEpisode(i)) {
                category(x, "urn:mtvn:seasonN", String.valueOf(i.get("season")));
                category(x, "urn:mtvn:episodeN", String.valueOf(i.get("episode")));
            }
            x.append("</media:group>\n</item>\n");
        }
        return new Resp(200, "application/rss+xml; charset=utf-8", x.append("</channel>\n</rss>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private Resp mediaGen(Req r) {
        String uri = r.q("uri");
        String clip = uri == null ? "" : lastPart(uri);
        Map<String, Object> i = item(clip.replaceFirst("-act\\d+$", ""));
        if (i == null) return error(404, "no clip " + uri);
        String cookie = String.valueOf(r.ex.getRequestHeaders().getFirst("Cookie"));
        Matcher token = Pattern.compile("tvemediatoken=([^;\\s]+)").matcher(cookie);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<package version=\"1.0\">\n<video>\n");
        // A locked clip plays with a media token cookie, or for the TV provider named in the request while one of its
        // devices is signed in and authorized (the app's player names the provider; its auth bridge sends no cookie).
        String provider = r.q("tveprovider");
        boolean signedIn = provider != null && devices.values().stream().anyMatch(c -> provider.equals(c.mvpd) && !c.authorized.isEmpty());
        if (Boolean.TRUE.equals(i.get("auth")) && !(token.find() && mediaTokens.containsKey(token.group(1))) && !signedIn) {
            x.append("<item code=\"auth_required\">This video needs a TV provider sign-in.</item>\n");
        } else {
            long duration = seconds(i) / acts(i);
            x.append("<item duration=\"").append(duration).append("\">\n<rendition cdn=\"standin\" duration=\"")
                    .append(duration).append("\" width=\"1280\" height=\"720\" bitrate=\"1200\" type=\"application/x-mpegURL\">\n<src>")
                    .append(xml(r.base + "/stream/" + clip + ".m3u8")).append("</src>\n</rendition>\n<transcript>\n")
                    .append("<typographic format=\"ttml\" src=\"").append(xml(r.base + "/captions/" + clip + ".ttml")).append("\"/>\n")
                    .append("<typographic format=\"vtt\" src=\"").append(xml(r.base + "/captions/" + clip + ".vtt")).append("\"/>\n")
                    .append("</transcript>\n</item>\n");
        }
        return new Resp(200, "text/xml; charset=utf-8", x.append("</video>\n</package>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private Resp stream(String rest) {
        Matcher m = Pattern.compile("([^/]+?)(?:\\.m3u8|/(\\d+)\\.ts)").matcher(rest);
        Map<String, Object> i = m.matches() ? item(m.group(1).replaceFirst("-act\\d+$", "")) : null;
        if (i == null) return error(404, "no stream " + rest);
        long duration = seconds(i) / acts(i);
        int segments = (int) Math.max(1, (duration + 9) / 10);
        if (m.group(2) != null) {
            int n = Integer.parseInt(m.group(2));
            if (n >= segments) return error(404, "no segment " + n);
            // Every segment is the same few packets of filler, whatever the clip, so a player gets
            // no picture or sound, unlike a live stream.
            byte[] ts = new byte[188 * 4];
            for (int k = 0; k < ts.length; k += 188) { // null packets (PID 0x1FFF)
                ts[k] = 0x47; ts[k + 1] = 0x1F; ts[k + 2] = (byte) 0xFF; ts[k + 3] = 0x10;
                Arrays.fill(ts, k + 4, k + 188, (byte) 0xFF);
            }
            return new Resp(200, "video/mp2t", ts);
        }
        StringBuilder p = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int n = 0; n < segments; n++) {
            p.append("#EXTINF:").append(Math.min(10, duration - n * 10L)).append(".0,\n").append(m.group(1)).append('/').append(n).append(".ts\n");
        }
        return new Resp(200, "application/vnd.apple.mpegurl", p.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private Resp captions(String rest) {
        Matcher m = Pattern.compile("([^/]+?)\\.(ttml|vtt)").matcher(rest);
        Map<String, Object> i = m.matches() ? item(m.group(1).replaceFirst("-act\\d+$", "")) : null;
        if (i == null) return error(404, "no captions " + rest);
        List<String> lines = new ArrayList<>(List.of(str(i, "title")));
        // Caption lines are the title and the description's sentences, four seconds apart, not
        // what is said in the video.
        lines.addAll(Arrays.asList(str(i, "description").split("(?<=[.!?])\\s+")));
        boolean ttml = m.group(2).equals("ttml");
        StringBuilder x = new StringBuilder(ttml ? "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tt xmlns=\"http://www.w3.org/ns/ttml\" xml:lang=\"en\">\n<head>\n<styling>\n</styling>\n<layout>\n<region xml:id=\"bottom\"/>\n</layout>\n</head>\n<body region=\"bottom\">\n<div>\n" : "WEBVTT\n\n");
        for (int n = 0; n < lines.size(); n++) {
            String from = String.format(Locale.US, "00:00:%02d.000", n * 4), to = String.format(Locale.US, "00:00:%02d.500", n * 4 + 3);
            if (ttml) x.append("<p begin=\"").append(from).append("\" end=\"").append(to).append("\">").append(xml(lines.get(n))).append("</p>\n");
            else x.append(from).append(" --> ").append(to).append('\n').append(lines.get(n)).append("\n\n");
        }
        if (ttml) x.append("</div>\n</body>\n</tt>\n");
        return new Resp(200, ttml ? "application/ttml+xml; charset=utf-8" : "text/vtt; charset=utf-8", x.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- TV-provider sign-in (clientless)

    private Resp regcode(Req r) {
        String deviceId = r.q("deviceId"), requestor = r.q("requestor");
        if (!r.method.equals("POST") || deviceId == null || requestor == null) return error(400, "POST with requestor and deviceId");
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        int seed = Math.abs((deviceId + counter.incrementAndGet()).hashCode());
        StringBuilder code = new StringBuilder();
        for (int k = 0; k < 6; k++, seed /= alphabet.length()) code.append(alphabet.charAt(seed % alphabet.length()));
        long now = System.currentTimeMillis();
        Code c = new Code(code.toString(), requestor + "|" + deviceId, r.q("deviceType"), now,
                now + ((Number) map(data.get("tve")).get("codeMinutes")).longValue() * 60_000L);
        codes.put(c.code, c);
        devices.put(c.deviceKey, c);
        return json(201, m("id", "reg-" + counter.get(), "code", c.code, "requestor", requestor, "generated", now,
                "expires", c.expires, "info", m("deviceId", deviceId, "deviceType", c.deviceType)));
    }

    private Resp clientless(Req r, String what) {
        String requestor = r.q("requestor"), deviceId = r.q("deviceId"), resource = r.q("resource");
        if (requestor == null || deviceId == null) return error(400, "requestor and deviceId are required");
        Code c = devices.get(requestor + "|" + deviceId);
        boolean authn = c != null && c.mvpd != null;
        Map<String, Object> who = authn ? m("requestor", requestor, "mvpd", c.mvpd,
                "userId", "user-" + Integer.toHexString(c.deviceKey.hashCode()), "expires", c.expires) : null;
        switch (what) {
            case "tokens/authn":
                return authn ? json(200, who) : error(c == null || c.expires > System.currentTimeMillis() ? 404 : 410, "not authenticated");
            case "authorize":
                if (!authn) return error(401, "not authenticated");
                if (resource == null) return error(400, "resource is required");
                c.authorized.add(resource);
                who.put("resource", resource);
                return json(200, who);
            case "tokens/authz":
                if (!authn) return error(412, "not authenticated");
                if (resource == null || !c.authorized.contains(resource)) return error(404, "not authorized");
                who.put("resource", resource);
                return json(200, who);
            case "tokens/media":
                if (!authn || resource == null || !c.authorized.contains(resource)) return error(403, "not authorized");
                String token = Base64.getEncoder().encodeToString((c.deviceKey + "|" + resource + "|" + counter.incrementAndGet())
                        .getBytes(StandardCharsets.UTF_8));
                mediaTokens.put(token, c.deviceKey);
                return json(200, m("requestor", requestor, "resource", resource, "mvpdId", c.mvpd,
                        "userId", who.get("userId"), "serializedToken", token, "expires", c.expires));
            case "logout":
                if (c != null) {
                    devices.remove(c.deviceKey);
                    codes.remove(c.code);
                    mediaTokens.values().removeIf(c.deviceKey::equals);
                }
                return json(200, m("requestor", requestor, "loggedOut", c != null));
            default:
                return error(404, "unknown sign-in call " + what);
        }
    }

    /** TVE services: tve/{brand}/{env}/{device}/{config|whitelist|features}.json, providers, texts, mvpd_db. */
    private Resp tve(Req r, String[] s) {
        Map<String, Object> tve = map(data.get("tve"));
        String last = s[s.length - 1];
        if (s.length == 4 && last.equals("config.json")) return json(200, m("requestorId", tve.get("requestorId"),
                "resourceId", tve.get("resourceId"), "sm4ucid", "", "socialMediaAvailable", false, "identityActive", false));
        if (s.length == 4 && last.equals("whitelist.json")) {
            List<Object> all = mvpds.stream().map(v -> mvpdJson(v, r.base)).collect(Collectors.toList());
            return json(200, m("mvpdList", all,
                    "primaryList", mvpds.stream().filter(v -> Boolean.TRUE.equals(v.get("primary"))).map(v -> mvpdJson(v, r.base)).collect(Collectors.toList()),
                    "secondaryList", mvpds.stream().filter(v -> !Boolean.TRUE.equals(v.get("primary"))).map(v -> mvpdJson(v, r.base)).collect(Collectors.toList())));
        }
        if (s.length == 4 && last.equals("features.json")) return json(200, m("featuresList",
                List.of(m("name", "freePreview", "isActive", true, "duration", tve.get("freePreviewSeconds")), m("name", "sm4linking", "isActive", false))));
        if (s.length == 2 && s[0].equals("fp")) return freePreview(r, s[1]);
        if (s.length == 3 && s[0].equals("int")) return international(r, s[2]);
        if (s.length == 3 && s[1].equals("providers")) {
            Map<String, Object> v = mvpds.stream().filter(x -> (str(x, "id") + ".json").equals(last)).findFirst().orElse(null);
            return v == null ? json(404, m("status", "error", "error", "unknown provider")) : json(200, m("mvpdList", mvpdJson(v, r.base), "status", "ok"));
        }
        if (s.length == 3 && s[1].equals("texts")) return json(200, tve.get("texts"));
        if (String.join("/", s).equals("hosted/mvpd/mvpd_db.json")) return json(200, mvpds.stream().map(v -> m("id", str(v, "id"),
                "name", str(v, "displayName"), "companyName", str(v, "displayName"), "isActive", true, "isSharingAvailable", false))
                .collect(Collectors.toList()));
        return error(404, "unknown TVE path " + r.path);
    }

    /** Free preview per device: fp/{check|setup|stop|clear}?deviceId=&duration= (seconds). */
    private Resp freePreview(Req r, String action) {
        String device = r.q("deviceId");
        if (device == null) return json(200, m("status", "error", "error", "bad request: deviceId is required"));
        Long end = previews.get(device);
        long left = end == null ? 0 : (end - System.currentTimeMillis()) / 1000;
        switch (action) {
            case "check":
                return end == null ? json(200, m("status", "error", "error", "device not found"))
                        : json(200, m("status", "success", "isExpired", left <= 0, "duration", left, "token", "fp-" + device,
                        "reportingProviderName", "Free Preview"));
            case "setup":
                if (end != null) return json(200, m("status", "error", "error", "device exists"));
                previews.put(device, System.currentTimeMillis() + 1000L * r.i("duration", 0));
                return json(200, m("status", "success", "token", "fp-" + device));
            case "stop":
                if (end != null) previews.put(device, System.currentTimeMillis());
                return json(200, m("status", end != null ? "success" : "error", "error", end != null ? null : "device not found"));
            case "clear":
                previews.remove(device);
                return json(200, m("status", "success"));
            default:
                return error(404, "unknown free preview action " + action);
        }
    }

    /** International (OAuth) providers: int/{brand}/{providers|login|token|check}. */
    private Resp international(Req r, String call) {
        List<Map<String, Object>> oauth = list(data.get("intMvpds"));
        Map<String, Object> mvpd = find(oauth, "id", r.q("mvpd"));
        switch (call) {
            case "providers":
                return json(200, m("status", "success", "providers", oauth.stream().map(v -> {
                    Map<String, Object> j = mvpdJson(v, r.base);
                    j.put("standard", v.getOrDefault("standard", "OAuth2.0"));
                    j.put("reportingName", str(v, "displayName"));
                    return (Object) j;
                }).collect(Collectors.toList())));
            case "login": {
                // The provider's sign-in page: the user signs in and is sent back with a code.
                if (mvpd == null || r.q("state") == null) return json(200, m("status", "error", "error", "bad_request"));
                // A code is given at once for any request naming a known provider and a state;
                // nothing is asked of the user here, whereas an OAuth 2.0 provider has the user
                // sign in before it redirects back.
                String code = "c" + counter.incrementAndGet();
                oauthCodes.put(code, str(mvpd, "id") + " " + r.q("state"));
                r.ex.getResponseHeaders().add("Location", "http://localhost/?code=" + code + "&state=" + r.q("state"));
                return new Resp(302, "text/plain", new byte[0]);
            }
            case "token": {
                String granted = oauthCodes.remove(String.valueOf(r.q("code")));
                if (granted == null || mvpd == null || !granted.startsWith(str(mvpd, "id") + " ")) return json(200, m("status", "error", "error", "bad_request"));
                String token = "at" + counter.incrementAndGet(), state = granted.substring(granted.indexOf(' ') + 1);
                oauthCodes.put(token, granted);
                return json(200, m("status", "success", "state", state, "mvpdId", str(mvpd, "id"), "accessToken", token,
                        "accessTokenTTL", 3600, "refreshToken", "r" + token, "refreshTokenTTL", 86400));
            }
            case "check": {
                String granted = oauthCodes.get(String.valueOf(r.q("access_token")));
                if (granted == null) return json(200, m("status", "error", "error", "access_token_expired"));
                String media = "mt" + counter.incrementAndGet();
                mediaTokens.put(media, granted);
                return json(200, m("status", "success", "state", granted.substring(granted.indexOf(' ') + 1),
                        "mvpdId", granted.substring(0, granted.indexOf(' ')), "authZStatus", 1, "token", media));
            }
            default:
                return json(200, m("status", "error", "error", "bad_request"));
        }
    }

    private Map<String, Object> mvpdJson(Map<String, Object> v, String base) {
        String logo = base + "/images/mvpd/" + str(v, "id") + "/";
        return m("id", str(v, "id"), "displayName", str(v, "displayName"), "altName", str(v, "displayName"),
                "isPrimary", Boolean.TRUE.equals(v.get("primary")), "pickerLogoUrl", logo + "4x3.png",
                "defaultLogoUrl", logo + "16x9.png", "logoutLogoUrl", logo + "1x1.png", "cobrandingLogoUrl", logo + "16x9.png",
                "isSpecialProvider", false, "isActive", true);
    }

    // ---------------------------------------------------------------- account services

    /** A new user, or null when the email or password is empty or the email is taken. */
    private Account register(String email, String password, String name) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+") || password == null || password.isEmpty()) return null;
        Account a = new Account("u" + counter.incrementAndGet(), email, name, new String[]{password});
        return accounts.putIfAbsent(email.toLowerCase(Locale.US), a) == null ? a : null;
    }

    private Account account(String email) {
        return email == null ? null : accounts.get(email.toLowerCase(Locale.US));
    }

    /** The user whose password matches, else null. */
    private Account login(String email, String password) {
        Account a = account(email);
        return a != null && a.password[0].equals(password) ? a : null;
    }

    private String token(Account a) {
        String t = "tk" + Integer.toHexString(a.email.hashCode()) + "-" + counter.incrementAndGet();
        tokens.put(t, a.email);
        return t;
    }

    /** A request body's JSON object (empty when there is none); keys are matched without case by {@link #f}. */
    private static Map<String, Object> body(Req r) {
        try {
            Object o = Json.parse(r.body);
            return o instanceof Map ? map(o) : new LinkedHashMap<>();
        } catch (RuntimeException e) {
            return new LinkedHashMap<>();
        }
    }

    private static String f(Map<String, Object> b, String key) {
        for (Map.Entry<String, Object> e : b.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && e.getValue() != null) return String.valueOf(e.getValue());
        }
        return null;
    }

    /** Identity (VIP) service: v1/brand/{brand}/app/{app}, v1/login, v1/login/signup, v1/login/password, v1/auth/{provider}. */
    private Resp vip(Req r, String c) {
        Map<String, Object> b = body(r);
        String[] s = c.split("/");
        if (s.length == 4 && s[0].equals("brand") && s[2].equals("app")) {
            List<Object> fields = List.of(m("name", "email", "label", "Email", "fieldType", "text", "required", true),
                    m("name", "password", "label", "Password", "fieldType", "password", "required", true));
            return json(200, m("id", s[3], "name", s[1] + " " + s[3], "status", "Active", "created", "2017-01-01",
                    "termsOfService", r.base + "/api/v2/legal/eula", "settings", m("facebook", m("enabled", false),
                            "twitter", m("enabled", false), "email", m("enabled", true, "fields", fields), "tve", m("enabled", true))));
        }
        if (c.equals("login") || c.equals("login/signup")) {
            Account a = c.equals("login") ? login(f(b, "email"), f(b, "password")) : register(f(b, "email"), f(b, "password"), f(b, "firstName"));
            return a != null ? json(200, m("token", token(a), "email", a.email)) : c.equals("login")
                    ? vipError(403, "Forbidden", "The email or password is not correct.")
                    : vipError(400, "Bad Request", "Enter a valid email and a password; the email may already be in use.");
        }
        if (c.equals("login/password")) return account(r.q("email")) != null
                ? json(200, m("message", "We sent a link to reset your password to " + r.q("email") + "."))
                : vipError(404, "Not Found", "No account uses this email.");
        if (s.length == 2 && s[0].equals("auth")) {
            Map<String, Object> t = b.get("providerToken") instanceof Map ? map(b.get("providerToken")) : Map.of();
            Account a = account(tokens.get(String.valueOf(t.get("token"))));
            String profile = s[1].equals("tve") && t.get("token") != null ? f(t, "profileId") : a != null ? a.id : null;
            return profile == null ? vipError(401, "Unauthorized", "The sign-in token is not valid.")
                    : json(200, m("token", "vip-" + profile + "-" + counter.incrementAndGet(), "brandProfileId", profile,
                    "validUntil", java.time.Instant.now().plusSeconds(86400).toString()));
        }
        return vipError(404, "Not Found", "unknown identity call " + c);
    }

    private static Resp vipError(int status, String reason, String userMessage) {
        return json(status, m("httpCode", m("intValue", status, "reason", reason, "defaultMessage", reason),
                "userMessage", userMessage, "developerMessage", reason + ": " + userMessage));
    }

    /** Social media (DAAPI) service: 2.0/00001/json/{community}/action/{login|signup|completeaccount|resetpassword|facebookauth|twitterauth|sendtwitterlinkemail}, feeds/requireddata. */
    private Resp daapi(Req r, String c) {
        Map<String, Object> b = body(r);
        String cookie = r.ex.getRequestHeaders().getOrDefault("Cookie", List.of()).stream()
                .flatMap(h -> Arrays.stream(h.split(";\\s*"))).filter(x -> x.startsWith("RtxAuth2407="))
                .map(x -> x.substring(12)).findFirst().orElse(null);
        Account me = account(cookie == null ? null : tokens.get(cookie));
        switch (c) {
            case "action/login": {
                Account a = login(f(b, "email"), f(b, "password"));
                return a == null ? daapiStatus(r, 2, "InvalidCredentials", "The email or password is not correct.", null)
                        : daapiStatus(r, 1, "Success", "You are signed in.", a);
            }
            case "action/signup": {
                if (account(f(b, "email")) != null) return daapiStatus(r, 3, "EmailTaken", "An account already uses this email.", null);
                Account a = register(f(b, "email"), f(b, "password"), f(b, "displayname"));
                return a == null ? daapiStatus(r, 4, "RequiredDataMissing", "Enter a valid email and a password.", null)
                        : daapiStatus(r, 1, "Success", "Welcome!", a);
            }
            case "action/completeaccount":
                return me == null ? daapiStatus(r, 5, "UserNotSignedIn", "Please sign in first.", null) : daapiStatus(r, 1, "Success", "Thanks!", me);
            case "action/resetpassword":
                return account(f(b, "email")) == null ? daapiStatus(r, 5, "UserNotFound", "No account uses this email.", null)
                        : daapiStatus(r, 1, "Success", "We sent you an email to reset your password.", null);
            case "action/facebookauth": case "action/twitterauth": {
                // Facebook and Twitter stay out: the token is taken as the user's, whose first sign-in makes the account.
                String network = c.substring(7, c.length() - 4), user = r.q("access_token") + "@" + network;
                Account a = network.equals("twitter") && r.q("access_secret_token") == null ? null
                        : Optional.ofNullable(account(user)).orElseGet(() -> register(user, r.q("access_token"), network + " user"));
                return a == null ? daapiStatus(r, 7, "InvalidToken", "Sign in again with " + network + ".", null)
                        : daapiStatus(r, network.equals("twitter") ? 30 : 17, "Success", "You are signed in.", a);
            }
            case "action/sendtwitterlinkemail":
                if (me == null) return daapiStatus(r, 5, "UserNotSignedIn", "Please sign in first.", null);
                return account(f(b, "email")) == null ? daapiStatus(r, 5, "UserNotFound", "No account uses this email.", null)
                        : daapiStatus(r, 52, "Success", "We sent you an email to link your Twitter account.", null);
            case "feeds/requireddata":
                return json(200, m("UserStatusError", me != null ? "None" : "", "InputFields", me != null ? List.of() : List.of(
                        m("Field", "Email", "Label", "Email", "Required", true), m("Field", "Password", "Label", "Password", "Required", true),
                        m("Field", "DisplayName", "Label", "Display name", "Required", false), m("Field", "AgreementTerms", "Label", "Terms", "Required", true))));
            default:
                return error(404, "unknown social media call " + c);
        }
    }

    /** A DAAPI status reply; signing in a user sets the auth cookie. */
    private Resp daapiStatus(Req r, int status, String message, String ui, Account signedIn) {
        if (signedIn != null) r.ex.getResponseHeaders().add("Set-Cookie", "RtxAuth2407=" + token(signedIn) + "; Path=/");
        return json(200, m("Status", status, "Message", message, "UIFriendlyMessage", ui));
    }

    /** SSO service: sso/{version}/{key}/{endpoint}[/{userId}]; every call but the clock must be signed (hashKey, time, appType). */
    private Resp sso(Req r, String[] s) {
        if (s.length < 3) return error(404, "unknown SSO path " + r.path);
        String ep = s[2], user = s.length > 3 ? s[3] : null;
        if (ep.equals("time")) return json(200, m("response", m("status", "success", "time", System.currentTimeMillis())));
        // Signed: hashKey is the SHA-256 (hex) of the app's secret, the time header and the app type, at a time near ours.
        String time = r.ex.getRequestHeaders().getFirst("time");
        if (time == null || !time.matches("\\d{1,18}") || Math.abs(System.currentTimeMillis() - Long.parseLong(time)) > 300_000) {
            return ssoError(401, 1, "request time is not the server's");
        }
        if (!sha256(ssoSecret() + time + r.ex.getRequestHeaders().getFirst("appType")).equals(r.ex.getRequestHeaders().getFirst("hashKey"))) {
            return ssoError(401, 2, "request is not signed with the app's secret");
        }
        Map<String, Object> b = body(r);
        Account a;
        switch (ep) {
            case "users":
                if (account(f(b, "email")) != null) return ssoError(400, 12, "account exists");
                a = register(f(b, "email"), f(b, "password"), f(b, "name"));
                return a == null ? ssoError(400, 11, "email and password are required") : json(200, m("response", m("status", "success", "user", ssoUser(a))));
            case "authenticate":
                a = login(f(b, "email"), f(b, "password"));
                return a == null ? ssoError(403, 3, "invalid credentials") : json(200, m("response", m("status", "success", "user", ssoUser(a),
                        "auth", m("token", m("value", token(a)), "successful", true, "banned", false, "first", false, "has_aged", true))));
            case "userinfo":
                a = accounts.values().stream().filter(x -> x.id.equals(user)).findFirst().orElse(null);
                return a == null ? ssoError(404, 4, "no such user") : json(200, m("response", m("status", "success", "user", ssoUser(a))));
            case "reset-password":
                a = account(f(b, "email"));
                return a == null ? ssoError(404, 4, "no such user") : json(200, m("response", m("status", "success",
                        "password-reset", m("token", "rp-" + counter.incrementAndGet(), "user", m("id", a.id, "username", a.email)))));
            case "change-password":
                a = login(f(b, "email"), f(b, "password"));
                if (a == null || f(b, "newPassword") == null || f(b, "newPassword").isEmpty()) return ssoError(403, 3, "invalid credentials");
                a.password[0] = f(b, "newPassword");
                return json(200, m("response", m("status", "success", "user", ssoUser(a))));
            case "subscriptions": case "anon-subscriptions":
                // The store never reports a payment here, so no subscription and no video token.
                Map<String, Object> sub = m("subscriptionStore", "google", "successful", false, "userId", user != null ? user : "anonymous");
                sub.put("videoToken", null);
                return json(200, m("response", m("status", "failure", "subscription", sub)));
            case "subscription-validation": case "anon-subscription-validation":
                return ssoError(400, 20, "no subscription found");
            case "invalidate-video-token":
                return json(200, m("response", m("status", mediaTokens.containsKey(String.valueOf(f(b, "videoToken"))) ? "success" : "unknown_token")));
            default:
                return ssoError(404, 0, "unknown SSO call " + ep);
        }
    }

    /** The secret that signs the SSO requests, as the data set has it (the app is configured with the same one). */
    public String ssoSecret() {
        return str(data, "ssoSecret");
    }

    private static String sha256(String text) {
        try {
            return java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> ssoUser(Account a) {
        return m("id", a.id, "email", a.email, "username", a.email, "name", a.name);
    }

    private static Resp ssoError(int status, int code, String message) {
        return json(status, m("response", m("status", "failure", "errors", List.of(m("code", code, "message", message)))));
    }

    // ---------------------------------------------------------------- personalization, reporting, debug

    private Resp personalize(Req r) {
        if (!r.method.equals("POST")) return error(405, "POST only");
        Object body;
        try {
            body = Json.parse(r.body);
        } catch (RuntimeException e) {
            return error(400, "body is not JSON");
        }
        Object events = body instanceof Map ? ((Map<?, ?>) body).get("events") : null;
        if (!(events instanceof List)) return error(400, "events array is required");
        personalization.add(r.body);
        return json(200, m("received", ((List<?>) events).size(), "total", personalization.size()));
    }

    private Resp reportingConfig(Req r, String file) {
        String appId = r.q("id");
        if (appId == null) return error(400, "id is required");
        if (file.equals("config.js")) {
            Map<String, Object> cfg = m("playerName", appId, "version", r.q("v"), "megabaconTopic", appId.replaceAll("[^A-Za-z0-9]+", "_"));
            cfg.putAll(map(data.get("reporting")));
            return json(200, cfg);
        }
        if (file.equals("ADBMobileConfig.js")) return json(200, m("analytics", m("lifecycleTimeout", 300),
                "audienceManager", m("server", r.base.replaceFirst("^http://", ""))));
        return error(404, "unknown config " + file);
    }

    private Resp vuid(Req r) {
        Object body = r.body.isEmpty() ? null : Json.parse(r.body);
        Object provided = body instanceof Map ? ((Map<?, ?>) body).get("userProvidedData") : null;
        Object value = provided instanceof Map ? ((Map<?, ?>) provided).get("idValue") : null;
        if (r.q("appId") == null || value == null) return error(400, "appId and userProvidedData.idValue are required");
        return json(200, m("vuid", String.format("%08x-%08x", r.q("appId").hashCode(), String.valueOf(value).hashCode())));
    }

    private Resp beacon(Req r) {
        if (!r.method.equals("POST") || r.q("__t") == null) return error(400, "POST with __t");
        Object body = Json.parse(r.body);
        Object events = body instanceof Map ? ((Map<?, ?>) body).get("events") : null;
        beacons.add(r.q("__t") + " " + r.body);
        return json(200, m("topic", r.q("__t"), "accepted", events instanceof List ? ((List<?>) events).size() : 0));
    }

    private Resp debug(Req r) {
        if (r.path.equals("/debug/activate")) {
            String code = r.q("code");
            return activateCode(code, r.q("mvpd")) ? json(200, m("code", code.toUpperCase(Locale.US), "activated", true))
                    : error(404, "no pending code " + code);
        }
        if (r.path.equals("/debug/pzn")) return json(200, m("posts", personalization.stream().map(Json::parse).collect(Collectors.toList())));
        if (r.path.equals("/debug/beacons")) return json(200, m("beacons", beacons));
        if (r.path.equals("/debug/ads")) return json(200, m("testNetwork", testAdNetwork = "test".equals(r.q("network"))));
        return error(404, "unknown debug path " + r.path);
    }

    // ---------------------------------------------------------------- files: images and flump animations

    private Resp png(String key, int size) {
        Matcher ar = Pattern.compile("(\\d+)x(\\d+)").matcher(key);
        int w = 64, h = 64;
        if (ar.find()) h = Math.max(1, 64 * Integer.parseInt(ar.group(2)) / Math.max(1, Integer.parseInt(ar.group(1))));
        if (size > 0) w = h = size;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Every image is a flat block of one colour taken from the path's hash, darker below the
        // top quarter, never real artwork.
        int rgb = Color.HSBtoRGB((key.hashCode() & 0xFFFF) / 65535f, 0.6f, 0.9f);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, y < h / 4 ? rgb : rgb & 0xBFBFBF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Resp(200, "image/png", out.toByteArray());
    }

    /** {id}/flump-large/library.json, {id}/flump-large/{atlas}.png and {id}/flump-large/sound.mp3. */
    private Resp flumpFile(String rest) {
        String[] s = rest.split("/");
        boolean known = s.length == 3 && s[1].equals("flump-large")
                && list(data.get("flumps")).stream().anyMatch(f -> str(f, "id").equals(s[0]));
        if (!known) return error(404, "no flump file " + rest);
        if (s[2].equals("library.json")) return json(200, m("md5", Integer.toHexString(s[0].hashCode()), "frameRate", 24,
                "movies", List.of(m("id", s[0], "layers", List.of(m("name", "body", "keyframes", List.of(
                        m("index", 0, "duration", 12, "ref", "body", "loc", List.of(0, 0)),
                        m("index", 12, "duration", 12, "ref", "body", "loc", List.of(0, -20), "tweened", true)))))),
                "textureGroups", List.of(m("scaleFactor", 1, "atlases", List.of(m("file", s[0] + "-atlas0.png",
                        "textures", List.of(m("symbol", "body", "rect", List.of(0, 0, 32, 32), "origin", List.of(16, 16)))))))));
        if (s[2].equals(s[0] + "-atlas0.png")) return png(rest, 32);
        if (s[2].equals("sound.mp3")) {
            byte[] frame = new byte[417]; // one silent MPEG-1 layer III frame, 128 kbit/s, 44.1 kHz
            frame[0] = (byte) 0xFF; frame[1] = (byte) 0xFB; frame[2] = (byte) 0x90; frame[3] = 0x64;
            return new Resp(200, "audio/mpeg", frame);
        }
        return error(404, "no flump file " + rest);
    }

    // ---------------------------------------------------------------- helpers over the data set

    private Map<String, Object> item(String id) {
        return find(items, "id", id);
    }

    private static Map<String, Object> find(List<Map<String, Object>> l, String urlKey) {
        return find(l, "urlKey", urlKey);
    }

    private static Map<String, Object> find(List<Map<String, Object>> l, String field, String value) {
        return l.stream().filter(x -> str(x, field).equals(value)).findFirst().orElse(null);
    }

    private String showTitle(Map<String, Object> i) {
        Map<String, Object> s = find(shows, str(i, "series"));
        return s == null ? "" : str(s, "title");
    }

    private static boolean isEpisode(Map<String, Object> i) {
        return "episode".equals(str(i, "type"));
    }

    /** episode-auth, episode-noauth, video-auth, video-noauth: the type names the app asks for. */
    private static String typeKey(Map<String, Object> i) {
        return str(i, "type") + (Boolean.TRUE.equals(i.get("auth")) ? "-auth" : "-noauth");
    }

    private static boolean typeMatches(Map<String, Object> i, String t) {
        return t.equalsIgnoreCase(str(i, "type")) || t.equalsIgnoreCase(typeKey(i));
    }

    private static String urlKey(Map<String, Object> i) {
        return str(i, "series") + "-" + str(i, "title").toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    private static String seasonKey(Map<String, Object> i) {
        return isEpisode(i) ? str(i, "series") + "-season-" + i.get("season") : "";
    }

    private String mgid(Map<String, Object> i) {
        return "mgid:arc:" + str(i, "type") + ":" + domain + ":" + str(i, "id");
    }

    private static int acts(Map<String, Object> i) {
        return isEpisode(i) ? 2 : 1;
    }

    private static String clipId(Map<String, Object> i, int act) {
        return acts(i) > 1 ? str(i, "id") + "-act" + act : str(i, "id");
    }

    private String clipMgid(Map<String, Object> i, int act) {
        return "mgid:arc:video:" + domain + ":" + clipId(i, act);
    }

    private static long seconds(Map<String, Object> i) {
        long s = 0;
        for (String part : str(i, "duration").split(":")) s = s * 60 + Long.parseLong(part);
        return s;
    }

    @SuppressWarnings("unchecked")
    private static List<String> tags(Map<String, Object> i) {
        return (List<String>) (List<?>) list(i.get("tags"));
    }

    private static String lastPart(String s) {
        return s.substring(s.lastIndexOf(':') + 1);
    }

    /** orderBy "Date" (newest first), "Title", "Episode" or "Duration", each with an optional asc/desc. */
    private static List<Map<String, Object>> sorted(java.util.stream.Stream<Map<String, Object>> s, String orderBy) {
        List<Map<String, Object>> l = s.collect(Collectors.toCollection(ArrayList::new));
        if (orderBy == null) return l;
        String[] o = orderBy.trim().toLowerCase(Locale.US).split("[\\s+]+");
        Comparator<Map<String, Object>> c;
        boolean desc;
        switch (o[0]) {
            case "date": case "publishdate": c = Comparator.comparing(i -> str(i, "date")); desc = true; break;
            case "title": c = Comparator.comparing(i -> str(i, "title")); desc = false; break;
            case "episode": case "episodenumber": c = Comparator.comparing((Map<String, Object> i) -> str(i, "series"))
                    .thenComparingInt(i -> num(i, "season")).thenComparingInt(i -> num(i, "episode")); desc = false; break;
            case "duration": c = Comparator.comparingLong(BackendServer::seconds); desc = false; break;
            default: return l;
        }
        if (o.length > 1) desc = o[1].equals("desc");
        l.sort(desc ? c.reversed() : c);
        return l;
    }

    /** Takes items in the repeating order of the pattern's types; what no entry takes follows at the end. */
    private static List<Map<String, Object>> interleave(List<Map<String, Object>> l, List<String> pattern) {
        List<Map<String, Object>> rest = new ArrayList<>(l), out = new ArrayList<>();
        for (boolean took = true; took; ) {
            took = false;
            for (String t : pattern) {
                for (Map<String, Object> i : rest) {
                    if (typeMatches(i, t)) {
                        out.add(i);
                        rest.remove(i);
                        took = true;
                        break;
                    }
                }
            }
        }
        out.addAll(rest);
        return out;
    }

    private static void category(StringBuilder x, String scheme, String value) {
        x.append("<media:category scheme=\"").append(scheme).append("\">").append(xml(value)).append("</media:category>\n");
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static int num(Map<String, Object> i, String k) {
        Object v = i.get(k);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    private static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) {
        return o == null ? Collections.emptyList() : (List<Map<String, Object>>) o;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    private static List<String> csv(String s) {
        return s == null ? Collections.emptyList()
                : Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    /** Ordered map from key/value pairs; null values are left out. */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) if (kv[k + 1] != null) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Resp json(int status, Object body) {
        return new Resp(status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Resp error(int status, String message) {
        return json(status, m("status", status, "message", message));
    }

    /** A small JSON reader (objects, arrays, strings, numbers, literals; // line comments skipped) and writer. */
    static final class Json {
        private final String s;
        private int p;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.p != text.length()) throw new IllegalArgumentException("trailing text at " + j.p);
            return v;
        }

        private void ws() {
            while (p < s.length()) {
                char c = s.charAt(p);
                if (Character.isWhitespace(c)) p++;
                else if (s.startsWith("//", p)) while (p < s.length() && s.charAt(p) != '\n') p++;
                else break;
            }
        }

        private Object value() {
            ws();
            if (p >= s.length()) throw new IllegalArgumentException("unexpected end");
            char c = s.charAt(p);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                p++;
                ws();
                if (s.charAt(p) == '}') { p++; return m; }
                do {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                } while (s.charAt(p++) == ',');
                if (s.charAt(p - 1) != '}') throw new IllegalArgumentException("expected } at " + p);
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                p++;
                ws();
                if (s.charAt(p) == ']') { p++; return l; }
                do {
                    l.add(value());
                    ws();
                } while (s.charAt(p++) == ',');
                if (s.charAt(p - 1) != ']') throw new IllegalArgumentException("expected ] at " + p);
                return l;
            }
            if (c == '"') return string();
            for (String lit : new String[]{"true", "false", "null"}) {
                if (s.startsWith(lit, p)) {
                    p += lit.length();
                    return lit.equals("null") ? null : Boolean.valueOf(lit);
                }
            }
            int start = p;
            while (p < s.length() && "+-0123456789.eE".indexOf(s.charAt(p)) >= 0) p++;
            String n = s.substring(start, p);
            if (n.isEmpty()) throw new IllegalArgumentException("unexpected '" + c + "' at " + p);
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        private void expect(char c) {
            if (p >= s.length() || s.charAt(p) != c) throw new IllegalArgumentException("expected " + c + " at " + p);
            p++;
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(p++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(p++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(p, p + 4), 16)); p += 4; break;
                    default: b.append(e);
                }
            }
            return b.toString();
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v == null || v instanceof Boolean || v instanceof Number) {
                b.append(v);
            } else if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    b.append(sep);
                    write(o, b);
                    sep = ",";
                }
                b.append(']');
            } else {
                b.append('"');
                for (char c : String.valueOf(v).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            }
        }
    }
}
