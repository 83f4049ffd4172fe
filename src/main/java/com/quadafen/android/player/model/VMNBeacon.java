/*
 * Immutable beacon description assembled through a mutable Builder. The URL is fixed when the
 * builder is created, while the other fields are optional and stay null unless set. build copies
 * the builder's current field values into a new beacon. Equality and hashing cover all six fields
 * and treat two nulls in the same field as equal.
 */
package com.quadafen.android.player.model;

import java.io.Serializable;
import java.util.Map;

public class VMNBeacon implements Serializable {

    /**
     * Setters return the builder for chaining. build may be called repeatedly, and each call
     * captures the fields as they stand at that moment.
     */
    public static class Builder {
        public final String url;
        public String method;
        public String startTime;
        public Long elapsed;
        public String type;
        public Map<String, Object> props;

        public Builder(final String url) { this.url = url; }

        public Builder method(String v)        { method = v;       return this; }
        public Builder startTime(String v)     { startTime = v;    return this; }
        public Builder elapsed(Long v)         { elapsed = v;        return this; }
        public Builder type(String v)          { type = v;         return this; }
        public Builder props(Map<String, Object> v){ props = v; return this; }
        public VMNBeacon build()               { return new VMNBeacon(this); }
    }

    private final String url;
    private final String method;
    private final String startTime;
    private final Long elapsed;
    private final String type;
    private final Map<String, Object> props;

    private VMNBeacon(final Builder builder){
        url = builder.url;
        method = builder.method;
        startTime = builder.startTime;
        elapsed = builder.elapsed;
        type = builder.type;
        // The props map reference is stored as is, so later changes to the map given to the
        // builder also show in this beacon and in its equals, hashCode and toString.
        props = builder.props;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VMNBeacon that = (VMNBeacon) o;

        // Each optional field matches when both sides are null or when equals holds; url is
        // compared directly.
        return url.equals(that.url) && (method != null ? method.equals(that.method) : that.method == null)
                && (startTime != null ? startTime.equals(that.startTime) : that.startTime == null)
                && (elapsed != null ? elapsed.equals(that.elapsed) : that.elapsed == null)
                && (type != null ? type.equals(that.type) : that.type == null)
                && (props != null ? props.equals(that.props) : that.props == null);
    }

    @Override
    public int hashCode()
    {
        // Null fields add 0, so the hash stays consistent with the null-aware equals.
        int result = url.hashCode();
        result = 31 * result + (method != null ? method.hashCode() : 0);
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (elapsed != null ? elapsed.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (props != null ? props.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "VMNBeacon{" +
                "url='" + url + '\'' +
                ", method=" + method +
                ", startTime=" + startTime +
                ", elapsed=" + elapsed +
                ", type=" + type +
                ", props=" + props +
                '}';
    }
}
