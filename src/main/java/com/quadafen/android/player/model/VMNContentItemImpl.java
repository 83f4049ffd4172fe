/*
 * Holds an immutable playable item made of an ordered list of clips and maps playhead positions
 * onto those clips. The constructor copies the builder's values and sets the content type from the
 * first clip and the clip count. It then lays the clips end to end in milliseconds through
 * populateIndices, which fills three lookup maps and returns the total duration. Position queries
 * read only those maps and each clip's own duration. Identity rests solely on instanceId.
 */
package com.quadafen.android.player.model;

import com.quadafen.android.player.model.PlayheadPosition.Absolute;
import com.quadafen.functional.Optional;
import com.quadafen.util.Utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
public class VMNContentItemImpl implements VMNContentItem {

    private final String appName;
    private final MGID mgid;

    private final boolean coppaCompliant;

    private final String playerConfig;

    private final UUID instanceId;
    private final Type contentType;

    private final boolean authRequired;
    private final String title;
    private final String description;
    private final URI link;
    private final String type;
    private final URI thumbnailUrl;

    private final List<VMNClip> clips;

    private final long creationTime;

    /**
     * Total length in milliseconds, or null when some clip has no duration; getDuration and
     * getEndPosition then return empty.
     */
    private final Long totalDuration;

    /**
     * Indices filled by populateIndices from the constructor, and again after deserialization;
     * later reads need no locking because nothing changes them afterwards.
     */
    private transient Map<MGID, VMNClip> clipsByMgid = new HashMap<>(1);
    private transient NavigableMap<Absolute, VMNClip> clipsByPosition = new TreeMap<>();
    private transient Map<VMNClip, Absolute> clipPositions = new HashMap<>(1);

    private VMNContentItemImpl(Builder builder) {
        mgid = Utils.requireArgument("mgid", builder.mgid);
        appName = Utils.requireArgument("appName", builder.appName);

        // An unset COPPA flag counts as compliant.
        coppaCompliant = Utils.withDefault(builder.coppaCompliant, true);

        playerConfig = Utils.withDefault(builder.playerConfig, "{}");

        // Without a caller-supplied id, each build gets a new random UUID, so two items built this
        // way are never equal.
        instanceId = Utils.withDefault(builder.instanceId, UUID.randomUUID());

        authRequired = Utils.withDefault(builder.authRequired, false);

        title = builder.title;
        description = builder.description;
        link = builder.link;
        type = builder.type;
        thumbnailUrl = builder.thumbnailUrl;
        // The builder's list is copied, so later builder changes do not reach this item; the
        // emptiness check runs on the copy.
        clips = new ArrayList<>(builder.clips);

        if (clips.isEmpty()) {
            throw new IllegalArgumentException("Content item must contain at least one clip");
        }

        // A live first clip decides the type on its own: with DVR it gives DVR, without it
        // LIVESTREAM. Otherwise two or more clips give FULL_EPISODE only when fullEpisode is true
        // (null counts as false), and a single clip gives SINGLE_CLIP.
        if (clips.get(0).isLive() && clips.get(0).isDVR()) {
            contentType = Type.DVR;
        } else if (clips.get(0).isLive() && !clips.get(0).isDVR()) {
            contentType = Type.LIVESTREAM;
        } else if (clips.size() > 1) {
            if (builder.fullEpisode != null && builder.fullEpisode) {
                contentType = Type.FULL_EPISODE;
            } else {
                contentType = Type.PLAYLIST;
            }
        } else {
            contentType = Type.SINGLE_CLIP;
        }

        // Indices must exist before any position query; a -1 result means some clip lacked a
        // duration and is stored as a null total.
        final long duration = populateIndices();
        totalDuration = duration < 0 ? null : duration;
        creationTime = System.currentTimeMillis();
    }

    @Override
    public MGID getMgid() {
        return mgid;
    }

    @Override
    public UUID getInstanceId() {
        return instanceId;
    }

    @Override
    public Type getContentType() {
        return contentType;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getPlayerConfig() {
        return playerConfig;
    }

    @Override
    public VMNClip getClip(int index) {
        return clips.get(index);
    }

    @Override
    public VMNClip getClipContaining(PlayheadPosition position) {
        // floorEntry picks the clip with the greatest start not after the position. For example,
        // clips of 30000 and 45000 ms start at 0 and 30000, so 40000 falls in the second clip,
        // which ends at 74999, while 80000 throws IndexOutOfBoundsException.
        final Absolute absolute = position.asAbsolute(this);
        Map.Entry<Absolute, VMNClip> floor = clipsByPosition.floorEntry(absolute);

        if (floor == null) {
            throw new IndexOutOfBoundsException(position.toString());
        }

        final Optional<Absolute> endPosition = getClipEndPosition(floor.getValue());
        // A clip without a duration has no known end, so any position at or after its start is
        // accepted.
        if (!endPosition.isPresent()) {
            return floor.getValue();
        } else if (absolute.compareTo(endPosition.get()) > 0) {
            throw new IndexOutOfBoundsException(position.toString());
        }

        return floor.getValue();
    }

    @Override
    public Absolute getClipStartPosition(VMNClip clip) {
        // A clip that is not in this item's index throws instead of returning null.
        final Absolute position = clipPositions.get(clip);
        if (position == null) throw new IllegalArgumentException(String.format(
            "Clip %s not found in content item %s", clip.getMgid(), getMgid()));
        return position;
    }

    @Override
    public Absolute getClipStartPosition(int clipIndex) {
        return getClipStartPosition(clips.get(clipIndex));
    }

    @Override
    public Optional<Absolute> getClipEndPosition(VMNClip clip) {
        // The end is inclusive, start plus duration minus one: start 30000 and duration 45000 give
        // 74999.
        return clip.getDuration(TimeUnit.MILLISECONDS).transform(duration ->
            getClipStartPosition(clip).add(duration - 1, TimeUnit.MILLISECONDS));
    }

    @Override
    public List<VMNClip> getClips() {
        return Collections.unmodifiableList(clips);
    }

    @Override
    public NavigableMap<Absolute, VMNClip> clipsByPosition() {
        return Utils.unmodifiableNavigableMap(clipsByPosition);
    }

    @Override
    public int getClipIndex(VMNClip clip) {
        final int clipIndex = clips.indexOf(clip);
        if (clipIndex == -1) {
            throw new IllegalArgumentException(
                String.format("Clip %s not found in content item %s", clip.getMgid(), getMgid()));
        }
        return clipIndex;
    }

    @Override
    public Optional<Long> getDuration(TimeUnit unit) {
        if (totalDuration == null) return Optional.empty();
        // TimeUnit.convert truncates, so 75500 ms read in seconds gives 75.
        return Optional.of(unit.convert(totalDuration, TimeUnit.MILLISECONDS));
    }

    @Override
    public Optional<PlayheadPosition> getEndPosition() {
        if (totalDuration == null) return Optional.empty();
        return Optional.of(PlayheadPosition.absolutePosition(totalDuration - 1, TimeUnit.MILLISECONDS));
    }

    @Override
    public boolean isAuthRequired() {
        return authRequired;
    }

    @Override
    public boolean isLive() {
        return clips.get(0).isLive();
    }

    @Override
    public boolean isDVR() {
        return clips.get(0).isDVR();
    }

    @Override
    public boolean isCOPPACompliant() {
        return coppaCompliant;
    }

    @Override
    public Optional<String> getTitle() {
        return Optional.ofNullable(title);
    }

    @Override
    public String toVerboseString() {
        return getClass().getSimpleName() + "{\nappName=" + appName + "\nmgid=" + mgid
            + "\nauthRequired=" + authRequired
            + "\nisCoppaCompliant=" + coppaCompliant
            + "\ninstanceId=" + instanceId
            + "\ncontentType=" + contentType
            + "\ntitle=" + title
            + "\nduration=" + totalDuration + "ms"
            + "\ncreationTime=" + new Date(creationTime)
            + "\nlink=" + link
            + "\nplaylistType=" + type
            + "\nthumbnailUrl=" + thumbnailUrl
            + "}";
    }

    @Override
    public String toString() {
        return String.format("VMNContentItemImpl(%s, %s, %s)", contentType, mgid, instanceId.toString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VMNContentItemImpl that = (VMNContentItemImpl) o;

        // Only instanceId counts, so items with different clips but the same id are equal;
        // hashCode follows the same rule.
        return instanceId.equals(that.instanceId);

    }

    @Override
    public int hashCode() {
        return instanceId.hashCode();
    }

    // Indexes clips by start position; a clip without a duration sets the running position to -1,
    // where it stays.
    private long populateIndices() {
        // Start positions accumulate in milliseconds: durations 30000 and 45000 place the clips at
        // 0 and 30000 and return 75000. Once a clip lacks a duration the running value becomes -1
        // and stays there, so every later clip is indexed at -1 and the method returns -1.
        long position = 0;
        for (VMNClip clip : clips) {
            final Absolute pos = PlayheadPosition.absolutePosition(position, TimeUnit.MILLISECONDS);
            // A later clip with the same MGID replaces an earlier one here, and clipsByPosition
            // likewise keeps only the last clip for a shared start position.
            clipsByMgid.put(clip.getMgid(), clip);
            clipsByPosition.put(pos, clip);
            clipPositions.put(clip, pos);

            final Optional<Long> duration = clip.getDuration(TimeUnit.MILLISECONDS);
            if (duration.isPresent() && position >= 0) {
                position += duration.get();
            } else {
                position = -1;
            }
        }
        return position;
    }

    /**
     * Default deserialization does not restore the transient indices, so they are recreated empty
     * and refilled from the restored clip list. totalDuration comes back from the stream, so the
     * returned length is not needed.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        clipsByMgid = new HashMap<>(1);
        clipsByPosition = new TreeMap<>();
        clipPositions = new HashMap<>(1);
        populateIndices();
    }

    public static class Builder extends VMNContentItem.Builder {
        public Builder(MGID mgid, String appName) {super(mgid, appName);}

        /**
         * An empty clip list throws IllegalArgumentException here, and mgid and appName pass
         * through Utils.requireArgument.
         */
        @Override
        public final VMNContentItemImpl build() throws RuntimeException {
            return new VMNContentItemImpl(this);
        }
    }
}
