/*
 * Holds the metadata for one playable clip, assembled through the nested Builder. Callers create a
 * Builder with an MGID, fill public fields or chained setters, then call build, which hands the
 * builder to the private constructor. The constructor copies each value, supplies defaults for the
 * flags, the offset and the sets, and runs the rendition through requireArgument. Getters wrap
 * nullable strings in Optional, convert the stored millisecond expiry to the caller's unit, and
 * defer duration to the rendition. Equality and hashing rest only on the rendition and the MGID.
 */
package com.quadafen.android.player.model;

import com.quadafen.functional.Optional;
import com.quadafen.util.URIPattern;

import java.net.URI;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.quadafen.functional.Optional.ofNullable;
import static com.quadafen.util.Utils.requireArgument;
import static com.quadafen.util.Utils.withDefault;
import static java.lang.String.format;
import static java.util.Collections.emptySet;
import static java.util.Collections.unmodifiableMap;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

public class VMNClipImpl implements VMNClip
{
    private final VMNRendition rendition;
    private final String title;
    private final String shortDescription;
    private final String longDescription;
    /**
     * Kept in milliseconds, with null meaning no expiry was given; the Builder converts on the way
     * in and getLivestreamExpiry converts on the way out.
     */
    private final Long liveStreamExpiry;
    private final URIPattern stillImageURL;
    private final StreamOffset streamOffset;
    private final String displaySEO;
    private final String franchise;
    private final String eventType;
    private final Set<VMNClipOverlay> overlays;
    private final Set<VMNBeacon> beacons;
    private final MGID mgid;
    private final boolean isLive;

    private final boolean isDVR;
    /**
     * This is the same EnumMap instance as Builder.captions, not a copy, so later addCaption calls
     * or direct writes to that public field on the same builder also change this clip's captions.
     */
    private final Map<CaptionType, URI> captions;
    private final String artist;
    private final String contentType;
    private final String rating;
    private final String ownerOrg;
    private final boolean reportable;
    private final String linearPubDate;
    private final String seasonN;
    private final String episodeN;
    private final URIPattern mediaPlayerURL;
    private final URIPattern mediaContentURL;
    private final URIPattern playlistUri;
    private final URIPattern videoLinkURL;

    /**
     * Reachable only through Builder.build; reassigning builder fields after this runs does not
     * affect the clip, except through the shared captions map.
     */
    private VMNClipImpl(final Builder builder)
    {
        this.mgid = builder.mgid;
        this.captions = builder.captions;
        // The rendition is checked here, at build time, because the Builder receives it after
        // construction; the mgid already passed requireArgument in the Builder constructor, so
        // both fields used by equals and hashCode come from checked values.
        this.rendition = requireArgument("rendition", builder.rendition);
        this.title = builder.title;
        this.shortDescription = builder.shortDescription;
        // Optional.or chooses between the long and the short description; orElse(null) keeps the
        // field a plain nullable string rather than an Optional.
        this.longDescription = Optional.or(builder.longDescription, builder.shortDescription).orElse(null);
        // The Builder keeps flags boxed so that null means unset; false is passed as the default
        // for isLive and isDVR, while reportable below gets true.
        this.isLive = withDefault(builder.isLive, false);
        this.isDVR = withDefault(builder.isDVR, false);
        this.liveStreamExpiry = builder.liveStreamExpiry;
        this.stillImageURL = builder.stillImageURL;
        this.streamOffset = withDefault(builder.streamOffset, StreamOffset.NO_OFFSET);
        this.displaySEO = builder.displaySEO;
        this.mediaPlayerURL = builder.mediaPlayerURL;
        this.franchise = builder.franchise;
        this.eventType = builder.eventType;
        // builder.overlays and builder.beacons are final, initialized sets, so they are never null
        // at this point.
        this.overlays = withDefault(builder.overlays, emptySet());
        this.beacons = withDefault(builder.beacons, emptySet());
        this.artist = builder.artist;
        this.contentType = builder.contentType;
        this.rating = builder.rating;
        this.ownerOrg = builder.ownerOrg;
        this.reportable = withDefault(builder.reportable, true);
        this.mediaContentURL = builder.mediaContentURL;
        this.playlistUri = builder.playlistUri;
        this.videoLinkURL = builder.videoLinkURL;

        this.linearPubDate = builder.linearPubDate;
        this.seasonN = builder.seasonN;
        this.episodeN = builder.episodeN;
    }

    @Override
    public VMNRendition getRendition()
    {
        return rendition;
    }

    @Override
    public MGID getMgid()
    {
        return mgid;
    }

    @Override
    public boolean isLive()
    {
        return isLive;
    }


    @Override
    public boolean isDVR()
    {
        return isDVR;
    }

    @Override
    public Optional<Long> getLivestreamExpiry(TimeUnit timeUnit)
    {
        // Example: a builder given 2 MINUTES stores 120000; asking in SECONDS returns 120, while
        // 90000 ms asked in MINUTES returns 1 because TimeUnit.convert truncates.
        return liveStreamExpiry == null ? Optional.empty() : Optional.of(timeUnit.convert(liveStreamExpiry, MILLISECONDS));
    }

    @Override
    public Map<CaptionType, URI> getCaptions()
    {
        // This is a read-only view over the shared map, so callers cannot write through it, yet it
        // still shows later changes made through the builder.
        return unmodifiableMap(captions);
    }

    @Override
    public Optional<Long> getDuration(final TimeUnit preferredTimeUnit)
    {
        // The clip keeps no duration of its own; whatever the rendition reports, including an
        // empty result, is passed through unchanged.
        return rendition.getDuration(preferredTimeUnit);
    }

    @Override
    public Optional<String> getTitle()
    {
        return ofNullable(title);
    }

    @Override
    public Optional<String> getArtist()
    {
        return ofNullable(artist);
    }

    @Override
    public Optional<String> getFranchise()
    {
        return ofNullable(franchise);
    }

    @Override
    public Optional<String> getContentType()
    {
        return ofNullable(contentType);
    }

    @Override
    public Optional<String> getOwnerOrg()
    {
        return ofNullable(ownerOrg);
    }

    @Override
    public Optional<String> getLinearPubDate()
    {
        return ofNullable(linearPubDate);
    }

    @Override
    public Optional<String> getSeasonN()
    {
        return ofNullable(seasonN);
    }

    @Override
    public Optional<String> getEpisodeN()
    {
        return ofNullable(episodeN);
    }

    @Override
    public String toString()
    {
        // The rendition is queried twice, once to test presence and once to read the value; a
        // rendition of 30000 ms gives the text 30000ms after the MGID.
        return format("VMNClipImpl(%s %sms)",
                mgid, rendition.getDuration(MILLISECONDS).isPresent() ?  rendition.getDuration(MILLISECONDS).get() : "No duration");
    }

    @Override
    public String toVerboseString()
    {
        // This is a debug dump with one field per line; rating, displaySEO, eventType, the URL
        // patterns and streamOffset have no getter in this class and appear only here.
        return getClass().getSimpleName() +
               '{' + "\n" +
               "mgid=" + mgid + "\n" +
               "title=" + title + "\n" +
                "duration=" + (getDuration(MILLISECONDS).isPresent() ? (getDuration(MILLISECONDS).get() + "ms") : "(no duration)") + "\n" +
               "contentType=" + contentType + "\n" +
               "rendition=" + rendition + "\n" +
               "rating=" + rating + "\n" +
               "seasonNumber=" + seasonN + "\n" +
               "episodeNumber=" + episodeN + "\n" +
               "playlistUri=" + playlistUri + "\n" +
               "displaySEO=" + displaySEO + "\n" +
               "franchise=" + franchise + "\n" +
               "eventType=" + eventType + "\n" +
               "artist=" + artist + "\n" +
               "ownerOrg=" + ownerOrg + "\n" +
               "linearPubDate=" + linearPubDate + "\n" +
               "stillImageUrl=" + stillImageURL + "\n" +
               "mediaPlayerURL=" + mediaPlayerURL +  "\n" +
               "mediaContentURL=" + mediaContentURL +  "\n" +
               "playlistUri=" + playlistUri +  "\n" +
               "videoLinkURL=" + videoLinkURL +  "\n" +
               "streamOffset=" + streamOffset + '}';
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        final VMNClipImpl vmnClip = (VMNClipImpl)o;
        // Only rendition and mgid decide equality, so two clips with the same MGID and rendition
        // are equal even if their titles, captions or flags differ.
        return rendition.equals(vmnClip.rendition) && mgid.equals(vmnClip.mgid);
    }

    @Override
    public int hashCode()
    {
        // This combines exactly the two fields that equals compares, so equal clips always get
        // equal hashes.
        int result = rendition.hashCode();
        result = 31 * result + mgid.hashCode();
        return result;
    }

    public static class Builder
    {
        public final MGID mgid;
        /**
         * The map is public and final: callers may fill it directly, and build passes this same
         * map into the clip.
         */
        public final Map<CaptionType, URI> captions = new EnumMap<>(CaptionType.class);
        public VMNRendition rendition;
        public String displaySEO;
        public String title;
        public String shortDescription;
        /**
         * No chained setter exists for this field; it is set only by assigning the public field
         * directly.
         */
        public String longDescription;
        /**
         * Boxed so that null stands for unset, which lets the constructor tell an absent value
         * from an explicit false.
         */
        public Boolean isLive;
        public Boolean isDVR;
        public Long liveStreamExpiry;
        public URIPattern stillImageURL;
        public StreamOffset streamOffset;
        public String franchise;
        public String eventType;
        public String artist;
        public String contentType;
        public String rating;
        public String ownerOrg;
        public Boolean reportable;
        public URIPattern mediaPlayerURL;
        public URIPattern mediaContentURL;
        public URIPattern playlistUri;
        public URIPattern videoLinkURL;
        public String linearPubDate;
        public String seasonN;
        public String episodeN;

        /**
         * These sets are private, so overlays and beacons enter only through addOverlay and
         * addBeacon, which skip null.
         */
        private final Set<VMNClipOverlay> overlays = new HashSet<>(0);
        private final Set<VMNBeacon> beacons = new HashSet<>(0);

        public Builder(final MGID mgid)
        {
            // The MGID is the one value required to create a builder; every other field may be set
            // later or left null.
            this.mgid = requireArgument("mgid", mgid);
        }

        public Builder rendition(final VMNRendition v)
        {
            rendition = v;
            return this;
        }

        public Builder title(final String v)
        {
            title = v;
            return this;
        }


        public Builder isLive(final Boolean v)
        {
            isLive = v;
            return this;
        }

        public Builder isDVR(final Boolean v)
        {
            isDVR = v;
            return this;
        }

        public Builder liveStreamExpiry(final Long v, final TimeUnit unit)
        {
            // The value is converted to milliseconds on entry, so 5 SECONDS becomes 5000; null
            // clears an earlier expiry, and MILLISECONDS.convert saturates at Long.MAX_VALUE
            // instead of overflowing.
            liveStreamExpiry = v == null ? null : MILLISECONDS.convert(v, unit);
            return this;
        }

        public Builder stillImageURL(final URIPattern v)
        {
            stillImageURL = v;
            return this;
        }

        public Builder streamOffset(final StreamOffset v)
        {
            streamOffset = v;
            return this;
        }

        public Builder displaySEO(final String v)
        {
            displaySEO = v;
            return this;
        }

        public Builder franchise(final String v)
        {
            franchise = v;
            return this;
        }

        public Builder eventType(final String v)
        {
            eventType = v;
            return this;
        }

        public Builder artist(final String v)
        {
            artist = v;
            return this;
        }

        public Builder contentType(final String v)
        {
            contentType = v;
            return this;
        }

        public Builder rating(final String v)
        {
            rating = v;
            return this;
        }

        public Builder ownerOrg(final String v)
        {
            ownerOrg = v;
            return this;
        }

        public Builder reportable(final Boolean v)
        {
            reportable = v;
            return this;
        }

        public Builder shortDescription(final String v)
        {
            shortDescription = v;
            return this;
        }

        public Builder videoLinkURL(final URIPattern v)
        {
            videoLinkURL = v;
            return this;
        }

        public Builder mediaPlayerURL(final URIPattern v)
        {
            mediaPlayerURL = v;
            return this;
        }

        public Builder mediaContentURL(final URIPattern v)
        {
            mediaContentURL = v;
            return this;
        }

        public Builder playlistUri(final URIPattern v)
        {
            playlistUri = v;
            return this;
        }

        public Builder linearPubDate(final String v)
        {
            linearPubDate = v;
            return this;
        }

        public Builder seasonN(final String v)
        {
            seasonN = v;
            return this;
        }

        public Builder episodeN(final String v)
        {
            episodeN = v;
            return this;
        }

        public Builder addOverlay(final VMNClipOverlay v)
        {
            if (v != null)
            {
                // The HashSet drops an overlay equal to one already added, and VMNClipOverlay
                // equality compares every one of its fields.
                overlays.add(v);
            }
            return this;
        }

        public Builder addBeacon(final VMNBeacon v)
        {
            if (v != null)
            {
                // Duplicate beacons collapse according to VMNBeacon's own equals and hashCode.
                beacons.add(v);
            }
            return this;
        }

        public Builder addCaption(final CaptionType type, final URI uri)
        {
            // A null type is ignored entirely; the EnumMap keeps one URI per type, so a second put
            // for the same type replaces the first.
            if (type != null)
            {
                if (uri == null)
                {
                    captions.remove(type); // null removes any caption of this type
                }
                else
                {
                    captions.put(type, uri);
                }
            }
            return this;
        }

        /**
         * build does not reset the builder, so building twice from one builder gives two clips
         * that share the same captions map.
         */
        public VMNClipImpl build()
        {
            return new VMNClipImpl(this);
        }
    }
}
