/*
 * Immutable VMNRendition built from a Builder whose constructor requires the source URI and
 * delivery type. Optional fields stay null unless set, and the duration is converted to
 * milliseconds when it is set. Equality and hashing use only the source and contextId, so
 * renditions that share a URI still differ when their context ids differ.
 */
package com.quadafen.android.player.model;

import com.quadafen.functional.Optional;
import com.quadafen.util.Utils;

import java.net.URI;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class VMNRenditionImpl implements VMNRendition {

    private final URI source;
    private final Long duration;
    private final Long timeToLive;
    private final Long monetizedDuration;
    private final DeliveryType type;
    private final Cdn cdn;
    private final UUID contextId;
    private final boolean nielsenID3;

    private VMNRenditionImpl(Builder builder) {
        source = builder.source;
        type = builder.type;
        // An unset nielsenID3 flag reads as false.
        nielsenID3 = Utils.withDefault(builder.nielsenID3, false);

        contextId = Utils.withDefault(builder.contextId, new UUID(0L, 0L));

        cdn = builder.cdn;
        duration = builder.duration;
        monetizedDuration = builder.monetizedDuration;
        timeToLive = builder.timeToLive;
    }

    @Override
    public URI getSource() {
        return source;
    }

    @Override
    public Optional<Long> getDuration(TimeUnit unit) {
        // The stored milliseconds go to Utils.ofNullableMillis with the requested unit; the field
        // is null when no duration was set.
        return Utils.ofNullableMillis(duration, unit);
    }

    @Override
    public boolean hasNielsenID3() {
        return nielsenID3;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VMNRenditionImpl that = (VMNRenditionImpl) o;

        // Duration, CDN and delivery type are ignored, so two renditions with the same source and
        // contextId are equal even if their durations differ.
        return source.equals(that.source)
            && contextId.equals(that.contextId);

    }

    @Override
    public int hashCode() {
        int result = source.hashCode();
        result = 31 * result + contextId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VMNRenditionImpl{" +
            source +
            '}';
    }

    public static class Builder {
        public final URI source;
        public final DeliveryType type;
        public Cdn cdn;
        public Long duration;
        public Long monetizedDuration;
        public Long timeToLive;
        public UUID contextId;

        public Boolean nielsenID3;

        public Builder(URI source, DeliveryType deliveryType) {
            this.source = Utils.requireArgument("source", source);
            this.type = Utils.requireArgument("deliveryType", deliveryType);
        }

        public Builder cdn(Cdn cdn) {
            this.cdn = cdn;
            return this;
        }

        public Builder duration(Long duration, TimeUnit timeUnit) {
            // The value is converted to milliseconds at once, so 90 SECONDS becomes 90000. A null
            // duration clears the field without reading timeUnit.
            this.duration = duration == null ? null : timeUnit.toMillis(duration);
            return this;
        }

        public Builder nielsenID3(Boolean nielsenID3) {
            this.nielsenID3 = nielsenID3;
            return this;
        }

        public VMNRenditionImpl build() {
            return new VMNRenditionImpl(this);
        }
    }
}
