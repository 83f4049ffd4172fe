package com.quadafen.android.player.model;

import com.quadafen.functional.Optional;
import com.quadafen.util.PlayerException;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public interface VMNContentItem extends Serializable
{
    /**
     * Returns the list of {@link VMNClip}s that make up this content item.
     */
    List<VMNClip> getClips();

    /**
     * Returns whether or not this content item is a live stream.
     */
    boolean isLive();

    /**
     * Returns whether or not this content item is a live stream that supports DVR.
     */
    boolean isDVR();

    /**
     * Returns the {@link VMNClip} at the specified position.
     */
    VMNClip getClip(int position);

    /**
     * Returns the {@link VMNClip} that spans the given position.
     */
    VMNClip getClipContaining(PlayheadPosition position) throws IndexOutOfBoundsException;

    /**
     * Return the absolute playhead position of the start of the clip at clipIndex
     */
    PlayheadPosition.Absolute getClipStartPosition(final int clipIndex);

    /**
     * The duration of this piece of content.
     */
    Optional<Long> getDuration(final TimeUnit timeUnit);

    /**
     * Clips keyed by absolute playhead position at the start of the clip.
     */
    NavigableMap<PlayheadPosition.Absolute, VMNClip> clipsByPosition();

    boolean isAuthRequired();

    boolean isCOPPACompliant();

    /**
     * The player config for playback.
     */
    String getPlayerConfig();

    /**
     * The end position of this content item, if known.
     */
    Optional<PlayheadPosition> getEndPosition();

    /**
     * Unique ID of this VMNContentItem
     */
    UUID getInstanceId();

    Optional<String> getTitle();

    /**
     * MGID of the content item.
     */
    MGID getMgid();

    Type getContentType();

    /**
     * @param clip clip to look up
     * @return the absolute playhead position of the end of the given clip, if known
     */
    Optional<PlayheadPosition.Absolute> getClipEndPosition(final VMNClip clip);

    /**
     * Returns the index of the clip in the playlist
     */
    int getClipIndex(VMNClip clip);

    /**
     * The {@link PlayheadPosition.Absolute} at the start of clip
     * @param clip clip to look up
     * @return start position of clip
     */
    PlayheadPosition.Absolute getClipStartPosition(VMNClip clip);

    String getAppName();

    /**
     * Returns a verbose string for this content item, one that is readable in a debugger
     */
    String toVerboseString();

    /**
     * Type of content.
     */
    enum Type
    {
        /**
         * A single video.
         */
        SINGLE_CLIP("Single clip", false, false, false),

        /**
         * A full episode from a show.
         */
        FULL_EPISODE("Full episode", false, false, true),

        /**
         * A playlist of video clips.
         */
        PLAYLIST("Playlist", false, false, false),

        /**
         * A live stream with no DVR support.
         */
        LIVESTREAM("Livestream", true, false, false),

        /**
         * A live stream with DVR support.
         */
        DVR("Livestream w/ DVR", true, true, false);

        public final String label;
        public final boolean segmented;
        public final boolean dvr;
        public final boolean live;

        /**
         * Parameters run label, live, dvr, segmented, not the field order, so DVR("...", true,
         * true, false) is live and DVR but not segmented. Only FULL_EPISODE is segmented.
         */
        Type(String label, boolean live, boolean dvr, boolean segmented)
        {
            this.label = label;
            this.live = live;
            this.dvr = dvr;
            this.segmented = segmented;
        }

        @Override
        public String toString()
        {
            // For DVR this gives "DVR/Livestream w/ DVR, isLive=true, isDvr=true,
            // isSegmented=false".
            return this.name() + "/" + label + ", isLive=" + live + ", isDvr=" + dvr + ", isSegmented=" + segmented;
        }
    }

    /**
     * Fields are public and mutable; flags are boxed so an unset value stays null and is distinct
     * from false. Subclasses supply build(), which returns the concrete implementation and may
     * throw PlayerException.
     */
    abstract class Builder
    {
        public final String appName;
        public final MGID mgid;
        public String title;
        public String type;
        public String description;
        public URI link;
        public URI thumbnailUrl;
        public List<? extends VMNClip> clips;
        public Boolean fullEpisode;
        public Boolean authRequired;
        public Boolean coppaCompliant;
        public UUID instanceId;
        public String playerConfig;

        /**
         * Unlike the clip builder, mgid and appName are stored without a null check here.
         */
        protected Builder(MGID mgid, String appName)
        {
            this.mgid = mgid;
            this.appName = appName;
        }

        public Builder playerConfig(String v)
        {
            playerConfig = v;
            return this;
        }

        public Builder coppaCompliant(Boolean v)
        {
            coppaCompliant = v;
            return this;
        }

        public Builder description(String v)
        {
            description = v;
            return this;
        }

        public Builder authRequired(Boolean v)
        {
            authRequired = v;
            return this;
        }

        public Builder fullEpisode(Boolean v)
        {
            fullEpisode = v;
            return this;
        }

        public Builder title(String v)
        {
            title = v;
            return this;
        }

        public Builder link(URI v)
        {
            link = v;
            return this;
        }

        public Builder type(String v)
        {
            type = v;
            return this;
        }

        public Builder thumbnailUrl(URI v)
        {
            thumbnailUrl = v;
            return this;
        }

        public Builder clips(List<? extends VMNClip> v)
        {
            // Copies the list so later changes to the caller's list do not reach the builder; a
            // null list throws NullPointerException from the ArrayList constructor. If never
            // called, clips stays null.
            this.clips = new ArrayList<>(v);
            return this;
        }

        abstract public VMNContentItemImpl build() throws PlayerException;
    }
}
