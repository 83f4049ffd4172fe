/*
 * Collects load-timing milestones for each player session and, when the first frame of content
 * plays, sends one JSON beacon with timing, network, URL and ad details. The factory makes one
 * Session per user session. The instrumentation layer then feeds that Session milestones and
 * string properties. recordMilestone links each milestone to the one recorded before it and stores
 * the gap in milliseconds. On the first-frame milestone, dispatchBeacon runs on the executor,
 * reads the content item, its player config and the stored properties, and gives the result to the
 * messenger; milestoneNames fixes which milestones appear and under which keys.
 */
package com.quadafen.android.player.megabeacon;

import com.quadafen.android.player.PlayerResources;
import com.quadafen.android.player.VMNVideoPlayerImpl;
import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.content.MediaGenService;
import com.quadafen.android.player.content.MediaRssService;
import com.quadafen.android.player.content.VMNCatalog;
import com.quadafen.android.player.exo.ExoBufferController;
import com.quadafen.android.player.instrumentation.InstrumentationAggregatorSession;
import com.quadafen.android.player.instrumentation.InstrumentationAggregatorSessionFactory;
import com.quadafen.android.player.instrumentation.InstrumentationSession;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.util.JSONUtil;
import com.quadafen.concurrent.SignallingExecutor;
import com.quadafen.functional.Optional;
import com.quadafen.functional.Supplier;
import com.quadafen.net.ConnectionType;
import com.quadafen.util.URIs;
import com.quadafen.util.Utils;

import java.net.URI;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class MegaBeaconInstrumentationAggregator implements InstrumentationAggregatorSessionFactory {
    /**
     * Milestone recorded by each Session's constructor; it is the first predecessor, and its time
     * becomes the session's start time.
     */
    public static final InstrumentationSession.MilestoneType StartMilestone = new InstrumentationSession.MilestoneType("StartMilestone");

    private final SignallingExecutor executor;
    private final MegaBeaconMessenger messenger;
    private final Supplier<Calendar> timeSupplier;
    private final PlayerResources resources;
    /**
     * Read only when a beacon is built, so it reports the connection at first frame, not at
     * session start.
     */
    private final Supplier<ConnectionType> mobileConnectionTypeSupplier;

    public MegaBeaconInstrumentationAggregator(
            SignallingExecutor executor,
            MegaBeaconMessenger messenger,
            Supplier<Calendar> timeSupplier,
            PlayerResources resources,
            Supplier<ConnectionType> networkTypeSupplier) {
        this.executor = executor;
        this.messenger = messenger;
        this.timeSupplier = timeSupplier;
        this.resources = resources;
        this.mobileConnectionTypeSupplier = networkTypeSupplier;
    }

    @Override
    public InstrumentationAggregatorSession newSession(UUID userSessionId, PreparedContentItem<?> preparedContentItem) {
        return new Session(userSessionId, preparedContentItem);
    }

    /**
     * Any connection type other than Wifi or Cellular gives empty, and that empty value goes to
     * setRequired for mobileConnectionType.
     */
    private Optional<String> stringForNetworkType(ConnectionType networkType) {
        switch (networkType) {
            case Wifi:
                return Optional.of("wifi");
            case Cellular:
                return Optional.of("cellular");
            default:
                return Optional.empty();
        }
    }

    /**
     * Unlisted content types give an empty string instead of failing.
     */
    private static String contentTypeName(VMNContentItem.Type contentType) {
        switch (contentType) {
            case FULL_EPISODE:
                return "episode";
            case PLAYLIST:
                return "playlist";
            case SINGLE_CLIP:
                return "clip";
            default:
                return "";
        }
    }

    /**
     * Every key here appears in each beacon, with a null record when the session never reached
     * that milestone. The same names label predecessors in "last". A milestone type missing from
     * this map is still recorded, but it gets no key, and as a predecessor its name lookup returns
     * null.
     */
    private static final Map<InstrumentationSession.MilestoneType, String> milestoneNames =
        Utils.<InstrumentationSession.MilestoneType, String>buildMap()
            .put(StartMilestone, "start")
            .put(VMNCatalog.PlayerConfigRequestedMilestone, "requestConfig")
            .put(VMNCatalog.PlayerConfigReceivedMilestone, "receivedConfig")
            .put(MediaRssService.RequestedMilestone, "loadFeed")
            .put(MediaRssService.ReceivedMilestone, "loadedFeed")
            .put(MediaGenService.RequestedMilestone, "requestMediaGen")
            .put(MediaGenService.ReceivedMilestone, "receivedMediaGen")
            .put(InstrumentationSession.AdConfigRequested, "onAdRequested")
            .put(InstrumentationSession.AdConfigReceived, "onAdReady")
            .put(InstrumentationSession.AdPlayRequested, "adPlayRequested")
            .put(InstrumentationSession.AdPodStarted, "onAdPlayStart")
            .put(InstrumentationSession.AdPodEnded, "onAdPodComplete")
            .put(ExoBufferController.HlsMasterManifestReceived, "manifestLoaded")
            .put(VMNVideoPlayerImpl.ReceivedPlayRequest, "contentPlayRequest")
            .put(VMNVideoPlayerImpl.PlayedFirstFrameOfVideo, "contentStart")
            .build();

    /**
     * One recorded milestone: its absolute time, the milestone recorded just before it, and the
     * milliseconds since that one.
     */
    private static class MilestoneOccurrence {
        final long timestamp;
        final InstrumentationSession.MilestoneType predecessor;
        final long delta;

        MilestoneOccurrence(long timestamp, InstrumentationSession.MilestoneType predecessor, long delta) {
            this.timestamp = timestamp;
            this.predecessor = predecessor;
            this.delta = delta;
        }
    }

    class Session implements InstrumentationAggregatorSession {
        private final UUID sessionId;
        private final PreparedContentItem<?> preparedContentItem;

        /**
         * Concurrent maps, because dispatchBeacon reads them on the executor thread while
         * milestones and properties may still be arriving.
         */
        private final Map<InstrumentationSession.MilestoneType, MilestoneOccurrence> milestoneOccurrences =
            new ConcurrentHashMap<>();
        private final Map<InstrumentationSession.PropertyKey, String> sessionProperties =
            new ConcurrentHashMap<>();
        private InstrumentationSession.MilestoneType lastMilestone = StartMilestone;
        /**
         * lastTime starts at 0, so the first record, StartMilestone, gets a delta equal to its own
         * absolute timestamp.
         */
        private long lastTime;
        private long startTime;

        Session(UUID sessionId, PreparedContentItem<?> preparedContentItem) {
            this.sessionId = sessionId;
            this.preparedContentItem = preparedContentItem;
            // fromStart and fromLast subtract this clock reading from later milestone times, so
            // callers must pass times in the same epoch-millisecond scale.
            recordMilestone(StartMilestone, timeSupplier.get().getTimeInMillis());
        }

        @Override
        public void close() {}

        @Override
        public void milestoneReached(InstrumentationSession.MilestoneType type, long time) {
            recordMilestone(type, time);
            maybeDispatchBeacon(type);
        }

        @Override
        public void propertySet(InstrumentationSession.PropertyKey key, String value) {
            sessionProperties.put(key, value);
        }

        private void recordMilestone(InstrumentationSession.MilestoneType type, long time) {
            // The map is empty only for the constructor's StartMilestone call, so startTime is set
            // once and never reset.
            if (milestoneOccurrences.isEmpty()) {
                startTime = time;
            }
            // A repeated milestone type overwrites its earlier entry, so the beacon reports the
            // latest occurrence. Example: Start at 1000 and requestConfig at 1200 store delta 200
            // with predecessor StartMilestone; receivedConfig at 1500 then stores delta 300 with
            // predecessor requestConfig.
            milestoneOccurrences.put(type,
                    new MilestoneOccurrence(time, lastMilestone, time - lastTime));
            lastMilestone = type;
            lastTime = time;
        }

        // The beacon is sent once the first frame of content has played.
        private void maybeDispatchBeacon(InstrumentationSession.MilestoneType type) {
            if (type == VMNVideoPlayerImpl.PlayedFirstFrameOfVideo) {
                // The beacon is built off the caller's thread, and every first-frame milestone
                // submits its own dispatch.
                executor.submit(() -> dispatchBeacon());
            }
        }

        final void dispatchBeacon() {
            VMNContentItem contentItem = preparedContentItem.getData().get().getContentItem();
            JSONObject config = JSONUtil.fromString(contentItem.getPlayerConfig());
            Calendar now = timeSupplier.get();
            ConnectionType mobileConnectionType = mobileConnectionTypeSupplier.get();

            TimeZone tz = now.getTimeZone();
            // Short zone name, in its daylight form when the current instant falls in daylight
            // time.
            String abbr = tz.getDisplayName(
                tz.inDaylightTime(now.getTime()),
                TimeZone.SHORT);
            // A URL property that is absent or does not parse gives empty, and the feed and
            // ad-server fields below then fall back to "" or empty.
            Optional<URI> mrssFeedUrl = URIs.tryCreateUri(Optional.from(sessionProperties, MediaRssService.UrlKey));
            Optional<URI> adServiceUrl = URIs.tryCreateUri(Optional.from(sessionProperties, InstrumentationSession.AdServiceUrlKey));
            // The stored id is parsed with Integer.valueOf; the second lambda takes the failure
            // case and does nothing with it.
            Optional<Integer> networkId = Optional.from(sessionProperties, InstrumentationSession.AdNetworkIdKey)
                    .tryFollow(v -> Optional.of(Integer.valueOf(v)), e -> {});
            // Fixed header, then "data" holding the network, pmt, ver, urls and ads blocks plus
            // one record per milestone, added by addMilestones. profileId joins the network id and
            // the profile with a colon: id 123 and profile "abc" give "123:abc", and with no id
            // the result is ":abc". feedServer keeps only the root URI of the feed URL.
            JSONUtil.JSONObjectBuilder jsonBuilder = JSONUtil.newObject()
                .set("client", "android")
                .set("beaconType", "videoStartTime")
                .set("beaconVersion", "0.5.2")
                .set("data",
                    JSONUtil.newObject()
                        .set("phase", "loadContent")
                        .set("sessionId", sessionId.toString())
                        .set("playId", contentItem.getInstanceId().toString())
                        .set("mgid", contentItem.getMgid().withoutContentIdentifier())
                        .set("contentId", contentItem.getMgid().asString())
                        .set("network",
                            JSONUtil.newObject()
                                .optSet("geo", JSONUtil.optString(config, "geo"))
                                .setRequired("type", JSONUtil.optString(config, "networkConnectionType"))
                                .setNull("name")
                                .set("timezone", abbr)
                                .setRequired("bwKbps", JSONUtil.optInteger(config, "bw"))
                                .setRequired("mobileConnectionType", stringForNetworkType(mobileConnectionType)))
                        .set("pmt",
                            JSONUtil.newObject()
                                .set("type", "network")
                                .set("contentType", contentTypeName(contentItem.getContentType()))
                                .set("useMediaGenFromFeed", false)
                                .optSet("group", JSONUtil.optString(config, "group"))
                                .set("isDesktop", false)
                                .set("autoPlay", true))
                        .set("ver",
                            JSONUtil.newObject()
                                .set("playerVersion", resources.playerVersion()))
                        .set("urls",
                            JSONUtil.newObject()
                                .set("configURL", Utils.withDefault(sessionProperties, VMNCatalog.PlayerConfigUrlKey, ""))
                                .set("feedURL", mrssFeedUrl.transform(URI::toString).orElse(""))
                                .set("feedServer", mrssFeedUrl.transform(f -> URIs.getRootUri(f).toString()).orElse(""))
                                .set("mediaGenURL", Utils.withDefault(sessionProperties, MediaGenService.UrlKey, ""))
                                .optSet("src", Optional.from(sessionProperties, VMNVideoPlayerImpl.VideoRenditionUriKey)))
                        .set("ads",
                            JSONUtil.newObject()
                                .setRequired("adServer", adServiceUrl.transform(URIs::getRootUri).transform(URI::toString))
                                .setRequired("networkId", networkId)
                                .setRequired("profileId", Optional.from(sessionProperties, InstrumentationSession.AdUserProfileKey)
                                                    .transform(p -> networkId.transform(Object::toString).orElse("") + ":" + p))
                                .optSet("siteSectionId", JSONUtil.optString(config, "freewheelSiteSection"))
                                .set("preloadAdManifest", false))
                            .with(this::addMilestones));
            // The finished JSON goes to the messenger on the executor thread.
            messenger.deliverBeacon(jsonBuilder.build());
        }

        /**
         * Loops over milestoneNames rather than the recorded occurrences, so the set of keys is
         * the same in every beacon.
         */
        final void addMilestones(JSONUtil.JSONObjectBuilder jsonObjectBuilder) {
            for (Map.Entry<InstrumentationSession.MilestoneType, String> entry : milestoneNames.entrySet()) {
                jsonObjectBuilder.set(entry.getValue(), buildMilestoneRecordFor(startTime, milestoneOccurrences.get(entry.getKey())));
            }
        }
    }

    /**
     * Example: start 1000 and an occurrence at 1500 after requestConfig with delta 300 give time
     * 1500, fromStart 500, last "requestConfig" and fromLast 300. A missing occurrence gives all
     * four fields as null, so each key is still present.
     */
    private static JSONObject buildMilestoneRecordFor(long startTime, MilestoneOccurrence occurrence) {
        return occurrence == null ?
                JSONUtil.newObject()
                        .setNull("time")
                        .setNull("fromStart")
                        .setNull("last")
                        .setNull("fromLast")
                        .build() :
                JSONUtil.newObject()
                        .set("time", occurrence.timestamp)
                        .set("fromStart", occurrence.timestamp - startTime)
                        .set("last", milestoneNames.get(occurrence.predecessor))
                        .set("fromLast", occurrence.delta)
                        .build();
    }
}
