/*
 * Builds a playable content item for a session by chaining three remote lookups. The player config
 * is fetched first and wrapped in a Configuration, which supplies the media RSS and mediagen
 * locations and some metadata. The media RSS document then seeds the item builder and one builder
 * per clip. Each clip is then completed from mediagen in parallel on the injected executor.
 * Instrumentation milestones bracket each stage, and any failure surfaces as a single critical
 * PlayerException.
 */
package com.quadafen.android.player.content;

import com.quadafen.android.auth.AuthBridge;
import com.quadafen.android.player.instrumentation.InstrumentationSession;
import com.quadafen.android.player.model.MGID;
import com.quadafen.android.player.model.VMNClipImpl;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.model.VMNContentItemImpl;
import com.quadafen.android.player.model.VMNContentSession;
import com.quadafen.android.util.JSONUtil;
import com.quadafen.concurrent.SignallingExecutor;
import com.quadafen.concurrent.SignallingExecutors;
import com.quadafen.player.content.PlayerConfigService;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.Generics;
import com.quadafen.util.PlayerException;
import com.quadafen.util.Strings;
import com.quadafen.util.URIPattern;
import com.quadafen.util.Utils;

import java.net.URI;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.w3c.dom.Document;

public class VMNCatalog
{
    /**
     * These two milestones bracket the player config fetch in getContentItem, and
     * PlayerConfigUrlKey is recorded between them once the config URL is known.
     */
    public static final InstrumentationSession.MilestoneType PlayerConfigRequestedMilestone = new InstrumentationSession.MilestoneType("PlayerConfigRequestedMilestone");
    public static final InstrumentationSession.MilestoneType PlayerConfigReceivedMilestone = new InstrumentationSession.MilestoneType("PlayerConfigReceivedMilestone");
    public static final InstrumentationSession.PropertyKey PlayerConfigUrlKey = new InstrumentationSession.PropertyKey("PlayerConfigUrlKey");

    private final AuthBridge authBridge;
    private final PlayerConfigService playerConfigService;
    private final MediaRssService mediaRssService;
    private final MediaGenService mediaGenService;
    /**
     * Only used to fan the per-clip mediagen requests out in getContentItem.
     */
    private final SignallingExecutor executor;

    /**
     * All five collaborators are required and are checked by name through Utils.requireArgument
     * before any are stored.
     */
    public VMNCatalog(AuthBridge authBridge, PlayerConfigService playerConfigService, MediaRssService mediaRssService, MediaGenService mediaGenService, SignallingExecutor executor)
    {
        this.authBridge = Utils.requireArgument("authBridge", authBridge);
        this.playerConfigService = Utils.requireArgument("playerConfigService", playerConfigService);
        this.mediaRssService = Utils.requireArgument("mediaRssService", mediaRssService);
        this.mediaGenService = Utils.requireArgument("mediaGenService", mediaGenService);
        this.executor = Utils.requireArgument("executor", executor);
    }

    /**
     * Holds the values getContentItem needs from the player config: the feed and mediagen
     * locations, the raw config document, the site section and a hook that edits builders after
     * the media RSS has filled them.
     */
    interface Configuration
    {
        String getPlayerConfigLocation();

        String getMediaRSSLocation();

        String getMediagenLocation();

        String getPlayerConfigDocument();

        /**
         * Get the freewheel-related site section string.
         */
        String getSiteSection();

        /**
         * Inject additional metadata to the VMNContentItem builder.
         *
         * @param itemBuilder The item builder.
         * @param clipBuilders The (Incomplete/under-construction) filled clips.
         */
        void injectMetadata(VMNContentItem.Builder itemBuilder, List<VMNClipImpl.Builder> clipBuilders);
    }

    /**
     * Fetches the config URL and the JSON body once, up front; the anonymous Configuration
     * captures them, so its getters read the parsed object and never fetch again.
     */
    private Configuration buildConfigurationFromPMT(VMNContentSession session)
    {
        final URI playerConfigUrl = playerConfigService.getPlayerConfigUrl(session.getContentMgid());
        // get() blocks until the config body is available; any failure here propagates to the
        // catch in getContentItem.
        final String json = playerConfigService.getPlayerConfig(session.getContentMgid(), session.getAppName()).get();
        final JSONObject config = JSONUtil.fromString(json);

        return new Configuration()
        {
            @Override
            public String getPlayerConfigLocation()
            {
                return playerConfigUrl.toString();
            }

            @Override
            public String getMediaRSSLocation()
            {
                // Read with JSONUtil.getString, unlike the other keys, which use optString.
                return JSONUtil.getString(config, "feed");
            }

            @Override
            public String getMediagenLocation()
            {
                // The brightcove_mediagenRootURL key is passed first and mediaGen second to
                // Strings.getFirstNonEmptyString.
                return Strings.getFirstNonEmptyString(config.optString("brightcove_mediagenRootURL"), config.optString("mediaGen"));
            }

            @Override
            public String getPlayerConfigDocument()
            {
                return json;
            }

            @Override
            public String getSiteSection()
            {
                return config.optString("freewheelSiteSection");
            }

            @Override
            public void injectMetadata(VMNContentItem.Builder itemBuilder, List<VMNClipImpl.Builder> clipBuilders)
            {
                // The item is marked as a full episode only when the parsed formFactorID yields
                // FormFactor.ContentType.FULL_EPISODE.
                final FormFactor.FormFactors ff = FormFactor.parseFormFactorString(config.optString("formFactorID"));
                itemBuilder.fullEpisode(ff.getContentType() == FormFactor.ContentType.FULL_EPISODE);

                // overrideParams is optional; when it is absent, only the full-episode flag above
                // is applied.
                final JSONObject params = config.optJSONObject("overrideParams");
                if (params != null)
                {
                    // playlist_rep_title is passed ahead of playlist_title. Because this runs
                    // after fillItemFromDocument, a value set here replaces the feed's title; the
                    // same holds for the link below.
                    Generics.with(Strings.getFirstNonEmptyString(params.optString("playlist_rep_title"), params.optString("playlist_title")), itemBuilder::title);
                    Generics.with(Strings.getFirstNonEmptyString(params.optString("video_link")), v -> itemBuilder.link(URI.create(v)));

                    // franchise, artist and ownerOrg are written only into clips whose field is
                    // still empty, so values from the media RSS are kept. media_player, by
                    // contrast, is set on every clip.
                    Generics.with(Strings.getFirstNonEmptyString(params.optString("franchise")), v -> Generics.forEach(clipBuilders, b -> { if (Strings.isEmpty(b.franchise)) b.franchise(v); }));
                    Generics.with(Strings.getFirstNonEmptyString(params.optString("artist")), v -> Generics.forEach(clipBuilders, b -> { if (Strings.isEmpty(b.artist)) b.artist(v); }));
                    Generics.with(Strings.getFirstNonEmptyString(params.optString("owner_org")), v -> Generics.forEach(clipBuilders, b -> { if (Strings.isEmpty(b.ownerOrg)) b.ownerOrg(v); }));
                    Generics.with(Strings.getFirstNonEmptyString(params.optString("media_player")), v -> Generics.forEach(clipBuilders, b -> b.mediaPlayerURL(URIPattern.forString(v))));
                }
            }
        };
    }

    /**
     * The stages must run in this order: config, then RSS, then mediagen, because each needs
     * values from the one before. Every exception, including timeouts and parse errors, is
     * rethrown as a critical GENERAL_ERROR.
     */
    public VMNContentItem getContentItem(VMNContentSession session, InstrumentationSession instrumentationSession) throws PlayerException
    {
        try
        {
            final MGID mgid = session.getContentMgid();

            // fetch the player config + topmost config doc.
            // it contains global info about the player as well as signalling MediaRss and MediaGen locations.
            instrumentationSession.milestoneReached(PlayerConfigRequestedMilestone);
            // Must come first, because the media RSS location and the mediagen location are both
            // read from this configuration.
            final Configuration config = buildConfigurationFromPMT(session);
            instrumentationSession.propertySet(PlayerConfigUrlKey, config.getPlayerConfigLocation());
            instrumentationSession.milestoneReached(PlayerConfigReceivedMilestone);

            // fetch the media rss and get the boilerplate VMNContentItem builder and clip builder lists.
            instrumentationSession.milestoneReached(MediaRssService.RequestedMilestone);
            final URI mediaRssUri = mediaRssService.getMediaRssUri(config.getMediaRSSLocation(), mgid);
            instrumentationSession.propertySet(MediaRssService.UrlKey, mediaRssUri.toString());
            final Document mediaRssDocument = mediaRssService.getDocument(mediaRssUri, authBridge, session.isAuthRequired());
            instrumentationSession.milestoneReached(MediaRssService.ReceivedMilestone);

            // build our initial item and clip value object.
            final VMNContentItem.Builder itemBuilder = new VMNContentItemImpl.Builder(mgid, session.getAppName())
                .playerConfig(config.getPlayerConfigDocument())
                .coppaCompliant(session.isCOPPACompliant())
                .authRequired(session.isAuthRequired());
            // The item is filled from the feed before injectMetadata runs, so config overrides
            // land on top of the feed values.
            mediaRssService.fillItemFromDocument(itemBuilder, mediaRssDocument);

            // One builder per clip found in the feed; these become the inputs to the parallel
            // mediagen step.
            final List<VMNClipImpl.Builder> clipBuilders = mediaRssService.buildClipsForDocument(mediaRssDocument);

            config.injectMetadata(itemBuilder, clipBuilders);

            final AtomicBoolean mediagenRecorded = new AtomicBoolean(false); // set to true by the first clip task that gets here, which records the mediagen milestones.

            // fetch the media gen information for each clip, fill it in, and build the immutable values.
            final List<VMNClipImpl> clips = SignallingExecutors.spreadAndCollect(executor, 15, TimeUnit.SECONDS, clipBuilders, it -> {
                // This flag is local to each task. Only the task that wins the compareAndSet below
                // sets it, so exactly one ReceivedMilestone pairs with the single
                // RequestedMilestone.
                boolean recorded = false;
                try
                {
                    // The last argument passes the negation of the item's COPPA flag. The flag was
                    // set from the session above, so every clip task reads the same value.
                    final URI mediaGenUrl = mediaGenService.getMediaGenUrl(config.getMediagenLocation(), it.mgid, authBridge.getCurrentProvider(), config.getSiteSection(), !itemBuilder.coppaCompliant);
                    // Tasks run concurrently, so the milestone belongs to whichever task builds
                    // its URL first, not necessarily the first clip in the list.
                    if (mediagenRecorded.compareAndSet(false, true))
                    {
                        recorded = true;
                        instrumentationSession.milestoneReached(MediaGenService.RequestedMilestone);
                        instrumentationSession.propertySet(MediaGenService.UrlKey, mediaGenUrl.toString());
                    }
                    // Each task returns its finished immutable clip, and spreadAndCollect gathers
                    // these into the list, bounded by the 15-second limit passed above.
                    return mediaGenService.populateClipBuilder(mediaGenUrl, it, itemBuilder, authBridge).build();
                }
                finally
                {
                    // Running this in finally means the winning task reports ReceivedMilestone
                    // even when populateClipBuilder or build throws.
                    if (recorded)
                    {
                        instrumentationSession.milestoneReached(MediaGenService.ReceivedMilestone);
                    }
                }
            });

            // The clip list is attached last, after all mediagen tasks have returned.
            return itemBuilder.clips(clips).build();
        }
        catch (Exception e)
        {
            // The original exception is kept as the cause, and the level is raised to CRITICAL for
            // every failure path.
            throw PlayerException.make(ErrorCode.GENERAL_ERROR, e).setLevel(PlayerException.Level.CRITICAL);
        }
    }
}
